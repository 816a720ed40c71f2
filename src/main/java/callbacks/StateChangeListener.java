package callbacks;

import app.dialog13.LiveRoomRankFragment;
import app.timer.DelayedStateHolder;
import app.timer.StateListener;

/**
 * The rank page's listener on the gift state (DelayedStateHolder), kind 0: told when the state's value
 * changes (as LevelStateListener); the page's kind 1 is app.timer.StateCallback's rank case.
 */
public class StateChangeListener implements StateListener {
    public final LiveRoomRankFragment fragment;
    public final int kind;

    public StateChangeListener(LiveRoomRankFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onStateChanged(DelayedStateHolder holder) {
        fragment.refreshAll();
    }
}
