/*
 * Stand-in for the wallet-connection client library's session (there is no wallet bridge server here, so sessions
 * never connect). Written from the app's callers (NftDetailActivity, WalletConnectHandler, DispatchRunnable): it keeps
 * what it is given and its callbacks; every offer is answered on the main thread with Status.Error, every call sent
 * with an error Response; nothing else is ever reported.
 */
package org.teldevo.impls;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.teldevo.Session;

public final class WCSession implements Session {
    private static final String NO_BRIDGE = "No wallet bridge server is available";

    private final Config config;
    private final MoshiPayloadAdapter payloadAdapter;
    private final WCSessionStore sessionStore;
    private final OkHttpTransport.Builder transportBuilder;
    private final PeerMeta clientMeta;
    private final String clientId;
    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WCSession(Config config, MoshiPayloadAdapter payloadAdapter, WCSessionStore sessionStore,
                     OkHttpTransport.Builder transportBuilder, PeerMeta clientMeta, String clientId) {
        this.config = config;
        this.payloadAdapter = payloadAdapter;
        this.sessionStore = sessionStore;
        this.transportBuilder = transportBuilder;
        this.clientMeta = clientMeta;
        this.clientId = clientId;
    }

    @Override
    public void addCallback(Callback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void offer() {
        final Status error = new Status.Error(new IllegalStateException(NO_BRIDGE));
        mainHandler.post(() -> {
            for (Callback callback : callbacks) {
                callback.onStatus(error);
            }
        });
    }

    @Override
    public void approve(List<String> accounts, long chainId) {
    }

    @Override
    public void approveRequest(long id, Object response) {
    }

    @Override
    public void performMethodCall(MethodCall call, Function1<? super MethodCall.Response, Unit> callback) {
        if (callback == null) {
            return;
        }
        // -32000: the JSON-RPC code for a server error
        final MethodCall.Response response = new MethodCall.Response(call.id(), null, new Session.Error(-32000, NO_BRIDGE));
        mainHandler.post(() -> callback.invoke(response));
    }

    @Override
    public void kill() {
    }
}
