/*
 * Wraps a TabsActivity as the room fragment's callback for RoomScrollListener.
 */
package app.follow;

public class TabsActivityRef implements RecordListFragment.Callback {
    public final TabsActivity activity;

    public TabsActivityRef(TabsActivity activity) {
        this.activity = activity;
    }
}
