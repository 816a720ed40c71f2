/*
 * Sends a room id, a user name and a count as a query string to a path under the root URL, and
 * reduces the reply to an int result. parseResponse returns 1 when the top-level code is 200 and 2
 * in every other case. On a non-200 reply it still keeps the first element of a JSON array from
 * the response in body.
 */
package app.request2;

import android.text.TextUtils;

import keys.KeyJoiner;
import app.net3.ApiManager;
import app.net6.AppConfig;
import app.listener2.Callback;
import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelRequest extends ApiManager.BaseRequest
{

    public ChannelRequest(String roomId, String userName, int count, Callback callback) {
        super(false);
        this.roomId = roomId;
        this.userName = userName;
        this.count = count;
        // listener takes the callback exactly as given, null included, because there is no
        // NoopListener fallback here.
        this.listener = callback;
    }

    public String roomId;
    public String userName;
    public int count;


    @Override
    public String getBaseUrl() {
        return AppConfig.getRootUrl() + KeyJoiner.decode("", "");
    }


    @Override
    public Map<String, String> getParams() {
        return null;
    }


    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(KeyJoiner.decode("", ""), roomId);
        params.put(KeyJoiner.decode("", ""), userName);
        // count is sent as its decimal text, so 20 becomes "20".
        params.put(KeyJoiner.decode("", ""), String.valueOf(count));

        String keyString = ChatUtils.buildQueryString(params);
        return keyString;
    }

    @Override
    public int parseResponse(String content) {
        if (TextUtils.isEmpty(content)) {
            return 2;
        }
        try {
            JSONObject object = new JSONObject(content);
            // A 200 code returns at once, so on that path body is left as it was.
            if (object.optInt(KeyJoiner.decode("", "")) == 200) {
                return 1;
            }
            JSONArray jsonArray = object.optJSONArray(KeyJoiner.decode("", ""));
            // Only the first element is kept; a missing or empty array leaves body unchanged.
            if (jsonArray != null && jsonArray.length() > 0) {
                body = jsonArray.get(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
