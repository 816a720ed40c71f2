/*
 * Fetches a ranking list for a token and parses it into RankItem entries. The token is the only
 * form parameter, no extra query string is sent, and retries are set to 0. The callback passed in
 * becomes the base request's listener. parseResponse expects a top-level JSON array; it stores a
 * RankList in body and returns 1, or returns 2 for an empty or unparsable reply.
 */
package app.live.extras;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.listener2.Callback;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.vcall.ninebeam.VcallUtils;

public class RankListRequest extends ApiManager.BaseRequest {

    public static class RankItem {
        public long userId;
        public String nickname;

        /**
         * Items compare by nickname alone; userId plays no part.
         */
        @Override
        public boolean equals(Object obj) {
            RankItem other = (RankItem) obj;
            return nickname.equals(other.nickname);
        }
    }

    public static class RankList {
        public ArrayList<RankItem> items;
    }

    public String token;

    public RankListRequest(String token, Callback listener) {
        super(true);
        this.token = token;
        this.listener = listener;
        this.maxRetries = 0;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), token);
        return map;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }

        try {
            JSONArray json = new JSONArray(response);
            RankList list = new RankList();
            list.items = new ArrayList<>();

            // An empty array still succeeds and gives a RankList with an empty items list.
            int count = json.length();
            for (int i = 0; i < count; i++) {
                // Entries that are not objects come back null from optJSONObject, and parseItem
                // then returns null, so they are skipped.
                JSONObject item = json.optJSONObject(i);
                RankItem rankItem = parseItem(item);
                if (rankItem != null) {
                    list.items.add(rankItem);
                }
            }
            body = list;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    public static RankItem parseItem(JSONObject json) {
        if (json == null) {
            return null;
        }
        RankItem item = new RankItem();
        item.userId = json.optLong(StringDecoder.decode("", ""));
        // optString never returns null, so parsed items always have a nickname for equals to use.
        item.nickname = json.optString(StringDecoder.decode("", ""));
        return item;
    }

}
