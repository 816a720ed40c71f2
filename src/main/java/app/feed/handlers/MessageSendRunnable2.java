/*
 * A debug loop that runs while MessageTypeChecker.isReceiving is true. Every 30 ms it builds a
 * text message content with a rising id and the current time, fills its inner message from a fresh
 * Message stamped with the current time, and signals the activity's UI handler with message 68.
 * The loop runs on whichever thread executes the runnable and stops once the flag is found false.
 */
package app.feed.handlers;

import android.os.SystemClock;

import com.hl.letter.data.ChatKeys;
import com.hl.letter.message.rong.LetterTxtMsgContent;

import app.chat6.MessageTypeChecker;
import app.net3.UserManager;
import app.ui7.DebugSettingsActivity;
import io.rong.imlib.model.Message;

public class MessageSendRunnable2 implements Runnable {
    public final DebugSettingsActivity activity;
    public final String content;
    public final String targetId;
    public final int count;

    public MessageSendRunnable2(DebugSettingsActivity activity, String content, String targetId, int count) {
        this.activity = activity;
        this.content = content;
        this.targetId = targetId;
        this.count = count;
    }

    @Override
    public void run() {
        // Ids start at 1 and rise by one per pass, sent as text, so the messages carry "1", "2",
        // "3" and so on.
        int id = 1;
        while (MessageTypeChecker.isReceiving) {
            // The flag is checked before the sleep, so if it is cleared during the sleep, that
            // pass still builds and signals one more message.
            SystemClock.sleep(30L);
            LetterTxtMsgContent msg = new LetterTxtMsgContent(
                    content,
                    UserManager.instance.getUserId(),
                    String.valueOf(System.currentTimeMillis()),
                    1,
                    String.valueOf(id),
                    "",
                    targetId,
                    count,
                    String.valueOf(ChatKeys.retryCount),
                    "",
                    3, 50008, "", 1, 1
            );
            Message internal = new Message();
            internal.setSentTime(System.currentTimeMillis());
            internal.setReceivedTime(System.currentTimeMillis());
            msg.letterMsg.fillFromMessage(internal);
            // Only the number 68 reaches the UI handler; the message content is not passed along.
            activity.uiHandler.sendEmptyMessage(68);
            id++;
        }
    }
}
