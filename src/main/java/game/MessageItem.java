/*
 * Value holder for a typed message entry with URL, key and extra payload, plus a check of which
 * type codes are handled.
 */
package game;

import android.text.TextUtils;

public class MessageItem {

    public String label;
    public String note;
    /**
     * 消息类型
     */
    public int type;
    public String url;
    public String key;
    public Object extra;
    /** Who the item is from (the chat message's sender). */
    public String tag;

    public MessageItem() {

    }

    public MessageItem(int type, String url, String key, Object extra) {
        this.type = type;
        this.url = url;
        this.key = key;
        this.extra = extra;
    }

    /**
     * Two items are equal when their types match and their keys match, with two null keys counting
     * as equal. Label, note, url, extra and tag are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof MessageItem) {
            MessageItem that = (MessageItem) o;
            return (TextUtils.equals(key, that.key) && type == that.type);
        }
        return false;
    }

    /**
     * Accepts exactly nine codes: 1, 4 through 10, and 13. For example, 2 and 11 return false.
     */
    public static boolean isTypeSupported(int type) {
        return type == 1
               || type == 4
               || type == 5
               || type == 6
               || type == 7
               || type == 8
               || type == 9
               || type == 10
               || type == 13;
    }
}
