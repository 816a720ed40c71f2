/*
 * Sends one id, given to the constructor, as the request's single parameter and parses the reply
 * into a ListResult of gift and user entries, each a code and a text. The caller's Callback is
 * installed as listener. parseResponse stores the result in body and returns 1 only when the
 * reply's result code is 200, and 2 otherwise.
 */
package app.gift3;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.listener2.Callback;
import app.net3.ApiManager.BaseRequest;
import app.vcall.ninebeam.VcallUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SimpleResultRequest extends BaseRequest {

    public final String key;

    public SimpleResultRequest(String uid, Callback listener) {
        // Passes false to the base, where RoomDataRequest passes true, and uses the caller's
        // listener directly.
        super(false);
        this.key = uid;
        this.listener = listener;
    }

    @Override
    public String getExtraParams() {
        // No query string; the id travels only through getParams.
        return null;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put(StringDecoder.decode("", ""), key);
        return map;
    }

    @Override
    public String getPath() {
        StringBuilder sb = new StringBuilder();
        return VcallUtils.buildPath(sb, "", "");
    }

    @Override
    public int parseResponse(String response) {
        StringDecoder.decode("", "");
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            ListResult result = new ListResult();
            result.gifts = new ArrayList<>();
            result.users = new ArrayList<>();
            JSONObject object = new JSONObject(response);
            int result_code = object.optInt(StringDecoder.decode("", ""));
            if (result_code == 200) {
                // The data value is read as a string and parsed again as its own object, so a
                // missing data key throws and yields 2.
                JSONObject data_obj = new JSONObject(object.getString(StringDecoder.decode("", "")));
                JSONArray gifts_arr = data_obj.optJSONArray(StringDecoder.decode("", ""));
                JSONArray users_arr = data_obj.optJSONArray(StringDecoder.decode("", ""));
                // A missing gifts or users array just leaves that list empty while the result is
                // still stored with 1 returned. Both lists are therefore never null on success.
                if (gifts_arr != null) {
                    for (int i = 0; i < gifts_arr.length(); i++) {
                        GiftEntry item = new GiftEntry();
                        // A non-object element throws JSONException and fails the whole response,
                        // not just that entry.
                        JSONObject temp_obj = gifts_arr.getJSONObject(i);
                        item.code = temp_obj.optInt(StringDecoder.decode("", ""));
                        item.text = temp_obj.optString(StringDecoder.decode("", ""));

                        result.gifts.add(item);
                    }
                }
                if (users_arr != null) {
                    for (int i = 0; i < users_arr.length(); i++) {
                        UserEntry item = new UserEntry();
                        JSONObject temp_obj = users_arr.getJSONObject(i);
                        item.code = temp_obj.optInt(StringDecoder.decode("", ""));
                        item.text = temp_obj.optString(StringDecoder.decode("", ""));

                        result.users.add(item);
                    }
                }
                this.body = result;
                return 1;
            } else {
                return 2;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    /**
     * Body type on success; gifts and users keep the response order of their arrays.
     */
    public static class ListResult {
        public ArrayList<GiftEntry> gifts;
        public ArrayList<UserEntry> users;
    }

    public static class GiftEntry {
        public int code;
        public String text;
    }

    public static class UserEntry {
        public int code;
        public String text;
    }

    static {
        StringDecoder.decode("", "");
    }

}
