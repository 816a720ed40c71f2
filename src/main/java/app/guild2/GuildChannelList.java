/*
 * Parses a JSON array of channels into GuildChannel entries, each starting unselected.
 */
package app.guild2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

public class GuildChannelList {
    public List<GuildChannel> channels;
    public static GuildChannelList parseChannels(String json) throws JSONException {
        GuildChannelList channelList = new GuildChannelList();
        // Null or empty text returns a list object whose channels field stays null rather than
        // holding an empty list, so readers must null-check it.
        if (!TextUtils.isEmpty(json)) {
            JSONArray jsonArray = new JSONArray(json);
            List<GuildChannel> channels = new ArrayList(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                GuildChannel channel = new GuildChannel();
                channel.selected = false;
                channel.channelId = item.optString(StringDecoder.decode("", ""));
                channel.channelName = item.optString(StringDecoder.decode("", ""));
                // channelType is read as a string here, unlike GuildChannelInfo's int field; a
                // missing key gives an empty string.
                channel.channelType = item.optString(StringDecoder.decode("", ""));
                channels.add(channel);
            }
            channelList.channels = channels;
        }
        return channelList;
    }
}
