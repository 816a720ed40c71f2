/*
 * Fetches a record that takes no input from the caller and maps the reply's data object onto a
 * LegionPrefixModel. parseResponse reads six fields from it. The query string is built from an
 * empty map, so this class adds no extra parameters to the request.
 */
package app.legion.request;

import com.hl.legionmodel.LegionPrefixModel;

import app.net3.ApiManager;
import app.util2.ChatUtils;
import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PrefixRequest extends ApiManager.BaseRequest {

    /**
     * No listener is set here, and no constructor takes one.
     */
    public PrefixRequest() {
        super(true);
        this.needSign = true;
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

            // Missing ints read as 0 and a missing string as the empty string. A data object with
            // none of these keys therefore still succeeds, giving a model of zeros and an empty
            // entryName.
            LegionPrefixModel model = new LegionPrefixModel();
            model.type = data.optInt(StringDecoder.decode("", ""));
            model.memberCount = data.optInt(StringDecoder.decode("", ""));
            model.entryName = data.optString(StringDecoder.decode("", ""));
            model.userCount = data.optInt(StringDecoder.decode("", ""));
            model.boost = data.optInt(StringDecoder.decode("", ""));
            model.memberFlag = data.optInt(StringDecoder.decode("", ""));
            body = model;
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
        // The map stays empty, but buildQueryString is still called on it, so the result is
        // whatever that helper returns for no entries.
        HashMap<String, String> map = new HashMap<>();
        return ChatUtils.buildQueryString(map);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
