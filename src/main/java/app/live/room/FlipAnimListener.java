/*
 * Animation listener that turns a SafeImageView about its Y axis and swaps in the image for tag
 * partway through the animation.
 */
package app.live.room;

import android.animation.ValueAnimator;

import app.widget5.SafeImageView;

public class FlipAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final SafeImageView view;
    public final String tag;
    public final int targetAngle;

    public FlipAnimListener(AnchorRoomFragment r, SafeImageView iv, String t, int angle) {
        view = iv;
        tag = t;
        targetAngle = angle;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator a) {
        // The animator must produce Integer values; any other type fails this cast.
        int angle = (Integer) a.getAnimatedValue();
        // The image loads on every frame whose angle falls within 45 to 55 inclusive, so it may
        // load more than once, for example at 47 and again at 52.
        if (angle >= 45 && angle <= 55) {
            view.loadImage(tag, 0);
        }
        view.setRotationY(com.android.billingclient.api.c_2.C(angle, 180, 100, targetAngle));
    }
}
