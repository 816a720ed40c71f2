/*
 * Describes a request whose base URL is the room id itself. It carries the nickname and token
 * under decoded keys, adds the mode only when it is positive, and merges in CommonsSDK's common
 * parameters. parseResponse does not parse anything. It stores the raw reply in body and always
 * reports state 1, so the Callback set as listener receives the string as it came.
 */
package app.live.net;

import app.net3.ApiManager;
import app.listener2.Callback;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;
import util.strings.StringDecoder;

import com.hl.live.utils.CommonsSDK;

import java.util.HashMap;
import java.util.Map;

public class RoomEnterRequest extends ApiManager.BaseRequest {

    public String roomId;
    public String nickname;
    public String token;
    public int mode;

    public RoomEnterRequest(String id, String nick, String tk, int md, Callback callback) {
        super(false);
        this.roomId = id;
        this.nickname = nick;
        this.token = tk;
        this.mode = md;
        this.listener = callback;
    }

    @Override
    public String getBaseUrl() {
        return roomId;
    }

    @Override
    public String getExtraParams() {
        String roomName = nickname;
        String playerChannelId = token;

        HashMap<String, String> params = new HashMap<String, String>();
        params.put(StringDecoder.decode("", ""), roomName);
        params.put(StringDecoder.decode("", ""), playerChannelId);

        // A mode of zero or below leaves the mode key out of the query. For example, mode 3 adds
        // it and mode 0 does not.
        if (mode > 0) {
            String modeKey = StringDecoder.decode("", "");
            // stores the mode as text under modeKey
            VcallUtils.appendAndPut(new StringBuilder(), mode, "", params, modeKey);
        }

        // Common parameters are added last, so a common key equal to one of the keys above
        // overwrites that value.
        params.putAll(CommonsSDK.getCommonParams());
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String json) {
        body = json;
        return 1;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

}
