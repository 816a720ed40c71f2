/*
 * Fetches the notice list for one user and maps each element of the reply's array into a
 * DynamicNoticeInfo with Gson, collecting the results in a NoticeListInfo. body is set and 1 is
 * returned only for status 200 with a non-empty array. A missing or empty array, another status or
 * a JSON error returns 2.
 */
package app.comment.request;

import com.google.gson.Gson;
import com.hl.follow.bean.DynamicNoticeInfo;

import app.net6.AppConfig;
import app.listener2.Callback;
import app.logging.FileLogger;
import app.net3.ApiManager;
import app.common.util.StringHelper;
import app.util2.ChatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeListRequest extends ApiManager.BaseRequest {

    public String userId;
    public Gson gson;

    public NoticeListRequest(String userId, Callback listener) {
        super(false);
        this.userId = userId;
        gson = new Gson();
        needSign = true;
        this.listener = listener;
    }

    @Override
    public String getBaseUrl() {
        return AppConfig.getRootUrl() + StringHelper.convert("", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> params = new HashMap<>();
        // String.valueOf turns a null userId into the text "null" rather than passing null into
        // the map.
        params.put(StringHelper.convert("", ""), String.valueOf(userId));
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        try {
            JSONObject root = new JSONObject(response);
            // 获取JSON元素的值
            int status = root.optInt(StringHelper.convert("", ""));
            if (status == 200) {
                NoticeListInfo info = new NoticeListInfo();
                info.code = root.optInt(StringHelper.convert("", ""));
                String data = root.optString(StringHelper.convert("", ""));
                info.message = root.optString(StringHelper.convert("", ""));
                JSONArray array = root.optJSONArray(StringHelper.convert("", ""));
                if (array != null && array.length() > 0) {
                    // notices is always null on a freshly created info, so the list is created
                    // here once per call.
                    if (info.notices == null) {
                        info.notices = new ArrayList<>();
                    }
                    for (int i = 0; i < array.length(); i++) {
                        String listData = array.getString(i);
                        DynamicNoticeInfo detail = gson.fromJson(listData, DynamicNoticeInfo.class);
                        // Elements that Gson maps to null are skipped, so the list can be shorter
                        // than the array, and can even end up empty.
                        if (detail != null) {
                            info.notices.add(detail);
                        }
                    }
                    body = info;
                    return 1;
                }
            }
        } catch (JSONException e) {
            FileLogger.logMessage(StringHelper.convert("", ""), StringHelper.convert("", "") + e + StringHelper.convert("", "") + response);
        }
        return 2;
    }

    /**
     * Result of a successful call; code and message copy top-level fields of the reply, and
     * notices holds the parsed entries.
     */
    public static class NoticeListInfo {
        public int code;
        public String message;
        public ArrayList<DynamicNoticeInfo> notices;
    }

}
