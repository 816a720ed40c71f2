/*
 * Dismisses its VerifyTimeDialog on every click, whichever view was clicked.
 */
package app.drarelia;

import android.view.View;

import com.valnelor.video.chat.drarelia.VerifyTimeDialog;

public class VerifyDismissListener implements View.OnClickListener {

    public final VerifyTimeDialog dialog;

    public VerifyDismissListener(VerifyTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
