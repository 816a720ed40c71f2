/*
 * Runnable that, when run, sends an announcement message built from the stored text into the game
 * room's chat through GameRoomFragment.onSendMessage.
 */
package app.live.room;

import com.valnelor.video.chat.msgcontent.AnnounceMsgContent;

import util.strings.StringDecoder;

public class AnnounceTask implements Runnable {

    public final GameRoomFragment fragment;
    public final String message;

    public AnnounceTask(GameRoomFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        fragment.onSendMessage(new AnnounceMsgContent(message, StringDecoder.decode("", "")));
    }
}
