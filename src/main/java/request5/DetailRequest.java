/*
 * Builds the API request for one room's details, sending the room id, page and page size as string
 * parameters. parseResponse reads one nested object from the JSON body and turns it into a
 * RoomInfo through LiveApi. It stores that RoomInfo in body and returns 1. An empty response or
 * any exception returns 2.
 */
package request5;

import android.text.TextUtils;

import app.adapter.LiveApi;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.report4.AppUtils;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DetailRequest extends ApiManager.BaseRequest {
    public String roomId;
    public int page;
    public int pageSize;

    public DetailRequest(String roomId, int page, int pageSize, Callback listener) {
        super(true);
        this.roomId = roomId;
        this.page = page;
        this.pageSize = pageSize;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return VcallUtils.appendPath(new StringBuilder(),
                "", "");
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decode("", ""), roomId);
        hashMap.put(StringDecoder.decode("", ""), String.valueOf(page));
        hashMap.put(StringDecoder.decode("", ""), String.valueOf(pageSize));
        return hashMap;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        // A null or empty response fails at once with 2, without any parsing.
        if (TextUtils.isEmpty(response)) return 2;
        try {
            JSONObject data = new JSONObject(response)
                    .optJSONObject(StringDecoder.decode("", ""));
            RoomInfo roomInfo = LiveApi.INSTANCE.parseRoom(data);

            // Logs only for page 0 or 1, inside its own catch, so a logging failure cannot turn an
            // already parsed room into a failure.
            try {
                if (page <= 1)
                    AppUtils.logError(StringDecoder.decode("", "") + data.toString()
                            + StringDecoder.decode("", ""));
            } catch (Exception ex) {

            }

            body = roomInfo;
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            return 2;
        }
    }
}
