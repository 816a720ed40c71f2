/*
 * Fetches one page of comments for a post, sending the post id and a page token, and turns the
 * reply into a CommentListInfo. Each comment is parsed twice: Gson builds the bean, and
 * DynamicBean.parseAtJson reads the same raw JSON for mention data. That data is attached to the
 * comment and, by position, to each of its replies. body is set only when the status is 200 and
 * the list is non-empty; every other outcome returns 2.
 */
package app.comment.request;

import com.google.gson.Gson;
import com.hl.follow.bean.CommentBean;
import com.hl.follow.bean.CommentReplayBean;
import com.hl.follow.bean.CommentReplayInfo;
import com.hl.follow.bean.DynamicBean;

import app.net6.AppConfig;
import app.listener2.Callback;
import app.logging.FileLogger;
import app.net3.ApiManager;
import app.common.util.StringHelper;
import app.util2.ChatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取动态评论列表
 */
public class CommentListRequest extends ApiManager.BaseRequest {

    public String dynamicId = "";
    public String pageToken = "";
    /**
     * One Gson instance per request, reused for every element of the array.
     */
    public final Gson gson;


    public CommentListRequest(String dynamicId, String pageToken, Callback listener) {
        super(false);
        gson = new Gson();
        this.pageToken = pageToken;
        this.dynamicId = dynamicId;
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
        params.put(StringHelper.convert("", ""), dynamicId);             // 动态识别ID
        params.put(StringHelper.convert("", ""), pageToken);                   // 翻页凭证
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        try {
            JSONObject root = new JSONObject(response);
            // 获取JSON元素的值
            int status = root.optInt(StringHelper.convert("", ""));
            if (status == 200)
            {
                CommentListInfo info = new CommentListInfo();
                // getInt, unlike the optInt above, throws if the field is missing; the catch below
                // then logs it and the method returns 2.
                info.code = root.getInt(StringHelper.convert("", "")); // 状态码
                String data = root.optString(StringHelper.convert("", ""));
                info.message = root.optString(StringHelper.convert("", "")); // 返回状态提示
                JSONArray array = root.optJSONArray(StringHelper.convert("", "")); /* 数据列表 */
                // A 200 reply with no array or an empty one returns 2 rather than an empty list,
                // so the return code alone does not tell an empty page from a failure.
                if (array != null && array.length() > 0) {
                    info.comments = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        // The element's JSON text is kept as a string so that both Gson and
                        // parseAtJson can read it.
                        String listData = array.optString(i);
                        CommentBean bean = gson.fromJson(listData, CommentBean.class);
                        if (bean != null) {
                            bean.setmAtMap(DynamicBean.parseAtJson(listData));
                            CommentReplayBean reply_list = bean.getReply_list();
                            if (reply_list != null) {
                                LinkedList<CommentReplayInfo> data1 = reply_list.getData();
                                if (data1 != null && data1.size() > 0) {
                                    // Replies are matched to the raw reply array by index j, so
                                    // this relies on the bean's reply list keeping the server's
                                    // order.
                                    JSONArray array1 = array.getJSONObject(i)
                                            .optJSONObject(StringHelper.convert("", ""))
                                            .optJSONArray(StringHelper.convert("", ""));
                                    for (int j = 0; j < data1.size(); j++) {
                                        CommentReplayInfo commentReplayInfo = data1.get(j);
                                        commentReplayInfo.setmAtMap(DynamicBean.parseAtJson(array1.optString(j)));

                                    }
                                }
                            }
                            info.comments.add(bean);
                        }
                    }
                    body = info;
                    return 1;
                }
            }
        } catch (Exception e) {
            // Catches Exception rather than only JSONException, so Gson errors and failed lookups
            // in the reply path also end in a log entry and a return of 2.
            FileLogger.logMessage(StringHelper.convert("", ""), StringHelper.convert("", "") + e + StringHelper.convert("", "") + response);
        }
        return 2;
    }

    public static class CommentListInfo {
        public ArrayList<CommentBean> comments;
        public int code;
        public String message;
    }
}
