/*
 * Defines a signed API request that fetches a page of collected messages for the current user and
 * parses the reply into typed results. The URL is the configured root plus a decoded path, and the
 * only parameter comes from getExtraParams, built from UserManager.instance's value. parseResponse
 * stores a MsgCollectPage in body and returns 1. It returns 2 for an empty reply, a status other
 * than 200 or malformed JSON.
 */
package com.hl.letter.message;

import android.text.TextUtils;

import app.dispatch.ChatHelper;
import app.listener2.Callback;
import app.net6.AppConfig;
import app.util2.ChatUtils;

import app.net3.ApiManager;
import app.net3.UserManager;

import util.strings.StringDecoder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LetterMsgCollectListMessage extends ApiManager.BaseRequest {
    /**
     * The flag goes straight to BaseRequest; needSign marks the request for signing, and the
     * callback becomes the listener.
     */
    public LetterMsgCollectListMessage(boolean flag, Callback callback) {
        super(flag);
        this.needSign = true;
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append(AppConfig.getRootUrl());
        sb.append(StringDecoder.decode("", ""));
        return sb.toString();
    }

    @Override
    public Map<String, String> getParams() {
        // No parameter map; the request's one parameter is supplied through getExtraParams.
        return null;
    }

    @Override
    public String getExtraParams() {
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode("", ""), "" + UserManager.instance.getValue());
        // The map holds one decoded key, and ChatUtils turns it into a query string.
        return ChatUtils.buildQueryString(hashMap);
    }

    @Override
    public int parseResponse(String response) {
        String content;
        // 2 signals failure and 1 success; an empty or null reply fails without parsing.
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(response);
            // A missing status field reads as 0 through optInt, so it also fails here.
            if (json.optInt(StringDecoder.decode("", "")) != 200) {
                return 2;
            }
            MsgCollectPage collectPage = new MsgCollectPage();
            JSONObject data = json.optJSONObject(StringDecoder.decode("", ""));
            ArrayList<MsgCollectResult> results = new ArrayList<>();
            JSONArray list = data.optJSONArray(StringDecoder.decode("", ""));
            // Each list entry becomes one MsgCollectResult in order; missing numeric fields
            // default to 0.
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                MsgCollectResult msgCollectResult = new MsgCollectResult();
                msgCollectResult.setAddtime(item.optLong(StringDecoder.decode("", ""), 0));
                msgCollectResult.setCollect_id(item.optString(StringDecoder.decode("", "")));
                msgCollectResult.setUid(item.optString(StringDecoder.decode("", "")));
                msgCollectResult.setSource_type(item.optInt(StringDecoder.decode("", ""), 0));
                msgCollectResult.setSource_id(item.optString(StringDecoder.decode("", "")));
                // Any exception while reading or cleaning the raw content falls back to an empty
                // string rather than failing the page.
                try {
                    content = item.optString(StringDecoder.decode("", "")).replaceAll(StringDecoder.decode("", ""), "");
                } catch (Exception e) {
                    content = "";
                }
                // Three replaceAll passes run in sequence, each with a decoded regex and
                // replacement, so each pass sees the output of the one before.
                msgCollectResult.setContent(content.replaceAll(StringDecoder.decode("", ""), StringDecoder.decode("", "")).replaceAll(StringDecoder.decode("", ""), StringDecoder.decode("", "")).replaceAll(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
                results.add(msgCollectResult);
            }
            collectPage.items = results;
            // total and page fall back to 0 when missing from the data object.
            collectPage.total = data.optInt(StringDecoder.decode("", ""));
            collectPage.page = data.optInt(StringDecoder.decode("", ""));
            this.body = collectPage;
            return 1;
        } catch (JSONException e) {
            // Malformed JSON is printed and reported as failure, and body keeps its previous
            // value.
            e.printStackTrace();
            return 2;
        }
    }

    /**
     * Holds one parsed page; items stays null until parseResponse fills it.
     */
    public static class MsgCollectPage {
        public int page = 0;
        public int total = 0;
        public ArrayList<MsgCollectResult> items;
    }

    public static class MsgCollectResult implements Serializable {
        private static final long serialVersionUID = -1;
        private long addtime;
        private String collect_id;
        private String content;
        private String source_id;
        private int source_type;
        private String uid;

        public long getAddtime() {
            return this.addtime;
        }

        public String getCollect_id() {
            return this.collect_id;
        }

        public String getContent() {
            return this.content;
        }

        public String getSource_id() {
            return this.source_id;
        }

        public int getSource_type() {
            return this.source_type;
        }

        public String getUid() {
            return this.uid;
        }

        public void setAddtime(long addtime) {
            this.addtime = addtime;
        }

        public void setCollect_id(String collect_id) {
            this.collect_id = collect_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setSource_id(String source_id) {
            this.source_id = source_id;
        }

        public void setSource_type(int source_type) {
            this.source_type = source_type;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        @Override
        public String toString() {
            // Joins decoded labels with the fields, quoting collect_id, uid and source_id;
            // ChatHelper adds content with the closing quote and brace.
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode("", ""));
            sb.append(this.collect_id);
            sb.append('\'');
            sb.append(StringDecoder.decode("", ""));
            sb.append(this.uid);
            sb.append('\'');
            sb.append(StringDecoder.decode("", ""));
            sb.append(this.source_type);
            sb.append(StringDecoder.decode("", ""));
            sb.append(this.source_id);
            sb.append('\'');
            sb.append(StringDecoder.decode("", ""));
            sb.append(this.addtime);
            sb.append(StringDecoder.decode("", ""));
            return ChatHelper.appendStringAndChars(sb, this.content, '\'', '}');
        }
    }
}
