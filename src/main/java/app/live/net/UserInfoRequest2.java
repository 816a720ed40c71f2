/*
 * Builds a signed request for user data, logs every raw reply, checks that the status is 200, and
 * passes the payload object to PetSnapshot.parse. On success the snapshot is wrapped in a
 * UserInfoResult, stored in body, and 1 is returned; every other path returns 2.
 */
package app.live.net;

import android.text.TextUtils;

import app.live.extras.PetSnapshot;
import app.logging.FileLogger;
import app.net3.ApiManager;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoRequest2 extends ApiManager.BaseRequest {

    /**
     * Tag under which FileLogger records each reply.
     */
    public static final String LOG_TAG = StringDecoder.decode("", "");

    public UserInfoRequest2(String id) {
        super(true);
        this.needSign = true; //需要签名
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        Map<String,String> params = new HashMap();
        return params;
    }

    @Override
    public String getExtraParams() {
        Map<String,String> params = new HashMap();
        // Built from an empty map, so the query string carries no pairs.
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String responseString) {
        // Logging runs before the empty check, so null and empty replies are recorded too.
        FileLogger.logMessage(LOG_TAG, StringDecoder.decode("", "") + responseString);
        if (TextUtils.isEmpty(responseString)) {
            return 2;
        }
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            // Any status other than 200, including a missing one read as 0, fails.
            if (jsonObject.optInt(StringDecoder.decode("", "")) != 200) {
                return 2;
            }

            JSONObject payloadJson = jsonObject.optJSONObject(StringDecoder.decode("", ""));
            // A missing payload object or a null from PetSnapshot.parse both fall through to 2
            // without setting body.
            if (payloadJson != null) {
                UserInfoResult response = new UserInfoResult();

                PetSnapshot petSnapshot = PetSnapshot.parse(payloadJson);
                if (petSnapshot != null) {
                    response.userInfo = petSnapshot;
                    body = response;
                    return 1;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }


    /**
     * Carries the parsed snapshot out through body.
     */
    public static class UserInfoResult {
        public PetSnapshot userInfo;
    }

}
