/*
 * Posts a message into the anchor room that guides viewers to send a gift. This happens only when
 * room info, a message list controller and a chat info loader exist and the loader allows a fixed
 * name, and a page event is reported afterwards.
 */
package app.live.room;

import app.beam.util.BeamTextureHelper;
import app.chat2.ChatInfoLoader;

import util.strings.StringDecoder;

import com.valnelor.video.chat.msgcontent.GuideSendGiftMsgContent;

public class GuideGiftRunnable implements Runnable {

    public final AnchorRoomFragment host;

    public GuideGiftRunnable(AnchorRoomFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (this.host.roomInfo != null && host.messageListController != null) {
            ChatInfoLoader cs = host.chatInfoLoader;
            if (cs != null && cs.isNameAllowed(StringDecoder.decode("", ""))) {
                GuideSendGiftMsgContent msgContent = new GuideSendGiftMsgContent();
                this.host.onSendMessage(msgContent);
                // The event is reported only after the message has been handed to onSendMessage,
                // so skipped runs report nothing.
                BeamTextureHelper.reportSimpleEvent(this.host.getPageName(), 5, 1, 2);
            }
        }
    }
}
