/*
 * Dims HomeTabFragment's search view while a touch on the watched view is down or moving, and
 * restores it on up, cancel or any other action. The event is passed on to other handlers.
 */
package app.feed.handlers;

import android.view.MotionEvent;
import android.view.View;

import app.ui7.HomeTabFragment;

/**
 * HomeTabFragment 触摸透明度监听器
 */
public class TouchAlphaListener implements View.OnTouchListener {
	public final HomeTabFragment owner;

	public TouchAlphaListener(HomeTabFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// 按下或移动时控制透明度
		boolean scrolling = event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE;
		if(scrolling) {
			// 按下或移动时半透明
			owner.searchView.setAlpha(0.5f);
		} else {
			// 其他情况恢复不透明
			owner.searchView.setAlpha(1.0f);
		}
		// 返回false，不消费事件
		return false;
	}
}
