/*
 * Sends a token plus one id, which goes out as one of two parameters depending on the mode, and
 * returns the reply's data object unchanged as the body. Only the status code and the presence of
 * a data object are checked; 1 means success and 2 means failure.
 */
package app.legion.request;

import app.net3.ApiManager;
import app.util2.ChatUtils;
import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IndexedRequest extends ApiManager.BaseRequest {

    public final String token;
    public int primary;
    public int secondary;
    public final int mode;

    /**
     * Mode 0 stores id in primary, and any other mode stores it in secondary, so the unused field
     * stays 0. For example, mode 3 with id 7 gives secondary 7 and primary 0.
     */
    public IndexedRequest(String token, int id, int mode) {
        super(true);
        this.needSign = true;
        this.token = token;
        this.mode = mode;
        if (mode == 0) {
            this.primary = id;
        } else {
            this.secondary = id;
        }
    }

    @Override
    public int parseResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int code = json.optInt(StringDecoder.decode("", ""));
            if (code != 200) {
                return 2;
            }
            JSONObject data = json.optJSONObject(StringDecoder.decode("", ""));
            if (data == null) {
                return 2;
            }
            // The raw JSONObject is kept as body, so callers read its fields themselves.
            body = data;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public String getUrl() {
        return StringHelper.concat(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), token);
        // The same mode test as in the constructor picks the one parameter that is sent. primary
        // and secondary are not final, so a value changed after construction is what goes out, but
        // only for the field the mode selects.
        if (mode == 0) {
            String primaryKey = StringDecoder.decode("", "");
            StringHelper.putJoined(new StringBuilder(), primary, "", map, primaryKey);
        } else {
            String secondaryKey = StringDecoder.decode("", "");
            StringHelper.putJoined(new StringBuilder(), secondary, "", map, secondaryKey);
        }
        return ChatUtils.buildQueryString(map);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
