/*
 * When run, wraps the stored system letter content in a new LetterDialogEvent and passes it to
 * s40.g_2.c().j, so the dispatch can be posted as a Runnable.
 */
package app.chat6;

import com.hl.letter.event.LetterDialogEvent;
import com.hl.letter.message.rong.LetterSysMsgContent;

public class LetterDialogRunnable implements Runnable {

    public final LetterSysMsgContent content;

    public LetterDialogRunnable(ChatMessageSender viewManager, LetterSysMsgContent content) {
        this.content = content;
    }

    @Override
    public void run() {
        s40.g_2.c().j(new LetterDialogEvent(content));
    }
}
