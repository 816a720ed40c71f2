package cover;

import org.json.JSONObject;
import app.text.KeyDecoder;

/**
 * A game's cover entry as the room list hands it over: its id (sent back when a room is started with it),
 * its title and its icon's url.
 */
public class CoverInfo {

    public String id;
    public String title;
    public String iconUrl;

    /** Reads the entry; null when the item has none. */
    public static CoverInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        CoverInfo info = new CoverInfo();
        info.id = json.optString(KeyDecoder.decode("", ""));
        info.title = json.optString(KeyDecoder.decode("", ""));
        info.iconUrl = json.optString(KeyDecoder.decode("", ""));
        return info;
    }
}
