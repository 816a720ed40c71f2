/*
 * Builds one set of animators that slide a list of views in or out together and ties that set to a
 * lifecycle. Building the set registers the factory as an observer, and the end listener
 * unregisters it. A destroy event cancels any set still running. Each build replaces the previous
 * set, so the factory tracks only its most recent animation.
 */
package com.valnelor.video.chat.presenter.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import animation.Badge;

import android.animation.AnimatorListenerAdapter;

public class HeaderAnimationFactory implements CommonAnimationFactory<HeaderAnimationFactory.Params> {

    public AnimatorSet animatorSet;
    public Lifecycle lifecycle;

    public Animator create(@NonNull Params params, @NonNull Lifecycle lifecycle) {
        return buildAnimator(params, lifecycle);
    }

    public Animator buildAnimator(@NonNull Params params, @NonNull Lifecycle lifecycle) {
        // The lifecycle is stored so the end listener can unregister this factory later.
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);

        List<View> views = params.views;
        boolean reverse = params.reverse;

        List<Animator> animatorList = new ArrayList<>();
        if (views != null) {
            for (int i = 0, size = views.size(); i < size; i++) {
                View view = views.get(i);
                if (view == null) {
                    continue;
                }

                // The height is read before the view is made visible; a view that has not been
                // laid out yet reports zero, and its animation then moves nothing.
                int height = view.getHeight();
                view.setVisibility(View.VISIBLE);

                // Keyframes depend on direction: forward runs -height, 0, 0 and ends at 0; reverse
                // runs 0, 0, -height and ends at -height. For example, with a height of 48 a
                // forward run goes from -48 to 0 in 200 ms.
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, StringDecoder.decode("", ""), reverse ? 0 : -height, 0, reverse ? -height : 0).setDuration(200);
                animator.setInterpolator(new LinearInterpolator());
                animator.addListener(new Badge(this, reverse, view));

                animatorList.add(animator);
            }
        }

        animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The observer added in buildAnimator is removed once the whole set ends, so a
                // finished animation is not kept by the lifecycle.
                if (HeaderAnimationFactory.this.lifecycle != null) {
                    HeaderAnimationFactory.this.lifecycle.removeObserver(HeaderAnimationFactory.this);
                }
            }
        });
        animatorSet.playTogether(animatorList);

        return animatorSet;
    }

    /**
     * On destroy the latest set is cancelled, which also fires its end listener and removes the
     * observer.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }


    public static class Params {
        public List<View> views;
        public boolean reverse;

        public Params(List<View> views, boolean reverse) {
            this.views = views;
            this.reverse = reverse;
        }
    }
}
