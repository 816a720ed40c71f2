/*
 * Builds a request with needSign set that carries an app id, a target user id, an extra string, a
 * boolean flag, the logged-in user and the SDK device id. parseResponse maps several server status
 * codes to their own result numbers, so the listener can tell specific outcomes apart. Status 200
 * yields 1, with one string field of the reply kept as body.
 */
package app.request2;

import android.text.TextUtils;

import app.net3.ApiManager.BaseRequest;
import app.net3.NoopListener;
import app.net3.UserManager;

import util.strings.StringDecoder;
import app.listener2.Callback;
import app.numfmt.ViewHelper;
import app.util2.ChatUtils;

import com.im.imlogic.LVIMSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ImAuthRequest extends BaseRequest {
    public String appId;
    public String userId;
    public String extra;
    public boolean forceFlag;

    public ImAuthRequest(String appId, String userId, String extra, boolean forceFlag, Callback cb) {
        super(false);
        this.appId = appId;
        this.userId = userId;
        this.extra = extra;
        this.forceFlag = forceFlag;
        this.needSign = true;
        if (cb != null) {
            listener = cb;
        } else {
            listener = new NoopListener(this);
        }
    }

    @Override
    public String getUrl() {
        return ViewHelper.appendPrefixed(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        map.put(StringDecoder.decode("", ""), userId);
        map.put(StringDecoder.decode("", ""), appId);
        // Appending an empty string sends the flag as the text true or false.
        map.put(StringDecoder.decode("", ""), forceFlag + "");
        map.put(StringDecoder.decode("", ""), extra);
        map.put(StringDecoder.decode("", ""), LVIMSDK.sharedInstance().getDeviceID() + "");
        if (LVIMSDK.sharedInstance().isGroupEnabled()) {
            map.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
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
            // These checks run in a fixed order before the generic non-200 test. 431 gives 6, 433
            // gives 7, 221 gives 5, 222 gives 8, 404 gives 4, 224 gives 9 and 413 gives 11.
            if (code==431){
               return 6;
            }
            if(code==433){
                return 7;
            }
            if (code==221){
               return 5;
            }
            if (code==222){
                return 8;
            }
            if (code==404){
                return 4;
            }
            if (code==224){
                return 9;
            }
            if (code==413){
                return 11;
            }
            // 51002 is passed through unchanged as the result, so callers must compare against
            // that same number.
            if (code==51002){
                return 51002;
            }
            if (code != 200) {
                return 2;
            }
            // optString yields an empty string, not null, when the field is absent, so body is
            // non-null whenever 1 is returned.
            body = oJson.optString(StringDecoder.decode("", ""));
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

}
