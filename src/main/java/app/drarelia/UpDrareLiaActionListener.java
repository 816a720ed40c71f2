/*
 * Forwards every click to the dialog's reportEvent with 4, an empty string and 0, ignoring which
 * view was clicked.
 */
package app.drarelia;

import android.view.View;

import com.valnelor.video.chat.drarelia.UpDrareLiaDialog;

public class UpDrareLiaActionListener implements View.OnClickListener {
    public final UpDrareLiaDialog dialog;

    public UpDrareLiaActionListener(UpDrareLiaDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.reportEvent(4, "", 0);
    }
}
