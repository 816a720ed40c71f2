/*
 * Builds a ContainerInfo from one JSON object. A nested object goes through ItemInfo.fromJson, the
 * header is filled by ContentBase.readJson from the same top-level object, and the two times are
 * read with org.json opt getters, so an absent key gives 0 instead of throwing.
 */
package app.model7;

import util.strings.StringDecoder;

import live.feed.ItemInfo;

import org.json.JSONObject;

public class ContainerInfo {
    public ItemInfo payload;

    public ContentBase header;

    public long createTime;

    public long expireTime;

    /**
     * Returns null only for null input. Otherwise it always returns a bean, and each numeric field
     * whose key is absent keeps the opt default of 0.
     */
    public static ContainerInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        ContainerInfo bean = new ContainerInfo();
        bean.payload = ItemInfo.fromJson(json.optJSONObject(StringDecoder.decode("", "")));

        // the header tag is read from the same object as the container itself
        bean.header = new ContentBase();
        bean.header.readJson(json);
        bean.createTime = json.optLong(StringDecoder.decode("", ""));
        json.optInt(StringDecoder.decode("", ""));
        bean.expireTime = json.optInt(StringDecoder.decode("", ""));
        return bean;
    }

}
