package model.gift;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.text.KeyDecoder;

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
        item.name = json.optString(KeyDecoder.decode("", ""));
        item.description = json.optString(KeyDecoder.decode("", ""));
        item.url = json.optString(KeyDecoder.decode("", ""));
        item.image = json.optString(KeyDecoder.decode("", ""));
        item.hint = json.optString(KeyDecoder.decode("", ""));
        item.icon = json.optString(KeyDecoder.decode("", ""));
        item.extra = json.optString(KeyDecoder.decode("", ""));
        item.badge = json.optString(KeyDecoder.decode("", ""));
        item.label = json.optString(KeyDecoder.decode("", ""));
        item.price = json.optInt(KeyDecoder.decode("", ""));
        item.count = json.optInt(KeyDecoder.decode("", ""));
        item.grade = json.optInt(KeyDecoder.decode("", ""));
        item.status = json.optInt(KeyDecoder.decode("", ""));
        item.type = json.optInt(KeyDecoder.decode("", ""));
        JSONArray tags = json.optJSONArray(KeyDecoder.decode("", ""));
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
