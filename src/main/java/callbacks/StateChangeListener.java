package callbacks;

import app.dialog13.LiveRoomRankFragment;
import app.timer.DelayedStateHolder;
import app.timer.StateListener;

/**
 * The rank page's listeners on the gift state (DelayedStateHolder): kind 0 is told when the state's value
 * changes (as LevelStateListener), kind 1 when its timed state ends (as app.timer.StateCallback's rank case).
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
        if (kind == 0) {
            fragment.refreshAll();
            return;
        }
        if (holder.getValue() == 0) {
            fragment.refreshAll();
            fragment.hideLoadingViews();
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
