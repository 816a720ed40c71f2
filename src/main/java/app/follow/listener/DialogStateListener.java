/*
 * Drives a ProductBuyDialog through a submit. onStart sets submitting and shows the progress bar,
 * onFinish clears both and dismisses the dialog, and onCancel clears both but leaves the dialog
 * open.
 */
package app.follow.listener;

import android.view.View;

import app.cardfeed.ProductBuyDialog;
import app.common.callback.PlayerActionCallback;

/**
 * 弹窗状态监听器
 * <p>处理开始、完成和取消的状态变化，管理加载指示器和弹窗关闭</p>
 */
public class DialogStateListener implements PlayerActionCallback {
    public final ProductBuyDialog dialog;

    /**
     * 构造函数，初始化弹窗状态监听器
     * @param dialog 关联的弹窗对象，接收状态变化通知
     */
    public DialogStateListener(ProductBuyDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 开始回调
     * <p>标记为提交中，显示加载指示器</p>
     */
    @Override
    public void onStart() {
        // The flag stays true until onFinish or onCancel runs, so every onStart needs one of them
        // to follow.
        dialog.submitting = true;
        dialog.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * 完成回调
     * <p>重置提交状态，隐藏加载指示器并关闭弹窗</p>
     */
    @Override
    public void onFinish() {
        dialog.submitting = false;
        dialog.progressBar.setVisibility(View.GONE);
        dialog.dismiss();
    }

    /**
     * 取消回调
     * <p>重置提交状态，隐藏加载指示器</p>
     */
    @Override
    public void onCancel() {
        dialog.submitting = false;
        dialog.progressBar.setVisibility(View.GONE);
    }
}
