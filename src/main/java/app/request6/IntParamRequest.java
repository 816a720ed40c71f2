/*
 * Sends a key, a value and an integer count, together with the SDK's common parameters, as a query
 * string to a path built by VcallUtils. parseResponse only checks the response code and never sets
 * body, so callers get a status and no data.
 */
package app.request6;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.listener2.Callback;
import app.net3.ApiManager;

import app.util2.ChatUtils;

import app.vcall.ninebeam.VcallUtils;

import com.hl.live.utils.CommonsSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IntParamRequest extends ApiManager.BaseRequest {
    public String key;
    public String value;
    public int count;

    /**
     * A null callback is replaced with a NoopListener, so the request always has a listener to
     * report to.
     */
    public IntParamRequest(String key, String value, int count, Callback callback) {
        super(false);
        this.key = key;
        this.value = value;
        this.count = count;
        if (callback != null) {
            this.listener = callback;
        } else {
            this.listener = new ApiManager.BaseRequest.NoopListener();
        }
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        Map<String, String> paramsExtra = new HashMap();
        paramsExtra.put(StringDecoder.decode("", ""), this.key);
        paramsExtra.put(StringDecoder.decode("", ""), this.value);
        // The count is sent as decimal text; for example, 5 becomes "5". The common parameters are
        // added afterwards, so same-named keys overwrite these entries.
        paramsExtra.put(StringDecoder.decode("", ""), String.valueOf(this.count));
        paramsExtra.putAll(CommonsSDK.getCommonParams());
        return ChatUtils.buildQueryString(paramsExtra);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }


    /**
     * Returns 1 only when the code is exactly 200. An empty response, invalid JSON or any other
     * code gives 2, and that includes a missing code, which optInt reads as 0.
     */
    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            if (new JSONObject(response).optInt(StringDecoder.decode("", "")) == 200) {
                return 1;
            }
            return 2;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
