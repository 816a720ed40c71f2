/*
 * When the date picker dialog is dismissed, drops the owner's reference to it, so the owner's
 * dialog field is null from then on.
 */
package app.report4;

import android.content.DialogInterface;

public class DismissClearListener implements DialogInterface.OnDismissListener {
    public final DatePickerDialog2 owner;

    public DismissClearListener(DatePickerDialog2 datePickerDialog2) {
        this.owner = datePickerDialog2;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.owner.dialog = null;
    }
}
