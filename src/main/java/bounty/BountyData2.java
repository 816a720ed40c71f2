package bounty;

import org.json.JSONObject;

import util.strings.StringDecoder;

/**
 * The bounty info of a PK game (RendaBexInfoData.userInfo): its kind (0 or less: none shown; 2: the second
 * style), whether it is obsolete (1), the entry text and icon of the bounty banner, the two texts of the status
 * banner (first or second ball), and the detail page's url.
 */
public class BountyData2 {
    public int type;
    public int obsolete;
    public String entryText;
    public String iconUrl;
    public String firstText;
    public String secondText;
    public String detailUrl;

    /** The bounty info in the game-info message; null when there is none. */
    public static BountyData2 fromJson(JSONObject object) {
        if (object == null) {
            return null;
        }
        BountyData2 data = new BountyData2();
        data.type = object.optInt(StringDecoder.decode("", ""));
        data.obsolete = object.optInt(StringDecoder.decode("", ""));
        data.entryText = object.optString(StringDecoder.decode("", ""));
        data.iconUrl = object.optString(StringDecoder.decode("", ""));
        data.firstText = object.optString(StringDecoder.decode("", ""));
        data.secondText = object.optString(StringDecoder.decode("", ""));
        data.detailUrl = object.optString(StringDecoder.decode("", ""));
        return data;
    }
}
