/*
 * Replaces a live-room fragment's admin message list with a callback result, applying the change
 * on the fragment's UI handler.
 */
package app.live.room;

import java.util.List;

import app.listener2.Callback;

public class RankListUpdater implements Callback {
    public final LiveRoomFragment3 room;

    public RankListUpdater(LiveRoomFragment3 fragment) {
        this.room = fragment;
    }

    // app.listener2.Callback
    @SuppressWarnings("unchecked")
    @Override
    public void onResult(final int i, final Object obj) {
        room.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                List<Object> list;
                // Only result code 1 with a non-empty list replaces the messages; other codes,
                // null or an empty list keep the current ones, and a non-List object throws
                // ClassCastException on the UI thread.
                if (i == 1 && obj != null && (list = (List) obj) != null)
                {
                    if (list.size() <= 0)
                    {
                        return;
                    }
                    // The old list is emptied in place before the field takes the new list object.
                    room.adminMessages.clear();
                    room.adminMessages = list;
                }
            }
        });
    }
}
