package app.ui7;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.RoomInfo;
import app.vcall.ninebeam.VcallUtils;

/** The request for the users near a place (HomePageApi.requestNearby), and the users it answers with. */
public class NearbyUserInfos extends ApiManager.BaseRequest {
    public int pageIndex;
    public double longitude;
    public double latitude;
    public int pageSize;

    public NearbyUserInfos(int pageIndex, double longitude, double latitude, int pageSize, Callback listener) {
        super(true);
        this.pageIndex = pageIndex;
        this.longitude = longitude;
        this.latitude = latitude;
        this.pageSize = pageSize;
        this.listener = listener;
    }

    @Override
    public String getPath() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), "" + pageIndex);
        params.put(StringDecoder.decode("", ""), "" + pageSize);
        params.put(StringDecoder.decode("", ""), "" + latitude);
        params.put(StringDecoder.decode("", ""), "" + longitude);
        return params;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String str) {
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        try {
            this.body = new JSONObject(str);
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
        return 1;
    }

    /** Reads the users of an answer's list; entries that are not objects are skipped. */
    public static List<UserItem> parseUsers(JSONArray array) {
        List<UserItem> users = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    users.add(UserItem.fromJson(object));
                }
            }
        }
        return users;
    }

    /** One user near by, as the list shows it. */
    public static class UserItem {
        public String userId;
        public String name;
        public String tag;
        public String extra;
        public String avatarUrl;
        public boolean hiveAvatar;
        public int nameCode;
        public int typeCode;
        public String location;
        public String subtitle;
        public int followState;
        public int vipFlag;
        public int svipFlag;
        public int statusType;
        public String sourceId;
        public String roomTitle;
        public String roomCover;
        public String reportKey;
        public String reportValue;
        // the account's special id (RoomInfo.isSpecialId50001 tests it) and its event entry, handed to the chat page
        public int specialId;
        public RoomInfo.ExtraInfo extraInfo;

        public static UserItem fromJson(JSONObject object) {
            UserItem item = new UserItem();
            item.userId = object.optString(StringDecoder.decode("", ""));
            item.name = object.optString(StringDecoder.decode("", ""));
            item.tag = object.optString(StringDecoder.decode("", ""));
            item.extra = object.optString(StringDecoder.decode("", ""));
            item.avatarUrl = object.optString(StringDecoder.decode("", ""));
            item.hiveAvatar = object.optInt(StringDecoder.decode("", "")) == 1;
            item.nameCode = object.optInt(StringDecoder.decode("", ""));
            item.typeCode = object.optInt(StringDecoder.decode("", ""));
            item.location = object.optString(StringDecoder.decode("", ""));
            item.subtitle = object.optString(StringDecoder.decode("", ""));
            item.followState = object.optInt(StringDecoder.decode("", ""));
            item.vipFlag = object.optInt(StringDecoder.decode("", ""));
            item.svipFlag = object.optInt(StringDecoder.decode("", ""));
            item.statusType = object.optInt(StringDecoder.decode("", ""));
            item.sourceId = object.optString(StringDecoder.decode("", ""));
            item.roomTitle = object.optString(StringDecoder.decode("", ""));
            item.roomCover = object.optString(StringDecoder.decode("", ""));
            item.reportKey = object.optString(StringDecoder.decode("", ""));
            item.reportValue = object.optString(StringDecoder.decode("", ""));
            item.specialId = object.optInt(StringDecoder.decode("", ""));
            JSONObject extraObject = object.optJSONObject(StringDecoder.decode("", ""));
            if (extraObject != null) {
                RoomInfo.ExtraInfo extraInfo = new RoomInfo.ExtraInfo();
                extraInfo.name = extraObject.optString(StringDecoder.decode("", ""));
                extraInfo.icon = extraObject.optString(StringDecoder.decode("", ""));
                extraInfo.url = extraObject.optString(StringDecoder.decode("", ""));
                item.extraInfo = extraInfo;
            }
            return item;
        }
    }
}
