/*
 * Image controller listener for the flash gifts dialog that reacts only when the final image is
 * set. At that point it hides the dialog's giftImage view through a runnable posted to
 * MainHandler's handler. Submit, release, intermediate and failure events are all ignored, so a
 * failed load leaves giftImage as it was.
 */
package app.dialog.callbacks;

import android.graphics.drawable.Animatable;
import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.ControllerListener;
import com.valnelor.video.chat.first.FlashGiftsDialog;

import app.task5.MainHandler;

public class GiftImageListener implements ControllerListener {
    public final FlashGiftsDialog dialog;

    public GiftImageListener(FlashGiftsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRelease(String str) {
    }

    @Override
    public void onSubmit(String str, Object obj) {
    }

    @Override
    public void onFailure(String str, Throwable th) {
    }

    @Override
    public void onIntermediateImageFailed(String str, Throwable th) {
    }

    @Override
    public void onIntermediateImageSet(String str, @Nullable Object obj) {
    }

    @Override
    public void onFinalImageSet(String str, @Nullable Object obj, @Nullable Animatable anim) {
        // Posted rather than applied directly, so the visibility change happens on the handler's
        // thread after this callback returns.
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public final void run() {
                GiftImageListener listener = GiftImageListener.this;
                listener.dialog.giftImage.setVisibility(View.GONE);
            }
        });
    }
}
