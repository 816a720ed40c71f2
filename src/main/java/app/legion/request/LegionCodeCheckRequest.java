/*
 * Builds a signed request that carries a legion id, a member id and a token as extra query
 * parameters, and stores the caller's Callback as its listener. parseResponse turns the reply into
 * a small integer. It returns 1 for server code 200 and 5 for code 432. It returns 2 for any other
 * code, for an empty or null reply and for JSON that cannot be parsed.
 */
package app.legion.request;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.util2.ChatUtils;

import app.listener2.Callback;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LegionCodeCheckRequest extends ApiManager.BaseRequest {

    public final String legionId;
    public final String memberId;
    public final String token;

    public LegionCodeCheckRequest(String legionId, String memberId, String token, Callback listener) {
        super(true);
        this.legionId = legionId;
        this.memberId = memberId;
        this.token = token;
        this.needSign = true;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append("");
        return sb.toString();
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        // Each value goes in under its own key, and ChatUtils joins the map into one query string.
        // getParams returns null for this request.
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), legionId);
        params.put(StringDecoder.decode("", ""), memberId);
        params.put(StringDecoder.decode("", ""), token);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        // This check runs before any parsing, so a null or empty reply gives 2 without a
        // JSONObject being built.
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(response);
            // optInt gives 0 when the code key is missing or not numeric, and that case falls
            // through to the final return of 2.
            int code = json.optInt(StringDecoder.decode("", ""));
            if (code == 200) {
                return 1;
            } else if (code == 432) {
                // Server code 432 is reported as its own result
                return 5;
            }
            return 2;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
