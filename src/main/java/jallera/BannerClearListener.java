/*
 * Runs when the banner's exit animation ends: it empties the banner container and calls
 * BannerController.clearQueue so the next queued banner can be shown.
 */
package jallera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

/**
 * 滑出动画监听器：隐藏当前视图并处理下一条广播。
 */
public class BannerClearListener extends AnimatorListenerAdapter {
    public final ViewGroup container;
    public final BannerController listener;
    public BannerClearListener(BannerController l, ViewGroup vp) {
        this.listener = l;
        this.container = vp;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // 清除视图，处理队列中的下一条广播
        container.removeAllViews();
        listener.clearQueue();
    }
}
