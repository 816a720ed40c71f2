package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.bridge2.PermissionUtils;
import app.dialog10.DialogHelper;
import app.logging.LogHolder;
import app.media2.ImageCompressor;
import app.media2.ImagePicker;
import app.media2.PhotoPicker;
import app.report4.AppUtils;
import util.strings.StringDecoder;

/**
 * The pick-photo dialog's gallery button: marks the choice (2) in the holder, opens the gallery (request 129)
 * and closes the dialog, as DialogFactory.showShareDialog's gallery branch does.
 */
public class PickPhotoClickListener implements View.OnClickListener {
    public final PhotoPicker picker;
    public final DialogHelper.IntHolder holder;
    public final Activity activity;
    public final Dialog dialog;

    public PickPhotoClickListener(PhotoPicker picker, DialogHelper.IntHolder holder, Activity activity, Dialog dialog) {
        this.picker = picker;
        this.holder = holder;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        picker.initOutputUri();
        holder.value = 2;
        picker.multiSelect = true;
        picker.fullScreen = ImageCompressor.isCoverCompressEnabled();

        Intent intent = ImagePicker.getGalleryIntent(picker);
        if (intent != null) {
            try {
                PermissionUtils.startForResultWithPermissions(activity, intent, PermissionUtils.PERMISSIONS_STORAGE, null, 129);
            } catch (Exception e) {
                LogHolder.error(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.toString());
            }
        } else {
            AppUtils.getHandler(activity).post(new Runnable() {
                @Override
                public void run() {
                    ImagePicker.onGalleryUnavailable();
                }
            });
        }
        dialog.dismiss();
    }
}
