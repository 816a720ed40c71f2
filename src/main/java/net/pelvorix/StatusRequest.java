/*
 * Signed API request with no parameters, whose parse step only checks the response's status field.
 * A status of 200 gives 1, and anything else, including an empty or malformed body, gives 2. No
 * body is set, so callers get only the outcome.
 */
package net.pelvorix;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusRequest extends ApiManager.BaseRequest {

    public StatusRequest(Callback callback) {
        super(true);
        listener = callback;
        needSign = true;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        // optInt yields 0 for a missing status, and that also counts as failure.
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                int status = json.optInt(StringDecoder.decode("", ""));
                if (status == 200) {
                    return 1;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 2;
    }
}
