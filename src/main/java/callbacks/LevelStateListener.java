package callbacks;

import app.dialog13.LiveRoomRankFragment;
import app.timer.DelayedStateHolder;
import app.timer.StateListener;

/**
 * Told when the user's gift state changes (DelayedStateHolder.changeListeners): the rank page shows its items
 * again, as whether the rank is on (LiveRoomRankFragment.isRankEnabled) reads that state.
 */
public class LevelStateListener implements StateListener {
    public final LiveRoomRankFragment fragment;

    public LevelStateListener(LiveRoomRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(DelayedStateHolder holder) {
        fragment.refreshAll();
    }
}
