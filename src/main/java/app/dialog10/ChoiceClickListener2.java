/*
 * Click handler for one option in a dialog: it reports result 1 with its stored choice value to
 * the callback, which must be non-null, then dismisses the dialog.
 */
package app.dialog10;

import android.app.Dialog;
import android.view.View;

import app.listener2.Callback;

public class ChoiceClickListener2 implements View.OnClickListener {
    public final Callback callback;
    public final int choice;
    public final Dialog dialog;

    public ChoiceClickListener2(Callback callback, int choice, Dialog dialog) {
        this.callback = callback;
        this.choice = choice;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        callback.onResult(1, choice);
        dialog.dismiss();
    }
}
