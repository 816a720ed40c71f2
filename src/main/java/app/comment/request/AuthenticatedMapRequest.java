/*
 * Sends a caller-supplied parameter map, plus a type value and the current user's token, to one
 * signed endpoint. It reports only whether the reply's status field equals 200. getExtraParams
 * writes into the map handed to the constructor, so the caller's own map gains these entries.
 */
package app.comment.request;

import android.text.TextUtils;

import app.net6.AppConfig;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.common.util.StringHelper;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticatedMapRequest extends ApiManager.BaseRequest {

    public HashMap<String, String> params;
    public final int type;

    public AuthenticatedMapRequest(int type, HashMap<String, String> params, Callback listener) {
        super(false);
        this.type = type;
        this.params = params;
        needSign = true;
        this.listener = listener;
    }

    @Override
    public String getBaseUrl() {
        return AppConfig.getRootUrl() + StringHelper.convert("", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        // A null map is replaced here so the type and token can still be added.
        if (params == null) {
            params = new HashMap<>();
        }
        String typeKey = StringHelper.convert("", "");
        // 将type写入params
        VcallUtils.putIntEntry(new StringBuilder(), type, "", params, typeKey);
        // Needs a logged-in user, because the token is read from the user manager's current user
        // at the time the query is built.
        params.put(StringHelper.convert("", ""), UserManager.Companion.getInstance().getUser().token);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        // A null or empty reply, a non-200 status and unparsable JSON all return 2; only status
        // 200 returns 1, and body is never set.
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.optInt(StringHelper.convert("", "")) != 200) {
                return 2;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
        return 1;
    }

}
