/*
 * Runnable that measures how many messages arrived since the baseline was last moved. If any did,
 * it builds stats values with the user id, a message, that count and a status code. The count and
 * its baseline are static state in ChatMessageHandler.
 */
package app.report4;

import android.content.ContentValues;
import android.text.TextUtils;

import app.net3.UserManager;
import constants.Constants;
import util.strings.StringDecoder;

public class StatsRunnable implements Runnable {
    public final String message;
    public final boolean msgStatus;

    public StatsRunnable(ChatMessageHandler chatmessagehandler, String s, boolean flag) {
        message = s;
        msgStatus = flag;
    }

    @Override
    public void run() {
        int i = ChatMessageHandler.receiveCount.get();
        int j = i - ChatMessageHandler.receiveBaseline;
        // The baseline moves before the check, so the next run counts from here: a count of 12
        // over a baseline of 9 gives 3 and sets the baseline to 12, and a repeat run then sees 0
        // and returns.
        ChatMessageHandler.receiveBaseline = i;
        if (j <= 0) {
            return;
        }
        StringDecoder.decode("", "");
        ContentValues values = new ContentValues();
        String s = StringDecoder.decode("", "");
        String s1 = UserManager.instance.getUserId();
        String s3 = "";
        if (s1 == null) {
            s1 = "";
        }
        values.put(s, TextUtils.isEmpty(s1) ? s1 : s1.replace(Constants.decode("", ""), Constants.decode("", "")));


        String s2 = StringDecoder.decode("", "");
        String message = this.message;
        if (message != null) {
            s3 = message;
        }
        values.put(s2, TextUtils.isEmpty(s3) ? s3 : s3.replace(Constants.decode("", ""), Constants.decode("", "")));
        values.put(StringDecoder.decode("", ""), Integer.valueOf(j < 0 ? 0 : j));
        // true maps to 1 and false to 2.
        values.put(StringDecoder.decode("", ""), Integer.valueOf(msgStatus ? 1 : 2));
    }
}
