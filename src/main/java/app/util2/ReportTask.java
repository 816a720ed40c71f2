/*
 * Runnable that builds a parameter map for one analytics event and submits it through Analytics.
 * The constructor only stores its values; run does all the work and sends nothing when the event
 * name is empty.
 */
package app.util2;

import android.text.TextUtils;

import java.util.HashMap;

import app.dispatch.ChatHelper;
import util.strings.StringDecoder;

public class ReportTask implements Runnable {

    public final String eventName;
    public final String eventParam;
    public final int code;
    public final String value;

    public ReportTask(Analytics analytics, String eventName, String eventParam, int code, String value) {

        this.eventName = eventName;
        this.eventParam = eventParam;
        this.code = code;
        this.value = value;

    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(this.eventName)) {
            return;
        }
        final HashMap params = new HashMap<>();

        // The optional parameter is added only when it is non-empty.
        if (!TextUtils.isEmpty(this.eventParam)) {
            params.put(StringDecoder.decode("", ""), this.eventParam);
        }
        params.put(StringDecoder.decode("", ""), this.eventName);
        params.put(StringDecoder.decode("", ""), Analytics.getClientId());

        // The key returned by the first call is passed to the second, and the key the second call
        // returns is the one that receives value.
        final String keyClientid = ChatHelper.putStringAndIntAndBuild(1, params, StringDecoder.decode("", ""), "", "");
        final String keyId = ChatHelper.putStringAndIntAndBuild(this.code, params, keyClientid, "", "");

        params.put(keyId, this.value);
        // The finished map is turned into a payload by buildPayload and then submitted.
        Analytics.submit(Analytics.buildPayload(params, 1), 1);
    }
}
