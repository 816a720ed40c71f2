/*
 * Orders GameItem replays by size, largest first; the adapter passed to the constructor is
 * ignored.
 */
package app.user.list;

import com.hl.user.adapter.LiveReplayAdapter;

import java.util.Comparator;

import live.room.GameItem;

public class ReplayOrderComparator implements Comparator {
    public ReplayOrderComparator(LiveReplayAdapter adapter) {
    }

    public int compare(Object o, Object o1) {
        // descending by size
        GameItem l1 = (GameItem)o;
        GameItem l2 = (GameItem)o1;
        // Example: sizes 5 and 9 give 9 - 5 = 4, which is positive, so the size-9 item sorts
        // first.
        return (int)(l2.size - l1.size);
    }
}
