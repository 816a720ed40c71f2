/*
 * Dismisses the given ImageDialog on any click; ImageDialog attaches it to its close button.
 */
package app.dialog2;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final InfoDialog.ImageDialog dialog;

    public DismissClickListener(InfoDialog.ImageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
