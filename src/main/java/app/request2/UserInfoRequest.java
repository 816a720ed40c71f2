/*
 * Sends an account id and the current user's id as a signed query string, and reads the reply's
 * data object into a UserInfo2 stored in body. parseResponse returns 4 for a 404 code and 1 once
 * body is set. It returns 2 for any other non-200 code, for empty content or for a JSONException.
 */
package app.request2;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.net6.AppConfig;
import app.listener2.Callback;
import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoRequest extends ApiManager.BaseRequest {
    public String accountId;

    public UserInfoRequest(String accountId,Callback callback) {
        super(false);
        this.accountId = accountId;
        // listener takes the callback as given, null included, with no NoopListener fallback.
        this.listener = callback;
        this.needSign=true;
    }

    @Override
    public String getBaseUrl() {
        return AppConfig.getRootUrl() + StringDecoder.decode("", "");
    }


    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), accountId);
        // The current user's id is read from UserManager.instance each time the string is built.
        params.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        String keyString = ChatUtils.buildQueryString(params);
        return keyString;
    }

    @Override
    public int parseResponse(String content) {
        if (TextUtils.isEmpty(content)) {
            return 2;
        }
        try {
            JSONObject object = new JSONObject(content);
            int resultCode = object.optInt(StringDecoder.decode("", ""));
            // 404 is checked before the general non-200 test, so it gets its own value, 4, instead
            // of 2.
            if (resultCode == 404) {
                return 4;
            }
            if (resultCode != 200) {
                return 2;
            }
            JSONObject resObject = object.optJSONObject(StringDecoder.decode("", ""));
            UserInfo2 userInfo = new UserInfo2();
            long uid = resObject.optLong(StringDecoder.decode("", ""));
            long star= resObject.optLong(StringDecoder.decode("", ""));
            long staronline= resObject.optLong(StringDecoder.decode("", ""));
            long enjoy= resObject.optLong(StringDecoder.decode("", ""));
            long pk= resObject.optLong(StringDecoder.decode("", ""));
            // optInt gives 0 when the level is absent, so a reply without it still yields a
            // UserInfo2 with level 0 and a result of 1.
            int level= resObject.optInt(StringDecoder.decode("", ""));
            int create= resObject.optInt(StringDecoder.decode("", ""));
            int rcount= resObject.optInt(StringDecoder.decode("", ""));
            int mcount= resObject.optInt(StringDecoder.decode("", ""));
            int total= resObject.optInt(StringDecoder.decode("", ""));
            String nickname= StringDecoder.decode("", "");
            userInfo.level=level;
            userInfo.nickname=nickname;
            body = userInfo;

        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
        return 1;
    }

    /**
     * Holder for the level and nickname that parseResponse sets; body holds one after a result of
     * 1.
     */
    public static final class UserInfo2
    {
        public int level;
        public String nickname;
    }

}
