/*
 * Receives a broadcast carrying a Status and a message text, and pulls a verification code out of
 * that text. After the action check and a successful status, the code is the first regex match in
 * the text. The text must also contain a marker. The code goes to the supplied Handler as a
 * Message tagged with what. The first delivery after startTime was set also reports the elapsed
 * time. Every step logs through FileLogger under TAG.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.android.gms.common.api.Status;

import analytics.StatsReporter;
import app.login3.TextResolver;
import app.logging.FileLogger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsRetrieverReceiver extends BroadcastReceiver implements ReasonAdapter {


    public static final String TAG = TextResolver.resolve("", "");
    public Handler handler;
    public final int what;

    /**
     * Static, so it is shared by every receiver instance; zero means no timing is pending, and it
     * is reset after one report so each start is timed once.
     */
    public static long startTime;


    public SmsRetrieverReceiver(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }


    public final void log(String log) {
        TextResolver.resolve("", "");
        TextResolver.resolve("", "");
        String prefix = TextResolver.resolve("", "");
        String msg = prefix + log;
        FileLogger.logMessage(TAG, msg);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        String msg = TextResolver.resolve("", "") + context + TextResolver.resolve("", "")
                + intent + TextResolver.resolve("", "");
        log(msg);
        // Broadcasts with any other action are logged above and otherwise ignored.
        if (TextResolver.resolve("", "").equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                return;
            }
            Object oo = extras.get(TextResolver.resolve("", ""));
            // The instanceof test rejects both a missing extra and one of the wrong type.
            if (!(oo instanceof Status)) {
                return;
            }
            Status status = (Status) oo;
            log(TextResolver.resolve("", "") + status.getStatusCode() + TextResolver.resolve("", ""));
            // Status code 0 is the success code; any other status is logged and nothing more
            // happens.
            if (status.getStatusCode() == 0) {
                //获取成功，获取短信内容
                String text = (String) extras.get(TextResolver.resolve("", ""));
                String code = null;
                // The text is lowercased before the check, so the marker matches regardless of
                // case only if the marker itself is lowercase.
                if (!TextUtils.isEmpty(text) && text.toLowerCase().contains(TextResolver.resolve("", ""))) {
                    Pattern pattern = Pattern.compile(TextResolver.resolve("", ""));
                    Matcher matcher = pattern.matcher(text);
                    if (matcher.find()) {
                        // group(0) is the whole first match; later matches in the text are
                        // ignored.
                        code = matcher.group(0);
                    }
                }
                // With no handler or no code, nothing is sent and startTime stays set for a later
                // broadcast.
                if (handler != null && !TextUtils.isEmpty(code)) {
                    final Message message = handler.obtainMessage();
                    message.what = what;
                    message.obj = code;
                    handler.sendMessage(message);

                    //上报耗时统计
                    if (startTime > 0) {
                        // For example, startTime 1000 and a current time of 4500 report 3500 ms.
                        long time = System.currentTimeMillis() - startTime;
                        StatsReporter reporter = StatsReporter.ofName(TextResolver.resolve("", ""));
                        String key = TextResolver.resolve("", "");
                        reporter.entries.put(key, time);
                        reporter.prepare();
                        startTime = 0;
                    }
                }
                // only the lengths are logged so the message text and code stay out of the log
                String finalText = TextResolver.resolve("", "") + (text == null ? 0 : text.length())
                        + TextResolver.resolve("", "") + (code == null ? 0 : code.length())
                        + TextResolver.resolve("", "");
                log(finalText);
            }
        }
    }
}
