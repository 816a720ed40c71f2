/*
 * Holds the ChatActivity and acts only in onAnimationEnd, where it reads the activity's
 * animatedContainer; the start and repeat callbacks are empty.
 */
package app.dispatch;

import android.view.ViewGroup;
import android.view.animation.Animation;

import app.chat4.ChatActivity;

/**
 * Animation.AnimationListener
 * 动画结束时刷新布局
 */
public class LayoutAnimationListener implements Animation.AnimationListener {

    public final ChatActivity activity;

    public LayoutAnimationListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The field is read when the animation ends, not when the listener is built; if it is null
        // at that point, no layout is requested.
        ViewGroup container = activity.animatedContainer;
        if (container != null) {
            container.requestLayout();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
