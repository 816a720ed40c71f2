/*
 * Sends a user id and a group id as form parameters and reports only whether the server answered
 * with code 200. In that case parseResponse returns 1 without setting body; it returns 2 for an
 * empty reply, any other code, or JSON that cannot be parsed.
 */
package app.request2;

import android.text.TextUtils;

import app.net3.ApiManager;
import app.listener2.Callback;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.text.TextDecoder;

public class StatusRequest extends ApiManager.BaseRequest {
    public String userId;
    public String groupId;

    public StatusRequest(String userId,String groupId,Callback listener) {
        super(false);
        // The listener is stored without a fallback, so a null stays null.
        this.listener = listener;
        this.userId = userId;
        this.groupId = groupId;
    }

    @Override
    public String getPath() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        // The map holds two entries under decoded keys, and either value may be null.
        Map<String, String> params = new HashMap<>();
        params.put(TextDecoder.decode("", ""), userId);
        params.put(TextDecoder.decode("", ""), groupId);
        return params;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(response);
            int retCode = json.optInt(TextDecoder.decode("", ""));
            // The reply carries no payload that is read; success is judged from the code alone.
            if(retCode == 200){
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
