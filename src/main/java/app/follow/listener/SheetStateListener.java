/*
 * Drives a FollowDialog through a submit. Each callback shows or hides the progress bar of
 * whichever fragment is current at that moment, and the dialog's own listener is notified only
 * after a finished submit.
 */
package app.follow.listener;

import app.cardfeed.FollowDialog;
import app.common.callback.PlayerActionCallback;

/**
 * 粉丝选择弹窗状态监听器
 * <p>根据不同状态切换加载指示器的显示和提交状态：</p>
 * <ul>
 *   <li>开始状态：显示加载指示器，标记为提交中</li>
 *   <li>完成状态：隐藏加载指示器，关闭弹窗，通知外部监听器</li>
 *   <li>取消状态：隐藏加载指示器，重置提交状态</li>
 * </ul>
 */
public class SheetStateListener implements PlayerActionCallback {
    /** 关联的粉丝选择弹窗对象，用于控制弹窗行为和状态 */
    public final FollowDialog sheet;

    /**
     * 构造器，初始化弹窗状态监听器
     * @param sheet 粉丝选择弹窗对象，接收状态变化并执行相应操作
     */
    public SheetStateListener(FollowDialog sheet) {
        this.sheet = sheet;
    }

    /**
     * 开始回调
     * <p>标记弹窗为正在提交状态，显示当前Fragment的加载指示器</p>
     */
    @Override
    public void onStart() {
        this.sheet.submitted = true;

        // currentFragment is read fresh in every callback. If the page changes mid-submit,
        // onFinish or onCancel hides a different fragment's bar than the one shown here.
        this.sheet.currentFragment.progressBar.setVisibility(0);
    }

    /**
     * 完成回调，关闭弹窗并通知外部监听器
     * <p>隐藏当前Fragment的加载指示器，重置提交状态</p>
     * <p>关闭弹窗，调用外部监听器的完成方法</p>
     */
    @Override
    public void onFinish() {
        this.sheet.currentFragment.progressBar.setVisibility(8);
        this.sheet.submitted = false;

        this.sheet.dismiss();

        // The outer listener runs after dismiss, and it is not called on cancel.
        if (this.sheet.listener != null) {
            this.sheet.listener.onFinish();
        }
    }

    /**
     * 取消回调，重置弹窗状态
     * <p>重置提交状态，隐藏当前Fragment的加载指示器</p>
     */
    @Override
    public void onCancel() {
        this.sheet.submitted = false;

        this.sheet.currentFragment.progressBar.setVisibility(8);
    }
}
