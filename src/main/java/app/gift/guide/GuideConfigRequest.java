/*
 * Describes a guide configuration request of a chosen type and turns its JSON reply into a result
 * body. The type is sent as an extra query parameter and later decides what parseResponse stores
 * in body: the whole JSON for the list type, or one integer from a nested object for the detail
 * type.
 */
package app.gift.guide;

import android.text.TextUtils;

import app.util2.ChatUtils;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.NoopListener;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GuideConfigRequest extends ApiManager.BaseRequest {

    /**
     * Must hold one of the two constants below by reference; any other string makes every reply
     * count as failed.
     */
    public String requestType;

    // Request types, compared by identity in parseResponse
    public static final String TYPE_LIST = StringDecoder.decode("", "");
    public static final String TYPE_DETAIL = StringDecoder.decode("", "");

    public GuideConfigRequest(String type, Callback callback) {
        super(true);
        this.requestType = type;
        // A null callback is replaced by a NoopListener bound to this request, so listener is
        // never null afterwards.
        if (callback != null) {
            this.listener = callback;
        } else {
            this.listener = new NoopListener(this);
        }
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
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), requestType);
        return ChatUtils.buildQueryString(params);
    }

    /**
     * Returns 1 when the response was parsed, 2 otherwise.
     */
    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }

        try {
            JSONObject json = new JSONObject(response);
            // optInt gives 0 for a missing or non-numeric code, so such replies fail the 200
            // check.
            int code = json.optInt(StringDecoder.decode("", ""));
            if (code != 200) {
                return 2;
            }

            if (requestType == TYPE_LIST) {
                this.body = json;
                return 1;
            }
            if (requestType == TYPE_DETAIL) {
                JSONObject state = json.optJSONObject(StringDecoder.decode("", ""));
                // A missing nested object leaves body unchanged but still returns 1; a missing
                // inner key yields 0.
                if (state != null) {
                    this.body = state.optInt(StringDecoder.decode("", ""), 0);
                }
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
