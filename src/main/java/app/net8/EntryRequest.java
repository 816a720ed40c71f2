/*
 * Sends a signed request that carries a caller-supplied key in an extra query string, and parses
 * the reply into an EntryList holding at most one map of Entry objects. parseResponse checks a
 * status field first: 404 returns 4, 200 goes on to parseEntries, and any other value returns 2.
 * parseEntries reads one field as a string and parses that text again as JSON. Each object-valued
 * key of the result becomes one Entry under the same key. On 200 the list becomes body and 1 is
 * returned even when no entries were parsed, so callers can get an empty list.
 */
package app.net8;

import android.text.TextUtils;

import app.codec.TextHelper;
import app.dispatch.ChatHelper;
import app.format2.UiHelper;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.numfmt.ViewHelper;
import app.util2.ChatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EntryRequest extends ApiManager.BaseRequest {
    public String key;

    public EntryRequest(String key, Callback listener) {
        super(false);
        this.key = key;
        this.listener = listener;
        needSign = true;
    }

    @Override
    public String getPath() {
        return ChatHelper.concat(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> m = new HashMap<String, String>();
        m.put(TextHelper.combine("", ""), key);
        return ChatUtils.buildQueryString(m);
    }

    @Override
    public int parseResponse(String str) {
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        try {
            JSONObject root = new JSONObject(str);
            EntryList data = new EntryList();
            // The 404 check comes first, so that reply returns 4 without reaching the 200 branch;
            // every other non-200 status returns 2.
            if (root.optInt(TextHelper.combine("", "")) == 404) {
                return 4;
            }
            if (root.optInt(TextHelper.combine("", "")) == 200) {
                Map<String, Entry> entries = parseEntries(root
                        .optString(TextHelper.combine("", "")));
                // A null or empty map is not added, which leaves entries empty while the reply
                // still counts as success.
                if (entries != null && entries.size() > 0) {
                    data.entries.add(entries);
                }
            } else {
                return 2;
            }
            body = data;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    public final Map<String, Entry> parseEntries(String entriesStr) {
        // An empty string, or one equal to a fixed combined value, means there are no entries and
        // yields null.
        if (TextUtils.isEmpty(entriesStr)
                || TextUtils.equals(entriesStr,
                TextHelper.combine("", ""))) {
            return null;
        }
        JSONObject root = null;
        // Any parse failure is logged and leaves root null, which makes the method return null
        // just below.
        try {
            root = new JSONObject(entriesStr);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (root == null) {
            return null;
        }

        Map<String, Entry> entries = new HashMap<String, Entry>();
        // Each top-level key becomes a map key; empty keys and keys whose value is not a JSON
        // object are skipped, so the map can hold fewer entries than the reply has keys.
        for (Iterator<String> it = root.keys(); it.hasNext(); ) {
            String key = it.next();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            JSONObject obj = root.optJSONObject(key);
            if (obj == null) {
                continue;
            }

            Entry entry = new Entry();
            entry.name = obj.optString(TextHelper.combine("", ""));
            entry.level = obj.optInt(TextHelper.combine("", ""));
            entry.score = obj.optInt(TextHelper.combine("", ""));
            entry.rank = obj.optInt(TextHelper.combine("", ""));
            entry.avatar = obj.optString(TextHelper.combine("", ""));
            entry.banner = obj.optString(TextHelper.combine("", ""));
            JSONArray arr = obj.optJSONArray(TextHelper.combine("", ""));
            // Only arrays with two or more elements are used, and just their first two items are
            // read. For example, a one-element array leaves both first and second null, while a
            // three-element array fills both and ignores the third.
            if (arr != null && arr.length() >= 2) {
                for (int i = 0; i < arr.length(); i++) {
                    if (i == 0) {
                        entry.first = arr.optString(i);
                    } else if (i == 1) {
                        entry.second = arr.optString(i);
                    }
                }
            }
            entry.status = obj.optInt(TextHelper.combine("", ""));
            entry.summary = obj.optString(TextHelper.combine("", ""));
            entries.put(key, entry);
        }
        return entries;
    }

    public static class EntryList {
        public List<Map<String, Entry>> entries = new ArrayList<Map<String, Entry>>();
    }

    public static class Entry {
        public String name;
        public int level;
        public int score;
        public int rank;
        public String avatar;
        public String banner;
        public String first;
        public String second;
        public int status;
        public String summary;

        /**
         * Fields are written in declaration order through helper calls. second is appended
         * directly and followed by a single quote, and the closing brace is added by
         * ChatHelper.appendStringAndChars together with summary.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(TextHelper.combine("", ""));
            ViewHelper.appendSeparated(sb, name, '\'', "", "");
            ViewHelper.appendIntPair(sb, level, "", "");
            ViewHelper.appendIntPair(sb, score, "", "");
            ViewHelper.appendIntPair(sb, rank, "", "");
            ViewHelper.appendSeparated(sb, avatar, '\'', "", "");
            ViewHelper.appendSeparated(sb, banner, '\'', "", "");
            ViewHelper.appendSeparated(sb, first, '\'', "", "");
            sb.append(second);
            sb.append('\'');
            sb.append(TextHelper.combine("", ""));
            sb.append((Object) null);
            sb.append(TextHelper.combine("", ""));
            ViewHelper.appendIntPair(sb, status, "", "");
            return ChatHelper.appendStringAndChars(sb, summary, '\'', '}');
        }
    }
}
