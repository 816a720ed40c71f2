/*
 * Reports a confirm click through the callback with the fixed pair 1 and 2, and then dismisses the
 * dialog.
 */
package app.dialog10;

import android.app.Dialog;
import android.view.View;

import app.listener2.Callback;

/**
 * 内部点击监听
 */
public class ConfirmCallbackClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Callback callback;

    public ConfirmCallbackClickListener(Callback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The callback must be non-null, and it runs before dismiss is called on the dialog.
        callback.onResult(1, 2);
        dialog.dismiss();
    }
}
