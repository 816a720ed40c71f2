package app.follow.listener;

import android.view.MotionEvent;
import android.view.View;

import app.cardfeed.ProductBuyDialog;

/**
 * 商品详情窗外部触摸监听器
 * <p>按在内容布局上方区域时关闭商品详情窗</p>
 */
public class TouchDismissListener implements View.OnTouchListener {
    /** 商品详情窗对象，关联的弹窗实例 */
    public final ProductBuyDialog popup;

    /**
     * 构造函数，初始化商品详情窗外部触摸监听器
     * @param popup 商品详情窗对象
     */
    public TouchDismissListener(ProductBuyDialog popup) {
        this.popup = popup;
    }

    /**
     * 触摸事件回调方法，判断触摸位置并执行相应操作
     * <p>按下位置在内容布局顶部上方时关闭弹窗</p>
     * @param v 触摸事件作用的视图
     * @param event 触摸事件对象，包含事件类型和坐标信息
     * @return 始终返回false，不消费触摸事件
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 检查事件类型为按下事件
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 判断是否在内容布局顶部上方
            if (event.getRawY() < popup.rootLayout.getTop()) {
                // 是，触发弹窗关闭操作
                popup.dismiss();
            }
        }
        // 不消费触摸事件
        return false;
    }
}
