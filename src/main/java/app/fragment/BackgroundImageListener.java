/*
 * Sets a loaded image as the owner's background view and ignores load failures.
 */
package app.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.hl.live.utils.classload.ImageUtils;

import app.chat.send.ErrorHandler;
import app.chat6.StateHolder;

/**
 * 背景加载
 */
public class BackgroundImageListener implements ImageUtils.ImageLoadListener {
    public final ErrorHandler owner;


    public BackgroundImageListener(ErrorHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadFailed(String imageUri, View view, StateHolder failReason) {

    }

    @Override
    public void onLoadComplete(String imageUri, View view, Bitmap loadedImage) {
        // The bitmap is applied only if the owner is still live, its background view still exists,
        // and the bitmap is usable. Otherwise the result is dropped, because a recycled bitmap
        // cannot be drawn.
        if (!owner.destroyed && owner.backgroundView != null && loadedImage != null && !loadedImage.isRecycled()) {
            owner.backgroundView.setBackground(new BitmapDrawable(loadedImage));
        }
    }

}
