/*
 * Asks the server for a single count tied to a token and hands it back as a CountResult. The base
 * request sends it using getUrl and getExtraParams, and parseResponse turns the reply into the
 * body field. A return of 1 means success and 2 means any failure.
 */
package app.legion.request;

import app.net3.ApiManager;
import app.util2.ChatUtils;
import app.listener2.Callback;
import app.net6.AppConfig;
import app.text.StringCipher;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CountRequest extends ApiManager.BaseRequest {

    public final String token;

    /**
     * Sets no listener; the overload below is the one that attaches a Callback.
     */
    public CountRequest(String token) {
        super(true);
        this.needSign = true;
        this.token = token;
    }

    public CountRequest(String token, Callback callback) {
        super(true);
        this.needSign = true;
        this.token = token;
        this.listener = callback;
    }

    @Override
    public int parseResponse(String response) {
        // Two guards run before anything is stored. A status code other than 200 returns 2, and
        // optInt gives 0 when the key is absent, so a missing status fails too. A missing data
        // object also returns 2, and in both cases body is left untouched.
        try {
            JSONObject json = new JSONObject(response);
            int code = json.optInt(StringCipher.decode("", ""));
            if (code != 200) {
                return 2;
            }

            JSONObject data = json.optJSONObject(StringCipher.decode("", ""));
            if (data == null) {
                return 2;
            }

            CountResult result = new CountResult();
            data.optInt(StringCipher.decode("", ""));
            result.count = data.optInt(StringCipher.decode("", ""));
            // body is assigned only on this success path, so after a return of 2 it still holds
            // whatever was there before.
            body = result;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public String getUrl() {
        // The path is appended to the configured root URL each time this runs, so a change to that
        // root takes effect on the next call.
        String url = AppConfig.getRootUrl();
        return url + StringCipher.decode("", "");
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> map = new HashMap<>();
        // The token is the only query value this request supplies.
        map.put(StringCipher.decode("", ""), token);
        return ChatUtils.buildQueryString(map);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    public static class CountResult {
        public int count;
    }

    static {
        StringCipher.decode("", "");
        StringCipher.decode("", "");
        StringCipher.decode("", "");
    }
}
