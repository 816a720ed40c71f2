/*
 * Runs on the adapter's main handler after the right-hand toggle request returns. On resultCode 1
 * it logs an event, flips groupDetail.maxLevel, redraws the list and pushes the new value to
 * ConversationManager. In every case it then clears the adapter's requestInFlight flag so the
 * toggle can be tapped again.
 */
package app.contacts;

import app.chat.sync.ConversationManager;
import app.util2.ChatUtils;

import com.hl.letter.view.BO.GroupDetailBo;

public class FollowRunnable implements Runnable {

    public FollowRunnable(FollowCallback followCallback, int i) {
        this.callback = followCallback;
        this.resultCode = i;
    }

    public final FollowCallback callback;
    public final int resultCode;

    @Override
    public void run() {
        if(resultCode == 1) {
            // The last argument is 2 when the value before the request was 1, otherwise 1.
            ChatUtils.saveMessageStatus(callback.adapter.groupDetail.getUserInfo().userId,
                    callback.adapter.groupDetail.rank, 5, 2, callback.currentValue == 1?2:1);
            GroupDetailBo item = callback.adapter.groupDetail;
            // Flips 0 and 1: a maxLevel of 1 becomes 0, and 0 becomes 1.
            item.maxLevel = 1 - item.maxLevel;
            callback.adapter.notifyDataSetChanged();
            ConversationManager.getInstance().setGroupState(callback.adapter.groupDetail.maxLevel, callback.adapter.groupDetail.getUserInfo().userId);
        }
        callback.adapter.requestInFlight.set(false);
    }
}
