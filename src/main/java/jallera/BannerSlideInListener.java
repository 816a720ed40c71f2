/*
 * Second step of showing a banner: once the whole banner has slid in, it reveals the tray icon
 * view (ccbbpp), slides it in from 183dp to the left while fading it up from 0.2, and chains to
 * ProgressStartListener.
 */
package jallera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.LinearLayout;

import app.dispatch.ChatHelper;
import app.util8.DisplayUtils;

import com.highlive.live.R;

/**
 * 动画结束监听：显示托盘视图并启动其滑入动画。
 */
public class BannerSlideInListener extends AnimatorListenerAdapter {
    public final BannerController controller;
    public final BannerItem item;
    
    public BannerSlideInListener(BannerController parent, BannerItem banner) {
        controller = parent;
        item = banner;
    }
    
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        BannerController cnt = controller;
        BannerItem item = this.item;
        // If the container or the item is null, or the tray view is missing, the sequence stops
        // here, and ProgressStartListener never posts the dismiss task.
        if (null != cnt.container) {
            if (item != null) {
                LinearLayout vp = cnt.container;
                View lineParent =  vp.findViewById(R.id.ccbbpp);
                if (lineParent != null) {
                    lineParent.setVisibility(View.VISIBLE);
                    float length = DisplayUtils.dpToPx(183);
                    ObjectAnimator alpha = ObjectAnimator.ofFloat(lineParent, View.ALPHA, 0.2f, 1.0f);
                    ObjectAnimator translateX = ObjectAnimator.ofFloat(lineParent, View.TRANSLATION_X, -length, 0.0f);
                    AnimatorSet animatorSet = ChatHelper.createAnimatorSet(200);
                    animatorSet.addListener(new ProgressStartListener(cnt, item));
                    animatorSet.playTogether(alpha, translateX);
                    // Stored in the controller's hideAnimator field, replacing any earlier set.
                    cnt.hideAnimator = animatorSet;
                    animatorSet.start();
                }
            }
        }
    }
}
