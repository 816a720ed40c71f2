/*
 * Click handler that dismisses the dialog it was built with; that dialog must be non-null.
 */
package app.dialog10;

import android.app.Dialog;
import android.view.View;

public class SimpleDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public SimpleDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
