/*
 * Turns a JSON array of user objects into a list of MessageCallbackData, kept in array order.
 */
package data.vip;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * One loaded part of a conversation list: its users.
 */
public class VipContentList {

    public List<MessageCallbackData> items = new ArrayList<>();

    public static VipContentList parseList(JSONArray array) {
        VipContentList list = new VipContentList();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                MessageCallbackData data = MessageCallbackData.fromJson(array.optJSONObject(i));
                // Entries that are not JSON objects give null from optJSONObject and then from
                // fromJson, so they are skipped; a null array gives an empty list.
                if (data != null) {
                    list.items.add(data);
                }
            }
        }
        return list;
    }
}
