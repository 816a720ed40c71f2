/*
 * Holds one list entry parsed from a JSON object and reports view type 2 to list code through
 * ListItem. Equality and hashing use only name and url, so two entries with the same pair count as
 * equal in hash-based collections even when their other fields differ.
 */
package app.model16;

import android.text.TextUtils;

import app.dispatch.ChatHelper;

import java.util.Objects;

import org.json.JSONObject;

import util.strings.StringDecoder;

public class ContentItem implements ListItem {

    public String name;
    public String url;
    public String author;
    public String avatar;
    public int contentType;
    public long time;
    public String desc;
    public long updateTime;
    public boolean isVip;
    public boolean isSelf;

    /**
     * Missing keys fall back to an empty string or to zero, so a sparse object still yields an
     * item. Null is returned only when an exception escapes, for example when jsonObject itself is
     * null.
     */
    public static ContentItem parse(JSONObject jsonObject) {
        try {
            ContentItem user;
            user = new ContentItem();

            user.name = jsonObject.optString(StringDecoder.decode("", ""));
            user.url = jsonObject.optString(StringDecoder.decode("", ""));
            user.author = jsonObject.optString(StringDecoder.decode("", ""));
            user.avatar = jsonObject.optString(StringDecoder.decode("", ""));
            user.contentType = jsonObject.optInt(StringDecoder.decode("", ""));
            user.time = jsonObject.optLong(StringDecoder.decode("", ""));
            user.desc = jsonObject.optString(StringDecoder.decode("", ""));
            user.updateTime = jsonObject.optLong(StringDecoder.decode("", ""));
            // The flag is true only for the integer 1; a value of 0 or 2, or a missing key, gives
            // false.
            user.isVip = jsonObject.optInt(StringDecoder.decode("", "")) == 1;
            // isSelf is true only when the field's string matches the decoded constant exactly.
            user.isSelf = StringDecoder.decode("", "")
                    .equals(jsonObject.optString(StringDecoder.decode("", "")));

            return user;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // This is an exact class check, not instanceof, so a subclass instance never equals a
        // ContentItem.
        if (o == null || ContentItem.class != o.getClass()) return false;
        ContentItem that = (ContentItem) o;
        // TextUtils.equals treats two nulls as equal, and Objects.hash accepts nulls. The
        // equals/hashCode contract therefore still holds for items with a null name or url.
        return TextUtils.equals(name, that.name) &&
                TextUtils.equals(url, that.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, url);
    }

    @Override
    public int getViewType() {
        // The constant 2 sets this row apart from PlaceholderItem, which returns 3.
        return 2;
    }

    @Override
    public Object getItemData() {
        return this;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        twitter4j.c_2.A(sb, name, '\'', "", "");
        twitter4j.c_2.A(sb, url, '\'', "", "");
        twitter4j.c_2.A(sb, author, '\'', "", "");
        twitter4j.c_2.A(sb, avatar, '\'', "", "");
        twitter4j.c_2.r(sb, contentType, "", "");
        ChatHelper.appendLongAndKey(sb, time, "", "");
        twitter4j.c_2.A(sb, desc, '\'', "", "");
        ChatHelper.appendLongAndKey(sb, updateTime, "", "");
        return androidx.appcompat.widget.c_2.r(sb, isVip, '}');
    }

}
