/*
 * Self-rescheduling reminder for LiveRoomFragment2. It sends a system chat message and posts a new
 * copy of itself 300000 ms (five minutes) later. It stops once the user's onlineCount reaches 10
 * or firstReminderCount reaches 6.
 */
package app.live.room;

import com.highlive.live.R;
import com.valnelor.video.chat.msgcontent.SystemMsgContent;

import app.net3.UserManager;
import util.strings.StringDecoder;
import app.assets.ResourceHelper;

public class MessageReminderTask implements Runnable {

    public final LiveRoomFragment2 fragment;

    public MessageReminderTask(LiveRoomFragment2 liveRoomFragment2) {
        this.fragment = liveRoomFragment2;
    }

    @Override
    public void run() {
        if (UserManager.instance.getUser().onlineCount >= 10) {
            // Removing everything on mainHandler also cancels other pending tasks posted there,
            // not just this chain.
            fragment.mainHandler.removeCallbacksAndMessages(null);
            return;
        }
        if (fragment.firstReminderCount < 6) {
            StringDecoder.decode("", "");
            fragment.onSendMessage(new SystemMsgContent(ResourceHelper.getInstance().getString(R.string.ffbbpp)));
            fragment.mainHandler.postDelayed(new MessageReminderTask(fragment), 300000);
            // The count rises after posting, so from 0 six messages go out and the last scheduled
            // run only stops.
            fragment.firstReminderCount++;
            return;
        }
        StringDecoder.decode("", "");
    }
}
