/*
 * Confirm-button handler that reports result 1 with value 1 to the callback, which must be
 * non-null, and then dismisses the dialog.
 */
package app.dialog10;

import android.app.Dialog;
import android.view.View;

import app.listener2.Callback;

public class ConfirmClickListener3 implements View.OnClickListener {
    public final Callback callback;
    public final Dialog dialog;

    public ConfirmClickListener3(Callback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        callback.onResult(1, 1);
        dialog.dismiss();
    }
}
