/*
 * Click handler that dismisses the dialog first and then, only if a callback was given, reports
 * code 2 with no payload to it.
 */
package app.dialog10;

import android.app.Dialog;
import android.view.View;

import app.listener2.Callback;

public class DismissWithCancelListener implements View.OnClickListener {

    public final Dialog dialog;
    public final Callback callback;

    public DismissWithCancelListener(Dialog dialog, Callback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    public void onClick(View view) {
        dialog.dismiss();
        if (callback != null) {
            callback.onResult(2, null);
        }
    }
}
