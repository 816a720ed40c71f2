/*
 * Image loader callback for the pet dialog. Both failure and success post a runnable onto the
 * dialog's imageContainer, so the follow-up runs through that view's message queue, not inside the
 * callback. The success runnable is given the loaded bitmap.
 */
package dialog.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.hl.live.utils.classload.ImageUtils;

import app.chat6.StateHolder;
import app.pet.ui.PetDialogFragment;

public class ImageLoadingListener implements ImageUtils.ImageLoadListener {

    public final PetDialogFragment dialog;

    public ImageLoadingListener(PetDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, StateHolder failReason) {
        dialog.imageContainer.post(new androidx.constraintlayout.helper.widget.c_2(this, 28));
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        dialog.imageContainer.post(new androidx.browser.trusted.h_2(this, bitmap, 23));
    }
}
