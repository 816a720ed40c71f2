/*
 * Signed request that submits a room id together with a list of PayloadModel items serialized into
 * one JSON array string parameter. A reply with status 200 and a nested object yields a
 * TelneVelSubmitResult and returns 1; its times field defaults to 1 when absent. Any other
 * outcome, including empty text or malformed JSON, falls through to 2 without setting body.
 */
package app.live.net;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.util2.ChatUtils;

import app.vcall.ninebeam.VcallUtils;

import app.json.model.PayloadModel;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TelneVelSubmitRequest extends ApiManager.BaseRequest {
    public List<PayloadModel> items;
    public String roomId;

    public static class TelneVelSubmitResult {
        public int times;
    }

    public TelneVelSubmitRequest(String str, List<PayloadModel> list) {
        super(true);
        this.needSign = true;
        this.roomId = str;
        this.items = list;
    }

    @Override
    public String getBaseUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode("", ""), this.roomId);
        JSONArray jSONArray = new JSONArray();
        List<PayloadModel> list = this.items;
        // A null list is sent as an empty JSON array text instead of leaving the parameter out;
        // two items give an array of two objects, none give [].
        if (list != null) {
            for (PayloadModel payloadModel : list) {
                jSONArray.put(payloadModel.toJson());
            }
        }
        // The whole array goes into a single query value as its toString text.
        hashMap.put(StringDecoder.decode("", ""), jSONArray.toString());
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
            if (jSONObject.optInt(StringDecoder.decode("", "")) == 200) {
                JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode("", ""));
                if (optJSONObject != null) {
                    TelneVelSubmitResult telneVelSubmitResult = new TelneVelSubmitResult();
                    telneVelSubmitResult.times = optJSONObject.optInt(StringDecoder.decode("", ""), 1);
                    StringDecoder.decode("", "");
                    this.body = telneVelSubmitResult;
                    return 1;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached by every non-success path, including after a JSONException is caught.
        return 2;
    }
}
