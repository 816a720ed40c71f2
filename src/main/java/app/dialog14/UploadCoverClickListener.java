package app.dialog14;

import android.view.View;

import app.launch.WebActivity;
import app.media2.ImageCompressor;
import app.media2.ImagePicker;
import app.net3.UserManager;

import com.hl.live.activity.dialog.UploadCoverDialog;

/**
 * The cover dialog's buttons: kind 0 (confirm) picks a new cover from the gallery, which comes back
 * through the dialog's picker callbacks to the upload; kind 1 opens the user's rule link.
 */
public class UploadCoverClickListener implements View.OnClickListener {
    public final UploadCoverDialog dialog;
    public final int kind;

    public UploadCoverClickListener(UploadCoverDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            dialog.permissionHelper.multiSelect = true;
            dialog.permissionHelper.fullScreen = ImageCompressor.isCoverCompressEnabled();
            dialog.startActivityForResult2(ImagePicker.getGalleryIntent(dialog.permissionHelper),
                    ImagePicker.REQUEST_GALLERY);
            return;
        }
        WebActivity.startWithHeader(dialog.context, UserManager.instance.getUser().ruleLink, false);
    }
}
