/*
 * Signed request that sends a user id, an encoded boolean, the current user's id and a token as a
 * query string, returning 1 when the response code is 200 and 2 otherwise. The caller supplies the
 * listener and no body is set.
 */
package app.api;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager.BaseRequest;
import app.net3.UserManager;
import util.strings.StringDecoder;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyRequest extends BaseRequest {

    public String userId;
    public boolean flag;
    public String token;

    static {
        StringDecoder.decode("","");
    }

    /**
     * Token comes before id here, unlike StatusRequest and SubmitRequest, which take id first;
     * mixing them up at a call site sends each value under the other's key.
     */
    public VerifyRequest(boolean value,String token,String id,boolean value2,Callback callback) {
        super(value);

        this.userId=id;
        this.flag=value2;
        this.token=token;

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
        // The boolean picks one of two encoded values before decoding, so the parameter is a text
        // form of flag.
        params.put(StringDecoder.decode("",""),StringDecoder.decode(flag?"":"",""));
        // getUserId is read each time the query is built, so it reflects the current user at send
        // time.
        params.put(StringDecoder.decode("",""),""+ UserManager.instance.getUserId());
        params.put(StringDecoder.decode("",""),token);
        return ChatUtils.buildQueryString(params);
    }
    @Override
    public int parseResponse(String responseData) {
        int ret=2;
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
