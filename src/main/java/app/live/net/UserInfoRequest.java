/*
 * Asks for a single integer value about a user. The user id goes in the map returned by getParams
 * rather than in the extra query string. parseResponse reads one field as text and parses it into
 * an Integer stored in body. An empty reply, a missing field or non-numeric text sets body to null
 * and returns 2, and success returns 1.
 */
package app.live.net;

import android.text.TextUtils;

import app.net3.ApiManager;
import app.listener2.Callback;
import app.vcall.ninebeam.VcallUtils;
import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoRequest extends ApiManager.BaseRequest {

    public String userId;

    public UserInfoRequest(String id, Callback callback) {
        super(false);
        this.userId = id;
        this.listener = callback;
    }

    @Override
    public String getBaseUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", 
                "");
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(StringDecoder.decode("", ""), userId);
        return params;
    }

    @Override
    public int parseResponse(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // The field must be text that parses as an int, so "42" gives 42. getString also
                // accepts a JSON number, whose text parses the same way, while 4.5 becomes "4.5"
                // and throws NumberFormatException.
                int result = Integer.valueOf(jsonObject.getString(StringDecoder.decode("", "")));
                body = result;
                return 1;
            } catch (JSONException e) {
            } catch (NumberFormatException e) {
            }

        }
        body = null;
        return 2;
    }

    @Override
    public String getExtraParams() {
        return null;
    }
}
