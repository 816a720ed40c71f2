/*
 * Receives the send result of one chat message. It reports the message state to DataController and
 * stamps the message with the request's start time. It then updates the adapter's display and
 * keeps the presenter's success and failure counters. Result 262 counts as success and any other
 * result as failure. findUser returns null here.
 */
package app.chat4;

import com.hl.letter.data.DataController;
import com.hl.letter.data.DataObserver;
import com.hl.letter.data.UserInfo;

import app.chat6.UserInfoProvider;
import app.request2.RoomEnterRequest;

public class MessageSendCallback implements UserInfoProvider {
    public final ChatPresenter presenter;
    public final long sendTime;
    public final ChatMessage message;

    public MessageSendCallback(ChatPresenter presenter, long sendTime, ChatMessage message) {
        this.presenter = presenter;
        this.sendTime = sendTime;
        this.message = message;
    }

    @Override
    public UserInfo findUser(int result, RoomEnterRequest request) {
        DataController.getInstance().reportMsgState(1, request.userId,
                sendTime, request.deadline, request.startTime11,
                request.token, result, request.title, new DataObserver() {
                    @Override
                    public void onStatusChanged(boolean success) {
                    }
                });
        // Both timestamp and receivedTime take the request's start time, whether or not the send
        // succeeded.
        message.timestamp = message.receivedTime = request.startTime11;
        if (result == 262) {
            if (presenter.chatTarget != null) {
                ((MessageAdapter) presenter.chatTarget).updateMessageResult(262, request);
            }
            boolean counterChanged;
            final int limit = request.limit;
            // Settings are saved and counters reset only when pendingType and the new limit are
            // both set (not -1) and differ; with pending 3 and limit 5, it saves, zeroes both
            // counts and stores 5 before this success is counted.
            if ((presenter.pendingType != -1) && (limit != -1) && (limit != presenter.pendingType)) {
                counterChanged = true;
            } else {
                counterChanged = false;
            }
            if (counterChanged) {
                presenter.saveSettings();
                presenter.successCount = 0;
                presenter.failureCount = 0;
                presenter.pendingType = request.limit;
            }
            ChatPresenter.incrementSuccessCount(presenter);
        } else {
            if (presenter.chatTarget != null) {
                ((MessageAdapter) presenter.chatTarget).updateMessageResult(result, request);
            }
            ChatPresenter.incrementFailureCount(presenter);
        }

        return null;
    }
}
