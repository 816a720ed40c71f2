/*
 * Converts a JSON object into rank data: the title, subtitle, score and rank come from top-level
 * keys, and each element of one array becomes a PkRankItem. Null input gives null, and missing
 * keys give the optString and optInt defaults.
 */
package app.pk.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import util.strings.StringDecoder;

public class PkRankData {
    public String title;
    public String subtitle;
    public List<PkRankItem> items;
    public int score;
    public int rank;

    public static PkRankData fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        PkRankData data = new PkRankData();
        data.title = json.optString(StringDecoder.decode("", ""));
        data.subtitle = json.optString(StringDecoder.decode("", ""));
        json.optInt(StringDecoder.decode("", ""));

        JSONArray list = json.optJSONArray(StringDecoder.decode("", ""));
        // An absent or empty array leaves items null rather than an empty list, so callers must
        // check for null before iterating.
        if (list == null || list.length() == 0) {
            data.items = null;
        } else {
            data.items = new ArrayList<>();

            for (int i = 0; i < list.length(); i++) {
                PkRankItem item = new PkRankItem();

                JSONObject obj = list.optJSONObject(i);
                item.name = obj.optString(StringDecoder.decode("", ""));
                item.avatarUrl = obj.optString(StringDecoder.decode("", ""));
                item.count = obj.optInt(StringDecoder.decode("", ""));
                item.point = obj.optInt(StringDecoder.decode("", ""));

                data.items.add(item);
            }
        }

        data.score = json.optInt(StringDecoder.decode("", ""));
        data.rank = json.optInt(StringDecoder.decode("", ""));

        return data;
    }
}
