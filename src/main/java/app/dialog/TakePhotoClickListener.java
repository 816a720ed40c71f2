package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.highlive.live.R;

import app.bridge2.PermissionUtils;
import app.dialog10.DialogHelper;
import app.live.ui3.LivePrepareFragment;
import app.media2.ImageCompressor;
import app.media2.ImagePicker;
import app.media2.PhotoPicker;
import app.report4.AppUtils;
import app.util8.ToastCompat;

/**
 * The pick-photo dialog's camera button: marks the choice (1) in the holder, opens the camera for the picker's
 * output uri (request 128) and closes the dialog, as DialogFactory.showShareDialog's camera branch does.
 */
public class TakePhotoClickListener implements View.OnClickListener {
    public final LivePrepareFragment.Callback pendingCallback;
    public final PhotoPicker picker;
    public final DialogHelper.IntHolder holder;
    public final Activity activity;
    public final Dialog dialog;

    public TakePhotoClickListener(LivePrepareFragment.Callback pendingCallback, PhotoPicker picker,
                                  DialogHelper.IntHolder holder, Activity activity, Dialog dialog) {
        this.pendingCallback = pendingCallback;
        this.picker = picker;
        this.holder = holder;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (pendingCallback != null) {
            pendingCallback.onCameraClick();
        }
        picker.initOutputUri();
        picker.multiSelect = true;
        picker.fullScreen = ImageCompressor.isCoverCompressEnabled();
        holder.value = 1;

        Intent intent = ImagePicker.getCameraIntent(picker);
        if (intent != null) {
            PermissionUtils.startForResultWithPermissions(activity, intent, PermissionUtils.PERMISSIONS_CONTACTS, null, 128);
        } else {
            AppUtils.getHandler(activity).post(new Runnable() {
                @Override
                public void run() {
                    ToastCompat.showResToast(activity, R.string.iijjrr, 0);
                }
            });
        }
        dialog.dismiss();
    }
}
