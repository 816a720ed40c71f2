/*
 * Requests one page of users for a room and parses each row into a RendaBexUserData.
 * getExtraParams sends the room id, page size, page index and current user id, and getParams
 * returns null. parseResponse succeeds for code 200 with a data object. It stores a UserListResult
 * in body and returns 1; otherwise it returns 2.
 */
package app.api;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager.BaseRequest;
import app.net3.UserManager;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;
import app.util2.ChatUtils;

import com.hl.game.pk.rendabex.data.RendaBexUserData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PkUserListRequest extends BaseRequest {
    public int pageSize;
    public int pageIndex;
    public String roomId;

    public static class UserListResult {
        public List<RendaBexUserData> users = new ArrayList<>();
    }

    /**
     * i is the page index and i2 the page size. The defaults of 50 and 1 assigned first are
     * replaced by these arguments.
     */
    public PkUserListRequest(boolean z, String str, int i, int i2, Callback callback) {
        super(z);
        this.pageSize = 50;
        this.pageIndex = 1;
        this.roomId = str;
        this.pageSize = i2;
        this.pageIndex = i;
        this.needSign = true;
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        StringBuilder builder = new StringBuilder();
        return VcallUtils.buildPath(builder, "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decrypt("", ""), this.roomId);
        String pageSizeKey = StringDecoder.decrypt("", "");
        // The page size and page index go through VcallUtils.appendAndPut with their keys, rather
        // than a direct put.
        VcallUtils.appendAndPut(new StringBuilder(), this.pageSize, "", params, pageSizeKey);
        params.put(StringDecoder.decrypt("", ""), UserManager.instance.getUserId() + "");
        String pageIndexKey = StringDecoder.decrypt("", "");
        VcallUtils.appendAndPut(new StringBuilder(), this.pageIndex, "", params, pageIndexKey);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String str) {
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(str);
            if (json.optInt(StringDecoder.decrypt("", "")) == 200) {
                JSONObject data = json.optJSONObject(StringDecoder.decrypt("", ""));
                if (data == null) {
                    return 2;
                }
                UserListResult result = new UserListResult();
                data.optInt(StringDecoder.decrypt("", ""));
                data.optInt(StringDecoder.decrypt("", ""));
                JSONArray arr = data.optJSONArray(StringDecoder.decrypt("", ""));
                // A missing or empty array still succeeds, with an empty user list.
                if (arr != null && arr.length() > 0) {
                    for (int i = 0; i < arr.length(); i++) {
                        RendaBexUserData data1 = new RendaBexUserData();
                        // Each field fetches the row again with getJSONObject. A non-object row
                        // throws and fails the whole reply with 2.
                        data1.avatarUrl = arr.getJSONObject(i).optString(StringDecoder.decrypt("", ""));
                        data1.accountId = arr.getJSONObject(i).optString(StringDecoder.decrypt("", ""));
                        data1.backgroundUrl = arr.getJSONObject(i).optString(StringDecoder.decrypt("", ""));
                        data1.dailyLose = arr.getJSONObject(i).optInt(StringDecoder.decrypt("", ""));
                        data1.userName = arr.getJSONObject(i).optString(StringDecoder.decrypt("", ""));
                        data1.gender = arr.getJSONObject(i).optInt(StringDecoder.decrypt("", ""));
                        // city is read as an integer and stored as its decimal string, so a
                        // missing value becomes "0".
                        data1.city = (arr.getJSONObject(i).optInt(StringDecoder.decrypt("", ""))) + "";
                        data1.score = arr.getJSONObject(i).optInt(StringDecoder.decrypt("", ""));
                        data1.rank = arr.getJSONObject(i).optInt(StringDecoder.decrypt("", ""));
                        data1.loseCount = arr.getJSONObject(i).optInt(StringDecoder.decrypt("", ""));
                        data1.vipPoints = arr.getJSONObject(i).optInt(StringDecoder.decrypt("", ""));
                        data1.medalName = arr.getJSONObject(i).optString(StringDecoder.decrypt("", ""));
                        data1.dailyDraw = arr.getJSONObject(i).optInt(StringDecoder.decrypt("", ""));
                        // Every parsed user starts with hasInvited set to false.
                        data1.hasInvited = false;
                        result.users.add(data1);
                    }
                }
                this.body = result;
                return 1;
            }
            return 2;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
