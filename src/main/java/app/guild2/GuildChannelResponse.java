/*
 * Wraps the channel-group list parsed from one string field of a JSON object.
 */
package app.guild2;

import java.util.List;

import org.json.JSONObject;

import util.strings.StringDecoder;

public class GuildChannelResponse {
    public List<GuildChannelInfo> channelGroups;

    public static GuildChannelResponse parseResponse(String responseString) {
        GuildChannelResponse res = new GuildChannelResponse();
        try {

            JSONObject body = new JSONObject(responseString);
            body.optString(StringDecoder.decode("", ""));
            body.optString(StringDecoder.decode("", ""));
            body.optString(StringDecoder.decode("", ""));
            body.optString(StringDecoder.decode("", ""));
            // getString throws when this key is missing. That exception, like one from
            // parseChannelList or from bad JSON, is logged and leaves channelGroups null.
            String channelsString = body.getString(StringDecoder.decode("", ""));
            res.channelGroups = GuildChannelInfo.parseChannelList(channelsString);

        } catch (Exception e) {
            e.printStackTrace();

        }
        // Never returns null; a failure shows only as a null channelGroups.
        return res;

    }
}
