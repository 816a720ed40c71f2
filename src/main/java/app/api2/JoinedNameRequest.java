/*
 * Sends a session's participant names, together with session, device, account, signature, nonce,
 * timestamp and platform values, as query parameters to a base URL, and reads back a nested JSON
 * object as a string. The constructor joins the nicknames of the given entries into one string.
 * getExtraParams maps that string and the other fields onto decoded keys, and getParams returns
 * null. parseResponse branches on a status field: 200 gives 1 and stores the nested object's text
 * in body when the data object is present, 432 gives 5, and any other status, an empty reply or
 * bad JSON gives 2.
 */
package app.api2;

import android.text.TextUtils;

import app.dispatch.ChatHelper;

import app.format2.UiHelper;

import app.net3.ApiManager;
import app.net3.FeedEntry;
import app.net3.UserManager;

import app.listener2.Callback;

import app.numfmt.ViewHelper;

import app.util2.ChatUtils;

import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JoinedNameRequest extends ApiManager.BaseRequest {
    public String names = "";
    public String sessionId;
    public String deviceId;
    public String accountId;
    public String signature;
    public String nonce;
    public String timestamp;
    public String platform;

    public JoinedNameRequest(String sid, String uid, List<FeedEntry> nameList, String deviceId, String signature, String nonce, String timestamp, String platform, Callback listener) {
        // Unlike the item requests, this one passes false to the base constructor and does not set
        // needSign, while a signature value travels among the parameters.
        super(false);
        this.listener = listener;
        this.sessionId = sid;
        this.deviceId = deviceId;
        this.accountId = uid;
        this.signature = signature;
        this.nonce = nonce;
        this.timestamp = timestamp;
        this.platform = platform;
        // Every name but the last is followed by the decoded separator
        for (int i = 0; i < nameList.size(); i++) {
            // With entries A, B and C the loop yields A+sep, then A+sep+B+sep, then appends C with
            // no separator. An empty list leaves names as the empty string.
            if (i == nameList.size() - 1) {
                this.names += nameList.get(i).info.nickname;
            } else {
                this.names = ChatHelper.appendStringsAndSuffix(new StringBuilder().append(this.names),
                        nameList.get(i).info.nickname, "", "");
            }
        }
    }

    @Override
    public String getBaseUrl() {
        return ViewHelper.appendBaseUrl(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        String userKey = StringDecoder.decode("", "");
        // The key for the joined names is whatever putUserParam returns when given the user
        // manager, params and the decoded userKey.
        params.put(VcallUtils.putUserParam(UserManager.instance, params, userKey, "", ""), this.names);
        params.put(StringDecoder.decode("", ""), this.sessionId);
        params.put(StringDecoder.decode("", ""), this.deviceId);
        params.put(StringDecoder.decode("", ""), this.accountId);
        // The signature's key is likewise the return value of putDecodedPair, which also receives
        // params and a decoded string.
        params.put(UiHelper.putDecodedPair("", "", params, StringDecoder.decode("", ""), "",
                ""), this.signature);
        params.put(StringDecoder.decode("", ""), this.nonce);
        params.put(StringDecoder.decode("", ""), this.timestamp);
        params.put(StringDecoder.decode("", ""), this.platform);
        // HashMap has no fixed iteration order, so any order of the parameters in the query
        // depends on how buildQueryString treats the map.
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public int parseResponse(String rawResponse) {
        if (TextUtils.isEmpty(rawResponse)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(rawResponse);
            JSONObject data = json.optJSONObject(StringDecoder.decode("", ""));
            // optInt yields 0 when the status field is missing, which falls into the final failure
            // branch.
            int statusCode = json.optInt(StringDecoder.decode("", ""));
            if(statusCode == 200){
                // A 200 reply without the data object still returns 1 and leaves body unchanged.
                if (data != null) {
                    body = data
                            .optJSONObject(
                            StringDecoder.decode("", "")
                    ).toString();
                }
                return 1;
            } else if(statusCode == 432){
                return 5;
            } else {
                return 2;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }

    }
}
