/*
 * Builds a request with needSign set for one user id and reduces the reply to a single flag, held
 * in a UserInfo2 object placed in body. The flag is true only when the data object's int field
 * equals 1. Any other value gives false, including the 0 that optInt returns for a missing field.
 */
package app.request2;

import android.text.TextUtils;

import app.net3.ApiManager.BaseRequest;

import util.strings.StringDecoder;
import app.format2.UiHelper;
import app.listener2.Callback;
import app.util2.ChatUtils;

import app.net3.NoopListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoRequest2 extends BaseRequest {
    public String userId;


    /**
     * A null callback is replaced by a NoopListener, so listener is always set.
     */
    public UserInfoRequest2( String userId,Callback cb) {
        super(false);
        this.userId = userId;
        this.needSign = true;
        if (cb != null) {
            this.listener = cb;
        } else {
            listener = new NoopListener(this);
        }
    }

    @Override
    public String getUrl() {
        return UiHelper.buildUrl(new StringBuilder(), "",  "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), userId);
        return ChatUtils.getParams(map);
    }

    @Override
    public int parseResponse(String resp) {
        if (TextUtils.isEmpty(resp)) {
            return 2;
        }
        try {
            JSONObject oJson = new JSONObject(resp);
            int code = oJson.optInt(StringDecoder.decode("", ""));
            if (code != 200) {
                return 2;
            }
            JSONObject data=oJson.optJSONObject(StringDecoder.decode("", ""));
            int isDisable=data.optInt(StringDecoder.decode("", ""));
            UserInfo2 userInfo=new UserInfo2();
            // Example: a field value of 1 gives enabled true, while 0 or 2 gives false.
            userInfo.enabled=isDisable==1;
            body=userInfo;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    /**
     * Result holder placed in body only when the status is 200.
     */
    public static class UserInfo2{
        public boolean enabled;
    }

}
