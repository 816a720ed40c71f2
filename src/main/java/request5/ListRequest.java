/*
 * Builds the paged room-list request for the current user, sending the user id from UserManager
 * together with the page number and page size. parseResponse reads one named array from the JSON
 * body and converts each element, in order, to a RoomInfo via LiveApi. It then stores the list in
 * body and returns 1. Any failure returns 2.
 */
package request5;

import android.text.TextUtils;

import app.adapter.LiveApi;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListRequest extends ApiManager.BaseRequest {
    public int pageNo;
    public int pageSize;

    public ListRequest(int pageNo, int defaultPageSize, Callback listener) {
        super(true);
        this.pageNo = pageNo;
        this.pageSize = defaultPageSize;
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
        // The user id is read each time getParams runs, not stored when the request is
        // constructed.
        hashMap.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        hashMap.put(StringDecoder.decode("", ""), String.valueOf(pageNo));
        hashMap.put(StringDecoder.decode("", ""), String.valueOf(pageSize));
        return hashMap;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) return 2;
        try {
            // getJSONArray throws if the array is absent, and the catch turns that into 2. An
            // empty array still succeeds, with an empty list in body.
            JSONArray roomsData = new JSONObject(response)
                    .getJSONArray(StringDecoder.decode("", ""));
            List<RoomInfo> list = new ArrayList<>();
            if (roomsData != null && roomsData.length() > 0) {
                for (int i = 0; i < roomsData.length(); i++) {
                    list.add(LiveApi.INSTANCE.parseRoom(roomsData.getJSONObject(i)));
                }
            }
            body = list;
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            return 2;
        }
    }
}
