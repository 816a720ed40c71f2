/*
 * Forwards title bar component clicks of type 2 to the paged list page's right-hand action and
 * ignores every other type.
 */
package listeners;

import android.view.View;

import app.feed.PagedListActivity;

import app.login2.TitleBarView;

/**
 * 标题栏组件点击事件监听器
 * 其他类型的点击此方法中不处理
 */
public class DynamicItemActionListener implements TitleBarView.ComponentClickListener {
    public final PagedListActivity host;

    public DynamicItemActionListener(PagedListActivity host) {
        this.host = host;
    }

    @Override
    public void onComponentClick(View view, byte type) {
        if (type == 2) {
            host.onRightAction();
        }
    }
}
