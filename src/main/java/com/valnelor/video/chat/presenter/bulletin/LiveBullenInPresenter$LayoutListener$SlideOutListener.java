/*
 * Cleans up after the slide-out animator. The container is hidden and the marquee stopped both
 * when the animation ends and when it is cancelled, such as when display cancels it for a new
 * bulletin.
 */
package com.valnelor.video.chat.presenter.bulletin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.live.room.LiveRoomFragment3;

public class LiveBullenInPresenter$LayoutListener$SlideOutListener extends AnimatorListenerAdapter {
    public final LiveBullenInPresenter$LayoutListener listener;

    public LiveBullenInPresenter$LayoutListener$SlideOutListener(LiveBullenInPresenter$LayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (listener.presenter.container != null) {
            listener.presenter.container.setVisibility(View.INVISIBLE);
        }

        if (listener.presenter.primaryText != null) {
            listener.presenter.primaryText.stop();
        }

        // The page's boxView comes back only when the banner was shown with hideFloatingAvatar.
        // The fragment must be a LiveRoomFragment3 for this cast.
        if (listener.hideFloatingAvatar && listener.presenter.fragment != null) {
            View boxView = ((LiveRoomFragment3) listener.presenter.fragment).boxView;
            if (boxView != null) {
                boxView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Does the same cleanup as a normal end but leaves boxView untouched.
        if (listener.presenter.container != null) {
            listener.presenter.container.setVisibility(View.INVISIBLE);
        }

        if (listener.presenter.primaryText != null) {
            listener.presenter.primaryText.stop();
        }

    }
}
