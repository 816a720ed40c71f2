/*
 * Runnable that passes its stored list to handleRoomActions, but skips the call when the
 * fragment's host presenter is null at the moment it runs.
 */
package app.live.room;

import java.util.ArrayList;

public class RefreshListTask implements Runnable {
    public final ArrayList list;
    public final LiveRoomFragment3 fragment;

    public RefreshListTask(LiveRoomFragment3 fragment, ArrayList list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void run() {
        LiveRoomFragment3 fragment = this.fragment;
        if (fragment.hostPresenter == null) {
            return;
        }
        fragment.handleRoomActions(list);
    }
}
