/*
 * Fetches a page of rooms for one of two list kinds and converts the reply's array into RoomInfo
 * objects. getUrl picks the path from listType, and getParams sends the page and the current user
 * id as a map. getExtraParams returns null, the reverse of every other request in this package.
 * parseResponse uses strict getters, so a missing array or a missing required field in any item
 * aborts the whole parse with 2. Otherwise body holds the list and the result is 1.
 */
package app.request2;

import androidx.browser.trusted.p_2;

import app.text.KeyDecoder;
import app.format.TextHelper;
import app.listener2.Callback;
import app.net3.ApiManager.BaseRequest;
import app.net3.BadgeStyle;
import app.net3.RequestManager.Payload;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.vcall.ninebeam.VcallUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListRequest extends BaseRequest {
    public int listType;
    public int page;

    public ListRequest(int listType, int page, Callback callback) {
        super(false);
        this.listType = listType;
        this.page = page;
        this.listener = callback;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        // page is added through putIntEntry with the map and a decoded key; the user id is read
        // when this method runs.
        VcallUtils.putIntEntry(new StringBuilder(), this.page, "", hashMap, KeyDecoder.decode("", ""));
        hashMap.put(KeyDecoder.decode("", ""), UserManager.instance.getUserId());
        return hashMap;
    }

    @Override
    public String getUrl() {
        // listType 1 and 2 each build a URL from the same base path; any other value throws
        // IllegalArgumentException instead of returning a URL.
        String path = VcallUtils.buildPath(new StringBuilder(), "", "");
        String str;
        int i = this.listType;
        if (i == 1) {
            str = p_2.b("", "", TextHelper.newBuilder(path));
        } else if (i == 2) {
            str = p_2.b("", "", TextHelper.newBuilder(path));
        } else {
            throw new IllegalArgumentException(KeyDecoder.decode("", ""));
        }
        return str;
    }

    @Override
    public int parseResponse(String response) {
        try {
            // There is no separate empty check: new JSONObject("") throws JSONException, which
            // ends in 2.
            JSONObject json = new JSONObject(response);
            ArrayList list = new ArrayList();
            // getJSONArray throws JSONException when the key is missing, which ends the parse with
            // 2.
            JSONArray array = json.getJSONArray(KeyDecoder.decode("", ""));
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    RoomInfo room = new RoomInfo();
                    // getString and getInt throw on a missing key, so one incomplete item discards
                    // every room parsed before it.
                    room.key = item.getString(KeyDecoder.decode("", ""));
                    room.nickname = item.getString(KeyDecoder.decode("", ""));
                    room.cover = item.getString(KeyDecoder.decode("", ""));
                    room.title = item.getString(KeyDecoder.decode("", ""));
                    room.count = item.getInt(KeyDecoder.decode("", ""));
                    room.type = item.getInt(KeyDecoder.decode("", ""));
                    room.onlineCount = item.getInt(KeyDecoder.decode("", ""));
                    // restricted ends up true only for the codes 50001 and 50008, e.g. 50002 gives
                    // false.
                    int code = item.getInt(KeyDecoder.decode("", ""));
                    boolean restricted = true;
                    if (!(code == 50001 || code == 50008)) {
                        restricted = false;
                    }
                    room.restricted = restricted;
                    // flags and the badge object use opt getters, so either may be absent: flags
                    // then reads 0, and BadgeStyle.parse receives null.
                    room.flags = item.optInt(KeyDecoder.decode("", ""));
                    // The parsed badge style is wrapped in the meta field of a Payload before it
                    // is attached to the room.
                    Payload payload = new Payload();
                    payload.meta = BadgeStyle.parse(item.optJSONObject(KeyDecoder.decode("", "")));
                    room.badgeInfo = payload;
                    list.add(room);
                }
            }
            // An empty array gives an empty list and still returns 1.
            this.body = list;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public String getExtraParams() {
        return null;
    }
}
