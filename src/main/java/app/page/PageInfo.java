package app.page;

import org.json.JSONObject;

import util.strings.StringDecoder;

/** The list owner's profile that ListRequest parses: the room shown and the bound wallet. */
public class PageInfo {
    public String roomId;
    public String address;
    public int chainId;

    public static PageInfo parse(JSONObject object) {
        if (object == null) return null;
        PageInfo info = new PageInfo();
        info.roomId = object.optString(StringDecoder.decode("", ""));
        info.address = object.optString(StringDecoder.decode("", ""));
        info.chainId = object.optInt(StringDecoder.decode("", ""));
        return info;
    }
}
