/*
 * Runnable that posts an announcement chat message for a BirthdayAnimController, formatting a
 * localized line with the controller's user name and handing it to the chat listener.
 */
package app.live.message;

import com.highlive.live.R;
import com.valnelor.video.chat.msgcontent.AnnounceMsgContent;

import app.assets.ResourceHelper;
import app.live.room.LiveChatController;
import util.strings.StringDecoder;

public class AnnounceTask implements Runnable {

    public final BirthdayAnimController owner;

    public AnnounceTask(final BirthdayAnimController owner1) {
        this.owner = owner1;
    }

    @Override
    public void run() {
        BirthdayAnimController.BirthdayAnimCallback callback = this.owner.callback;
        // With no callback registered the task does nothing, so clearing the controller's callback
        // before this runs suppresses the message.
        if (callback != null) {
            Object creator = AnnounceMsgContent.CREATOR;
            String content;
            // The delayed case uses a template that takes the name once; otherwise the other
            // template gets the same name for two placeholders.
            if (this.owner.delayedSend) {
                content = ResourceHelper.getInstance().getFormattedString(
                        R.string.aaeedd, this.owner.userName);
            } else {
                content = ResourceHelper.getInstance().getFormattedString(
                        R.string.aaeecc, this.owner.userName,
                        this.owner.userName);
            }
            String link = StringDecoder.decode("", "");
            // The callback must be a LiveChatController.BirthdayAnimListener, or the cast on the
            // next line throws ClassCastException.
            AnnounceMsgContent model = new AnnounceMsgContent(content, link);
            ((LiveChatController.BirthdayAnimListener) callback).outer.onSendMessage(model);
        }
    }

}
