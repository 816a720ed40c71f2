/*
 * Runnable that wraps a text in an announcement message and hands it to the anchor room fragment's
 * send path when run, so the send can be posted and done later.
 */
package app.live.room;

import com.valnelor.video.chat.msgcontent.AnnounceMsgContent;

import util.strings.StringDecoder;

public class AnnounceSender implements Runnable {
    public final AnchorRoomFragment owner;
    public final String text;

    public AnnounceSender(AnchorRoomFragment owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        AnnounceMsgContent content = new AnnounceMsgContent(text, StringDecoder.decode("", ""));
        owner.onSendMessage(content);
    }
}
