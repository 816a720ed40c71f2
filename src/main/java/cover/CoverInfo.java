package cover;

import org.json.JSONObject;

/**
 * A game's cover entry as the room list hands it over: its id (sent back when a room is started with it),
 * its title and its icon's url. The server's keys are hidden in the code: the reader uses the fields' names.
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
        info.id = json.optString("id");
        info.title = json.optString("title");
        info.iconUrl = json.optString("iconUrl");
        return info;
    }
}
