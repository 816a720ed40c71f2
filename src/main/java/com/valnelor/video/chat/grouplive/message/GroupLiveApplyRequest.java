/*
 * Builds a signed API request that carries up to three optional string values and turns the JSON
 * reply into a GroupLiveApplyList of applicant users. Callers pass the values and a Callback to
 * the constructor. getExtraParams encodes the values into the query part. parseResponse reads the
 * reply, stores the list in body and returns a status code. When no Callback is given, a
 * NoopListener is used instead, so the constructor never leaves listener null.
 */
package com.valnelor.video.chat.grouplive.message;

import android.text.TextUtils;

import app.listener2.Callback;
import app.vcall.ninebeam.VcallUtils;
import util.strings.StringDecoder;
import app.net3.ApiManager;
import app.net3.NoopListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupLiveApplyRequest extends ApiManager.BaseRequest {

    public String firstParam;
    public String secondParam;
    public String thirdParam;

    public GroupLiveApplyRequest(String firstParam, String secondParam, String thirdParam, Callback callback) {
        super(false);
        this.secondParam = secondParam;
        this.firstParam = firstParam;
        this.thirdParam = thirdParam;

        needSign = true;
        if (callback != null) {
            listener = callback;
        } else {
            listener = new NoopListener(this);
        }
    }

    @Override
    public String getBaseUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        // Each non-empty value is added as a decoded prefix followed by its URL-encoded form, in
        // the order secondParam, thirdParam, firstParam. Null or empty values are skipped.
        StringBuilder b = new StringBuilder();
        try {
            if (!TextUtils.isEmpty(secondParam)) {
                b.append(StringDecoder.decode("", "") + URLEncoder.encode(secondParam, StringDecoder.decode("", "")));
            }

            if (!TextUtils.isEmpty(thirdParam)) {
                b.append(StringDecoder.decode("", "") + URLEncoder.encode(thirdParam, StringDecoder.decode("", "")));
            }

            if (!TextUtils.isEmpty(firstParam)) {
                b.append(StringDecoder.decode("", "") + URLEncoder.encode(firstParam, StringDecoder.decode("", "")));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // An encoding failure drops whatever was already appended and yields an empty string
            // rather than a partial parameter list.
            return "";
        }
        String result = b.toString();
        return result.trim();
    }

    @Override
    public int parseResponse(String res) {
        try {
            JSONObject obj = new JSONObject(res);
            int code = obj.optInt(StringDecoder.decode("", ""));
            // Only a code of 200 counts as success. It returns 1 even when the data object is
            // missing, and body is then left untouched. Any other code, or malformed JSON, falls
            // through to 2.
            if (code == 200) {
                JSONObject data = obj.optJSONObject(StringDecoder.decode("", ""));
                if (data != null) {
                    GroupLiveApplyList list = new GroupLiveApplyList();
                    list.count = data.optInt(StringDecoder.decode("", ""));
                    list.total = data.optInt(StringDecoder.decode("", ""));

                    JSONArray array = data.optJSONArray(StringDecoder.decode("", ""));
                    // users stays null when the reply has no array. Each array entry is read as a
                    // string and parsed on its own by ApplyUserInfo.fromJson.
                    if (array != null) {
                        list.users = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            String s = array.optString(i);
                            GroupLiveApplyOrCancelData.ApplyUserInfo info = GroupLiveApplyOrCancelData.ApplyUserInfo.fromJson(s);
                            list.users.add(info);
                        }
                    }
                    body = list;
                }
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
