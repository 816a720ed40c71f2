/*
 * Builds a GiftSendDialog's slide animations once the anchor view has been laid out, because the
 * anchor's width and left edge are only known then. It replaces any earlier enter and exit
 * animators on the dialog and starts the new enter animator. It only stores the exit animator,
 * whose end or cancel clears the dialog's busy flag and dismisses its PopupWindow.
 * PopupDismissListener sets popupWindow to null on dismissal, and the null checks here rely on
 * that.
 */
package app.follow.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import app.cardfeed.GiftSendDialog;
import app.ui.animation.AnimationFactory;

/**
 * 弹窗布局动画处理监听器
 * <p>布局完成后根据目标视图的宽度和位置创建进入/退出动画</p>
 */
public class PopupLayoutAnimator implements ViewTreeObserver.OnGlobalLayoutListener {
    public final GiftSendDialog popup;
    public final ViewGroup anchor;

    /**
     * 构造函数，初始化弹窗布局动画处理监听器
     * @param popup 关联的弹窗对象，动画操作的目标弹窗
     * @param anchor 动画作用的视图
     */
    public PopupLayoutAnimator(GiftSendDialog popup, ViewGroup anchor) {
        this.popup = popup;
        this.anchor = anchor;
    }

    /**
     * 全局布局完成回调，初始化弹窗动画
     * <p>取消旧动画，创建进入/退出动画；退出动画结束或取消后关闭弹窗</p>
     */
    @Override
    public void onGlobalLayout() {
        // 移除布局监听器，避免重复调用
        anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // 获取目标视图的宽度和左侧位置
        int toX = anchor.getWidth();
        // toY holds the anchor's left edge, not a vertical value, and it is passed to both factory
        // calls below.
        int toY = anchor.getLeft();

        // 取消可能存在的旧动画
        if (popup.enterAnimator != null) {
            popup.enterAnimator.cancel();
            popup.enterAnimator = null;
        }
        // Cancelling an old exit animator that is still running calls its own listener, which
        // clears busy and dismisses any open popupWindow.
        if (popup.exitAnimator != null) {
            popup.exitAnimator.cancel();
            popup.exitAnimator = null;
        }

        // 创建进入动画
        popup.enterAnimator = AnimationFactory.createSlideInAnimator(anchor, toY, null);

        // 创建退出动画
        popup.exitAnimator = AnimationFactory.createScrollAnimator(anchor, 0, toX, toY, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 动画结束后重置状态并关闭弹窗
                popup.busy = false;
                if (popup.popupWindow != null) {
                    popup.popupWindow.dismiss();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // 动画取消时同样重置状态并关闭弹窗
                popup.busy = false;
                if (popup.popupWindow != null) {
                    popup.popupWindow.dismiss();
                }
            }
        });

        // 启动进入动画，仅在进入和退出动画都已创建的情况下执行
        if (popup.enterAnimator != null && popup.exitAnimator != null) {
            popup.enterAnimator.start();
        }
    }
}
