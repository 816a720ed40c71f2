/*
 * Builds one request for a page of contacts matching a keyword and turns the JSON answer into a
 * ContactPage. The constructor stores the keyword and the page figures, and getExtraParams puts
 * them into the query string; getParams gives null. parseResponse needs a status of 200 and a data
 * object, then fills the page's items and entries from two arrays in it and leaves the page in
 * body. It returns 1 on success and 2 on empty text, another status, missing data or malformed
 * JSON.
 */
package app.request2;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.NoopListener;
import app.net6.AppConfig;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import keys.KeyJoiner;

import live.room.GameItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page of a home entry's contacts: the games (items) and the key/picture entries (entries) that the home cards
 * and the chat screen's game entry show. The callback gets a ContactPage.
 */
public class ContactPageRequest extends ApiManager.BaseRequest {

    public String keyword;
    public int pageIndex;
    public int pageSize;

    public static class ContactPage {
        public ArrayList<GameItem> items;
        public ArrayList<ContactItem> entries;
    }

    public static class ContactItem {
        public String key;
        public String value;
    }

    public ContactPageRequest(String keyword, int pageIndex, int pageSize, Callback listener) {
        super(false);
        this.keyword = keyword;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.needSign = true;
        // A null listener is replaced by a NoopListener bound to this request, so listener is
        // never null after construction.
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new NoopListener(this);
        }
    }

    @Override
    public String getPath() {
        return AppConfig.getRootUrl() + KeyJoiner.join("", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(KeyJoiner.join("", ""), keyword);
        // The page index and size each go in as integer entries through VcallUtils.putIntEntry,
        // with a fresh StringBuilder for each call.
        VcallUtils.putIntEntry(new StringBuilder(), pageIndex, "", params, KeyJoiner.join("", ""));
        VcallUtils.putIntEntry(new StringBuilder(), pageSize, "", params, KeyJoiner.join("", ""));
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(response);
            if (json.optInt(KeyJoiner.join("", "")) != 200) {
                return 2;
            }
            JSONObject out = json.optJSONObject(KeyJoiner.join("", ""));
            if (out == null) {
                return 2;
            }
            ContactPage page = new ContactPage();
            JSONArray items = out.optJSONArray(KeyJoiner.join("", ""));
            // An absent or empty array leaves page.items null rather than an empty list, so
            // readers of the page must check for null.
            if (items != null && items.length() != 0) {
                page.items = new ArrayList<GameItem>();
                for (int i = 0; i < items.length(); i++) {
                    // A non-object element comes back from optJSONObject as null and is passed to
                    // GameItem.fromJson as it is.
                    page.items.add(GameItem.fromJson(items.optJSONObject(i)));
                }
            }
            JSONArray entries = out.optJSONArray(KeyJoiner.join("", ""));
            // As with items, an absent or empty array leaves page.entries null.
            if (entries != null && entries.length() != 0) {
                page.entries = new ArrayList<ContactItem>();
                for (int i = 0; i < entries.length(); i++) {
                    JSONObject entryJson = entries.optJSONObject(i);
                    // Non-object elements are skipped, so entries can hold fewer elements than the
                    // JSON array.
                    if (entryJson == null) {
                        continue;
                    }
                    ContactItem entry = new ContactItem();
                    // optString gives an empty string for a missing key, so key and value are
                    // never null.
                    entry.key = entryJson.optString(KeyJoiner.join("", ""));
                    entry.value = entryJson.optString(KeyJoiner.join("", ""));
                    page.entries.add(entry);
                }
            }
            // body is set only on this success path; every failure return leaves it as it was.
            this.body = page;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
