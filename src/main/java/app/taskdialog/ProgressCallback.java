/*
 * Handles the result of a reward claim by posting the view update to the dialog's handler, so the
 * views change on that handler's thread.
 */
package app.taskdialog;

import com.highlive.live.R;

import app.AppRuntime;
import app.listener2.Callback;
import app.util8.ToastCompat;

public class ProgressCallback implements Callback {
    public final TaskRewardDialog owner;

    public ProgressCallback(TaskRewardDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(final int code, Object data) {
        owner.handler.post(new Runnable() {
            @Override
            public void run() {
                // 1 is the value TaskIdRequest.parseResponse returns for status 200. A successful
                // claim spends one target's worth: 250 with target 100 leaves 150.
                if (code == 1) {
                    owner.currentProgress -= owner.targetProgress;
                    TaskRewardDialog.refreshView(owner);
                } else {
                    // Puts back the label the button showed before the claim started.
                    owner.confirmText.setAppText(R.string.ccbbuu);
                    ToastCompat.showResToast(AppRuntime.application, R.string.ggggaa, 0);
                }
            }
        });
    }
}
