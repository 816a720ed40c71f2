/*
 * Parses two arrays from a JSON object, one into TagInfo entries and one into LinkInfo entries,
 * building each entry inline. Null input returns null; otherwise both lists on the result are
 * non-null.
 */
package app.room.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import util.strings.StringDecoder;

public class ListsInfo {
    public List<TagInfo> tags;
    public List<LinkInfo> items;

    public static ListsInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        ListsInfo info = new ListsInfo();

        JSONArray tags = json.optJSONArray(StringDecoder.decode("", ""));
        List<TagInfo> tagInfos = new ArrayList<>();
        // A missing array leaves the list empty rather than null.
        if (tags != null) {
            for (int i = 0; i < tags.length(); i++) {
                JSONObject obj = tags.optJSONObject(i);
                // A non-object element becomes a null entry instead of being skipped, so list
                // positions match array indexes: [obj, 5, obj] gives [TagInfo, null, TagInfo].
                TagInfo tag = null;
                if (obj != null) {
                    tag = new TagInfo();
                    tag.id = obj.optString(StringDecoder.decode("", ""));
                    tag.name = obj.optString(StringDecoder.decode("", ""));
                    tag.color = obj.optString(StringDecoder.decode("", ""));
                }

                var item = tag;
                tagInfos.add(item);
            }
        }
        info.tags = tagInfos;

        JSONArray items = json.optJSONArray(StringDecoder.decode("", ""));
        List<LinkInfo> itemInfos = new ArrayList<>();
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject obj = items.optJSONObject(i);
                // Links follow the same rule as tags: a non-object element keeps its slot as null,
                // so callers must null-check entries.
                LinkInfo item = null;
                if (obj != null) {
                    item = new LinkInfo();
                    item.id = obj.optString(StringDecoder.decode("", ""));
                    item.icon = obj.optString(StringDecoder.decode("", ""));
                    item.title = obj.optString(StringDecoder.decode("", ""));
                    item.desc = obj.optString(StringDecoder.decode("", ""));
                    item.url = obj.optString(StringDecoder.decode("", ""));
                    item.extra = obj.optString(StringDecoder.decode("", ""));
                }

                itemInfos.add(item);
            }
        }
        info.items = itemInfos;

        return info;
    }
}
