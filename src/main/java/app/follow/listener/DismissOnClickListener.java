package app.follow.listener;

import android.view.View;

import app.cardfeed.FollowDialog;

/**
 * 关闭按钮点击监听器
 * <p>点击时关闭粉丝选择弹窗（FollowDialog）。</p>
 */
public class DismissOnClickListener implements View.OnClickListener {
    /**
     * 弹窗实例
     * <p>用于关闭粉丝选择弹窗</p>
     */
    public final FollowDialog sheet;

    /**
     * 构造器，初始化粉丝选择弹窗实例
     * @param sheet 粉丝选择弹窗实例
     */
    public DismissOnClickListener(FollowDialog sheet) {
        this.sheet = sheet;
    }

    /**
     * 点击事件处理方法
     * <p>调用弹窗的dismiss()方法，关闭当前弹窗。</p>
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        // 直接调用弹窗的dismiss()方法，关闭粉丝选择弹窗
        sheet.dismiss();
    }
}
