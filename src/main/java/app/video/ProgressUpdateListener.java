/*
 * Copies each animation frame's value into the VideoProgressView's progress field and invalidates
 * the view so it redraws at that value.
 */
package app.video;

import android.animation.ValueAnimator;

import app.widget.VideoProgressView;

// 把动画当前值写入 VideoProgressView 并重绘
public class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    // 成员1: 指向 VideoProgressView 实例
    public final VideoProgressView owner;

    // 构造器
    public ProgressUpdateListener(VideoProgressView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires a float animator such as ValueAnimator.ofFloat; an animator of any
        // other value type would throw here.
        owner.progress = (float) animation.getAnimatedValue();
        owner.invalidate();
    }
}
