/*
 * Builds a request that sends a room ID, a user ID and a content string by overriding the path,
 * parameter, extra-parameter and response hooks of ApiManager.BaseRequest. The constructor always
 * sets a listener, falling back to a NoopListener. The reply is reduced to 1 when its JSON code
 * field is 200 and to 2 otherwise.
 */
package net.pelrilix;

import app.net3.ApiManager;
import app.net3.UserManager;
import app.net3.NoopListener;
import app.listener2.Callback;

import com.hl.live.utils.CommonsSDK;
import com.im.imlogic.utils.Base64Utils;

import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleRequest extends ApiManager.BaseRequest {

    public String userId, roomId, content;

    /**
     * Arguments come as room ID, then user ID, then content, which is not the order of the field
     * declaration, so callers must pass the room ID first.
     */
    public SimpleRequest(String roomId,String uid, String content,Callback listener) {
        super(true);
        this.userId = uid;
        this.roomId = roomId;
        this.content = content;
        // A null callback is replaced by a NoopListener bound to this request, so listener is
        // never null after construction.
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new NoopListener(this);
        }
    }

    @Override
    public String getPath() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> ret = new HashMap<String, String>();
        String userId_ = StringDecoder.decode("", "");
        // Each of the three fields is handed, with the map and its decoded key, to the same
        // helper; this method adds nothing else to ret.
        com.android.billingclient.api.c_2.z(new StringBuilder(), userId, "", ret, userId_);
        String c_ = StringDecoder.decode("", "");
        com.android.billingclient.api.c_2.z(new StringBuilder(), content, "", ret, c_);
        String rid_ = StringDecoder.decode("", "");
        com.android.billingclient.api.c_2.z(new StringBuilder(), roomId, "", ret, rid_);
        return ret;
    }

    @Override
    public String getExtraParams() {
        StringBuilder sb = new StringBuilder();
        try {
            // Joins two segments, each a decoded prefix followed by a URL-encoded value: the
            // logged-in user's ID, then the client data turned to bytes and Base64-encoded.
            sb.append(StringDecoder.decode("", "")
                    + URLEncoder.encode("" + UserManager.instance.getUserId(), StringDecoder.decode("", "")))
                    .append(StringDecoder.decode("", "") + URLEncoder.encode(""
                    + Base64Utils.encode(CommonsSDK.getClientData().getBytes(StringDecoder.decode("", ""))),
                    StringDecoder.decode("", "")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // An unsupported charset name drops the whole string and returns empty rather than a
            // partial result.
            return "";
        }
        return sb.toString().trim();
    }

    @Override
    public int parseResponse(String response) {
        // Malformed JSON, a missing code field (optInt gives 0) or any code other than 200 all
        // fall through to 2.
        try {
            JSONObject src= new JSONObject(response);
            int code = src.optInt(StringDecoder.decode("", ""));
            if(code == 200){
                src.optJSONObject(StringDecoder.decode("", ""));
                return  1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
