/*
 * Parses one page of content: paging counters, an optional header item, a list of entries and a
 * few descriptive fields. The header and every list element go through ContentItem.parse.
 */
package app.model16;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

public class PagedResult {

    public ContentItem header;
    public List<ContentItem> items;
    public int pageSize;
    public int pageNum;
    public int totalCount;
    public String type;
    public String title;
    public int origin;

    /**
     * Always returns a non-null result. A JSONException stops parsing partway, so later fields
     * keep their defaults. If the failure happens inside the loop, items stays null, because the
     * list is assigned only after the loop.
     */
    public static PagedResult parse(JSONObject jsonObject) {
        PagedResult user = new PagedResult();

        try {
            user.pageSize = jsonObject.optInt(StringDecoder.decode("", ""), 0);
            user.pageNum = jsonObject.optInt(StringDecoder.decode("", ""), 0);
            user.totalCount = jsonObject.optInt(StringDecoder.decode("", ""), 0);

            JSONObject channelJsonObject = jsonObject.optJSONObject(StringDecoder.decode("", ""));
            if (channelJsonObject != null) {
                user.header = ContentItem.parse(channelJsonObject);
            }

            JSONArray msgListJsonArray = jsonObject.optJSONArray(StringDecoder.decode("", ""));
            List<ContentItem> list = new ArrayList<>();
            if (msgListJsonArray != null) {
                for (int i = 0, size = msgListJsonArray.length(); i < size; i++) {
                    // Each element is read as a string and parsed again, so both embedded objects
                    // and JSON-encoded strings are accepted. An element that is not valid object
                    // text throws and skips all remaining fields.
                    String itemStr = msgListJsonArray.optString(i);
                    JSONObject itemObject = new JSONObject(itemStr);
                    ContentItem channel = ContentItem.parse(itemObject);
                    list.add(channel);
                }
            }
            user.items = list;

            user.type = jsonObject.optString(StringDecoder.decode("", ""));
            user.title = jsonObject.optString(StringDecoder.decode("", ""));
            user.origin = jsonObject.optInt(StringDecoder.decode("", ""));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return user;
    }

}
