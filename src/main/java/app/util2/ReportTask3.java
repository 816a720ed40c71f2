/*
 * Posts one analytics report with value, the session id, code under a ChatHelper-built key, and
 * extra only when extra is non-empty. It keeps no pending set, so the same value can be posted
 * repeatedly. An empty value sends nothing.
 */
package app.util2;

import android.text.TextUtils;

import app.dispatch.ChatHelper;

import java.util.HashMap;

public class ReportTask3 implements Runnable {
    public final String value;
    public final String extra;
    public final int code;

    public ReportTask3(String value, String extra, int code) {
        this.value = value;
        this.extra = extra;
        this.code = code;
    }

    @Override
    public void run() {
        String logTag = Analytics.tag;
        util.strings.StringDecoder.decode("", "");
        if (TextUtils.isEmpty(value)) {
            return;
        }
        HashMap params = new HashMap();
        if (!TextUtils.isEmpty(extra)) {
            params.put(util.strings.StringDecoder.decode("", ""), extra);
        }
        params.put(util.strings.StringDecoder.decode("", ""), value);
        params.put(util.strings.StringDecoder.decode("", ""), Analytics.getSessionId());
        // The inner call builds a key with 1, the outer call builds from it with 8, and code is
        // stored under the result.
        params.put(ChatHelper.putStringAndIntAndBuild(8, params,
                ChatHelper.putStringAndIntAndBuild(1, params, util.strings.StringDecoder.decode("", ""), "", ""),
                "", ""), code);
        Analytics.post(Analytics.encode(params, 1), 1);
    }
}
