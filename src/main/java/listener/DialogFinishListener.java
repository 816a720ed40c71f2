package listener;

import app.dialog13.PayDialogFragment;
import app.live.callback.FinishCallback;

/** When the web page shown in the pay dialog is done, closes the dialog (as TabDialogFragment does for its page). */
public class DialogFinishListener implements FinishCallback {
    public final PayDialogFragment dialog;

    public DialogFinishListener(PayDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        dialog.dismiss();
    }
}
