/*
 * A debug loop that runs while MessageTypeChecker.isSending is true. Every 100 ms it builds a
 * RoomEnterRequest from the given content, the target and a running sequence number, submits it to
 * ChatMessageSender, and signals the activity's UI handler with message 51. The sequence comes
 * from the activity's sentCountA counter, which is reset to 0 each time run starts.
 */
package app.feed.handlers;

import android.os.SystemClock;

import com.hl.letter.data.UserInfo;

import java.util.Objects;

import app.chat6.ChatMessageSender;
import app.chat6.MessageTypeChecker;
import app.chat6.UserInfoProvider;
import app.request2.RoomEnterRequest;
import app.ui7.DebugSettingsActivity;

public class PollingRunnable implements Runnable {
    public final DebugSettingsActivity activity;
    public final String content;
    public final String targetId;

    public PollingRunnable(DebugSettingsActivity debugactivity, String str, String str2) {
        this.activity = debugactivity;
        this.content = str;
        this.targetId = str2;
    }

    @Override
    public void run() {
        activity.sentCountA = 0;
        while (MessageTypeChecker.isSending) {
            SystemClock.sleep(100L);
            DebugSettingsActivity host = activity;
            // The increment comes after the read, so the first request gets "0" and the next "1".
            // sentCountA ends one ahead of the last sequence sent.
            String sequence = String.valueOf(host.sentCountA++);
            Objects.requireNonNull(host);
            RoomEnterRequest request = new RoomEnterRequest(content, targetId, sequence, 1);
            request.startTime11 = System.currentTimeMillis();
            // This lookup returns null for every index, so the sender is given no user for any
            // request.
            ChatMessageSender.getInstance().submitRequest(request, new UserInfoProvider() {
                @Override
                public UserInfo findUser(int index, RoomEnterRequest entry) {
                    return null;
                }
            });
            activity.uiHandler.sendEmptyMessage(51);
        }
    }
}
