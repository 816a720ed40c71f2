/*
 * Builds a local chat message from the given text and the feed entry's user, then hands it to the
 * current ControllerView for display.
 */
package app.listeners;

import com.hl.letter.data.PureMsg;
import com.hl.letter.data.UserInfo;

import app.chat6.ControllerView;
import app.chat6.StateHolder;
import app.launch.ShareFriendFragment;
import app.net3.FeedEntry;
import app.net3.UserManager;
import app.request2.RoomEnterRequest;

public class MessageSendTask implements Runnable {
    public final FeedEntry context;
    public final String text;

    public MessageSendTask(ShareFriendFragment fragment, FeedEntry entry, String text) {
        this.context = entry;
        this.text = text;
    }

    @Override
    public void run() {
        RoomEnterRequest msg = new RoomEnterRequest(UserManager.instance.getUserId(),
                this.context.info.getUid(), this.text, 1, "", 1, 1);
        // The two timestamps come from separate clock reads and can differ by a millisecond;
        // PureMsg is given startTime11.
        msg.deadline = System.currentTimeMillis();
        msg.startTime11 = System.currentTimeMillis();

        UserInfo info = new UserInfo();
        info.account = this.context.info.nickname;
        info.statusCode = this.context.info.serverCode;
        info.avatarUrl = this.context.info.note;
        info.signature = this.text;
        info.userId = this.context.info.getUid();

        PureMsg pureMsg = new PureMsg(msg, info, 262, msg.startTime11);
        ((ControllerView) StateHolder.getInstance().value).showPureMessage(pureMsg);
    }
}
