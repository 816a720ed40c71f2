/*
 * ApiManager.BaseRequest subclass that sends an order id, a kind and a label, and parses the JSON
 * reply into an OrderInfo holding a list of GroupAudioUser seats. parseResponse checks the
 * top-level code and hands the nested object to the static parseOrder. It returns 1 when an
 * OrderInfo was stored in body, or 2 otherwise. parseOrder can also be called on its own to
 * convert any such object.
 */
package request3;

import android.text.TextUtils;

import app.anim2.VCallSeatControl;
import app.net3.ApiManager;
import app.listener2.Callback;
import app.format.TextHelper;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;
import eldenia.GroupAudioUser;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderRequest extends ApiManager.BaseRequest {

    public String orderId;

    public String label;
    public int kind;

    public static class OrderInfo {

        /**
         * Seats are kept in array order; entries that are not objects are left out.
         */
        public ArrayList<GroupAudioUser> items = new ArrayList<>();
        public int code;
        public String title;
        public int kind;
        public String detail;
        public int count;
        public int limit;
        public int page;

        /**
         * Page 1 and limit -1 are the same fallbacks parseOrder uses when those keys are absent.
         */
        public OrderInfo() {
            this.page = 1;
            this.limit = -1;
        }
    }

    public OrderRequest(String orderId, String label, int kind, Callback cb) {
        super(false);

        this.orderId = orderId;
        this.label = label;
        this.kind = kind;
        this.needSign = true;
        this.listener = cb;
    }

    @Override
    public String getUrl() {
        // kind, not a separate mode field, decides which path is built.
        return (kind == VCallSeatControl.REQUEST_PERMISSION_CODE) ?
                VcallUtils.buildPath(new StringBuilder(), "", "") :
                VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {

        HashMap<String, String> params = new HashMap<>();

        params.put(StringDecoder.decode("", ""), orderId);

        StringBuilder sb = new StringBuilder();
        VcallUtils.putIntEntry(sb, kind, "", params, StringDecoder.decode("", ""));

        params.put(StringDecoder.decode("", ""), label);

        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String body) {

        if (TextUtils.isEmpty(body)) {
            return 2;
        } else {
            try {

                JSONObject obj = new JSONObject(body);

                int code = obj.optInt(StringDecoder.decode("", ""));

                // Any code other than 200, including 0 for a missing key, falls out of this if to
                // the final return 2.
                if (code == 200) {
                    JSONObject jObj = obj.optJSONObject(StringDecoder.decode("", ""));
                    // parseOrder gives null only when the nested object is absent, which becomes
                    // 2.
                    OrderInfo orderInfo = parseOrder(jObj);
                    if (orderInfo != null) {
                        this.body = orderInfo;

                        return 1;
                    } else {
                        return 2;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return 2;
            }
        }

        return 2;
    }

    /**
     * Converts one JSON object into an OrderInfo and returns null for null input. Only opt getters
     * are used, so missing keys never throw; they fall back to 0, empty strings, or the defaults
     * given inline.
     */
    public static OrderInfo parseOrder(JSONObject obj) {

        if (obj == null) {
            return null;
        }
        OrderInfo orderInfo = new OrderInfo();

        // A missing error code reads as 4, not 0.
        int errorCode = obj.optInt(StringDecoder.decode("", ""), 4);
        String kindName = obj.optString(StringDecoder.decode("", ""));
        int kind = obj.optInt(StringDecoder.decode("", ""));
        String name = obj.optString(StringDecoder.decode("", ""));
        int requestId = obj.optInt(StringDecoder.decode("", ""));
        obj.optString(StringDecoder.decode("", ""));
        obj.optString(StringDecoder.decode("", ""));
        JSONArray jArray = obj.optJSONArray(StringDecoder.decode("", ""));

        if (jArray != null && jArray.length() > 0) {
            int counts = jArray.length();
            // Entries that are not JSON objects give null from optJSONObject and are skipped, so
            // items can be shorter than the array; e.g. [obj, 5, obj] yields two seats.
            for (int index = 0; index < counts; index++) {
                JSONObject itemObj = jArray.optJSONObject(index);
                GroupAudioUser seatInfo = null;
                if (itemObj != null) {

                    seatInfo = new GroupAudioUser();

                    String userId = itemObj.optString(StringDecoder.decode("", ""));
                    String nickName = itemObj.optString(StringDecoder.decode("", ""));
                    String avatar = itemObj.optString(StringDecoder.decode("", ""));
                    int status = itemObj.optInt(StringDecoder.decode("", ""));
                    int role = itemObj.optInt(StringDecoder.decode("", ""));
                    int seatId = itemObj.optInt(StringDecoder.decode("", ""));
                    int index2 = itemObj.optInt(StringDecoder.decode("", ""));
                    int volume = itemObj.optInt(StringDecoder.decode("", ""));
                    // Channel defaults to 2 when absent, unlike the other ints read here.
                    int channel = itemObj.optInt(StringDecoder.decode("", ""), 2);
                    int index3 = itemObj.optInt(StringDecoder.decode("", ""));
                    itemObj.optInt(StringDecoder.decode("", ""));

                    // The same id and the same nickname are copied into each alias field listed,
                    // so all of them read one value.
                    seatInfo.uid = seatInfo.userId = seatInfo.roomId = userId;
                    seatInfo.name = seatInfo.label = seatInfo.nickname = seatInfo.nickName = seatInfo.title = nickName;
                    seatInfo.avatarUrl = seatInfo.avatar = avatar;
                    // status 0 marks the seat available; any other value, e.g. 1, marks it
                    // unavailable.
                    seatInfo.available = status == 0;
                    seatInfo.role = role;
                    // The numeric seat id is turned into a string by TextHelper.concatIntString.
                    seatInfo.seatId = TextHelper.concatIntString(seatId, "");

                    seatInfo.seatIndex = index2;
                    seatInfo.volume = volume;
                    seatInfo.valid = true;
                    seatInfo.channel = channel;
                    seatInfo.position = index3;
                }
                if (seatInfo != null) {
                    orderInfo.items.add(seatInfo);
                }

            }
        }

        orderInfo.code = errorCode;
        orderInfo.title = name;
        orderInfo.kind = kind;
        orderInfo.detail = kindName;
        orderInfo.count = requestId;
        // Read with the same fallbacks as the constructor, so a missing key leaves limit at -1 and
        // page at 1.
        orderInfo.limit = obj.optInt(StringDecoder.decode("", ""), -1);
        orderInfo.page = obj.optInt(StringDecoder.decode("", ""), 1);

        return orderInfo;
    }
}
