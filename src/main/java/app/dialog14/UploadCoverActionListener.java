package app.dialog14;

import android.view.View;

import com.hl.live.activity.dialog.UploadCoverDialog;

/** The cover dialog's action button (shown in place of the countdown): closes the dialog. */
public class UploadCoverActionListener implements View.OnClickListener {
    public final UploadCoverDialog dialog;

    public UploadCoverActionListener(UploadCoverDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancelCountdown();
        dialog.dismiss();
    }
}
