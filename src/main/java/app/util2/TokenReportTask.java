/*
 * Sends one analytics record for a token when run, with a map built like StatReportTask's that
 * holds the token, an optional extra, device info and a fixed type 2.
 */
package app.util2;

import android.text.TextUtils;

import app.dispatch.ChatHelper;
import util.strings.StringDecoder;

import java.util.HashMap;

public class TokenReportTask implements Runnable {
    public final String token;
    public final String extra;

    public TokenReportTask(String token, String extra) {
        this.token = token;
        this.extra = extra;
    }

    @Override
    public void run() {
        String tag = Analytics.TAG;
        StringDecoder.decode("", "");
        // A null or empty token sends nothing.
        if (TextUtils.isEmpty(token)) {
            return;
        }

        HashMap<String, Object> map = new HashMap<>();

        String tokenKey = StringDecoder.decode("", "");
        map.put(tokenKey, token);

        if (!TextUtils.isEmpty(extra)) {
            String extraKey = StringDecoder.decode("", "");
            map.put(extraKey, extra);
        }

        String deviceKey = StringDecoder.decode("", "");
        map.put(deviceKey, Analytics.getDevice());

        String key = ChatHelper.putStringAndIntAndBuild(1, map, StringDecoder.decode("", ""), "", "");
        // The 2 goes under the key from a single ChatHelper call, whereas StatReportTask chains
        // two calls and stores its own type.
        int val = 2;
        map.put(key, val);

        Analytics.submit(Analytics.encode(map, 1), 1);
    }
}
