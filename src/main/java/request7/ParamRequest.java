/*
 * API request for a user id, scene id and flags. getExtraParams puts the three ints into a map
 * through VcallUtils.putIntEntry, adds one more entry through ViewHelper.putDefaultValue and joins
 * the map with ChatUtils.buildQueryString. parseResponse keeps the reply as a JSON body, and
 * getParams returns null.
 */
package request7;

import android.text.TextUtils;

import app.listener2.Callback;
import app.numfmt.ViewHelper;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import app.net3.ApiManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamRequest extends ApiManager.BaseRequest {
    public final Callback callback;
    public int flags;
    public final int userId;
    public int sceneId;

    public ParamRequest(int userId, int sceneId, int flags, Callback callback) {
        super(true);
        this.userId = userId;
        this.sceneId = sceneId;
        this.flags = flags;
        this.callback = callback;
        // The same callback is kept in the inherited listener field as well as in callback.
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap params = new HashMap<>();
        String scene = StringDecoder.decode("", "");
        VcallUtils.putIntEntry(new StringBuilder(), this.sceneId, "", params, scene);
        String flags = StringDecoder.decode("", "");
        VcallUtils.putIntEntry(new StringBuilder(), this.flags, "", params, flags);
        String userId = StringDecoder.decode("", "");
        VcallUtils.putIntEntry(new StringBuilder(), this.userId, "", params, userId);
        String timestamp = StringDecoder.decode("", "");
        params.put(ViewHelper.putDefaultValue(params, timestamp, "", ""), StringDecoder.decode("", ""));
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        // Returns 2 for an empty or non-JSON reply and 1 once body holds the parsed object; body
        // is only assigned when parsing succeeds.
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            this.body = new JSONObject(response);
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
