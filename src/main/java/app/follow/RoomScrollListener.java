/*
 * Forwards the room list's vertical scroll offset to TabsActivity. When the fragment has a
 * callback, dy becomes the root background alpha.
 */
package app.follow;

import app.dialog3.ScrollHost;

public class RoomScrollListener implements ScrollHost.ScrollListener {
    public final RecordListFragment roomFragment;

    public RoomScrollListener(RecordListFragment fragment) {
        roomFragment = fragment;
    }

    @Override
    public void onScroll(ScrollHost host, int dx, int dy, int newState, int overScrolled) {
        // The cast assumes the callback is the TabsActivityRef set in TabsActivity.onCreate.
        if (roomFragment.callback != null) {
            ((TabsActivityRef) roomFragment.callback).activity.backgroundAlpha = dy;
            ((TabsActivityRef) roomFragment.callback).activity.applyBackgroundAlpha(dy);
        }
    }

}
