/*
 * Signed request that sends a user id, a token and a boolean as a query string, with a callback
 * that ignores the result. parseResponse returns 1 only when the top-level code is 200 and a field
 * in a nested object equals 1, otherwise 2. The constructor and parseResponse each write a log
 * entry before doing their work.
 */
package app.api;

import android.text.TextUtils;

import app.dialog.presenter.LogUtil;
import app.listener2.Callback;
import app.logging.FileLogger;
import app.net3.ApiManager.BaseRequest;
import util.strings.StringDecoder;
import app.text.TextConcat;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckRequest extends BaseRequest {

    public String userId;
    public String token;
    public boolean enabled3;

    public CheckRequest(boolean value,String id,String token,boolean enabled) {
        super(value);

        String message = StringDecoder.decode("","");
        FileLogger.logMessage(LogUtil.logTag, message);

        this.userId=id;
        this.token=token;
        this.enabled3=enabled;

        this.needSign = true;
        // The callback body is empty, so whatever result the base request delivers is dropped.
        this.listener=new Callback() {
            @Override
            public void onResult(int resultCode, Object obj) {
            }
        };
    }
    @Override
    public String getPath() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        // Returning null leaves all request data to the string built in getExtraParams.
        return null;
    }
    @Override
    public String getExtraParams() {
        Map<String,String> params=new HashMap<>();
        params.put(StringDecoder.decode("",""),userId);
        params.put(StringDecoder.decode("",""),token);
        // The boolean picks one of two encoded values before decoding, so the parameter carries a
        // text form of enabled3 rather than Java's true or false.
        params.put(StringDecoder.decode("",""),StringDecoder.decode(enabled3?"":"",""));
        return ChatUtils.buildQueryString(params);
    }
    @Override
    public int parseResponse(String responseData) {

        String message = TextConcat.concat("", "", new StringBuilder(), responseData);
        FileLogger.logMessage(LogUtil.logTag, message);

        // 2 is the failure value, returned for empty text, a JSON parse error, a non-200 code or a
        // nested flag other than 1.
        int ret=2;
        if(TextUtils.isEmpty(responseData)) return ret;
        try {
            JSONObject object = new JSONObject(responseData);
            int code = object.optInt(StringDecoder.decode("",""));
            JSONObject json= object.optJSONObject(StringDecoder.decode("",""));
            // optInt yields 0 for a missing field, so an absent flag counts as failure.
            boolean success=json.optInt(StringDecoder.decode("",""))==1;
            // Example: code 200 with flag 1 returns 1; code 200 with flag 0, or code 500 with flag
            // 1, stays at 2.
            if(code==200&&success){
                ret=1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
