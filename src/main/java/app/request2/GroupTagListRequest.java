/*
 * Fetches the current user's group categories and returns them in body as a list of TagGroup, each
 * with a header and a list of children. getExtraParams reads the user id from UserManager.instance
 * rather than from a constructor argument, and adds the device id plus a fixed pair when group
 * support is enabled. parseResponse builds one TagGroup for each object in the result array,
 * parsing the header and every child through GroupTagInfo.fromJson, and returns 1 on code 200,
 * otherwise 2.
 */
package app.request2;

import android.text.TextUtils;

import app.dispatch.TagGroup;
import app.net3.ApiManager;
import app.net3.NoopListener;
import app.net3.UserManager;
import app.listener2.Callback;

import util.strings.StringDecoder;

import com.hl.letter.view.BO.GroupTagInfo;
import com.im.imlogic.LVIMSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.numfmt.ViewHelper;
import app.util2.ChatUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群分组接口
 */
public class GroupTagListRequest extends ApiManager.BaseRequest {


    /**
     * The constructor takes no ids; a null listener becomes a NoopListener, and signing is
     * switched on.
     */
    public GroupTagListRequest(Callback listener) {
        super(false);
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new NoopListener(this);
        }
        this.needSign = true;
    }

    @Override
    public String getPath() {
        return ViewHelper.appendPrefixed(new StringBuilder(), "", "") ;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        // 添加userid放入请求参数中
        params.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        params.put(StringDecoder.decode("", ""), String.valueOf(LVIMSDK.sharedInstance().getDeviceID()));
        if (LVIMSDK.sharedInstance().isGroupEnabled()) {
            params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(response);
            int retCode = json.optInt(StringDecoder.decode("", ""));
            if (retCode == 200) {
                JSONObject result = json.optJSONObject(StringDecoder.decode("", ""));
                JSONArray infos = result.optJSONArray(StringDecoder.decode("", ""));
                // 添加设置返回对象
                List<TagGroup> list = new ArrayList<TagGroup>();
                for (int i = 0; i < infos.length(); i++) {
                    JSONObject jsonObject = infos.optJSONObject(i);
                    // Outer entries that are not objects are skipped, so the list can be shorter
                    // than the JSON array. For example, an array of one object followed by the
                    // number 5 yields a single TagGroup.
                    if (jsonObject != null) {
                        TagGroup item = new TagGroup();
                        JSONObject tagJson = jsonObject.optJSONObject(StringDecoder.decode("", ""));
                        // tagJson is null when its key is absent or holds no object, and it goes
                        // to fromJson unchanged.
                        item.header = GroupTagInfo.fromJson(tagJson);
                        JSONArray groups = jsonObject.optJSONArray(StringDecoder.decode("", ""));
                        // children is always a new list, and stays empty when the inner array is
                        // missing, so callers can iterate it without a null check.
                        item.children = new ArrayList<GroupTagInfo>();
                        if (groups != null) {
                            for (int j = 0; j < groups.length(); j++) {
                                JSONObject groupJson = groups.optJSONObject(j);
                                // Inner entries are not filtered: a slot that is not an object
                                // reaches fromJson as null, and whatever it returns is added.
                                item.children.add(GroupTagInfo.fromJson(groupJson));
                            }
                        }
                        list.add(item);
                    }
                }
                body = list;
                return 1;
            } else {
                return 2;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
