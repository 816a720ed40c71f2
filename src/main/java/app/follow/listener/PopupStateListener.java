/*
 * Drives a GiftSendDialog through a send. onStart sets sending and shows the loading bar, onFinish
 * clears both and dismisses the dialog, and onCancel clears both while the dialog stays open.
 */
package app.follow.listener;

import android.view.View;

import app.cardfeed.GiftSendDialog;
import app.common.callback.PlayerActionCallback;

/**
 * 弹窗状态监听器
 * <p>处理开始、完成和取消的状态变化，管理加载指示器和弹窗关闭</p>
 */
public class PopupStateListener implements PlayerActionCallback {
    public final GiftSendDialog popup;

    /**
     * 构造函数，初始化弹窗状态监听器
     * @param popup 关联的弹窗对象，接收状态变化通知
     */
    public PopupStateListener(GiftSendDialog popup) {
        this.popup = popup;
    }

    /**
     * 开始回调
     * <p>标记为发送中，显示加载指示器</p>
     */
    @Override
    public void onStart() {
        popup.sending = true;
        popup.loadingBar.setVisibility(View.VISIBLE);
    }

    /**
     * 完成回调
     * <p>重置发送状态，隐藏加载指示器并关闭弹窗</p>
     */
    @Override
    public void onFinish() {
        popup.sending = false;
        popup.loadingBar.setVisibility(View.GONE);
        popup.dismiss();
    }

    /**
     * 取消回调
     * <p>重置发送状态，隐藏加载指示器</p>
     */
    @Override
    public void onCancel() {
        // Unlike onFinish, this does not call dismiss, so the dialog remains open with sending
        // back to false.
        popup.sending = false;
        popup.loadingBar.setVisibility(View.GONE);
    }
}
