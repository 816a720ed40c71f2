/*
 * Callback for a group-detail request that turns a successful reply into a GroupMsg with code
 * 1048617 and sends it through ChatMessageSender. Target-side fields come from the reply's user
 * info. Sender-side fields come from the logged-in user, the unread count, the current group id
 * and groupInfo. On failure it schedules the same request again after three seconds, chaining a
 * new instance with a higher retryCount.
 */
package app.chat6;

import app.net3.RoomInfo;
import app.net3.UserManager;
import app.format.TextHelper;
import app.AppRuntime;
import app.bridge2.NotifyBridge;
import app.task5.MainHandler;
import app.request2.GroupDetailRequest;
import app.listener2.Callback;
import app.userlist2.Message2;
import util.strings.StringDecoder;

import com.hl.common.http.HttpManager;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.BaseMsg;
import com.hl.letter.message.rong.GroupMsg;
import com.hl.letter.view.BO.GroupDetailBo;

public class GroupDetailMsgSender implements Callback {

    public final ChatMessageSender sender;

    public final Message2 groupInfo;

    /**
     * Number of attempts made so far; a failed request is retried while it stays below 3.
     */
    public final int retryCount;

    public GroupDetailMsgSender(ChatMessageSender sender, Message2 groupInfo, int retryCount) {
        this.sender = sender;
        this.groupInfo = groupInfo;
        this.retryCount = retryCount;
    }

    @Override
    public void onResult(int code, Object result) {
        // Any other code, or a result of another type, counts as failure and goes to the retry
        // branch.
        if(code == 1 && result instanceof GroupDetailBo) {
            final GroupDetailBo groupDetailBo = (GroupDetailBo) result;
            final UserInfo userInfo = groupDetailBo.getUserInfo();

            // Profile fields below come from the logged-in user, while targetId, title, extra and
            // senderId come from the detail's user info.
            final RoomInfo curUser = UserManager.instance.getCurrentUser();
            BaseMsg groupSeatMsg = new GroupMsg();
            groupSeatMsg.messageCode = 1048617;
            groupSeatMsg.mediaUrl = curUser.getUid();
            groupSeatMsg.targetId = groupDetailBo.getUserInfo().userId;
            groupSeatMsg.title= groupDetailBo.getUserInfo().userId;
            groupSeatMsg.extra = groupDetailBo.getUserInfo().avatarUrl;
            groupSeatMsg.senderId = groupDetailBo.getUserInfo().account;
            groupSeatMsg.direction = groupDetailBo.rank;
            groupSeatMsg.createTime = System.currentTimeMillis();
            // timestamp is createTime written as text, so both hold the same millisecond value.
            groupSeatMsg.timestamp = TextHelper.appendLongAndString(new StringBuilder(), groupSeatMsg.createTime, "");

            groupSeatMsg.nickname = curUser.nickname;
            groupSeatMsg.messageType = (int) curUser.roomType;
            groupSeatMsg.picUrl = curUser.gender;
            groupSeatMsg.linkUrl = curUser.note;
            groupSeatMsg.status = curUser.accountType;
            groupSeatMsg.atUserIds = null;
            groupSeatMsg.isPrivate = false;
            groupSeatMsg.width = 1;
            groupSeatMsg.height = 1;
            // AppRuntime.tracker must be a NotifyBridge; the cast throws otherwise.
            groupSeatMsg.level = ((NotifyBridge) AppRuntime.tracker).getUnreadCount();

            groupSeatMsg.jsonExtra = UserManager.instance.getCurrentUser().city;
            groupSeatMsg.fileUrl = ChatMessageSender.getInstance().getCurrentGroupId();
            groupSeatMsg.localPath = this.groupInfo.raw;

            // The display text is the label registered under the same code, 1048617, set above.
            groupSeatMsg.displayText = ((ControllerView) StateHolder.getInstance().value).getLabel(1048617);
            sender.sendMessage(groupSeatMsg, userInfo, null);

            StringDecoder.app_monthOfYear("", "");
            StringDecoder.app_monthOfYear("", "");
        } else {
            // Example: starting from 0, the attempts carry counts 0, 1, 2 and 3, and only the one
            // with count 3 stops, so there are at most four requests, three seconds apart.
            if(retryCount < 3) {
                // retry the group detail request after a delay
                StringDecoder.app_monthOfYear("", "");
                StringDecoder.app_monthOfYear("", "");
                MainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Each retry requests groupInfo.text again, so one failure schedules at
                        // most one follow-up.
                        final String gkUrl = groupInfo.text;
                        GroupDetailRequest request = new GroupDetailRequest(gkUrl,
                                new GroupDetailMsgSender(sender, groupInfo, retryCount + 1));
                        HttpManager.getInstance().send(request);
                    }
                }, 3000L);
            }
        }
    }
}
