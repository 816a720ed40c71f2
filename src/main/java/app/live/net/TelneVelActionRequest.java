/*
 * Signed request that sends a box id and a user id as query parameters and turns the JSON reply
 * into a PetInfo wrapped in a TelneVelActionResult. Only a reply with a status code of 200 and a
 * nested object that PetInfo.parse accepts sets the body and returns 1. Every other outcome,
 * including empty text or malformed JSON, returns 2 and leaves the body untouched. Only the second
 * and third constructor arguments are kept.
 */
package app.live.net;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.util2.ChatUtils;

import app.vcall.ninebeam.VcallUtils;

import app.live.extras.PetInfo;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TelneVelActionRequest extends ApiManager.BaseRequest {
    public String boxId;
    public final String userId;

    static {
        StringDecoder.decode("", "");
    }

    public static class TelneVelActionResult {
        public PetInfo info;
    }

    public TelneVelActionRequest(String str, String str2, String str3) {
        super(true);
        this.boxId = str2;
        this.userId = str3;
        this.needSign = true;
    }

    @Override
    public String getBaseUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap hashMap = new HashMap();
        String str = "";
        // A null or empty box id is sent as an empty value, so the key is always present in the
        // query.
        if (!TextUtils.isEmpty(this.boxId)) {
            str = this.boxId;
        }
        hashMap.put(StringDecoder.decode("", ""), str);
        hashMap.put(StringDecoder.decode("", ""), !TextUtils.isEmpty(this.userId) ? this.userId : "");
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
            JSONObject jSONObject = new JSONObject(str);
            // optInt yields 0 when the field is missing or not numeric, so a reply without a
            // status code is rejected here like any non-200 code.
            if (jSONObject.optInt(StringDecoder.decode("", "")) != 200) {
                return 2;
            }
            JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode("", ""));
            if (optJSONObject == null) {
                return 2;
            }
            PetInfo parse = PetInfo.parse(optJSONObject);
            // A null from PetInfo.parse counts as failure, and body stays unset.
            if (parse != null) {
                TelneVelActionResult telneVelActionResult = new TelneVelActionResult();
                telneVelActionResult.info = parse;
                this.body = telneVelActionResult;
                return 1;
            }
            return 2;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
