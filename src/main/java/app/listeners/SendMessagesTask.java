/*
 * Runnable for ShareFriendFragment with two modes. In mode 1 it sends the share text given as
 * payload to every friend in the fragment's list. For each friend it shows a local message through
 * the shared ControllerView and schedules a MessageSendTask, then it schedules one
 * EnableRoomRunnable. Any other mode shows the confirm dialog with false.
 */
package app.listeners;

import android.text.TextUtils;

import app.net3.FeedEntry;
import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.letter.data.PureMsg;
import com.hl.letter.data.UserInfo;

import java.util.List;
import java.util.Objects;

import app.assets.ResourceHelper;

import app.chat6.ControllerView;
import app.chat6.StateHolder;

import app.launch.ShareFriendFragment;

import app.request2.RoomEnterRequest;

public class SendMessagesTask implements Runnable {
    public final ShareFriendFragment chatPage;
    /**
     * Value 1 sends to the friend list. Any other value only shows the confirm dialog.
     */
    public final int mode;
    /**
     * In mode 1 this must be a String, because it is cast and placed in each request as the shared
     * content.
     */
    public final Object payload;

    public SendMessagesTask(ShareFriendFragment page, int mode, Object payload) {
        this.chatPage = page;
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public void run() {
        if (this.mode == 1) {
            ShareFriendFragment page = this.chatPage;
            List<FeedEntry> friends = page.friendList;
            String shareText = (String) this.payload;
            Objects.requireNonNull(page);

            // A null friend list sends nothing and also skips the EnableRoomRunnable.
            if (friends != null) {
                String input = page.messageEdit.getText().toString();
                // An empty message box falls back to a string resource for the text each
                // MessageSendTask receives.
                if (TextUtils.isEmpty(input)) {
                    input = ResourceHelper.getInstance().getString(R.string.hhkkqq);
                }
                for (FeedEntry entry : friends) {
                    RoomEnterRequest request = new RoomEnterRequest(
                            UserManager.instance.getUserId(),
                            entry.info.getUid(),
                            page.shareTitle,
                            39,
                            shareText,
                            1,
                            1
                    );
                    // Both are set to the current time, and startTime11 also timestamps the
                    // PureMsg below.
                    request.deadline = System.currentTimeMillis();
                    request.startTime11 = System.currentTimeMillis();
                    // Filled from the friend's feed entry, with the static shareId as signature,
                    // for the locally shown message.
                    UserInfo userInfo = new UserInfo();
                    userInfo.account = entry.info.nickname;
                    userInfo.statusCode = entry.info.serverCode;
                    userInfo.avatarUrl = entry.info.note;
                    userInfo.signature = ShareFriendFragment.shareId;
                    userInfo.userId = entry.info.getUid();
                    ((ControllerView) StateHolder.getInstance().value)
                            .showPureMessage(new PureMsg(request, userInfo, 262, request.startTime11));
                    // Every MessageSendTask gets the same delay, pageSize ms from now.
                    page.handler.postDelayed(new MessageSendTask(page, entry, input), page.pageSize);
                }
                // Example: 3 friends with a pageSize of 500 run this at 1500 ms, after the message
                // tasks queued at 500 ms.
                page.handler.postDelayed(new EnableRoomRunnable(page), (long) friends.size() * page.pageSize);
            }
        } else {
            ShareFriendFragment.showConfirmDialog(chatPage, false);
        }
    }
}
