/*
 * Dismisses the fragment dialog on any click, because the clicked view is never examined.
 */
package app.dialog.ui;

import android.view.View;

import ui.TabDialogFragment;

public class DismissClickListener implements View.OnClickListener {

    public final TabDialogFragment dialog;

    public DismissClickListener(TabDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
