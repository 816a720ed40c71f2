/*
 * Handles a group join reply. Code 1 posts a GroupStub event, queues a RemoveMsgTask for the
 * detail's user id on the main handler, saves a message status through ChatUtils, and reports
 * success to the adapter's listener. Any other code with an Integer payload is passed, with 20, to
 * a TaskRunnable on the main handler.
 */
package app.contacts;

import app.chat.sync.ConversationManager;
import app.chat.sync.RemoveMsgTask;
import app.events.EventBus;
import app.fragment.handlers.GroupStub;
import app.handlers.TaskRunnable;
import app.invite.GroupDetailActivity;
import app.listener2.Callback;
import app.task5.MainHandler;
import app.util2.ChatUtils;

import com.hl.letter.view.BO.GroupDetailBo;

import java.util.Objects;

public class GroupJoinCallback implements Callback {
    public final GroupDetailAdapter adapter;
    public final GroupDetailBo groupDetail;

    public GroupJoinCallback(GroupDetailAdapter adapter, GroupDetailBo groupDetail) {
        this.adapter = adapter;
        this.groupDetail = groupDetail;
    }

    @Override
    public void onResult(int code, Object data) {
        if (code == 1) {
            EventBus.getDefault().post(new GroupStub());
            String tag_join = ConversationManager.TAG;
            ConversationManager conversationManager = ConversationManager.Holder.INSTANCE;

            // Read from the detail given to this callback, while the status record below reads the
            // adapter's own groupDetail.
            String userId = groupDetail.getUserInfo().userId;
            Objects.requireNonNull(conversationManager);
            MainHandler.post2(new RemoveMsgTask(conversationManager, userId));

            ChatUtils.saveMessageStatus(adapter.groupDetail.getUserInfo().userId, adapter.groupDetail.rank, 3, 2, 0);
            GroupDetailAdapter.GroupDetailListener listener = adapter.listener;
            // A non-null listener must be a GroupDetailActivity.DetailListener, because it is cast
            // before onSuccess is called.
            if (listener != null) {
                ((GroupDetailActivity.DetailListener) listener).onSuccess();
            }
        } else if (data instanceof Integer) {
            // Failure codes whose payload is not an Integer produce no further action.
            MainHandler.post2(new TaskRunnable(this, data, 20));
        }
    }
}
