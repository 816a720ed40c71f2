/*
 * Turns a download task update into a chat history result posted on the event bus. A retryable
 * task makes it read the cached lines and parse them, and a failed or unsuccessful parse is
 * replaced by an empty result with status 0. A done task posts a status-0 result as well.
 */
package app.chat7;

import app.download3.DownloadListener2;
import app.download3.DownloadTask;
import app.report4.ChatCacheStore;

import com.valnelor.video.chat.request.result.ChatHistoryListResult;

import java.util.ArrayList;

import eventbus.EventBus;

public class ChatHistoryCallback implements DownloadListener2 {
    public ChatHistoryCallback(ChatService chatService) {

    }

    @Override
    public void onTaskUpdated(DownloadTask task) {
        // The retryable check comes first, so a task that is both retryable and done takes this
        // branch and never reaches the done branch.
        if (task.isRetryable()) {
            ChatCacheStore.getInstance().open();

            ArrayList<String> array = ChatCacheStore.getInstance().readLines();
            // Null lines from the cache post nothing at all, so subscribers get no event for that
            // update.
            if (array != null) {
                ChatHistoryListResult listResult = ChatHistoryListResult.parse2(array);
                if (listResult != null && listResult.isSuccess()) {
                    EventBus.getInstance().post(listResult);
                } else {
                    listResult = new ChatHistoryListResult();
                    listResult.status = 0;
                    EventBus.getInstance().post(listResult);
                }
            }
        } else if (task.isDone()) {
            ChatHistoryListResult listResult = new ChatHistoryListResult();
            listResult.status = 0;
            EventBus.getInstance().post(listResult);
        }
    }
}
