/*
 * Signed request that submits a user id, a token, the current user's id from UserManager, a level
 * and an optional flag entry as a query string. A NoopListener stands in when no callback is
 * given. parseResponse logs the raw text and returns 1 for a 200 code, else 2.
 */
package app.api;

import android.text.TextUtils;

import app.dialog.presenter.LogUtil;
import app.listener2.Callback;
import app.logging.FileLogger;
import app.net3.ApiManager.BaseRequest;
import app.net3.NoopListener;
import app.net3.UserManager;
import util.strings.StringDecoder;
import app.text.TextConcat;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitRequest extends BaseRequest {
    public String userId;
    public boolean flag;
    /**
     * The default of 0 is always overwritten by the constructor.
     */
    public int level=0;
    public String token;

    public SubmitRequest(String id, String token, int level, boolean value,Callback callback) {
        super(true);

        String message = StringDecoder.decode("","");
        FileLogger.logMessage(LogUtil.logTag, message);

        this.userId=id;
        this.token=token;
        this.level=level;
        this.flag=value;

        this.needSign = true;
        // A null callback is replaced by a NoopListener bound to this request, so listener is
        // never null after construction.
        if(callback!=null) this.listener=callback;
        else this.listener=new NoopListener(this);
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
        // String concatenation turns the value from getUserId into text; it is read when the query
        // is built, not when the request is created.
        params.put(StringDecoder.decode("",""),""+ UserManager.instance.getUserId());
        VcallUtils.putIntEntry(new StringBuilder(),level,"",params,StringDecoder.decode("",""));
        // The flag entry is added only when flag is true; when false the key is absent rather than
        // carrying a false value.
        if(this.flag){
            params.put(StringDecoder.decode("",""),StringDecoder.decode("",""));
        }
        return ChatUtils.buildQueryString(params);
    }
    @Override
    public int parseResponse(String responseData) {

        String message = TextConcat.concat("", "", new StringBuilder(), responseData);
        FileLogger.logMessage(LogUtil.logTag, message);

        int ret=2;
        // Null or empty text returns 2 before any parsing.
        if(TextUtils.isEmpty(responseData)) return ret;
        try {
            JSONObject object = new JSONObject(responseData);
            int code = object.optInt(StringDecoder.decode("",""));
            if(code==200){
                ret=1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
