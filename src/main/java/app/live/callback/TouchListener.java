/*
 * Touch handler that hides the tag group and clears the title's focus on each touch.
 */
package app.live.callback;

import android.view.MotionEvent;
import android.view.View;

import app.live.ui3.LivePrepareFragment;

public class TouchListener implements View.OnTouchListener {
	public final LivePrepareFragment owner;

	public TouchListener(LivePrepareFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		owner.hideTagGroup();
		LivePrepareFragment.clearTitleFocus(owner);
		// Returning false leaves the event unconsumed, so the view's normal touch handling still
		// runs.
		return false;
	}
}
