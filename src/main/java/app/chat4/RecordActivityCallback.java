/*
 * Wraps the chat activity so the presenter can reach it, as RecordStateRunner does.
 */
package app.chat4;

/**
 *持有聊天界面的回调
 */
public class RecordActivityCallback implements ChatPresenter.ChatHost {
    public final ChatActivity activity;

    public RecordActivityCallback(ChatActivity activity) {
        this.activity = activity;
    }
}
