/*
 * Animator listener for VideoProgressView that, when an animation ends, resets the view's tracker
 * and sets its state field to 5.
 */
package app.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.widget.VideoProgressView;

// 动画结束时重置控件状态
public class AnimationEndReset extends AnimatorListenerAdapter {
    // 成员1: 指向 VideoProgressView 实例
    public final VideoProgressView owner;

    // 构造器
    public AnimationEndReset(VideoProgressView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android's Animator calls onAnimationEnd after a cancel as well, so this reset also runs
        // when the animation is cancelled.
        super.onAnimationEnd(animation);
        owner.tracker.reset();
        owner.state = 5;
    }
}
