/*
 * Handles the result of an outgoing message send. It builds a UserInfo with presenter.targetId as
 * its id, profile fields from presenter.currentUser, and the request's token and deadline. It
 * queues a PureMsg carrying it, updates the adapter and the presenter's counters, and returns that
 * UserInfo. Result 262 increments successCount; any other result increments failureCount.
 */
package app.chat4;

import app.AppRuntime;
import app.bridge2.NotifyBridge;
import app.chat6.UserInfoProvider;
import app.net3.BadgeStyle;
import app.request2.RoomEnterRequest;
import util.strings.StringDecoder;

import com.hl.letter.data.DataController;
import com.hl.letter.data.MsgLogUtil;
import com.hl.letter.data.PureMsg;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.MessageJsonUtil;

public class OutgoingMessageCallback implements UserInfoProvider {
    public final ChatPresenter chatPresenter;
    public final BadgeStyle sessionInfo;

    public OutgoingMessageCallback(ChatPresenter presenter, BadgeStyle sessionInfo) {
        this.chatPresenter = presenter;
        this.sessionInfo = sessionInfo;
    }

    @Override
    public UserInfo findUser(int result, RoomEnterRequest request) {
        ChatPresenter presenter = chatPresenter;
        String token = request.token;
        long deadline = request.deadline;
        final UserInfo otherUserInfo = new UserInfo();
        otherUserInfo.userId = presenter.targetId;
        UserInfo targetUser = presenter.currentUser;
        otherUserInfo.account = targetUser.account;
        otherUserInfo.avatarUrl = targetUser.avatarUrl;
        otherUserInfo.gender = targetUser.gender;
        otherUserInfo.level = targetUser.level;
        otherUserInfo.vipLevel = targetUser.vipLevel;
        // Token and expiry come from the request, not from currentUser.
        otherUserInfo.token = token;
        otherUserInfo.expireTime = deadline;
        otherUserInfo.frame = targetUser.frame;
        otherUserInfo.medal = targetUser.medal;
        otherUserInfo.flagBits = ((NotifyBridge) AppRuntime.tracker).getUnreadCount();
        otherUserInfo.mood = MessageJsonUtil.buildCachedJson();
        otherUserInfo.bubble = presenter.currentUser.bubble;
        MsgLogUtil.logWithUser(StringDecoder.decode("", ""), otherUserInfo);
        otherUserInfo.badge = sessionInfo;
        DataController controller = DataController.getInstance();
        final PureMsg pureMsg = new PureMsg(
                request, otherUserInfo, result, request.startTime11);
        // The PureMsg is not queued when the controller has no sender.
        if (controller.pureMsgSender != null) {
            controller.pureMsgSender.enqueue(pureMsg);
        }
        if (result == 262) {
            if (chatPresenter.chatTarget != null) {
                ((MessageAdapter) chatPresenter.chatTarget).updateMessageResult(262, request);
            }
            // While the presenter is active, the first success adopts the request's limit as
            // pendingType and clears active, so the comparison below sees equal values and no
            // reset happens.
            boolean counterChanged = chatPresenter.active;
            if (counterChanged) {
                chatPresenter.pendingType = request.limit;
                chatPresenter.active = false;
            }

            final int limit = request.limit;
            // Later successes save settings and reset counters only when both values are set and
            // the limit changed; with pendingType 2 and limit 4, it saves, zeroes both counts,
            // stores 4 and then counts this success.
            if ((chatPresenter.pendingType != -1) && (limit != -1) && (limit != chatPresenter.pendingType)) {
                counterChanged = true;
            } else {
                counterChanged = false;
            }
            if (counterChanged) {
                chatPresenter.saveSettings();
                chatPresenter.successCount = 0;
                chatPresenter.failureCount = 0;
                chatPresenter.pendingType = request.limit;
            }
            ChatPresenter.incrementSuccessCount(chatPresenter);
        } else {
            if (chatPresenter.chatTarget != null) {
                ((MessageAdapter) chatPresenter.chatTarget).updateMessageResult(result, request);
            }
            ChatPresenter.incrementFailureCount(chatPresenter);
        }
        return otherUserInfo;
    }
}
