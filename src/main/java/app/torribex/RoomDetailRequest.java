/*
 * Requests the details of one room for one anchor, sending both ids with the common SDK parameters
 * as a query string. parseResponse reads the reply's data object into a RoomDetailResult:
 * counters, text fields and two optional lists, with gifts parsed as ExtendedInfo and tags as
 * SimpleInfo. Body is set and 1 returned only after the whole object has been read; an empty reply
 * or a JSONException gives 2.
 */
package app.torribex;

import android.text.TextUtils;

import app.listener2.Callback;
import app.model7.ExtendedInfo;
import app.model7.SimpleInfo;
import app.net3.ApiManager;
import util.strings.StringDecoder;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import com.hl.live.utils.CommonsSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomDetailRequest extends ApiManager.BaseRequest {
    public String roomId;
    public String anchorId;

    public RoomDetailRequest(String roomId, String anchorId, Callback listener) {
        super(true);
        this.roomId = roomId;
        this.anchorId = anchorId;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> hashMap = new HashMap();
        hashMap.put(StringDecoder.decode("", ""), roomId);
        hashMap.put(StringDecoder.decode("", ""), anchorId);
        // Common parameters are added last and replace the room or anchor value if a key
        // coincides.
        hashMap.putAll(CommonsSDK.getCommonParams());
        return ChatUtils.buildQueryString(hashMap);
    }

    @Override
    public int parseResponse(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return 2;
        }
        try {
            JSONObject jSONObject = new JSONObject(jsonStr);
            JSONObject jsonObject2 = jSONObject.optJSONObject(StringDecoder.decode("", ""));
            RoomDetailResult res = new RoomDetailResult();
            // Absent counters read as 0 and absent texts as an empty string, following the
            // org.json opt defaults.
            res.code = jsonObject2.optInt(StringDecoder.decode("", ""));
            res.viewers = jsonObject2.optInt(StringDecoder.decode("", ""));
            res.likes = jsonObject2.optInt(StringDecoder.decode("", ""));
            res.duration = jsonObject2.optInt(StringDecoder.decode("", ""));
            res.title = jsonObject2.optString(StringDecoder.decode("", ""));
            res.cover = jsonObject2.optString(StringDecoder.decode("", ""));
            res.notice = jsonObject2.optString(StringDecoder.decode("", ""));
            JSONArray jsonArray = jsonObject2.optJSONArray(StringDecoder.decode("", ""));
            int i;
            // giftList stays null unless the array has entries. Null parse results are skipped, so
            // the list can be shorter than the array.
            if (jsonArray != null && jsonArray.length() > 0) {
                res.giftList = new ArrayList<>();
                for (i = 0; i < jsonArray.length(); i++) {
                    ExtendedInfo extendedInfo = ExtendedInfo.parseExtended((JSONObject) jsonArray.get(i));
                    if (extendedInfo != null) {
                        res.giftList.add(extendedInfo);
                    }
                }
            }
            // jsonArray and i are reused for the tag array, read under its own key; tagList
            // follows the same null and skip rules as giftList.
            jsonArray = jsonObject2.optJSONArray(StringDecoder.decode("", ""));
            if (jsonArray != null && jsonArray.length() > 0) {
                res.tagList = new ArrayList<>();
                for (i = 0; i < jsonArray.length(); i++) {
                    SimpleInfo simpleInfo = SimpleInfo.fromJson((JSONObject) jsonArray.get(i));
                    if (simpleInfo != null) {
                        res.tagList.add(simpleInfo);
                    }
                }
            }
            // body is set only after both lists are built, so a failure midway leaves body
            // unchanged.
            this.body = res;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    public static class RoomDetailResult {
        public int code;
        public String cover;
        public int duration;
        public ArrayList<ExtendedInfo> giftList;
        public int likes;
        public String notice;
        public List<SimpleInfo> tagList;
        public String title;
        public int viewers;
    }
}
