/*
 * Parses a JSON array of items into a list. Each item takes its id, name and url through throwing
 * getters.
 */
package app.userlist2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

public class ItemList {

    public ArrayList<Item> items = new ArrayList<>();

    public static class Item {
        public String url   = StringDecoder.decode("", "");
        public String name  = "";
        public int id;
        /**
         * parse never sets count, so it stays 0.
         */
        public int count    = 0;
    }

    /**
     * tempList replaces items only after the whole loop, so a JSONException midway leaves the list
     * empty and drops earlier items. A missing array key makes array null, and the
     * NullPointerException from length() is not a JSONException.
     */
    public static ItemList parse(JSONObject obj) {
        ItemList ret = new ItemList();
        try {
            ArrayList<Item> tempList = new ArrayList<>();
            JSONArray array = obj.optJSONArray(StringDecoder.decode("", ""));
            for(int i = 0; i < array.length(); i++) {
                Item item = new Item();
                item.id     = array.getJSONObject(i).getInt(StringDecoder.decode("", ""));
                item.name   = array.getJSONObject(i).getString(StringDecoder.decode("", ""));
                item.url    = array.getJSONObject(i).getString(StringDecoder.decode("", ""));
                tempList.add(item);
            }
            ret.items   = tempList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
