/*
 * Builds a signed request to a path under the configured root URL and turns its JSON reply into an
 * AuthResult. The constructor decides which of the caller's value and the current user id fills
 * each field. getExtraParams then sends those fields, the state value and port as a query string.
 * parseResponse stores the decoded body and returns 1 on success or 2 otherwise.
 */
package app.auth;

import android.text.TextUtils;

import app.net3.ApiManager;
import app.net3.UserManager;

import app.vcall.ninebeam.VcallUtils;

import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Map;

import app.net6.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

import app.listener2.Callback;

import app.text.StringLookup;

public class AuthRequest extends ApiManager.BaseRequest {

    /**
     * Every request has port overwritten by agentCode in the constructor, so this default is
     * replaced before any method reads it.
     */
    public int port = 5001;
    public String uid;
    public String phone;
    public String sessionToken;
    public String password;

    public AuthRequest(String resourceUrl, String state, int mode, int agentCode, Callback callback) {
        super(true);
        // Mode 0 sends the given value as phone and the current user id as both uid and
        // sessionToken; any other mode swaps them, e.g. mode 1 with "42" gives phone = user id and
        // uid = sessionToken = "42".
        if (mode == 0) {
            phone = resourceUrl;
            sessionToken = UserManager.instance.getUserId();
            uid = sessionToken;
        } else {
            phone = UserManager.instance.getUserId();
            uid = resourceUrl;
            sessionToken = resourceUrl;
        }
        password = state;
        port = agentCode;
        listener = callback;
        needSign = true;
    }

    @Override public String getBaseUrl() {
        return AppConfig.getRootUrl()+StringLookup.lookup("","");
    }

    @Override public Map<String, String> getParams() {
        // No map parameters are supplied; every value travels in the query string built by
        // getExtraParams.
        return null;
    }

    @Override public String getExtraParams()
    {
        HashMap map = new HashMap<>();
        map.put(StringLookup.lookup("",""), uid);
        map.put(StringLookup.lookup("",""), phone);
        map.put(StringLookup.lookup("",""), sessionToken);
        map.put(StringLookup.lookup("",""), password);
        map.put(StringLookup.lookup("",""), StringLookup.lookup("",""));
        // Adds port to the same map under a looked-up key, so it is part of the query string built
        // on the next line.
        VcallUtils.putIntEntry(new StringBuilder(), port, "", map, StringLookup.lookup("",""));
        return ChatUtils.buildQueryString(map);
    }

    @Override public int parseResponse(String jsonStr) {
        // A null or empty reply is reported as 2, the same result as a parse error or a code other
        // than 200.
        if (TextUtils.isEmpty(jsonStr)) {return 2;}
        try {
            JSONObject json = new JSONObject(jsonStr);
            int ecode = json.optInt(StringLookup.lookup("", ""));
            // Only 200 counts as success, and 1 is returned even when the data object is missing
            // and body is left null.
            if(ecode == 200){
                JSONObject datajson = json.optJSONObject(StringLookup.lookup("",""));
                AuthResult result = null;
                if(datajson != null){
                    result = new AuthResult();
                    result.code = datajson.optInt(StringLookup.lookup("",""));
                    result.message = datajson.optString(StringLookup.lookup("",""));
                }
                body = result;
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    public static class AuthResult {
        public int code;
        public String message;
    }

}
