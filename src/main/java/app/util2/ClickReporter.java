/*
 * Sends one click event to Analytics when run, and separately offers a static helper that reports
 * a main-menu click through a StatsReporter. In run, nothing is sent unless the key is non-empty
 * and the code is non-zero. The map it builds holds the optional value, the key, the current
 * session id and the code, and it goes out through Analytics.buildParams and Analytics.send.
 */
package app.util2;

import android.text.TextUtils;

import analytics.StatsReporter;
import util.strings.StringDecoder;
import app.dispatch.ChatHelper;

import java.util.HashMap;

public class ClickReporter implements Runnable {

    public final int code;
    public final String key;
    public final String val;

    /**
     * The Analytics argument is not stored; run reads Analytics statics instead.
     */
    public ClickReporter(Analytics analytics, int code, String key, String val) {
        this.code = code;
        this.key = key;
        this.val = val;
    }

    /** Reports a click on an entry of the main menu: its kind, a value, the entry and two extra texts. */
    public static void reportMainMenuClick(int kind, int value, int entry, String key, String extra) {
        // The five values are put under decoded names, and prepare is called only after all of
        // them are set.
        StatsReporter reporter = StatsReporter.ofName(StringDecoder.decode("", ""));
        reporter.putInt(StringDecoder.decode("", ""), kind);
        reporter.putInt(StringDecoder.decode("", ""), value);
        reporter.putInt(StringDecoder.decode("", ""), entry);
        reporter.put(StringDecoder.decode("", ""), key);
        reporter.put(StringDecoder.decode("", ""), extra);
        reporter.prepare();
    }

    @Override
    public void run() {
        String appKey = Analytics.appKey;
        StringDecoder.decode("", "");
        if (!TextUtils.isEmpty(this.key)) {
            // A zero code stops the report even when a key is present.
            if (this.code == 0) return;
            HashMap hashMap = new HashMap();
            if (!TextUtils.isEmpty(this.val)) {
                hashMap.put(StringDecoder.decode("", ""), this.val);
            }
            hashMap.put(StringDecoder.decode("", ""), this.key);
            hashMap.put(StringDecoder.decode("", ""), Analytics.getSessionId());
            // The inner ChatHelper call, tagged 1, gets the same map, and its result is passed
            // into the outer call, tagged 4, whose result becomes the map key for the code.
            hashMap.put(ChatHelper.putStringAndIntAndBuild(4, hashMap,
                    ChatHelper.putStringAndIntAndBuild(1, hashMap,
                            StringDecoder.decode("", ""), "", ""),
                    "", ""),this.code);
            Analytics.send(Analytics.buildParams(hashMap, 1), 1);
        }
    }
}
