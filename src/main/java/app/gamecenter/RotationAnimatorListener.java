/*
 * Drives a Y-axis flip of a BitmapSafeImageView from an integer ValueAnimator, setting the
 * rotation on each frame from c_2.C and swapping in the stored image resource while the animated
 * value is between 45 and 55 inclusive.
 */
package app.gamecenter;

import android.animation.ValueAnimator;

import app.widget5.BitmapSafeImageView;
import com.valnelor.video.chat.gamecenter.GameCenterController;

public class RotationAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BitmapSafeImageView targetImage;

    public final int imageResource;

    public final int duration;

    public RotationAnimatorListener(GameCenterController controller, BitmapSafeImageView imageView, int resId, int duration) {
        this.targetImage = imageView;
        this.imageResource = resId;
        this.duration = duration;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        // This runs on every frame inside the window, so the resource may be set several times; a
        // frame jump from 44 to 56 never sets it.
        if (value >= 45 && value <= 55) {
            this.targetImage.setImageResource(this.imageResource);
        }
        float angle = com.android.billingclient.api.c_2.C(value, 180, 100, this.duration);
        this.targetImage.setRotationY(angle);
    }
}
