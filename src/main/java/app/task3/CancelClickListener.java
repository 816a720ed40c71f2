/*
 * Closes the owning TaskDialog's dialog on click and clears the owner's dialog field, so a later
 * click finds null and does nothing.
 */
package app.task3;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final TaskDialog owner;

    public CancelClickListener(TaskDialog taskDialog) {
        this.owner = taskDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.owner.dialog != null) {
            this.owner.dialog.dismiss();
            this.owner.dialog = null;
        }
    }
}
