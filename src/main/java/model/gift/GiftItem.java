package model.gift;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One card of the discover page (discovery.ListRequest reads them, DiscoverProvider shows them): the user it
 * stands for ({@link #name} is the user's id, {@link #description} the nickname, {@link #url} the cover,
 * {@link #price} the gender, {@link #count} the age, {@link #grade} the card's style), its texts, pictures and
 * tags, whether it is followed ({@link #type} 1), and the tracking values it is reported with ({@link #icon},
 * {@link #extra}, {@link #badge}, {@link #label}). The server's keys are hidden in the code: the reader uses the
 * fields' names. Two cards of the same user are equal, so that a page already shown is not added twice.
 */
public class GiftItem {
    public String name;
    public String description;
    public String url;
    public String image;
    public String hint;
    public String icon;
    public String extra;
    public String badge;
    public String label;
    public int price;
    public int count;
    public int grade;
    public int status;
    public int type;
    public List<String> tags;

    public static GiftItem parse(JSONObject json) {
        GiftItem item = new GiftItem();
        if (json == null) {
            return item;
        }
        item.name = json.optString("name");
        item.description = json.optString("description");
        item.url = json.optString("url");
        item.image = json.optString("image");
        item.hint = json.optString("hint");
        item.icon = json.optString("icon");
        item.extra = json.optString("extra");
        item.badge = json.optString("badge");
        item.label = json.optString("label");
        item.price = json.optInt("price");
        item.count = json.optInt("count");
        item.grade = json.optInt("grade");
        item.status = json.optInt("status");
        item.type = json.optInt("type");
        JSONArray tags = json.optJSONArray("tags");
        if (tags != null) {
            item.tags = new ArrayList<>();
            for (int i = 0; i < tags.length(); i++) {
                item.tags.add(tags.optString(i));
            }
        }
        return item;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GiftItem) || name == null) {
            return false;
        }
        return name.equals(((GiftItem) o).name);
    }

    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }
}
