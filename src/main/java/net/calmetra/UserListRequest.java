/*
 * Requests one page of users, optionally filtered by a query and a language, and parses the reply
 * into a list of VCallUser stored in body. getExtraParams builds a URL-encoded parameter string
 * and getParams returns null. parseResponse returns 1 when the reply's code is 200, and 2 for any
 * other code or for malformed JSON.
 */
package net.calmetra;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;

import com.valnelor.video.chat.vcall.host.VCallUser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserListRequest
        extends ApiManager.BaseRequest {
    public String query;
    public int page;
    public String language;
    public int pageSize;

    public UserListRequest(String query,
                           String userLanguage,
                           int page,
                           int pageSize,
                           Callback listener) {
        super(true);
        this.query = query;
        this.language = userLanguage;
        this.page = page;
        this.pageSize = pageSize;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        StringBuilder json = new StringBuilder();
        try {
            // A null or empty query is left out entirely rather than sent blank; language is
            // handled the same way.
            if (!TextUtils.isEmpty(this.query)) {
                json.append(StringDecoder.decode("", "")).append(
                        URLEncoder.encode(this.query, StringDecoder.decode("", "")));
            }

            if (!TextUtils.isEmpty(this.language)) {
                json.append(StringDecoder.decode("", "")).append(
                        URLEncoder.encode(this.language, StringDecoder.decode("", "")));
            }

            // page and pageSize are always sent, turned into strings before encoding; for example,
            // page 3 and pageSize 20 become "3" and "20".
            json.append(StringDecoder.decode("", ""))
                    .append(URLEncoder.encode("" + this.page, StringDecoder.decode("", "")))
                    .append(StringDecoder.decode("", ""))
                    .append(URLEncoder.encode("" + this.pageSize, StringDecoder.decode("", "")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // If the charset is rejected, the whole parameter string is dropped and "" is returned
            // instead of a partial one.
            return "";
        }

        return json.toString().trim();
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        try {
            JSONObject jSONObject = new JSONObject(response);
            int code = jSONObject.optInt(StringDecoder.decode("", ""));

            // Any code other than 200 returns 2 without touching body.
            if (code == 200) {
                JSONArray data = jSONObject.optJSONArray(StringDecoder.decode("", ""));
                // When the data array is absent, body keeps its previous value but the result is
                // still 1.
                if (data != null) {
                    ArrayList<VCallUser> users = new ArrayList<>();

                    for (int i = 0; i < data.length(); i++) {
                        // getJSONObject throws when an element is not an object; that aborts the
                        // whole list with 2 before body is assigned.
                        JSONObject userInfo = data.getJSONObject(i);
                        VCallUser user = new VCallUser();
                        // optString and optLong give "" and 0 for missing fields, so partial
                        // entries are still added to the list.
                        user.userId = userInfo.optString(StringDecoder.decode("", ""));
                        user.nickname = userInfo.optString(StringDecoder.decode("", ""));
                        // avatar and avatarUrl receive the same string.
                        user.avatarUrl = user.avatar = userInfo.optString(StringDecoder.decode("", ""));
                        user.signature = userInfo.optString(StringDecoder.decode("", ""));
                        user.country = userInfo.optString(StringDecoder.decode("", ""));
                        user.updateTime = userInfo.optLong(StringDecoder.decode("", ""));
                        users.add(user);
                    }

                    this.body = users;
                }

                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 2;
    }
}
