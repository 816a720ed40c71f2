/*
 * Runnable that wraps a text in an announcement message and hands it to the chat fragment's send
 * path when run, so the send can be posted and done later.
 */
package app.live.room;

import com.valnelor.video.chat.msgcontent.AnnounceMsgContent;

import util.strings.StringDecoder;

public class ChatAnnounceSender implements Runnable {
    public final LiveChatFragment owner;
    public final String text;

    public ChatAnnounceSender(LiveChatFragment owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        AnnounceMsgContent content = new AnnounceMsgContent(text, StringDecoder.decode("", ""));
        owner.onSendMessage(content);
    }
}
