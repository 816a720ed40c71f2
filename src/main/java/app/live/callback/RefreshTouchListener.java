/*
 * Touch listener for the live preparation screen that hides the tag group and clears title focus
 * on every touch event. It returns false, so the view still receives and handles the touch.
 */
package app.live.callback;

import android.view.MotionEvent;
import android.view.View;

import app.live.ui3.LivePrepareFragment;

public class RefreshTouchListener implements View.OnTouchListener {
    public final LivePrepareFragment searchFragment;

    public RefreshTouchListener(LivePrepareFragment livePrepareFragment) {
        this.searchFragment = livePrepareFragment;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.searchFragment.hideTagGroup();
        LivePrepareFragment.clearTitleFocus(this.searchFragment);
        return false;
    }
}
