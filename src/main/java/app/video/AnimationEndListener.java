package app.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

// PlayPauseDrawable 的动画结束监听
public class AnimationEndListener extends AnimatorListenerAdapter {
    // 成员1: 指向 PlayPauseDrawable 实例
    public final PlayPauseDrawable owner;

    // 构造器
    public AnimationEndListener(PlayPauseDrawable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 触发动画结束时，切换 toPause 属性值
        owner.toPause = !owner.toPause;
    }
}
