/*
 * Forwards any click on its view to the search page's right-hand action, whichever view it was.
 */
package listeners;

import android.view.View;

import app.feed.SearchActivity;

/**
 * 点击后交给界面处理的事件监听器
 */
public class ActionClickListener implements View.OnClickListener {
    public final SearchActivity host;
    public ActionClickListener(SearchActivity host) {
        this.host = host;
    }
    @Override
    public void onClick(View v) {
        host.onRightAction();
    }
}
