package app.chat4;

/**
 *touch监听
 */
public class ActivityListener implements TouchEventView.TouchEventCallback {
    public final ChatActivity activity;

    public ActivityListener(ChatActivity activity) {
        this.activity = activity;
    }

}
