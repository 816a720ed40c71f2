package invitecheck;

import app.listener2.Callback;

/**
 * The answer to the invite check: on success the success handler, then the check-in flow goes on;
 * else the failure callback.
 */
public class InviteCheckCallback implements Callback {
    public final Callback successHandler;
    public final Callback flowListener;
    public final Callback failureCallback;

    public InviteCheckCallback(Callback successHandler, Callback flowListener, Callback failureCallback) {
        this.successHandler = successHandler;
        this.flowListener = flowListener;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onResult(int code, Object data) {
        if (code == 1) {
            if (successHandler != null) {
                successHandler.onResult(code, data);
            }
            if (flowListener != null) {
                flowListener.onResult(code, data);
            }
        } else if (failureCallback != null) {
            failureCallback.onResult(code, data);
        }
    }
}
