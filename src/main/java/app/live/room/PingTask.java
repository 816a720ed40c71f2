/*
 * Runnable for AnchorRoomFragment that acts only when TaskManager reports state 4 as completed. It
 * then consumes the task for the current user, keyed by this runnable's hashCode and the
 * fragment's page key. After that it syncs user info with a callback that ignores the result.
 */
package app.live.room;

import app.listener2.Callback;
import app.net3.AccountUtils;
import app.net3.UserManager;
import util.strings.StringDecoder;
import app.task3.TaskManager;
import app.task3.TaskRequestManager;

public class PingTask implements Runnable {

    public final AnchorRoomFragment fragment;

    public PingTask(AnchorRoomFragment anchorRoomFragment) {
        this.fragment = anchorRoomFragment;
    }

    @Override
    public void run() {
        if (TaskManager.getInstance().isCompletedState(4)) {
            TaskRequestManager.SingletonHolder.instance.consumeTask(UserManager.instance.getUserId(), StringDecoder.decode("", ""), hashCode(), fragment.getPageKey());
            AccountUtils.syncUserInfo(new Callback() {
                @Override
                public void onResult(int i, Object obj) {
                }
            }, fragment.getPageKey());
        }
    }
}
