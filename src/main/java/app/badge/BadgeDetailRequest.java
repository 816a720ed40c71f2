/*
 * Fetches detail for one user id and turns a successful reply into an ItemInfo that is set as
 * body. The request sends the id under a single decoded key. parseResponse checks a top-level
 * status code, copies fields of a nested object into ItemInfo, and hands one deeper object to
 * BadgeStyle.parse.
 */
package app.badge;

import android.text.TextUtils;

import app.net3.ApiManager.BaseRequest;
import app.net3.NoopListener;
import app.net3.BadgeStyle;

import app.vcall.ninebeam.VcallUtils;

import app.listener2.Callback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.model11.ItemInfo;

import util.strings.StringDecoder;

public class BadgeDetailRequest extends BaseRequest {

    public String userId;

    /**
     * A null listener is replaced by a NoopListener built on this request.
     */
    public BadgeDetailRequest(String userId, Callback listener) {
        super(true);
        this.userId = userId;
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new NoopListener(this);
        }
    }

    @Override
    public String getPath() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), userId);
        return params;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response))
            return 2;
        try {
            JSONObject jsonRoot = new JSONObject(response);
            // optInt yields 0 when the key is missing, so a reply without a code falls through to
            // 2 like any code other than 200.
            int errorCode = jsonRoot.optInt(StringDecoder.decode("", ""));
            if (errorCode == 200) {
                JSONObject msg = jsonRoot.optJSONObject(StringDecoder.decode("", ""));
                ItemInfo itemInfo = new ItemInfo();
                itemInfo.label = msg.optString(StringDecoder.decode("", ""));
                itemInfo.level = msg.optInt(StringDecoder.decode("", ""));
                itemInfo.code = msg.optString(StringDecoder.decode("", ""));
                // optJSONObject returns null when this key is absent, and that null is what
                // BadgeStyle.parse then receives.
                itemInfo.extra = BadgeStyle.parse(msg.optJSONObject(StringDecoder.decode("", "")));
                body = itemInfo;
                return 1;
            }

        } catch (JSONException e) {
        }

        // Empty input, a non-200 code and a JSONException all end here with 2, and body is not set
        // on any of these paths.
        return 2;
    }

}
