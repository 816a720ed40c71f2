/*
 * Runnable that sends a guide-speak hint, formatted with the current user's nickname, into an
 * anchor room's messages and reports a simple event tagged with the room's title.
 */
package app.live.room;

import app.beam.util.BeamTextureHelper;
import app.assets.ResourceHelper;
import com.highlive.live.R;
import com.valnelor.video.chat.msgcontent.GuideSpeakMsgContent;
import app.net3.UserManager;

public class GuideSpeakTask implements Runnable {
    public final AnchorRoomFragment room;

    public GuideSpeakTask(AnchorRoomFragment fragment) {
        this.room = fragment;
    }

    @Override
    public void run() {
        LiveRoomFragment fragment = this.room;
        // Does nothing until room info, the message list controller and the input fragment all
        // exist, so running it early is harmless.
        if (fragment.roomInfo != null && fragment.messageListController != null && fragment.msgInputFragment != null) {
            GuideSpeakMsgContent brocastHeadHintMessage = new GuideSpeakMsgContent(ResourceHelper.getInstance().getFormattedString(R.string.ffddll, UserManager.instance.getUser().nickname));
            this.room.onSendMessage(brocastHeadHintMessage);
            BeamTextureHelper.reportSimpleEvent(this.room.getTitle(), 4, 1, 2);
        }
    }
}
