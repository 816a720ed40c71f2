/*
 * Clears GiftSendDialog.popupWindow when the PopupWindow is dismissed. The exit-animation
 * callbacks in PopupLayoutAnimator then see null and do not dismiss the same window again.
 */
package app.follow.listener;

import android.widget.PopupWindow;

import app.cardfeed.GiftSendDialog;

/**
 * 弹窗关闭监听器
 * <p>监听弹窗消失事件，清理关联的弹窗引用</p>
 */
public class PopupDismissListener implements PopupWindow.OnDismissListener {
    /** 关联的弹窗对象，用于在弹窗关闭时清理引用 */
    public final GiftSendDialog popup;

    /**
     * 构造函数，初始化弹窗关闭监听器
     * @param popup 目标弹窗视图，弹窗关闭时清理引用
     */
    public PopupDismissListener(GiftSendDialog popup) {
        this.popup = popup;
    }

    /**
     * 弹窗关闭回调，清理弹窗引用
     * <p>当PopupWindow关闭时调用，将关联的popupWindow引用置为null</p>
     */
    @Override
    public void onDismiss() {
        // 清理弹窗对象引用
        popup.popupWindow = null;
    }
}
