/*
 * Holds the shared tag fields. readJson fills them from a JSON object, and toContent copies them
 * into a BaseContent.TagBean. parseColor is a separate helper that turns a colour string into an
 * Android colour int, with a fallback. ExtendedInfo and TimedInfo call readJson on their own JSON
 * before they read their extra fields.
 */
package app.model7;

import android.graphics.Color;
import android.text.TextUtils;

import util.strings.StringDecoder;

import com.tallavik.immsgmodel.BaseContent;

import org.json.JSONObject;

public class ContentBase {
    public String id;

    public String title;

    public String description;

    public String imageUrl;

    public int color;

    public String linkUrl;

    public String actionUrl;

    public String defaultColor;

    /**
     * Returns defColor when the string is empty, when it equals a decoded sentinel string, or when
     * Color.parseColor throws. Otherwise it returns the parsed ARGB int; for example, "#FF0000"
     * gives 0xFFFF0000.
     */
    public static int parseColor(String color, int defColor) {
        int result = defColor;
        if (!TextUtils.isEmpty(color) && !TextUtils.equals(StringDecoder.decode("", ""), color)) {
            try {
                return Color.parseColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Copies each field into the tag in a fixed mapping: title becomes tagText, description
     * becomes tagColor and color becomes tagLevel. If a field's meaning changes, what the tag
     * shows changes with it.
     */
    public BaseContent.TagBean toContent() {
        BaseContent.TagBean tag = new BaseContent.TagBean();
        tag.tagText = this.title;
        tag.tagColor = this.description;
        tag.tagUrl = this.imageUrl;
        tag.tagLevel = this.color;
        tag.tagIcon = this.linkUrl;
        tag.tagBorderColor = this.actionUrl;
        tag.tagBackground = this.defaultColor;
        return tag;
    }

    /**
     * id and title receive the same value. optString turns an absent string key into an empty
     * string, and optInt turns an absent int key into 0. defaultColor instead falls back to a
     * second decoded string.
     */
    public void readJson(JSONObject json) {
        this.id = this.title = json.optString(StringDecoder.decode("", ""));
        this.description = json.optString(StringDecoder.decode("", ""));
        this.imageUrl = json.optString(StringDecoder.decode("", ""));
        this.color = json.optInt(StringDecoder.decode("", ""));
        this.linkUrl = json.optString(StringDecoder.decode("", ""));
        this.actionUrl = json.optString(StringDecoder.decode("", ""));
        this.defaultColor = json.optString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }
}
