/*
 * Click handler that dismisses the SolraFenDialog given at construction, whichever view was
 * clicked.
 */
package ui.dialog;

import android.view.View;

import com.hl.dynamic.view.dialog.SolraFenDialog;

public class ShareDialogDismissListener implements View.OnClickListener {
    public final SolraFenDialog dialog;

    public ShareDialogDismissListener(SolraFenDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
