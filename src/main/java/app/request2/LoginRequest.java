/*
 * Sends a username, password, device id and client key as a signed query string and maps the reply
 * to an int status. On a 200 code, Link.parse turns the data object into body and the method
 * returns 1. Five specific non-200 codes come back as the return value itself: 35221, 52000,
 * 51000, 35232 and 35215. Any other code, empty content or a JSONException gives 2.
 */
package app.request2;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.net3.ApiManager;
import app.listener2.Callback;
import app.format2.UiHelper;
import app.userlist2.Link;
import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRequest extends ApiManager.BaseRequest
{

    public String username;
    public String password;
    public String deviceId;
    public String clientKey;

    public LoginRequest(String username, String password, String deviceId, String clientKey,
                        Callback callback) {
        super(false);
        this.username = username;
        this.password = password;
        this.deviceId = deviceId;
        this.clientKey = clientKey;
        // needSign marks this request to be sent signed.
        this.needSign=true;
        this.listener = callback;
    }

    @Override
    public String getBaseUrl() {
        return UiHelper.buildUrl(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(StringDecoder.decode("", ""), username);
        params.put(StringDecoder.decode("", ""), password);
        params.put(StringDecoder.decode("", ""), deviceId);
        params.put(StringDecoder.decode("", ""), clientKey);
        String keyString = ChatUtils.buildQueryString(params);
        return keyString;
    }

    @Override
    public int parseResponse(String content) {
        // Stays 2 if parsing throws, because the catch does not set it.
        int result = 2;
        if (TextUtils.isEmpty(content)) {
            return 2;
        }
        try {
            JSONObject object = new JSONObject(content);
            if (object.optInt(StringDecoder.decode("", "")) == 200) {
                body = Link.parse(object.optJSONObject(StringDecoder.decode("", "")));
                result = 1;
            } else {
                // Each branch decodes the key and calls optInt again rather than reusing one
                // value. For example, a reply code of 52000 misses this check and returns 52000
                // from the next one.
                if(object.optInt(StringDecoder.decode("", "")) == 35221)
                {
                    return 35221;
                }else   if(object.optInt(StringDecoder.decode("", "")) == 52000)
                {
                    return 52000;
                }
                else   if(object.optInt(StringDecoder.decode("", "")) == 51000)
                {
                    return 51000;
                }
                else   if(object.optInt(StringDecoder.decode("", "")) == 35232)
                {
                    return 35232;
                }
                else if (object.optInt(StringDecoder.decode("", "")) == 35215) {
                    result = 35215;
                }
                else {
                    result = 2;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


}
