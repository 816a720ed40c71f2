package api.listing;

import android.text.TextUtils;

import app.lang.KeyCombiner;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** The activity tab list (ActivityTabFragment): its answer is the List of tabs, each an Item that TabItemView shows. */
public class ItemListRequest extends ApiManager.BaseRequest {

    public ItemListRequest(Callback listener) {
        super(true);
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONArray array = new JSONObject(response).optJSONArray(KeyCombiner.combine("", ""));
            List<Item> items = new ArrayList<>();
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.optJSONObject(i);
                    if (json == null) continue;
                    items.add(Item.parse(json));
                }
            }
            this.body = items;
            return 1;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 2;
    }

    /** One tab: its kind (type), page data (icon, title, summary), id (code), title icon and badge. */
    public static class Item {
        public String icon;
        public String title;
        public String summary;
        public int type;
        /** 1 when the tab's page asks to be shown first (ActivityTabFragment.onResult sets it). */
        public int priority;
        public int code;
        public String iconUrl;
        /** 1 shows the tab's badge. */
        public int badgeState;

        public static Item parse(JSONObject json) {
            Item item = new Item();
            item.icon = json.optString(KeyCombiner.combine("", ""));
            item.title = json.optString(KeyCombiner.combine("", ""));
            item.summary = json.optString(KeyCombiner.combine("", ""));
            item.type = json.optInt(KeyCombiner.combine("", ""));
            item.priority = json.optInt(KeyCombiner.combine("", ""));
            item.code = json.optInt(KeyCombiner.combine("", ""));
            item.iconUrl = json.optString(KeyCombiner.combine("", ""));
            item.badgeState = json.optInt(KeyCombiner.combine("", ""));
            return item;
        }
    }
}
