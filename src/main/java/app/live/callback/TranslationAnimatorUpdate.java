package app.live.callback;

import android.animation.ValueAnimator;
import android.view.View;

import app.live.ui3.LiveRoomFragment;

/** Slides the topic panel in from the side: the animated share (1 to 0) of the page width is its offset. */
public class TranslationAnimatorUpdate implements ValueAnimator.AnimatorUpdateListener {
    public final LiveRoomFragment fragment;
    public final int width;

    public TranslationAnimatorUpdate(LiveRoomFragment fragment, int width) {
        this.fragment = fragment;
        this.width = width;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        View panel = fragment.topicLayout;
        if (panel != null) {
            panel.setTranslationX(((Float) animation.getAnimatedValue()) * width);
        }
    }
}
