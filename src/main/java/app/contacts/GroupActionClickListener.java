/*
 * Dialog button handler that sends a group status request for the shown group and the current
 * user, then cleans up local state for that group when the result code is 1. The cleanup posts a
 * GroupPlaceholder event, queues removal of the group's messages through MainHandler, saves a
 * message status for the group with its rank, and asks the detail screen to refresh when a
 * listener is attached. Other result codes are ignored.
 */
package app.contacts;

import android.content.DialogInterface;

import app.chat.sync.ConversationManager;
import app.chat.sync.RemoveMsgTask;
import events.EventDispatcher;
import app.fragment.handlers.GroupPlaceholder;
import app.invite.GroupDetailActivity;
import app.listener2.Callback;
import app.net3.UserManager;
import app.request2.GroupStatusRequest;
import app.task5.MainHandler;
import app.util2.ChatUtils;

import com.hl.common.http.HttpManager;
import com.hl.letter.view.BO.GroupDetailBo;

public class GroupActionClickListener implements DialogInterface.OnClickListener {

    public final GroupDetailAdapter host;
    public final GroupDetailBo group;

    public GroupActionClickListener(GroupDetailAdapter adapter, GroupDetailBo groupDetail) {
        this.host = adapter;
        this.group = groupDetail;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String groupId = this.group.getUserInfo().userId;
        String userId = UserManager.instance.getUserId();
        Callback callback = new Callback() {

            @Override
            public void onResult(final int code, Object data) {
                if (code == 1) {
                    EventDispatcher.getInstance().post(new GroupPlaceholder());
                    ConversationManager conversationManager = ConversationManager.Holder.INSTANCE;
                    String removedGroupId = GroupActionClickListener.this.group.getUserInfo().userId;
                    MainHandler.post(new RemoveMsgTask(conversationManager, removedGroupId));
                    ChatUtils.saveMessageStatus(GroupActionClickListener.this.host.groupDetail.getUserInfo().userId, GroupActionClickListener.this.host.groupDetail.rank, 3, 2, 0);
                    GroupDetailAdapter.GroupDetailListener groupDetailListener = GroupActionClickListener.this.host.listener;
                    // The listener is optional, and it is cast to the detail activity's listener
                    // type only when it is set.
                    if (groupDetailListener != null) {
                        ((GroupDetailActivity.DetailListener) groupDetailListener).refresh();
                    }
                }
            }
        };
        // The request is queued, so onClick returns before the callback runs.
        GroupStatusRequest request = new GroupStatusRequest(groupId, userId, callback);
        HttpManager.getInstance().enqueue(request);
    }
}
