/*
 * Unsigned request that sends the user id and API token. When the response's code field is 200, it
 * fills an InviteInfo from three strings in a nested object and returns 1. A different code, a
 * missing nested object or unparseable JSON returns 2 and leaves body untouched.
 */
package app.request5;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.share.InviteInfo;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;
import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerInfoRequest extends ApiManager.BaseRequest
{
    public ServerInfoRequest(final Callback listener) {
        super(false);
        this.listener = listener;
    }
    
    @Override
    public String getExtraParams() {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        hashMap.put(StringDecoder.decode("", ""), ApiManager.instance.getToken());
        return ChatUtils.buildQueryString(hashMap);
    }
    
    @Override
    public int parseResponse(final String s) {
        try {
            final JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.optInt(StringDecoder.decode("", "")) == 200) {
                final JSONObject optJSONObject = jsonObject.optJSONObject(StringDecoder.decode("", ""));
                if (optJSONObject != null) {
                    // Missing fields reach the InviteInfo constructor as empty strings, not null,
                    // because optString is used.
                    this.body = new InviteInfo(optJSONObject.optString(StringDecoder.decode("", "")), optJSONObject.optString(StringDecoder.decode("", "")), optJSONObject.optString(StringDecoder.decode("", "")));
                    return 1;
                }
            }
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
        return 2;
    }
    
    @Override
    public Map<String, String> getParams() {
        return null;
    }
    
    @Override
    public String getUrl() {
        final StringBuilder sb = new StringBuilder();
        return VcallUtils.appendPath(sb, "", "");
    }
}
