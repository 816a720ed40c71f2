/*
 * Builds a signed API call whose query string holds only a room id and a token; getParams returns
 * null. parseResponse returns 1 and keeps the JSON in body when the status field is 200. It
 * returns 2 for a null or empty reply, unparsable JSON or any other status.
 */
package renvatia;

import android.text.TextUtils;

import app.util2.ChatUtils;
import app.text.TextDecoder;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoRequest extends ApiManager.BaseRequest {
    public String roomId;
    public String token;

    /**
     * isDebug goes unchanged to the base constructor; needSign and listener are base-class fields
     * set after super.
     */
    public UserInfoRequest(boolean isDebug, String roomId, String token, Callback callback) {
        super(isDebug);
        this.roomId = roomId;
        this.token = token;
        this.needSign = true;
        this.listener = callback;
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
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(TextDecoder.decode("", ""), this.roomId);
        // Both values are put as given, with no check for null or empty.
        params.put(TextDecoder.decode("", ""), this.token);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject object = new JSONObject(response);
            // optInt gives 0 for a missing or non-numeric field, so such a reply returns 2 like
            // any other non-200 status.
            int code = object.optInt(TextDecoder.decode("", ""));
            if (code == 200) {
                this.body = object;
                return 1;
            }
            return 2;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
