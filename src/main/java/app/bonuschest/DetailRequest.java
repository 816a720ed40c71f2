/*
 * Builds a detail request whose query string carries a key, an alias and a value, and turns the
 * server's JSON reply into a DetailResult. parseResponse reads the nested data object and hands it
 * to parse, which copies the url and title of an optional inner object into a DetailInfo. On
 * success it stores the result in the inherited body field and returns 1. An empty reply or a JSON
 * error returns 2 and leaves body unchanged.
 */
package app.bonuschest;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import util.strings.StringDecoder;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailRequest extends ApiManager.BaseRequest {

    public static class DetailInfo {

        public String url;
        public String title;
    }

    public static class DetailResult {

        public DetailInfo info;
    }

    public String key;
    public String alias;
    public String value;

    /**
     * The callback goes into the inherited listener field, through which the base request reports
     * what parseResponse decided.
     */
    public DetailRequest(String key, String alias, String value, Callback callback) {
        super(false);
        this.key = key;
        this.alias = alias;
        this.value = value;
        listener = callback;
    }

    @Override
    public String getUrl() {
        return VcallUtils.concat(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        // This request sends its parameters as one prebuilt query string from here, while
        // getParams returns null.
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), key);
        // An empty or null alias is replaced by a fixed decoded value, so that parameter is always
        // sent.
        if (TextUtils.isEmpty(alias)) {
            params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        } else {
            params.put(StringDecoder.decode("", ""), alias);
        }
        params.put(StringDecoder.decode("", ""), value);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {

        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getJSONObject throws when the data member is missing or is not an object, which
            // lands in the catch below and yields 2.
            JSONObject data = jsonObject.getJSONObject(StringDecoder.decode("", ""));
            DetailResult result = parse(data);
            if (result != null) {
                body = result;
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 2;
    }

    /**
     * Returns null only for null input, so a data object pulled by getJSONObject always produces a
     * result. Its info stays null when the inner object is absent.
     */
    public final DetailResult parse(JSONObject jsonObject) {
        DetailInfo info = null;
        if (jsonObject == null) {
            return null;
        }

        JSONObject infoJson = jsonObject.optJSONObject(StringDecoder.decode("", ""));
        JSONObject stat = jsonObject.optJSONObject(StringDecoder.decode("", ""));
        if (infoJson != null) {
            info = new DetailInfo();
            info.url = twitter4j.c_2.f("", "", infoJson, "", "");
            info.title = twitter4j.c_2.f("", "", infoJson, "", "");
        }

        if (stat != null) {
            String TotalMsg = stat.optString(StringDecoder.decode("", ""));
            String TotalLoved = stat.optString(StringDecoder.decode("", ""));
            int TotalShared = stat.optInt(StringDecoder.decode("", ""));
            int TotalViewed = stat.optInt(StringDecoder.decode("", ""));
            String TotalFriend = stat.optString(StringDecoder.decode("", ""));
            int TotalProvider = stat.optInt(StringDecoder.decode("", ""));
            int TotalTraveler = stat.optInt(StringDecoder.decode("", ""));
            int TotalProduct = stat.optInt(StringDecoder.decode("", ""));
        }

        DetailResult result = new DetailResult();
        result.info = info;
        return result;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
