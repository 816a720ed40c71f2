/*
 * Sends one event to Analytics when run, as long as its key is non-empty. The map carries the key,
 * the session id, the value if non-empty, and the frequency under a key built by ChatHelper. It is
 * then passed through Analytics.buildParams and Analytics.send.
 */
package app.util2;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.dispatch.ChatHelper;

import java.util.HashMap;

public class EventReporter implements Runnable {

    public final String key;
    public final String val;
    public final int freq;

    /**
     * The Analytics argument is not kept; run uses Analytics statics.
     */
    public EventReporter(Analytics analytics, String key, String val, int freq) {
        this.key = key;
        this.val = val;
        this.freq = freq;
    }

    @Override
    public void run() {
        String appKey = Analytics.appKey;
        StringDecoder.decode("", "");
        // Unlike the click report, a zero frequency is still sent; only an empty key stops it.
        if (!TextUtils.isEmpty(this.key)) {
            HashMap hashMap = new HashMap();
            hashMap.put(StringDecoder.decode("", ""), this.key);
            hashMap.put(StringDecoder.decode("", ""), Analytics.getSessionId());
            if (!TextUtils.isEmpty(this.val)) {
                hashMap.put(StringDecoder.decode("", ""), this.val);
            }

            // The inner call, tagged 1, feeds its result into the outer call, tagged 5, whose
            // result is the key for the frequency.
            hashMap.put(ChatHelper.putStringAndIntAndBuild(5, hashMap,
                    ChatHelper.putStringAndIntAndBuild(1, hashMap,
                            StringDecoder.decode("", ""), "", ""),
                    "", ""),this.freq);
            Analytics.send(Analytics.buildParams(hashMap, 1), 1);
        }
    }
}
