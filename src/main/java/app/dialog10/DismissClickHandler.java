/*
 * Only dismisses the dialog it was built with, which must be non-null when clicked.
 */
package app.dialog10;

import android.app.Dialog;
import android.view.View;

public class DismissClickHandler implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickHandler(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
