package app.live.callback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.live.ui3.LiveRoomFragment;

/** Shows the topic panel when its slide-in starts (it may have been slid out below the page) and sets it in place at the end. */
public class SlideAnimatorListener extends AnimatorListenerAdapter {
    public final LiveRoomFragment fragment;

    public SlideAnimatorListener(LiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        View panel = fragment.topicLayout;
        if (panel != null) {
            panel.animate().cancel();
            panel.setTranslationY(0f);
            panel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        View panel = fragment.topicLayout;
        if (panel != null) {
            panel.setTranslationX(0f);
        }
    }
}
