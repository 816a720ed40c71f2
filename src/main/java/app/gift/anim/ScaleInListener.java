/*
 * Gift count stage of the animation chain: shows the count text, pops it in with a shrinking,
 * overshooting scale while fading it up, and hands off to DelayedMessageListener when the set
 * ends.
 */
package app.gift.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.highlive.live.R;

import app.dialog5.StrokeTextView;
import app.dispatch.ChatHelper;

import util.strings.StringDecoder;

public class ScaleInListener extends AnimatorListenerAdapter {

    public final GiftFlyController owner;

    public final ViewGroup container;

    public ScaleInListener(GiftFlyController c0, ViewGroup v0) {
        owner = c0;
        container = v0;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        StrokeTextView giftCountText = (StrokeTextView)container.findViewById(R.id.ccoouu);
        giftCountText.setAppText(StringDecoder.decode("", ""));
        giftCountText.setVisibility(View.VISIBLE);

        // Four evenly spaced keyframes put alpha at 1 one third into the run, where it then holds.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(giftCountText, View.ALPHA,
                0.2f, 1.0f, 1.0f, 1.0f);
        // Scale goes 5 → 0.2 → 1.5 → 1, so the text drops from five times its size, undershoots,
        // overshoots and settles at normal size; X and Y match to keep proportions.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(giftCountText,
                View.SCALE_X, 5.0f, 0.2f, 1.5f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(giftCountText,
                View.SCALE_Y, 5.0f, 0.2f, 1.5f, 1.0f);

        AnimatorSet scaleAnimatorSet = ChatHelper.createAnimatorSet(500);
        DecelerateInterpolator dc = new DecelerateInterpolator();
        // Set on the whole set, so every child animator eases out.
        scaleAnimatorSet.setInterpolator(dc);
        scaleAnimatorSet.addListener(new DelayedMessageListener(owner));
        scaleAnimatorSet.playTogether(scaleX, scaleY, alpha);
        scaleAnimatorSet.start();
    }
}
