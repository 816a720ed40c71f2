/*
 * Requests a top-contribution ranking from a URL chosen by the caller and turns the response into
 * a Result. The query is built from the params map by ChatUtils.buildQueryString and supplied
 * through getExtraParams, while getParams returns null. withCommonParams merges the shared
 * CommonsSDK parameters and registers the stored callback, so it belongs before the request is
 * sent. parseResponse hands the body to parseResponse2. That method fills the ranking entries and
 * the user's own rank, contribution, gap and reward info, and also writes one value to PrefsStore
 * for the current user.
 */
package com.valnelor.video.chat.request.param;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.listener2.Callback;
import app.util2.ChatUtils;

import android.text.TextUtils;

import util.strings.StringDecoder;

import app.net3.ApiManager;
import app.net3.RequestManager;
import app.net3.UserManager;

import com.hl.live.utils.CommonsSDK;
import com.valnelor.video.chat.request.result.IconListResult;
import com.tallavik.immsgmodel.NameTailLightBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestTopContributeList extends ApiManager.BaseRequest {

    public String url;
    /**
     * Encoded into the query string on every getExtraParams call, so entries must be in place
     * before sending.
     */
    public HashMap<String, String> params = new HashMap();

    /**
     * Held until withCommonParams passes it to setListener.
     */
    public Callback listener2;

    /**
     * Adds the requesting user's own standing to the list data; myRank stays -1 when the response
     * gives no rank.
     */
    public static class Result extends IconListResult {
        public int myContribute;
        public int myRank = -1;
        public int myGap;
        public String topRewardIcon;
        public String topRewardInfo;
    }

    public RequestTopContributeList(String url, Callback listener) {
        super(true);
        this.url = url;
        this.listener2 = listener;
    }

    @Override
    public Map<String, String> getParams() {
        // Parameters travel as a query string through getExtraParams instead of this map.
        return null;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getExtraParams() {
        return getParamString();
    }

    public String getParamString() {
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String resp) {
        try {
            if (!TextUtils.isEmpty(resp)) {
                this.body = parseResponse2(resp);
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 2;
    }

    public static Result parseResponse2(String str) {
        try {
            Result result = new Result();
            // Created before parsing, so a response with no entries still yields an empty list.
            result.data = new ArrayList();
            JSONObject obj = new JSONObject(str);
            JSONArray array = obj.optJSONArray(StringDecoder.decode("", ""));
            int nextRank = obj.optInt(StringDecoder.decode("", ""), 0);
            // Stored under the current user's id in PrefsStore each time a response is parsed,
            // with 0 when the field is absent, before any entry is read.
            PrefsStore.getInstance(AppRuntime.application).putUserInt(UserManager.instance.getUserId(), nextRank);
            result.timezone = obj.optString(StringDecoder.decode("", ""));
            result.topRewardIcon = obj.optString(StringDecoder.decode("", ""));
            result.topRewardInfo = obj.optString(StringDecoder.decode("", ""));
            result.myRank = obj.optInt(StringDecoder.decode("", ""), -1);
            result.myContribute = obj.optInt(StringDecoder.decode("", ""), 0);
            result.countdown = obj.optLong(StringDecoder.decode("", ""), 0);
            result.myGap = obj.optInt(StringDecoder.decode("", ""), 0);
            // optJSONArray returns null when the array is missing, and length() then throws a
            // NullPointerException. That is not a JSONException, so it reaches the catch in
            // parseResponse, which returns 2.
            int len = array.length();
            for (int i = 0; i < len; i++) {
                JSONObject object = array.optJSONObject(i);
                IconListResult.Data data = new IconListResult.Data();
                data.uid = object.optString(StringDecoder.decode("", ""));
                // The nickname comes from one field when the entry has it, otherwise from a second
                // field.
                if (object.has(StringDecoder.decode("", ""))) {
                    data.nickname = object.optString(StringDecoder.decode("", ""));
                } else {
                    data.nickname = object.optString(StringDecoder.decode("", ""));
                }
                data.face = object.optString(StringDecoder.decode("", ""));
                data.type = object.optString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                // A type equal to one fixed value is rewritten to another before the entry is
                // stored.
                if (data.type.equals(StringDecoder.decode("", ""))) {
                    data.type = StringDecoder.decode("", "");
                }
                // Missing fields default to verify_type 2 and contribute 0.
                data.verify_type = object.optInt(StringDecoder.decode("", ""), 2);
                data.contribute = object.optInt(StringDecoder.decode("", ""), 0);
                data.level = object.optString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                data.badgeUrl = object.optString(StringDecoder.decode("", ""));
                // Only the value 1 counts as true; a missing or any other value gives false.
                data.isNft = object.optInt(StringDecoder.decode("", ""), 0) == 1;
                data.mOptionalRight = RequestManager.Payload.parse(object.optJSONObject(StringDecoder.decode("", "")));
                data.nameTailLightBean = NameTailLightBean.fromJson(object.optJSONObject(StringDecoder.decode("", "")));
                result.data.add(data);
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Adds the common parameters with putAll, so they replace earlier entries with the same keys,
     * and keys put afterwards override them. It registers the callback and returns this for
     * chaining.
     */
    public RequestTopContributeList withCommonParams() {
        HashMap<String, String> commonParams = CommonsSDK.e();
        params.putAll(commonParams);
        setListener(listener2);
        return this;
    }
}
