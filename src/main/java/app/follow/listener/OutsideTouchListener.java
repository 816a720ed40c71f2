package app.follow.listener;

import android.view.MotionEvent;
import android.view.View;

import app.cardfeed.GiftSendDialog;

/**
 * 外部触摸监听器
 * <p>用户按在弹窗布局上方区域时关闭弹窗</p>
 */
public class OutsideTouchListener implements View.OnTouchListener {
    /** 关联的弹窗对象，用于触摸外部时触发关闭操作 */
    public final GiftSendDialog popup;

    /**
     * 构造函数，初始化外部触摸监听器
     * @param popup 目标弹窗视图，接收关闭指令
     */
    public OutsideTouchListener(GiftSendDialog popup) {
        this.popup = popup;
    }

    /**
     * 触摸事件回调，判断触摸位置是否在弹窗外部并触发关闭
     * <p>检测触摸坐标，如果触摸位置在弹窗布局顶部上方（Y坐标小于弹窗顶部Y坐标），
     * 则判定为点击外部区域，触发弹窗关闭</p>
     * @param v 触发触摸事件的视图
     * @param event 触摸事件对象，包含触摸坐标和动作类型
     * @return 始终返回false，不消费事件，允许其他监听器继续处理
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 仅处理按下事件
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 检测触摸点Y坐标是否小于弹窗布局顶部Y坐标
            if (event.getRawY() < popup.containerLayout.getTop()) {
                // 触摸位置在弹窗外部，关闭弹窗
                popup.dismiss();
            }
        }

        // 始终返回false，不消费触摸事件
        return false;
    }
}
