/*
 * Requests a room's item list. The query carries the room id, the user id and, when present, a
 * session key, and parseResponse turns the returned JSON array into an ItemList stored in body.
 * Each array entry becomes a ChatItemWrapper whose flag picks the helpers for its nested objects:
 * parseMessage, parseBadge with parseItem, or parseUser with parseExtendedItem. Entries with flags
 * outside a fixed set are dropped, and any parse exception fails the whole response.
 */
package app.gift3;

import android.text.TextUtils;

import app.chat.model.ChatItemWrapper;
import app.chat.model.ChatSource;
import app.chat.model.Product;
import app.chat.model.StatusInfo;
import util.strings.StringDecoder;
import chat2.ChatMessage;
import app.net3.ApiManager.BaseRequest;
import app.net3.NoopListener;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoomDataRequest extends BaseRequest {

    public String roomId;
    public String userId;
    public String sessionKey;
    // set by the constructor; the base (ApiManager.BaseRequest) reads no flag of this meaning
    public boolean requireLogin;

    /**
     * Passes true to the base and installs, as the listener, a NoopListener built on this request.
     */
    public RoomDataRequest(String roomId, String userId, String sessionKey) {
        super(true);
        this.roomId = roomId;
        this.userId = userId;
        this.sessionKey = sessionKey;
        this.listener = new NoopListener(this);
        requireLogin = true;
    }

    @Override
    public String getPath() {
        StringBuilder sb = new StringBuilder();
        return VcallUtils.buildPath(sb, "", "");
    }

    /**
     * Maps a nested message object onto a ChatSource with type, name, key and id. A null object,
     * as optJSONObject returns for a missing key, yields null. Keys absent from the object leave 0
     * or an empty string, following org.json's opt methods.
     */
    public final ChatSource parseMessage(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        ChatSource messageInfo = new ChatSource();

        jsonObject.optString(StringDecoder.decode("", ""));
        messageInfo.sourceType = jsonObject.optInt(StringDecoder.decode("", ""));
        messageInfo.sourceName = jsonObject.optString(StringDecoder.decode("", ""));
        messageInfo.sourceKey = jsonObject.optString(StringDecoder.decode("", ""));
        messageInfo.sourceId = jsonObject.optInt(StringDecoder.decode("", ""));
        jsonObject.optInt(StringDecoder.decode("", ""));

        return messageInfo;
    }

    /**
     * Builds the plain Product used for flag-18 entries. variant defaults to 101 when absent,
     * other missing numbers default to 0, and a missing price becomes NaN through optDouble.
     */
    public final Product parseItem(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        Product item = new Product();

        item.id = jsonObject.optString(StringDecoder.decode("", ""));
        item.name = jsonObject.optString(StringDecoder.decode("", ""));
        item.title = jsonObject.optString(StringDecoder.decode("", ""));
        item.image =jsonObject.optString(StringDecoder.decode("", ""));
        item.variant = jsonObject.optInt(StringDecoder.decode("", ""), 101);
        item.minValue = jsonObject.optInt(StringDecoder.decode("", ""));
        item.slot = jsonObject.optInt(StringDecoder.decode("", ""));
        item.kind = jsonObject.optInt(StringDecoder.decode("", ""));
        item.url = jsonObject.optString(StringDecoder.decode("", ""));
        item.setMode(jsonObject.optInt(StringDecoder.decode("", "")));
        item.brief = jsonObject.optString(StringDecoder.decode("", ""));
        item.price = jsonObject.optDouble(StringDecoder.decode("", ""));
        item.weight = jsonObject.optInt(StringDecoder.decode("", ""));
        item.level = jsonObject.optInt(StringDecoder.decode("", ""));

        return item;
    }

    /**
     * Builds the fuller Product used alongside parseUser. On top of the parseItem fields it adds
     * code, count, rank, label, status, enabled and an option list. Any exception inside is
     * swallowed, and the Product is returned with whatever fields were set before it.
     */
    public final Product parseExtendedItem(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        Product item = new Product();
        try {
            item.id = jsonObject.optString(StringDecoder.decode("", ""));
            item.name = jsonObject.optString(StringDecoder.decode("", ""));
            item.code = jsonObject.optInt(StringDecoder.decode("", ""));
            item.title = jsonObject.optString(StringDecoder.decode("", ""));
            item.variant = jsonObject.optInt(StringDecoder.decode("", ""), 101);
            item.minValue = jsonObject.optInt(StringDecoder.decode("", ""));
            item.slot = jsonObject.optInt(StringDecoder.decode("", ""));
            item.image = jsonObject.optString(StringDecoder.decode("", ""));
            item.count = jsonObject.optInt(StringDecoder.decode("", ""));
            item.rank = jsonObject.optInt(StringDecoder.decode("", ""));
            item.label = jsonObject.optString(StringDecoder.decode("", ""));
            item.status = jsonObject.optInt(StringDecoder.decode("", ""), 0);
            item.minValue = jsonObject.optInt(StringDecoder.decode("", ""));
            item.slot = jsonObject.optInt(StringDecoder.decode("", ""));
            item.url = jsonObject.optString(StringDecoder.decode("", ""));
            item.setMode(jsonObject.optInt(StringDecoder.decode("", "")));
            item.brief = jsonObject.optString(StringDecoder.decode("", ""));
            item.price = jsonObject.optDouble(StringDecoder.decode("", ""));
            item.weight = jsonObject.optInt(StringDecoder.decode("", ""));
            item.level = jsonObject.optInt(StringDecoder.decode("", ""));
            // enabled is true for any nonzero value and false when the key is missing.
            item.enabled = jsonObject.optInt(StringDecoder.decode("", "")) != 0;

            // items stays unset unless the key is present. Each element becomes a StatusInfo built
            // from an int and a string. If the value is not an array, attrArray is null and the
            // resulting exception leaves items empty. A non-object element makes getJSONObject
            // throw, leaving only the options before it.
            if (jsonObject.has(StringDecoder.decode("", ""))) {
                JSONArray attrArray = jsonObject.optJSONArray(StringDecoder.decode("", ""));
                item.items = new ArrayList<StatusInfo>();

                for (int i = 0; i < attrArray.length(); i++) {
                    JSONObject attrObj = attrArray.getJSONObject(i);
                    item.items.add(new StatusInfo(
                            attrObj.optInt(StringDecoder.decode("", "")),
                            attrObj.optString(StringDecoder.decode("", ""))));
                }
            }
        } catch (Exception e) {
        }

        return item;
    }

    /**
     * Reads the sender object into a ChatSource: key, name, id, type (101 when absent), title and
     * state. It serves every kept flag other than 18 and those that ChatMessage.isSpecialType
     * accepts.
     */
    public final ChatSource parseUser(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        ChatSource info = new ChatSource();
        info.sourceKey = twitter4j.c_2.f("", "", jsonObject, "", "");
        jsonObject.optInt(StringDecoder.decode("", ""));
        info.sourceName = jsonObject.optString(StringDecoder.decode("", ""));
        jsonObject.optString(StringDecoder.decode("", ""));
        info.sourceId = jsonObject.optInt(StringDecoder.decode("", ""));
        jsonObject.optInt(StringDecoder.decode("", ""));
        jsonObject.optString(StringDecoder.decode("", ""));
        jsonObject.optInt(StringDecoder.decode("", ""), 0);
        info.sourceType = jsonObject.optInt(StringDecoder.decode("", ""), 101);
        jsonObject.optInt(StringDecoder.decode("", ""));
        info.sourceTitle = jsonObject.optString(StringDecoder.decode("", ""));
        info.sourceState = jsonObject.optInt(StringDecoder.decode("", ""));
        jsonObject.optString(StringDecoder.decode("", ""));
        jsonObject.optInt(StringDecoder.decode("", ""));
        jsonObject.optInt(StringDecoder.decode("", ""));

        return info;
    }

    /**
     * Reads the badge object of flag-18 entries into avatar, extra text, type (101 when absent)
     * and count.
     */
    public final ChatSource parseBadge(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        ChatSource info = new ChatSource();

        jsonObject.optInt(StringDecoder.decode("", ""));

        info.sourceAvatar = jsonObject.optString(StringDecoder.decode("", ""));
        info.sourceExtra = jsonObject.optString(StringDecoder.decode("", ""));
        jsonObject.optString(StringDecoder.decode("", ""));
        info.sourceType = jsonObject.optInt(StringDecoder.decode("", ""), 101);
        info.sourceCount = jsonObject.optInt(StringDecoder.decode("", ""));

        return info;
    }

    /**
     * Holder assigned to body on success; items keeps the kept entries in response order.
     */
    public static class ItemList {
        public List<ChatItemWrapper> items;
    }

    @Override
    public String getExtraParams() {
        // Room id and user id are always put into the map, even when null. The session key is
        // added only when it is neither null nor empty. ChatUtils.buildQueryString then turns the
        // map into the query, and HashMap imposes no key order.
        Map<String, String> map = new HashMap<String, String>();
        map.put(StringDecoder.decode("", ""), roomId);
        map.put(StringDecoder.decode("", ""), userId);
        if (!TextUtils.isEmpty(sessionKey)) {
            map.put(StringDecoder.decode("", ""), sessionKey);
        }
        return ChatUtils.buildQueryString(map);
    }

    @Override
    public Map<String, String> getParams() {
        // Returns no map, because this class sends its parameters through getExtraParams.
        return null;
    }

    @Override
    public int parseResponse(String response) {
        // Returns 2 for a null or empty response or on any exception, and 1 once body holds the
        // parsed ItemList.
        if (TextUtils.isEmpty(response)) {
            return 2;
        }

        try {
            JSONObject root = new JSONObject(response);
            // getJSONArray throws when the key is missing or not an array, and the catch turns
            // that into 2.
            JSONArray arrayData = root.getJSONArray(StringDecoder.decode("", ""));
            if (arrayData == null) {
                return 2;
            }
            ItemList itemList = new ItemList();
            itemList.items = new ArrayList<ChatItemWrapper>();
            for (int i = 0; i < arrayData.length(); i++) {
                JSONObject itemObject = arrayData.getJSONObject(i);
                ChatItemWrapper imi = new ChatItemWrapper();

                imi.count = itemObject.optInt(StringDecoder.decode("", ""));
                // timestamp defaults to -1 when absent, while the other numbers here default to 0.
                imi.timestamp = itemObject.optInt(StringDecoder.decode("", ""), -1);
                imi.fallbackName = itemObject.optString(StringDecoder.decode("", ""));
                // The same flag value is kept in both type and flags.
                imi.type = imi.flags = itemObject.optInt(StringDecoder.decode("", ""));
                itemObject.optLong(StringDecoder.decode("", ""));

                // 只处理以下几种类型
                if (imi.flags == 2
                        || imi.flags == 0
                        || imi.flags == 13
                        || imi.flags == 24
                        || imi.flags == 25
                        || imi.flags == 18
                        || imi.flags == 22) {

                } else {
                    // An entry with flag 5, for example, is skipped here and never reaches the
                    // list, so ItemList can be shorter than the array.
                    continue;
                }

                ChatSource sourceInfo;
                // Entries of a special type take their id from fallbackName, so "123" becomes 123.
                // A non-numeric name prints the stack trace and keeps the id that parseMessage
                // read. Their type is overwritten with the entry's flag, and they get no content.
                if (ChatMessage.isSpecialType(imi.flags)) {
                    sourceInfo = parseMessage(itemObject.optJSONObject(StringDecoder.decode("", "")));
                    if (sourceInfo != null) {
                        sourceInfo.sourceType = imi.flags;
                        try {
                            sourceInfo.sourceId = Integer.parseInt(imi.fallbackName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (imi.flags == 18) {
                    // Flag 18 pairs a badge with a plain Product; every other kept flag falls
                    // through to parseUser with parseExtendedItem.
                    sourceInfo = parseBadge(itemObject.optJSONObject(StringDecoder.decode("", "")));
                    imi.content = parseItem(itemObject.optJSONObject(StringDecoder.decode("", "")));
                } else {
                    sourceInfo = parseUser(itemObject.optJSONObject(StringDecoder.decode("", "")));
                    imi.content = parseExtendedItem(itemObject.optJSONObject(StringDecoder.decode("", "")));
                }
                // Flag-22 entries have their Product marked hidden. When content is null, for
                // example because the nested object is missing, nothing is marked.
                if (imi.flags == 22) {
                    if (imi.content != null) {
                        imi.content.hidden = true;
                    }
                }
                // sourceInfo may be null when its nested object is missing, and the entry is still
                // added.
                imi.kind = sourceInfo;
                itemList.items.add(imi);
            }
            // body is assigned only after every entry has parsed, so an exception in any entry
            // leaves body as it was and discards the partial list.
            body = itemList;
        } catch (Exception e) {
            e.printStackTrace();
            return 2;
        }
        return 1;
    }

}
