/*
 * Keeps the owner's charge animation set looping. Each time an animation this listener is attached
 * to ends, the set is restarted after a half-second delay.
 */
package app.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.chat.send.ErrorHandler;

/**
 * 动画结束监听器，设置延迟后重新启动动画
 */
public class DelayedRestartListener extends AnimatorListenerAdapter {
    // 外部类实例引用
    public final ErrorHandler owner;

    /**
     * 构造方法，传入外部类实例
     *
     * @param owner 所属页面实例
     */
    public DelayedRestartListener(ErrorHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The restart only happens while the owner still holds the set. Once that field is null,
        // the loop stops at the next end.
        super.onAnimationEnd(animation);
        // 检查动画集是否存在（首次充值动画相关）
        if (owner.chargeAnimatorSet != null) {
            // 设置500ms延迟
            owner.chargeAnimatorSet.setStartDelay(500);
            // 重新启动动画，形成循环
            owner.chargeAnimatorSet.start();
        }
    }
}
