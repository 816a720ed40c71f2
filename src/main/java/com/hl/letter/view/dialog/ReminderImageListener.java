/*
 * Follows image loading for ReminderDialog. When the final image is set, it hides the dialog's
 * progress view and makes the image view visible. On failure it only hides the progress view and
 * leaves the image view as it was. Every other loading callback is ignored. progressView is read
 * at callback time, so the dialog's onCreate has to assign it before loading starts.
 */
package com.hl.letter.view.dialog;

import android.graphics.drawable.Animatable;
import android.view.View;

import com.facebook.drawee.controller.ControllerListener;

import app.widget5.SafeImageView;

public class ReminderImageListener implements ControllerListener {

    public final LinkVLetterReminderDiaManager.ReminderDialog dialog;
    public final SafeImageView imageView;

    public ReminderImageListener(LinkVLetterReminderDiaManager.ReminderDialog dialog, SafeImageView imageView) {
        this.dialog = dialog;
        this.imageView = imageView;
    }

    @Override
    public void onSubmit(String id, Object callerContext) {

    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
        if (dialog.progressView != null) {
            dialog.progressView.setVisibility(View.GONE);
        }

        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onIntermediateImageSet(String id, Object imageInfo) {

    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {

    }

    @Override
    public void onFailure(String id, Throwable throwable) {

        if (dialog.progressView != null) {
            dialog.progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRelease(String id) {

    }
}
