/*
 * Builds a POST API request that sends the keyword and the current user's id as form-encoded extra
 * parameters. A reply whose status field reads 200 is wrapped whole in a UserProfile and stored as
 * the request body.
 */
package app.gift3;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.vcall.ninebeam.VcallUtils;
import app.util2.FormEncoder;
import app.listener2.Callback;
import app.chat.model.UserProfile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveStatusRequest extends ApiManager.BaseRequest {
    public String keyword;

    public LiveStatusRequest(String keyword, Callback callback) {
        super(true);
        this.keyword = keyword;
        listener = callback;
        usePost = true;

    }

    @Override
    public String getUrl() {
        return VcallUtils.buildUrl(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap map = new HashMap();
        map.put(StringDecoder.a("", ""), this.keyword);
        map.put(StringDecoder.a("", ""), UserManager.instance.getUserId());
        return FormEncoder.encode(map);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * Returns 1 only when the reply parses as JSON with a status of 200 and the body has been set.
     * Empty text, malformed JSON and any other status all give 2.
     */
    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.optInt(StringDecoder.a("", "")) == 200) {
                this.body = new UserProfile(obj);
                return 1;
            }
        } catch (JSONException e) {
            StringDecoder.a("", "");
            e.toString();
        }
        return 2;
    }
}
