/*
 * Defines a signed API request whose parser keeps the response as a JSONObject in body for the
 * callback. An empty response parses to 2. Any other text parses to 1, even when JSON parsing
 * fails and body is left untouched. Both the parameter map and the extra parameters are null.
 */
package app.verify;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyResponse extends ApiManager.BaseRequest {
    public VerifyResponse(Callback listener2) {
        // true goes to the base request, and needSign asks the base to sign the request.
        super(true);

        this.listener = listener2;
        this.needSign = true;
    }

    @Override
    public String getBaseUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public int parseResponse(String response) {
        // A null or empty response yields 2 and leaves body untouched.
        if (TextUtils.isEmpty(response)) {
            return 2;
        }

        try {
            this.body = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 1;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        return null;
    }
}
