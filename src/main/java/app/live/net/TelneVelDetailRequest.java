/*
 * Signed request that looks up details for one room id and parses the reply into a
 * TelneVelDetailResult. The raw response is logged under the class tag before parsing. A status of
 * 200 with a parsable nested object fills the box field and returns 1. Any other status fills only
 * the error field, with a code read from the reply, and returns 2, but still sets the body so
 * callers can inspect the error. Empty text, malformed JSON, a missing nested object or a null
 * PetSummary return 2.
 */
package app.live.net;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.util2.ChatUtils;

import app.vcall.ninebeam.VcallUtils;

import app.logging.LogHolder;

import app.live.extras.PetSummary;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TelneVelDetailRequest extends ApiManager.BaseRequest {
    public static final String tag = StringDecoder.decode("", "");
    public String roomId;

    public static class TelneVelDetailError {
        public int code;
    }

    public static class TelneVelDetailResult {
        public PetSummary box;
        public TelneVelDetailError error;
    }

    public TelneVelDetailRequest(String str) {
        super(true);
        this.roomId = str;
        this.needSign = true;
    }

    @Override
    public String getBaseUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        // Returns an empty map rather than null.
        return new HashMap();
    }

    @Override
    public String getExtraParams() {
        HashMap hashMap = new HashMap();
        String str = "";
        if (!TextUtils.isEmpty(this.roomId)) {
            str = this.roomId;
        }
        hashMap.put(StringDecoder.decode("", ""), str);
        return ChatUtils.buildQueryString(hashMap);
    }

    @Override
    public int parseResponse(String str) {
        LogHolder.logMessage(tag, StringDecoder.decode("", "") + str);
        // Starts at the failure value, so every path that misses the success branch, including the
        // JSONException catch, returns 2.
        int i = 2;
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            int optInt = jSONObject.optInt(StringDecoder.decode("", ""));
            TelneVelDetailResult telneVelDetailResult = new TelneVelDetailResult();
            if (optInt != 200) {
                TelneVelDetailError telneVelDetailError = new TelneVelDetailError();
                // optInt gives 0 if this field is absent.
                telneVelDetailError.code = jSONObject.optInt(StringDecoder.decode("", ""));
                jSONObject.optString(StringDecoder.decode("", ""));
                telneVelDetailResult.error = telneVelDetailError;
                this.body = telneVelDetailResult;
            } else {
                JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode("", ""));
                // With status 200 but no nested object, or a null parse, body stays unset and 2 is
                // returned.
                if (optJSONObject != null) {
                    PetSummary parse = PetSummary.parse(optJSONObject);
                    if (parse != null) {
                        telneVelDetailResult.box = parse;
                        this.body = telneVelDetailResult;
                        i = 1;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return i;
    }
}
