/*
 * Answers a retryable download task update by posting an empty chat history result with status 0
 * on the event bus; every other task state posts nothing, and no cache is read.
 */
package app.chat7;

import app.download3.DownloadListener2;
import app.download3.DownloadTask;

import com.valnelor.video.chat.request.result.ChatHistoryListResult;

import eventbus.EventBus;

public class ChatHistoryEmptyCallback implements DownloadListener2 {
    public ChatHistoryEmptyCallback(ChatService chatService) {

    }

    @Override
    public void onTaskUpdated(DownloadTask task) {
        if (task.isRetryable()) {
            ChatHistoryListResult listResult = new ChatHistoryListResult();
            listResult.status = 0;
            EventBus.getInstance().post(listResult);
        }
    }
}
