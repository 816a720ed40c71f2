/*
 * Sets the gift panel's page size from the screen orientation: nine in landscape and eight in any
 * other orientation.
 */
package app.fragment;

import android.content.res.Configuration;

import app.chat.send.GiftPanelFragment;
import app.gift3.LayoutUtils;

/**
 * 根据屏幕方向调整页面大小
 */
public class ModeChangeListener implements LayoutUtils.OrientationCallback {
    public final GiftPanelFragment owner;

    public ModeChangeListener(GiftPanelFragment owner) {
        this.owner = owner;
    }

    /**
     * 屏幕方向变化回调
     *
     * @param orientation 屏幕方向（Configuration.ORIENTATION_LANDSCAPE表示横屏）
     */
    @Override
    public void onOrientation(int orientation) {
        // Any value other than ORIENTATION_LANDSCAPE, including portrait or undefined, takes the
        // else branch and sets 8.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            owner.pageSize = 9;
            // 横屏模式
        } else {
            owner.pageSize = 8;
            // 非横屏模式

        }
    }

}
