package app.dialog5;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 缩放动画结束后显示 GiftEntryView 的按钮和倒计时, 并播放平移动画.
 */
public class ShowAnimationListener implements Animation.AnimationListener {
    public final GiftEntryView owner;

    public ShowAnimationListener(GiftEntryView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        GiftEntryView entry = owner;
        if (entry.getVisibility() == View.VISIBLE) {
            entry.actionButton.setVisibility(View.VISIBLE);
            if (!entry.isHost) {
                // 非主播显示倒计时
                entry.countdownText.setVisibility(View.VISIBLE);
            }
            // 按钮从下方平移进入
            final TranslateAnimation ta = new TranslateAnimation(0, 0, 400, 0);
            ta.setDuration(200);
            entry.actionButton.setAnimation(ta);
            entry.countdownText.setAnimation(ta);
            ta.startNow();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
