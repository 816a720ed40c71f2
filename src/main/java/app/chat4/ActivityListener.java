/*
 * Holds the chat activity for touch events from the recycler view and adds no behavior of its own.
 */
package app.chat4;

/**
 *touch监听
 */
public class ActivityListener implements TouchRecyclerView2.TouchEventCallback {
    public final ChatActivity activity;

    public ActivityListener(ChatActivity activity) {
        this.activity = activity;
    }

}
