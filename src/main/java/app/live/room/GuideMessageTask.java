/*
 * Runnable that posts a guide message into a room's chat as the user's own message and records an
 * analytics event, unless the current user's online count has already reached ten.
 */
package app.live.room;

import app.assets.ResourceHelper;
import app.util2.Analytics;
import com.highlive.live.R;
import com.valnelor.video.chat.msgcontent.ChatUpLiveGuideMessage;
import com.tallavik.immsgmodel.BaseContent;
import app.net3.UserManager;

public class GuideMessageTask implements Runnable {
    public final LiveRoomFragment3 room;

    public GuideMessageTask(LiveRoomFragment3 room) {
        this.room = room;
    }

    @Override
    public void run() {
        LiveRoomFragment3 liveRoomFragment2 = room;
        String TAG = LiveRoomFragment3.TAG;
        if (UserManager.instance.getUser().onlineCount >= 10L) {
            // At ten or more, everything pending on the room's main handler is removed, so any
            // callbacks or messages posted there are cancelled too.
            liveRoomFragment2.mainHandler.removeCallbacksAndMessages(null);
        } else {
            BaseContent reminderMessage = new ChatUpLiveGuideMessage(ResourceHelper.getInstance().getString(R.string.ffbbii));
            reminderMessage.setIsMine(true);
            liveRoomFragment2.onSendMessage(reminderMessage);
            Analytics.track(1645);
        }
    }
}
