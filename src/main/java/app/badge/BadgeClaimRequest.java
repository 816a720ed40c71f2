/*
 * Defines a request that sends one user id as a form parameter and, on reply, reads a nested
 * object for an integer and a JSON array. parseResponse stores the integer in PrefsStore under the
 * current user's id from AppStore. When the array has entries it becomes body and the call returns
 * 1; anything else returns 2.
 */
package app.badge;

import app.settings3.PrefsStore;

import android.text.TextUtils;

import app.net3.ApiManager.BaseRequest;
import app.net3.NoopListener;
import app.net6.AppConfig.AppStore;

import app.AppRuntime;

import app.vcall.ninebeam.VcallUtils;

import app.listener2.Callback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

public class BadgeClaimRequest extends BaseRequest {

    public String userId;

    /**
     * A null listener is replaced by a NoopListener built on this request, so listener is never
     * left null.
     */
    public BadgeClaimRequest(String userId, Callback listener) {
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
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject jsonRoot = new JSONObject(response);
            // From here on jsonRoot refers to the nested object, not the whole reply, so the next
            // two reads look inside it.
            jsonRoot = jsonRoot.optJSONObject(StringDecoder.decode("", ""));
            JSONArray jsonArray = jsonRoot.optJSONArray(StringDecoder.decode("", ""));
            // The integer defaults to 0 when absent. It is written to preferences before the array
            // is checked, so it is stored even when the call then returns 2.
            int lastUpdatedId = jsonRoot.optInt(StringDecoder.decode("", ""), 0);
            PrefsStore.getInstance(AppRuntime.appContext).put(AppStore.getUserId(), lastUpdatedId);
            // Only a non-empty array becomes the body; a missing or empty array returns 2 and
            // leaves body unchanged.
            if (jsonArray != null && jsonArray.length() > 0) {
                body = jsonArray;
                return 1;
            }
            return 2;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
