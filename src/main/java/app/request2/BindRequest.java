/*
 * Sends a phone value, a code and an optional invite code to the server as one query string, and
 * turns the JSON reply into an int result. getParams returns null, so all request data travels in
 * the string that getExtraParams builds. That string also carries the common parameters from
 * CommonsSDK. parseResponse returns 1 only when the top-level code is 200 and a nested flag equals
 * 1. Any other reply, empty content or malformed JSON gives 2.
 */
package app.request2;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.net3.ApiManager;
import app.net3.NoopListener;
import app.net3.UserManager;
import app.listener2.Callback;
import app.util2.ChatUtils;
import app.numfmt.ViewHelper;
import app.report4.AppUtils;
import app.util8.ThreadHandlers;
import app.vcall.ninebeam.VcallUtils;

import com.hl.live.utils.CommonsSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BindRequest extends ApiManager.BaseRequest{

    public BindRequest(String phone, String code, String invite,  Callback callback) {
        super(false);
        this.phone = phone;
        this.code = code;
        this.inviteCode=invite;
        // A null callback is replaced by a NoopListener, so listener is set even when the caller
        // passes none.
        if (callback != null) {
            this.listener = callback;
        } else {
            listener = new NoopListener(this);
        }
    }

    public String phone;
    public String code;
    public String inviteCode;

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getBaseUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        String userIdKey = StringDecoder.decode("", "");
        // ViewHelper.putCountAndGetString is given the map itself along with userIdKey, and its
        // return value is the key that the phone is stored under.
        params.put(ViewHelper.putCountAndGetString(UserManager.instance, params, userIdKey, "", ""), phone);
        params.put(StringDecoder.decode("", ""), code);
        // The invite entry is added only for a non-empty invite code, so both null and "" leave it
        // out of the query.
        if(!TextUtils.isEmpty(inviteCode))
        {
            params.put(StringDecoder.decode("", ""),inviteCode);
        }
        // Common parameters are merged last, so on a key clash they overwrite the entries put
        // above.
        params.putAll(CommonsSDK.getCommonParams());
        String keyString = ChatUtils.buildQueryString(params);
        return keyString;

    }

    @Override
    public int parseResponse(String content) {
        // Starts at 2, so a JSONException or a code other than 200 falls through and returns 2.
        int result = 2;
        if (TextUtils.isEmpty(content)) {
            return 2;
        }
        try {
            JSONObject object = new JSONObject(content);
            int errorCode = object.optInt(StringDecoder.decode("", ""));
            AppUtils.logError( StringDecoder.decode("", "") + errorCode);
                if (errorCode == 200) {
                    JSONObject resObject = object.optJSONObject(StringDecoder.decode("", ""));
                    int mobileBind = resObject.optInt(StringDecoder.decode("", ""));
                    AppUtils.logError( StringDecoder.decode("", "")+mobileBind);
                    // Only a flag of exactly 1 yields 1. optInt gives 0 for a missing flag, which
                    // leads to 2.
                    if (mobileBind == 1) {
                        ThreadHandlers.postPrimary(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        result = 1;
                    } else {
                        result = 2;
                    }
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;

    }
}
