package app.chat.model;

import java.util.List;

/**
 * One stage of a staged gift, as the product parser (fromJson) reads it from the gift's list; the product's gifts map
 * keys it by buildKey(key, type, scope), and the gift views look a stage up by the product's key, status and stage index.
 */
public class GiftTag {
    public String name;
    public String icon;
    public String image;
    public int type;
    public String title;
    public String subtitle;
    public String badge;
    public String description;
    public String key;
    public int scope;
    public int count;
    public String color;
    public long expireTime;
    public String extra;
    public List<String> tags;
    /** The stage's values the goods list copies onto the product when its stage changes (GoodsListView's stage update). */
    public String id;
    public int category;
    public String label;
    public String url;
    public String brief;
    public int retryCount;
    public int skipCount;
    public long usedBytes;

    public static String buildKey(String key, int type, int scope) {
        return key + '_' + type + '_' + scope;
    }
}
