/*
 * Declares the callbacks through which incoming letter-system messages are delivered, one method
 * per message kind. The kinds cover invitations, notifications, tool and reward messages, group,
 * letter and system messages, and user info paired with a room-enter request.
 */
package app.chat6;

import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.GroupMsg;
import com.hl.letter.message.rong.LetterMsg;
import com.hl.letter.message.rong.LetterSysMsgContent;
import com.hl.letter.message.rong.notification.BaseNotificationMsgContent;
import com.hl.letter.message.rong.notification.SelviTecInviteConnectBeamMessage;
import com.hl.letter.message.rong.notification.InviteNewUserEventMessage;
import com.hl.letter.message.rong.notification.DordeVexRewardMsgContent;
import com.hl.letter.message.rong.notification.NVIPToolsMsgContent;
import com.hl.letter.message.rong.notification.TeamPKUpLiveInviteMessage;
import com.valnelor.video.chat.msgcontent.ChargePrizeMsgContent;
import com.valnelor.video.chat.msgcontent.SittingRewardMsgContent;

import app.request2.RoomEnterRequest;

public interface LetterMsgHandler {
    void onTeamPkInvite(TeamPKUpLiveInviteMessage message);
    void onSelviTecInvite(SelviTecInviteConnectBeamMessage message);
    void onNotification(BaseNotificationMsgContent notificationMsgContent);
    void onNvipTools(NVIPToolsMsgContent nvipToolsMsgContent);
    /**
     * One of the two callbacks that return a value; the int goes back to whoever dispatches the
     * message.
     */
    int onChargePrize(ChargePrizeMsgContent chargePrizeMsgContent);
    int onSittingReward(SittingRewardMsgContent sittingRewardMsgContent);
    void onDordeVexReward(DordeVexRewardMsgContent msgContent);
    void onInviteNewUser(InviteNewUserEventMessage inviteNewUserEventMessage);
    void onGroupMsg(GroupMsg msg);
    void onLetterMsg(LetterMsg msg);
    void onSysMsg(LetterSysMsgContent msg);
    /**
     * Receives a user's info together with the RoomEnterRequest passed alongside it.
     */
    void onUserInfo(UserInfo user, RoomEnterRequest request);
}
