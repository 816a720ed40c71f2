/*
 * Signed request that looks up a record by id and, on a 200 response code, wraps the response's
 * nested data object in a RoomInfo stored as body. Any other outcome, including empty text or
 * malformed JSON, returns 2 without touching body.
 */
package app.api;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager.BaseRequest;
import app.net3.UserManager;
import app.numfmt.ViewHelper;
import app.rendabex.user.RoomInfo;
import util.strings.StringDecoder;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailRequest extends BaseRequest {
    public String id;

    public DetailRequest(String id,Callback callback) {
        super(true);
        this.id=id;

        this.listener=callback;
        this.needSign = true;
        // Unlike the other requests shown, this one also turns on useCache in the base request.
        this.useCache = true;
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
        // The key is returned by ViewHelper.putCountAndGetString, which also receives this same
        // map and UserManager.instance, so it may add entries of its own before the id is stored
        // under the returned key.
        params.put(ViewHelper.putCountAndGetString(UserManager.instance, params, StringDecoder.decode("", ""),"",""), id);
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
                JSONObject data = object.optJSONObject(StringDecoder.decode("",""));
                // body is assigned only on this path, immediately before ret becomes 1.
                this.body=new RoomInfo(data);
                ret=1;
            }
        } catch (JSONException e) {
            // On a parse error nothing is stored and the method falls through to return 2.
            StringDecoder.decode("","");
            e.toString();
        }
        return ret;
    }

}
