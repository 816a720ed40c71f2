package app.pk;

import org.json.JSONObject;

/**
 * One entry of the region's PK channel list: StatsReporter.parseResult makes one from each JSON object of the list.
 * It keeps the entry as it came; no code reads a field of it.
 */
public class PkChannelInfo {
    public final JSONObject json;

    public PkChannelInfo(JSONObject json) {
        this.json = json;
    }
}
