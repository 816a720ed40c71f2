/*
 * Applies a fetched group detail. Only result code 1 is handled; any other code leaves everything
 * unchanged. The adapter passed to the constructor is not kept.
 */
package app.contacts;

import app.chat.sync.GroupService;
import app.chat6.ChatMessageSender;
import app.listener2.Callback;

import com.hl.letter.message.rong.notification.BaseNotificationMsgContent;
import com.hl.letter.view.BO.GroupDetailBo;

public class GroupDetailCallback implements Callback {
    public final BaseNotificationMsgContent notification;

    public GroupDetailCallback(NotificationListAdapter notificationListAdapter, BaseNotificationMsgContent baseNotificationMsgContent) {
        this.notification = baseNotificationMsgContent;
    }

    @Override
    public void onResult(int resultCode, Object result) {
        if (resultCode == 1) {
            // On code 1 the result must be a GroupDetailBo, since it is cast without a check.
            GroupDetailBo groupDetailBo = (GroupDetailBo) result;
            int state = groupDetailBo.status;
            int state2 = groupDetailBo.getStatus();
            // The status field and getStatus() are read separately. The field decides whether the
            // stored detail is updated, and the getter decides whether this group's member state
            // is set to 1. Group user info is fetched in every case.
            if (state == 1) {
                ChatMessageSender.getInstance().updateGroupDetail(groupDetailBo);
            }
            if (state2 == 1) {
                ChatMessageSender.getInstance().setMemberState(this.notification.gid, 1);
            }
            GroupService.GroupServiceHolder.INSTANCE.fetchGroupUserInfo(groupDetailBo);
        }
    }
}
