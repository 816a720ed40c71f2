/*
 * Signed API request sending a user id, locale, numeric type and optional amount to a path under
 * the configured root URL, and parsing the reply into a Result2 item list. It carries no content
 * text but otherwise builds its query and reads replies the same way as the report request: 1 with
 * body on success, 4 for 404, 2 otherwise.
 */
package live.request;

import android.text.TextUtils;

import app.listener2.Callback;

import app.net3.ApiManager;

import app.net6.AppConfig;

import app.text.StringLookup;

import app.util2.ChatUtils;

import app.vcall.ninebeam.VcallUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jsonparse.JsonParser2;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreRequest extends ApiManager.BaseRequest {

    public String userId;
    public int type;
    public String locale;
    public double amount;


    public ScoreRequest(String userId, int type, double amount, Callback listener) {
        super(true);
        this.userId = userId;
        this.type = type;
        // Read once here, so the request keeps the locale current at construction.
        locale = Locale.getDefault().toString();
        this.amount = amount;
        this.listener = listener;
        needSign = true;
    }

    @Override
    public String getUrl() {
        return getFullUrl();
    }

    public String getFullUrl() {
        return AppConfig.getRootUrl() + StringLookup.lookup("", "");
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> data = new HashMap<>();
        return data;
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> data = new HashMap<>();
        data.put(StringLookup.lookup("", ""), TextUtils.isEmpty(userId) ? "" : userId);
        data.put(StringLookup.lookup("", ""), TextUtils.isEmpty(locale) ? "" : locale);
        String typeKey = StringLookup.lookup("", "");
        VcallUtils.appendAndPut(new StringBuilder(), type, "", data, typeKey);
        // Only a positive amount is sent; 2.5 goes out as "2.5" and 3 as "3.0", following Java's
        // double-to-string conversion.
        if (0 < amount) {
            data.put(StringLookup.lookup("", ""), "" + amount);
        }
        return ChatUtils.buildQueryString(data);
    }

    @Override
    public int parseResponse(String resp) {
        if (TextUtils.isEmpty(resp)) {
            return 2;
        }
        try {
            JSONObject obj = new JSONObject(resp);
            Result2 result = new Result2();
            // A 404 code maps to 4 before the success check; a missing field reads as 0 through
            // optInt and ends in 2.
            if (obj.optInt(StringLookup.lookup("", "")) == 404) {
                return 4;
            }
            if (200 != obj.optInt(StringLookup.lookup("", ""))) {
                return 2;
            }
            result.items = JsonParser2.parseItems(obj.optString(StringLookup.lookup("", "")));
            // Only reached when the code equals 200; an empty or missing item field still gives
            // whatever parseItems returns for it.
            body = result;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    public static class Result2 {
        public List<JsonParser2.ParsedItem> items = new ArrayList<>();
    }
}
