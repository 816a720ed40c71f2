/*
 * Final step of showing a banner: when the tray icon's slide-in ends, it posts a BannerDismissTask
 * on the controller's main handler 2000 ms later. For items with a rewardPower of at least 100, it
 * also starts a 400 ms progress animation. That animation drives ProgressUpdateListener and
 * repeats until cancelProgress stops it.
 */
package jallera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.highlive.live.R;

import app.widget5.LoadingImageView;

/**
 * 滑入动画结束监听器：开始进度条动画并在 2 秒后隐藏。
 */
public class ProgressStartListener extends AnimatorListenerAdapter {
    public final BannerItem item;
    public final BannerController controller;
    
    public ProgressStartListener(BannerController g, BannerItem banner) {
        controller = g;
        item = banner;
    }
    
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // 在 2 秒后设置一个任务来隐藏视图
        BannerController cnt = controller;
        BannerItem item = this.item;
        if (null != cnt.container) {
            if (item != null) {
                // The dismiss task is only scheduled when the container and the item are both
                // present.
                cnt.handler.postDelayed(new BannerDismissTask(cnt), 2000);
            }
        }
        BannerController task = controller;
        BannerItem it = this.item;
        if (task.container != null) {
            if (it.rewardPower >= 100) {
                LoadingImageView pGif = task.container.findViewById(R.id.ffyykk);
                LoadingImageView pTail = task.container.findViewById(R.id.ffyyll);
                if (pGif == null || pTail == null) {
                    return;
                }
                // cancelProgress runs first, so any earlier looping animator is stopped and loses
                // its listener before the field is replaced; e.g. rewardPower 99 never reaches
                // this point, and 100 does.
                task.cancelProgress();
                task.progressAnimator = new ValueAnimator();
                pGif.setResourceId(R.drawable.bbooii);
                task.progressAnimator.setFloatValues(0f, 1f);
                task.progressAnimator.addUpdateListener(new BannerController.ProgressUpdateListener(pGif, pTail));
                task.progressAnimator.setDuration(400);
                // -1 is ValueAnimator.INFINITE, so only cancelProgress, which BannerDismissTask
                // calls, ends the loop.
                task.progressAnimator.setRepeatCount(-1);
                task.progressAnimator.setRepeatMode(ValueAnimator.RESTART);
                task.progressAnimator.start();
                return;
            }
        }
    }
}
