package app.dialog5;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * 动画结束后隐藏 GiftEntryView 的按钮、倒计时和封面, 显示并缩放 hiddenGroup.
 */
public class HideAnimationListener implements Animation.AnimationListener {
    public final GiftEntryView owner;

    public HideAnimationListener(GiftEntryView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        GiftEntryView entry = owner;
        entry.actionButton.setVisibility(View.GONE);
        entry.countdownText.setVisibility(View.GONE);
        entry.hiddenGroup.setVisibility(View.VISIBLE);
        entry.coverView.setVisibility(View.GONE);
        final ScaleAnimation sa = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(300);
        entry.hiddenGroup.clearAnimation();
        entry.hiddenGroup.setAnimation(sa);
        sa.startNow();
        sa.setAnimationListener(new ShowAnimationListener(entry));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
