/*
 * Image load listener that fills the watcher controller's coverView with a blurred copy of the
 * loaded image, or with a default cover. It does nothing while the controller is disabled.
 */
package com.valnelor.video.chat.privatepaylive;

import android.graphics.Bitmap;
import android.view.View;

import app.chat6.StateHolder;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.live.utils.classload.ImageUtils;

public class PrivatePayLiveImageCallback implements ImageUtils.ImageLoadListener {
    public final PrivatePayLiveWatcherController controller;
    public PrivatePayLiveImageCallback(PrivatePayLiveWatcherController controller) {
        this.controller = controller;
    }
    @Override
    public void onLoadingFailed(String imageUri, View view, StateHolder extra) {
        if (controller.disabled) {
            return;
        }
        final Bitmap defaultCover = LMBitmapHelper.decodeResource(R.drawable.ffddzz);
        if (defaultCover != null) {
            controller.coverView.setImageBitmap(defaultCover);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (controller.disabled){
            return;
        }
        // Null, recycled or zero-sized images leave the view unchanged.
        if (loadedImage != null && !loadedImage.isRecycled()) {
            if (loadedImage.getWidth() <= 0
                    || loadedImage.getHeight() <= 0) {
                return;
            }
            // An image narrower or shorter than 4 pixels gets the default cover, since width / 4
            // is then 0; for example, 3x100 gets the default, while 400x300 is blurred.
            if (loadedImage.getWidth() / 4 <= 0
                    || loadedImage.getHeight() / 4 <= 0) {
                final Bitmap defaultCover = LMBitmapHelper.decodeResource(R.drawable.ffddzz);
                if (defaultCover != null) {
                    controller.coverView.setImageBitmap(defaultCover);
                }
            } else {
                Bitmap bmp = LMBitmapHelper.createBlurBitmap(loadedImage);
                if (bmp != null) {
                    controller.coverView.setImageBitmap(bmp);
                }
            }
        }
    }
}
