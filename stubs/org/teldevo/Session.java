/*
 * Stand-in for the wallet-connection client library's session type (there is no wallet bridge server here, so
 * sessions never connect). Written from the app's callers: WalletConnectHandler, SessionResponseHandler,
 * NftDetailActivity and DispatchRunnable use the session, its callback, config, peer meta and the values below.
 */
package org.teldevo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface Session {

    void addCallback(Callback callback);

    void removeCallback(Callback callback);

    /** Offers a new session to a wallet through the bridge. */
    void offer();

    void approve(List<String> accounts, long chainId);

    void approveRequest(long id, Object response);

    /** Sends a call to the wallet; its answer comes back to {@code callback}. */
    void performMethodCall(MethodCall call, Function1<? super MethodCall.Response, Unit> callback);

    void kill();

    interface Callback {
        void onStatus(Status status);

        void onMethodCall(MethodCall call);
    }

    /** Where a session meets its wallet: topic, bridge, key, and the link a wallet opens it from. */
    final class Config {
        private final String topic;
        private final String bridge;
        private final String key;
        private final String protocol;
        private final int version;

        public Config(String topic, String bridge, String key, String protocol, int version) {
            this.topic = topic;
            this.bridge = bridge;
            this.key = key;
            this.protocol = protocol;
            this.version = version;
        }

        /** The link a wallet opens the session from. */
        public String toWCUri() {
            try {
                return protocol + ":" + topic + "@" + version + "?bridge=" + URLEncoder.encode(bridge, "UTF-8") + "&key=" + key;
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** What an app tells the other side about itself. */
    final class PeerMeta {
        private final String url;
        private final String name;
        private final String description;
        private final List<String> icons;

        public PeerMeta(String url, String name, String description, List<String> icons) {
            this.url = url;
            this.name = name;
            this.description = description;
            this.icons = icons;
        }
    }

    final class SessionParams {
        private final boolean approved;
        private final Long chainId;
        private final List<String> accounts;
        private final PeerMeta peerData;

        public SessionParams(boolean approved, Long chainId, List<String> accounts, PeerMeta peerData) {
            this.approved = approved;
            this.chainId = chainId;
            this.accounts = accounts;
            this.peerData = peerData;
        }

        public boolean getApproved() {
            return approved;
        }

        public Long getChainId() {
            return chainId;
        }

        public List<String> getAccounts() {
            return accounts;
        }

        public PeerMeta getPeerData() {
            return peerData;
        }
    }

    final class Error {
        private final int code;
        private final String message;

        public Error(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    abstract class MethodCall {
        private final long id;

        MethodCall(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static final class SessionRequest extends MethodCall {
            private final PeerMeta peer;

            public SessionRequest(long id, PeerMeta peer) {
                super(id);
                this.peer = peer;
            }

            public long component1() {
                return id();
            }

            public PeerMeta component2() {
                return peer;
            }
        }

        public static final class SessionUpdate extends MethodCall {
            private final SessionParams params;

            public SessionUpdate(long id, SessionParams params) {
                super(id);
                this.params = params;
            }

            public long component1() {
                return id();
            }

            public SessionParams component2() {
                return params;
            }
        }

        public static final class SendTransaction extends MethodCall {
            public SendTransaction(long id) {
                super(id);
            }
        }

        public static final class SignMessage extends MethodCall {
            public SignMessage(long id) {
                super(id);
            }
        }

        public static final class Custom extends MethodCall {
            private final String method;
            private final List<?> params;

            public Custom(long id, String method, List<?> params) {
                super(id);
                this.method = method;
                this.params = params;
            }
        }

        public static final class Response extends MethodCall {
            private final Object result;
            private final Error error;

            public Response(long id, Object result, Error error) {
                super(id);
                this.result = result;
                this.error = error;
            }

            public long getId() {
                return id();
            }

            public Object getResult() {
                return result;
            }

            public Error getError() {
                return error;
            }
        }
    }

    abstract class Status {
        Status() {
        }

        public static final class Approved extends Status {
        }

        public static final class Connected extends Status {
        }

        public static final class Disconnected extends Status {
        }

        public static final class Closed extends Status {
        }

        public static final class Error extends Status {
            private final Throwable throwable;

            public Error(Throwable throwable) {
                this.throwable = throwable;
            }

            public Throwable getThrowable() {
                return throwable;
            }
        }
    }
}
