/*
 * Signed request that sends a user id, a token, two booleans and paging values as a query string,
 * and reports 1 when the response code is 200, else 2. The constructor logs the stack of its
 * caller and parseResponse logs the raw response before parsing; no body is set.
 */
package app.api;

import android.text.TextUtils;
import android.util.Log;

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

public class StatusRequest extends BaseRequest {
    public String userId;
    public boolean flag;
    public String token;
    public boolean enabled2;
    public int pageIndex;
    public int pageSize;

    /**
     * Parameter order differs from field order: value goes to the base class, enabled to enabled2
     * and value2 to flag, so swapping the two booleans at a call site sends each under the other's
     * key.
     */
    public StatusRequest(boolean value,String id,String token,boolean enabled,boolean value2,int pageIndex,int pageSize,Callback callback) {
        super(value);

        // The Throwable is never thrown; it only captures the current call stack so the log shows
        // where the request was built.
        String stackTraceString = StringDecoder.decode("","") + Log.getStackTraceString(new Throwable());
        FileLogger.logMessage(LogUtil.logTag, stackTraceString);


        this.userId=id;
        this.token=token;
        this.enabled2=enabled;
        this.pageIndex=pageIndex;
        this.flag=value2;
        this.pageSize=pageSize;

        this.needSign = true;
        this.listener=callback;
    }
    @Override
    public String getPath() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
    @Override
    public String getExtraParams() {
        Map<String,String> params=new HashMap<>();
        params.put(StringDecoder.decode("",""),userId);
        params.put(StringDecoder.decode("",""),token);
        // Each boolean is sent as one of two decoded strings chosen by its value, not as Java's
        // true or false text.
        params.put(StringDecoder.decode("",""),enabled2?StringDecoder.decode("",""):StringDecoder.decode("",""));
        // pageIndex goes through VcallUtils.putIntEntry, which is given the map and a decoded key,
        // so the number is added as an entry there instead of by a direct put; pageSize below
        // follows the same path.
        VcallUtils.putIntEntry(new StringBuilder(),pageIndex,"",params,StringDecoder.decode("",""));
        params.put(StringDecoder.decode("",""),flag?StringDecoder.decode("",""):StringDecoder.decode("",""));
        VcallUtils.putIntEntry(new StringBuilder(),pageSize,"",params,StringDecoder.decode("",""));
        return ChatUtils.buildQueryString(params);
    }
    @Override
    public int parseResponse(String responseData) {

        String message = TextConcat.concat("", "", new StringBuilder(), responseData);
        FileLogger.logMessage(LogUtil.logTag, message);

        int ret=2;
        // Null or empty text returns 2 without parsing.
        if(TextUtils.isEmpty(responseData)) return ret;
        try {
            JSONObject object = new JSONObject(responseData);
            int code = object.optInt(StringDecoder.decode("",""));
            // Only the code is read; any payload in the response is ignored.
            if(code==200){
                ret=1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
