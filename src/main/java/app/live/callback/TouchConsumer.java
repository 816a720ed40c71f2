/*
 * Set on a view, it reports every motion event as handled, whatever its type. The fragment passed
 * in is ignored.
 */
package app.live.callback;

import android.view.MotionEvent;
import android.view.View;

import app.live.ui3.PageListFragment;

public class TouchConsumer implements View.OnTouchListener {
    public TouchConsumer(PageListFragment f) {}

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true; // 消耗Touch事件，阻止后续处理
    }
}
