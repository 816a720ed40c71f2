/*
 * On a click, dismisses the dialog held in the owner's dismissDialog field. The field is read at
 * click time, and nothing happens while it is null.
 */
package app.report4;

import android.app.Dialog;
import android.view.View;

public class DialogDismissClickListener implements View.OnClickListener {
    public final DatePickerDialog2 owner;

    public DialogDismissClickListener(DatePickerDialog2 datePickerDialog2) {
        this.owner = datePickerDialog2;
    }

    @Override
    public void onClick(View view) {
        Dialog dismissDialog = this.owner.dismissDialog;
        if (dismissDialog != null) {
            dismissDialog.dismiss();
        }
    }
}
