/*
 * Signed request that sends room, box and user ids plus the current user's session key, and parses
 * the reply into a TelneVelRewardResult. The raw response is logged before parsing. A status other
 * than 200 stores an error with a code from the reply as the body and returns 2. A status of 200
 * with a nested object that PetState.parse accepts stores the reward and returns 1. Empty text,
 * malformed JSON, a missing nested object or a null parse return 2 without setting the body.
 */
package app.live.net;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.net3.UserManager;

import app.util2.ChatUtils;

import app.vcall.ninebeam.VcallUtils;

import app.logging.LogHolder;

import app.live.extras.PetState;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TelneVelRewardRequest extends ApiManager.BaseRequest {
    public static final String TAG = StringDecoder.decode("", "");
    public String roomId;
    public String boxId;
    public String userId;

    public static class TelneVelRewardError {
        public int code;
    }

    public static class TelneVelRewardResult {
        public TelneVelRewardError error;
        public PetState reward;
    }

    public TelneVelRewardRequest(String str, String str2, String str3, String str4) {
        super(true);
        String str5 = UserManager.instance.getUser().token;
        this.roomId = str2;
        this.boxId = str3;
        this.userId = str4;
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
        // Null or empty ids are replaced by empty strings, so each key is always present.
        hashMap.put(StringDecoder.decode("", ""), TextUtils.isEmpty(this.roomId) ? "" : this.roomId);
        hashMap.put(StringDecoder.decode("", ""), TextUtils.isEmpty(this.boxId) ? "" : this.boxId);
        hashMap.put(StringDecoder.decode("", ""), !TextUtils.isEmpty(this.userId) ? this.userId : "");
        // The session key is read from UserManager when the query is built, not when the request
        // is constructed.
        hashMap.put(StringDecoder.decode("", ""), UserManager.instance.getUser().sessionKey);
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
            TelneVelRewardResult telneVelRewardResult = new TelneVelRewardResult();
            // A missing status field reads as 0 and so takes this error path.
            if (jSONObject.optInt(StringDecoder.decode("", "")) != 200) {
                TelneVelRewardError telneVelRewardError = new TelneVelRewardError();
                telneVelRewardError.code = jSONObject.optInt(StringDecoder.decode("", ""));
                jSONObject.optString(StringDecoder.decode("", ""));
                telneVelRewardResult.error = telneVelRewardError;
                this.body = telneVelRewardResult;
                // Unlike the other failure paths, this one sets body before returning 2, so a
                // caller can tell a server-reported error from a parse failure by checking error.
                return 2;
            }
            JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode("", ""));
            if (optJSONObject == null) {
                return 2;
            }
            PetState parse = PetState.parse(optJSONObject);
            if (parse != null) {
                telneVelRewardResult.reward = parse;
                this.body = telneVelRewardResult;
                return 1;
            }
            return 2;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
