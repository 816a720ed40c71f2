/*
 * Sends title bar component clicks on the live record page to the page's right-hand action; clicks
 * of any other type have no effect.
 */
package listeners;

import android.view.View;

import app.feed.LiveRecordActivity;

import app.login2.TitleBarView;

/**
 * 标题栏组件点击事件监听器，只处理类型 2
 */
public class ItemActionListener implements TitleBarView.ComponentClickListener {
    public final LiveRecordActivity host;

    public ItemActionListener(LiveRecordActivity host) {
        this.host = host;
    }

    @Override
    public void onComponentClick(View view, byte type) {
        if (type == 2) {
            host.onRightAction();
        }
    }
}
