/*
 * Starts a banner's exit once its display time is over. It first stops the progress loop, then
 * fades the ccbbrr view out while sliding it 250dp to the left, and hands off to
 * BannerClearListener. If that view is missing, it empties the container and advances the queue at
 * once.
 */
package jallera;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import app.dispatch.ChatHelper;
import app.util8.DisplayUtils;

import com.highlive.live.R;

/**
 * 隐藏动画触发任务：启动当前广播的消失动画。
 */
public class BannerDismissTask implements Runnable {
    public final BannerController controller;
    public BannerDismissTask(BannerController c) {
        this.controller = c;
    }
    @Override
    public void run() {
        ViewGroup listname = controller.container;
        ViewGroup gOverlay = listname.findViewById(R.id.ccbbrr);
        controller.cancelProgress();
        // This branch still calls clearQueue, so the queue's busy flag is reset even when no exit
        // animation can run.
        if (gOverlay == null) {
            listname.removeAllViews();
            controller.clearQueue();
            return;
        }
        ObjectAnimator pTail = ObjectAnimator.ofFloat(gOverlay, View.ALPHA, 1.0f, 0.5f, 0.0f);
        float length = -DisplayUtils.dpToPx(250);
        ObjectAnimator pGif = ObjectAnimator.ofFloat(gOverlay, View.TRANSLATION_X, 0.0f, length);
        AnimatorSet animatorSet = ChatHelper.createAnimatorSet(200);
        animatorSet.addListener(new BannerClearListener(controller, listname));
        animatorSet.playTogether(pTail, pGif);
        animatorSet.start();
    }
}
