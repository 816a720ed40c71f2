package callbacks;

import android.view.MotionEvent;
import android.view.View;

import app.dialog13.LiveRoomRankFragment;

/** Keeps touches on the rank page's status cover (PayBaseFragment.statusView) from reaching the page under it. */
public class TouchListener implements View.OnTouchListener {
    public final LiveRoomRankFragment fragment;

    public TouchListener(LiveRoomRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
