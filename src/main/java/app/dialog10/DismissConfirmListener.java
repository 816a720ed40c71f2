/*
 * Click handler that dismisses its dialog first and then reports onResult(1, null) if a callback
 * was given. Unlike ConfirmClickListener, it does not check the dialog for null.
 */
package app.dialog10;

import android.app.Dialog;
import android.view.View;

import app.listener2.Callback;

public class DismissConfirmListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Callback callback;

    public DismissConfirmListener(Dialog dialog, Callback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        if (this.callback != null) {
            this.callback.onResult(1, null);
        }
    }
}
