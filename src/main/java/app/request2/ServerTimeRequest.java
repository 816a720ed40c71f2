/*
 * Requests a time value from a path under AppConfig's root URL and stores it in PrefsStore under a
 * per-user key, so the value outlasts the request. body is never set. A 404 status gives 4, any
 * other non-200 status or a bad reply gives 2, and 1 means the value was saved.
 */
package app.request2;

import android.text.TextUtils;

import app.net3.ApiManager.BaseRequest;
import app.net3.UserManager;

import app.AppRuntime;
import app.settings3.PrefsStore;
import keys.KeyJoiner;
import app.listener2.Callback;
import app.net6.AppConfig;
import app.util6.StringCodec;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerTimeRequest extends BaseRequest {
    public ServerTimeRequest(Callback callback) {
        super(false);
        listener = callback;
    }

    @Override
    public String getUrl() {
        return AppConfig.getRootUrl() + KeyJoiner.join("","");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String resp) {
        if(TextUtils.isEmpty(resp)){
            return 2;
        }
        try {
            JSONObject json=new JSONObject(resp);
            int code=json.optInt(KeyJoiner.join("", ""));
            if(code==404){
                return 4;
            }
            if(code!=200){
                return 2;
            }
            JSONObject data=json.optJSONObject(KeyJoiner.join("", ""));
            // optInt gives 0 when the field is absent, and that 0 is still written to the store.
            int time=data.optInt(KeyJoiner.join("",""));
            KeyJoiner.join("","");
            KeyJoiner.join("","");
            PrefsStore p = PrefsStore.getInstance(AppRuntime.getContext());
            // The key joins the user id, an encoded middle part and PrefsStore.KEY_SUFFIX, so each
            // user keeps a separate stored value.
            p.putInt(UserManager.instance.getUserId()+StringCodec.encode("","")+PrefsStore.KEY_SUFFIX,time);
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
