/*
 * Requests a list for a caller-supplied key and flattens the reply into a single list of
 * ChatMessage objects. parseResponse hands a top-level array to parseItems, which walks its
 * sections and reads each section's message array into ChatMessage fields. A section's messages
 * are kept only when the section has a non-empty name and at least one message survived. Some room
 * types take extra data from nested objects: types 18, 26 and 34 read a sub-object, and types 20
 * and 30 need an item object or the message is dropped. The resulting ItemList becomes body.
 */
package app.net8;

import android.text.TextUtils;

import app.codec.TextHelper;
import app.listener2.Callback;
import app.model10.ItemInfo;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import chat2.ChatMessage;
import chat2.NamedItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemListRequest extends ApiManager.BaseRequest {
    public String key;

    public ItemListRequest(String key, Callback listener) {
        super(true);
        this.key = key;
        this.listener = listener;
    }

    @Override
    public String getPath() {
        return VcallUtils.concat(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(StringDecoder.decode("", ""), key);
        return params;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String str) {
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        try {
            JSONObject root = new JSONObject(str);
            JSONArray itemsNode = root.optJSONArray(StringDecoder.decode("", ""));
            ItemList itemList = new ItemList();
            root.optInt(StringDecoder.decode("", ""), 0);
            itemList.items = parseItems(itemsNode);
            // Only a missing or empty top-level array gives null here. A non-empty array whose
            // sections are all filtered out still yields an empty list, and the method returns 1.
            if (itemList.items == null) {
                return 2;
            }
            body = itemList;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    public final ArrayList<ChatMessage> parseItems(JSONArray node) {
        if (node == null || node.length() <= 0) {
            return null;
        }
        ArrayList<ChatMessage> items = new ArrayList<ChatMessage>();
        items.clear();

        // Messages from all sections are concatenated in array order; section names only act as a
        // filter and are not stored on the messages.
        for (int i = 0; i < node.length(); i++) {
            JSONObject root = node.optJSONObject(i);
            // section and list start as null on each pass, so a non-object element falls through
            // to the filter below and contributes nothing.
            String section = null;
            ArrayList<ChatMessage> list = null;
            if (root != null) {
                section = root.optString(StringDecoder.decode("", ""), "");
                JSONArray arr = root.optJSONArray(StringDecoder.decode("", ""));
                if (arr != null && arr.length() > 0) {
                    list = new ArrayList<ChatMessage>();
                    for (int j = 0; j < arr.length(); j++) {
                        JSONObject obj = arr.optJSONObject(j);
                        // Non-object elements of a message array are skipped without any logging.
                        if (obj != null) {
                            ChatMessage chat = new ChatMessage();
                            // String fields here default to the empty string. Numeric fields get
                            // explicit defaults: parentId, maxCount and position default to -1,
                            // state to 1, and the rest to 0. Fields read without a default get
                            // org.json's own fallback of an empty string or 0.
                            chat.suffix = obj.optString(StringDecoder.decode("", ""),
                                    "");
                            chat.label = obj.optString(StringDecoder.decode("", ""),
                                    "");
                            chat.avatar = obj.optString(StringDecoder.decode("", ""),
                                    "");
                            chat.link = obj.optString(StringDecoder.decode("", ""),
                                    "");
                            chat.sort = obj.optInt(StringDecoder.decode("", ""), 0);
                            chat.roomType = obj.optInt(StringDecoder.decode("", ""),
                                    0);
                            chat.parentId = obj
                                    .optInt(StringDecoder.decode("", ""), -1);
                            obj.optInt(StringDecoder.decode("", ""), 0);
                            chat.weight = obj.optInt(StringDecoder.decode("", ""),
                                    0);
                            chat.durationSeconds = obj.optInt(StringDecoder.decode("", ""), 0);
                            chat.state = obj.optInt(StringDecoder.decode("", ""),
                                    1);
                            chat.maxCount = obj.optInt(StringDecoder.decode("", ""),
                                    -1);
                            chat.messageType = obj.optInt(StringDecoder.decode("", ""),
                                    0);
                            chat.extra = obj.optString(StringDecoder.decode("", ""),
                                    "");
                            chat.timestamp = obj.optLong(StringDecoder.decode("", ""),
                                    0);
                            chat.position = obj.optInt(StringDecoder.decode("", ""),
                                    -1);
                            obj.optString(StringDecoder.decode("", ""));
                            chat.content = obj.optString(StringDecoder.decode("", ""));
                            chat.sendStatus = obj.optInt(StringDecoder.decode("", ""));
                            chat.vipLevel = obj.optInt(StringDecoder.decode("", ""));
                            chat.vipExpireTime = obj.optLong(StringDecoder.decode("", ""));
                            // flag is assigned only when its key is present, so without the key
                            // the field keeps whatever value ChatMessage starts with.
                            if (obj.has(StringDecoder.decode("", ""))) {
                                chat.flag = obj.optInt(StringDecoder.decode("", ""));
                            }
                            chat.priority = obj.optInt(StringDecoder.decode("", ""));
                            JSONObject sub = obj.optJSONObject(StringDecoder.decode("", ""));
                            if (sub != null) {
                                // For type 18, label is overwritten with the sub-object's value,
                                // or an empty string if that value is absent. payload receives a
                                // Marker created here without any value from the reply.
                                if (chat.roomType == 18) {
                                    ChatMessage.Marker marker = new ChatMessage.Marker();
                                    sub.optInt(StringDecoder.decode("", ""));
                                    chat.label = sub.optString(StringDecoder.decode("", ""));
                                    chat.payload = marker;
                                } else if (chat.roomType == 26) {
                                    chat.target = sub.optString(StringDecoder.decode("", ""));
                                }
                            }
                            // Types 20 and 30 need an item object, else the message is skipped;
                            // type 20 also only with count 100, 200 or 500
                            if (chat.roomType == 20) {
                                // This continue moves to the next message of the inner loop, so a
                                // skipped message is never added to the section's list.
                                JSONObject subData = obj
                                        .optJSONObject(StringDecoder.decode("", ""));
                                if (subData == null) {
                                    continue;
                                }
                                ItemInfo info = new ItemInfo();
                                info.name = subData.optString(StringDecoder.decode("", ""));
                                info.limit = subData.optInt(StringDecoder.decode("", ""));
                                info.count = subData.optInt(StringDecoder.decode("", ""));
                                info.description = subData.optString(StringDecoder.decode("", ""));
                                // Example: a count of 300 fails all three comparisons and the
                                // message is dropped, while a count of 200 keeps the message with
                                // its item attached.
                                if (info.count != 100
                                        && info.count != 200
                                        && info.count != 500) {
                                    continue;
                                }
                                chat.item = info;
                            }

                            // Type 30 accepts any count once the item object exists.
                            if (chat.roomType == 30) {
                                JSONObject subData = obj
                                        .optJSONObject(StringDecoder.decode("", ""));
                                if (subData == null) {
                                    continue;
                                }
                                ItemInfo info = new ItemInfo();
                                info.name = subData.optString(StringDecoder.decode("", ""));
                                info.limit = subData.optInt(StringDecoder.decode("", ""));
                                info.count = subData.optInt(StringDecoder.decode("", ""));
                                info.description = subData.optString(StringDecoder.decode("", ""));
                                chat.item = info;
                            }

                            // Type 34 reuses the sub-object read earlier. Without it, item stays
                            // null and neither target nor payload changes, but the message is
                            // still added below.
                            if (chat.roomType == 34) {
                                NamedItem item = null;
                                if (sub == null) {
                                    item = null;
                                } else {
                                    item = new NamedItem();
                                    item.name = sub
                                            .optString(TextHelper.combine("", ""));
                                    sub.optString(TextHelper.combine("", ""));
                                    item.value = sub
                                            .optString(TextHelper.combine("", ""));
                                }
                                if (item != null) {
                                    chat.target = item.name;
                                    chat.payload = item;
                                }
                            }
                            // Every message that reaches this point is kept, including room types
                            // with no special handling.
                            list.add(chat);
                        }
                    }
                }
            }
            // A section with an empty name discards all the messages parsed for it, even valid
            // ones.
            if (!TextUtils.isEmpty(section) && list != null
                    && list.size() > 0) {
                items.addAll(list);
            }
        }
        return items;
    }

    /**
     * items is null until parseResponse assigns it. Whenever an ItemList is set as body, items is
     * non-null but may be empty.
     */
    public static class ItemList {
        public ArrayList<ChatMessage> items;
    }
}
