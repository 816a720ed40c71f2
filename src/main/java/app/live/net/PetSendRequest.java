package app.live.net;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.util2.ChatUtils;

import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends the user's pet (petId) in the room or to the user that id names; answers 1 when the server takes it. */
public class PetSendRequest extends ApiManager.BaseRequest {
    public final String id;
    public String petId;

    public PetSendRequest(String id) {
        super(true);
        this.id = id;
        this.needSign = true;
    }

    @Override
    public String getBaseUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode("", ""), !TextUtils.isEmpty(this.id) ? this.id : "");
        hashMap.put(StringDecoder.decode("", ""), !TextUtils.isEmpty(this.petId) ? this.petId : "");
        return ChatUtils.buildQueryString(hashMap);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public int parseResponse(String str) {
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        try {
            return new JSONObject(str).optInt(StringDecoder.decode("", "")) == 200 ? 1 : 2;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
