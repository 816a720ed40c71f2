/*
 * Request that sends one value and reports success only as body set to true with a return of 1.
 * That happens when the error code is 200 and the status field is at least 1; every other case
 * returns 2. The constructor replaces a null callback with a NoopListener, so listener is never
 * null once construction finishes.
 */
package app.net.request3;

import app.net3.NoopListener;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.util2.ChatUtils;

import app.vcall.ninebeam.VcallUtils;

import app.listener2.Callback;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SingleValueRequest extends ApiManager.BaseRequest {

    /**
     * Public and not final, so it can be changed before getExtraParams builds the parameters.
     */
    public String value;

    public SingleValueRequest(boolean needSign, String value, Callback listener) {
        super(needSign);
        this.value = value;
        this.needSign = true;
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new NoopListener();
        }
    }

    @Override
    public String getUrl() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        Map<String, String> p = new HashMap<>();
        // The value is put into the map without conversion, so a null value stays null in the map.
        p.put(StringDecoder.decode("", ""), value);
        return ChatUtils.buildQueryString(p);
    }

    @Override
    public int parseResponse(String response) {
        final String errCodeKey = StringDecoder.decode("", "");
        final String statusKey = StringDecoder.decode("", "");

        // Null and empty responses both return 2 before any parsing is attempted.
        if (TextUtils.isEmpty(response)) return 2;

        try {
            JSONObject json = new JSONObject(response);
            // A missing status reads as the default 0 and fails; for example, code 200 with status
            // 1 succeeds, while code 200 with no status fails.
            if (json.optInt(errCodeKey) == 200 && json.optInt(statusKey, 0) >= 1) {
                this.body = true;
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
