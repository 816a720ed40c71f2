/*
 * Runnable that, when run, reports a failed result to the stored permission callback by calling
 * onResult with false and a null second argument.
 */
package app.bridge2;

import bridge.PermissionDialogHost;

/**
 * 作用: 回调任务，执行时以 false 结果通知回调
 */
public class DelayedCallbackTask implements Runnable {

    public final PermissionDialogHost.Callbacks.PermissionResultCallback callback;

    public DelayedCallbackTask(PermissionDialogHost activity,
                               PermissionDialogHost.Callbacks.PermissionResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onResult(false, null);
    }
}
