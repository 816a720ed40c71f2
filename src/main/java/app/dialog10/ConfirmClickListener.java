/*
 * Click handler that dismisses its dialog and then reports onResult(1, null) to the callback, if
 * there is one. With a null dialog the click does nothing, and the callback is not called either.
 */
package app.dialog10;

import android.app.Dialog;
import android.view.View;

import app.listener2.Callback;

public class ConfirmClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Callback callback;

    public ConfirmClickListener(Dialog dialog, Callback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog != null) {
            this.dialog.dismiss();
            if (this.callback != null) {
                this.callback.onResult(1, null);
            }
        }
    }
}
