/*
 * Click handler that dismisses the dialog given at construction, whichever view it is attached to.
 */
package app.dialog10;

import android.app.Dialog;
import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
