/*
 * Runs one of several actions on a JsBridge host, chosen by the action code. Code 0 shows loading
 * on a BaseActivity and sends a request whose response goes to a BagListCallback. Code 1 asks the
 * app delegate, as a NotifyBridge, to close the host activity. Code 2 opens LiveRoomActivity if a
 * user is logged in. Any other code dismisses the chat fragment's dialog when there is one.
 */
package app.util2;

import android.app.Activity;

import com.hl.common.http.HttpManager;
import com.hl.livesdk.ChatFraSdk;

import java.util.Objects;

import app.AppRuntime;
import app.bridge2.NotifyBridge;
import base.BaseActivity;
import app.location.ExtendedParamsRequest;
import app.net3.UserManager;
import live.room.LiveRoomActivity;

public final class ActionRunnable2 implements Runnable {
    public final int action;
    public final JsBridge host;

    public ActionRunnable2(final JsBridge bridge, final int action) {
        this.action = action;
        this.host = bridge;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                final JsBridge bridge = host;
                Activity activity = bridge.activity;
                // A host activity that is not a BaseActivity makes this action do nothing.
                if (activity instanceof BaseActivity) {
                    final BaseActivity baseActivity = (BaseActivity) activity;
                    baseActivity.showLoadingSafely();
                    final ExtendedParamsRequest requestParams = new ExtendedParamsRequest(8041, 1, 30, new BagListCallback(baseActivity));
                    HttpManager.b().c(requestParams);
                    return;
                }
                return;
            case 1:
                AppRuntime.Delegate delegate = AppRuntime.delegate;
                ((NotifyBridge) delegate).closeActivity(host.activity);
                return;
            case 2:
                if (UserManager.instance.isLoggedIn()) {
                    // Throws if no delegate is set, before the room is launched.
                    Objects.requireNonNull((NotifyBridge) AppRuntime.delegate);
                    LiveRoomActivity.launchWithPaths(host.activity, null, 3);
                }
                return;
            default:
                ChatFraSdk sdk = host.getChatFragment();
                if (sdk != null) {
                    sdk.dismissDialog();
                }
        }
    }
}
