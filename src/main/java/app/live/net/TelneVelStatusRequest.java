/*
 * Signed request carrying room, box and user ids whose JSON reply becomes a TelneVelStatusResult.
 * The reply is logged first. A status other than 200 yields a body with only the error code set
 * and returns 2. A status of 200 with a parsable nested object yields a body holding the
 * PetProfile and returns 1. The ids are final, so each instance stands for one fixed query. Every
 * other failure returns 2 and leaves body unset.
 */
package app.live.net;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.util2.ChatUtils;

import app.vcall.ninebeam.VcallUtils;

import app.logging.LogHolder;

import app.live.extras.PetProfile;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TelneVelStatusRequest extends ApiManager.BaseRequest {
    public static final String TAG = StringDecoder.decode("", "");
    public final String roomId;
    public final String boxId;
    public final String userId;

    public static class TelneVelStatusError {
        public int code;
    }

    public static class TelneVelStatusResult {
        public TelneVelStatusError error;
        public PetProfile status;
    }

    public TelneVelStatusRequest(String str, String str2, String str3) {
        super(true);
        this.roomId = str;
        this.boxId = str2;
        this.userId = str3;
        this.needSign = true;
    }

    @Override
    public String getBaseUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return new HashMap();
    }

    @Override
    public String getExtraParams() {
        HashMap hashMap = new HashMap();
        // Empty or null ids become empty strings, keeping all three keys in the query.
        hashMap.put(StringDecoder.decode("", ""), TextUtils.isEmpty(this.roomId) ? "" : this.roomId);
        hashMap.put(StringDecoder.decode("", ""), TextUtils.isEmpty(this.boxId) ? "" : this.boxId);
        hashMap.put(StringDecoder.decode("", ""), !TextUtils.isEmpty(this.userId) ? this.userId : "");
        return ChatUtils.buildQueryString(hashMap);
    }

    @Override
    public int parseResponse(String str) {
        LogHolder.logMessage(TAG, StringDecoder.decode("", "") + str);
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            // A missing status reads as 0 and so counts as an error reply.
            int optInt = jSONObject.optInt(StringDecoder.decode("", ""));
            TelneVelStatusResult telneVelStatusResult = new TelneVelStatusResult();
            if (optInt != 200) {
                TelneVelStatusError telneVelStatusError = new TelneVelStatusError();
                telneVelStatusError.code = jSONObject.optInt(StringDecoder.decode("", ""));
                jSONObject.optString(StringDecoder.decode("", ""));
                telneVelStatusResult.error = telneVelStatusError;
                this.body = telneVelStatusResult;
                // body is set before returning 2 here, so callers can read error.code; the other
                // failure paths leave body untouched.
                return 2;
            }
            JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode("", ""));
            if (optJSONObject == null) {
                return 2;
            }
            PetProfile parse = PetProfile.parse(optJSONObject);
            // A null PetProfile makes the call fail even though the status was 200.
            if (parse != null) {
                telneVelStatusResult.status = parse;
                this.body = telneVelStatusResult;
                return 1;
            }
            return 2;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
