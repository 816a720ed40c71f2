/*
 * Posts a reply to a comment and parses either the created reply or a validation error.
 * getExtraParams flattens the constructor's fields into a query string. It sends the comment and
 * reply ids, a JSON array of mentioned user ids, optional extra text and info, and a JSON object
 * of mention details keyed by nickname, built by buildAtUserJson. parseResponse returns 1 with a
 * CommentReplayInfo in body for status 200. It returns 10 with an ErrorInfo for status 400, and 2
 * for any other status or a JSON failure.
 */
package app.comment.request;

import android.text.TextUtils;

import app.net6.AppConfig;
import app.listener2.Callback;
import app.logging.FileLogger;
import app.net3.ApiManager;
import app.common.util.StringHelper;
import app.util2.ChatUtils;

import com.google.gson.Gson;
import com.hl.follow.bean.CommentReplayInfo;
import com.hl.follow.bean.DynamicAtBean;
import com.hl.follow.bean.DynamicBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传评论回复
 */
public class CommentReplyRequest extends ApiManager.BaseRequest {
    public String commentId;
    public String replyId;
    public String extraText;
    public String extraInfo;
    public Gson gson;
    public HashMap<String, DynamicAtBean> atUsers;

    public CommentReplyRequest(String commentId, String replyId, String extraText, String extraInfo, HashMap<String, DynamicAtBean> atUsers, Callback listener) {
        super(false);
        // gson has no initializer, so it is null here in every new instance and this always
        // creates one.
        if (gson == null) {
            gson = new Gson();
        }
        this.commentId = commentId;
        this.replyId = replyId;
        this.extraText = extraText;
        this.extraInfo = extraInfo;
        this.atUsers = atUsers;
        showLoading = false;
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
        params.put(StringHelper.convert("", ""), commentId);                      // 评论ID
        params.put(StringHelper.convert("", ""), replyId);                         // 回复ID
        String atUserIdsKey = StringHelper.convert("", "");
        HashMap<String, DynamicAtBean> mAtUsers = atUsers;         // 获取被@的用户
        // The array is built even with no mentions, so the key is always sent, as "[]" in that
        // case.
        JSONArray atIdsArr = new JSONArray();                      // 被@用户ID作为一个集合
        if (mAtUsers != null && mAtUsers.size() != 0) {
            Iterator<Map.Entry<String, DynamicAtBean>> iterator2 = mAtUsers
                    .entrySet().iterator();
            while (iterator2.hasNext()) {
                Map.Entry<String, DynamicAtBean> entry2 = iterator2.next();
                atIdsArr.put(entry2.getValue().getUser_id());                // 存取用户ID
            }
        }
        params.put(atUserIdsKey, atIdsArr.toString());                // [UserId1,UserId2,UserId3]
        // Null or empty text and info are left out entirely rather than sent blank.
        if (!TextUtils.isEmpty(extraText)) {
            params.put(StringHelper.convert("", ""), extraText);
        }
        if (!TextUtils.isEmpty(extraInfo)) {
            params.put(StringHelper.convert("", ""), extraInfo);
        }
        String atUserInfoKey = StringHelper.convert("", "");
        HashMap<String, DynamicAtBean> mAtUsers2 = atUsers;         // 获取被@的用户
        JSONObject atInfosJson = new JSONObject();                 // 被@用户信息作为一个json
        if (mAtUsers2 != null && mAtUsers2.size() != 0) {
            try {
                Iterator<Map.Entry<String, DynamicAtBean>> iterator2 = mAtUsers2
                        .entrySet().iterator();
                while (iterator2.hasNext()) {
                    Map.Entry<String, DynamicAtBean> entry2 = iterator2.next();
                    JSONObject atUserJson = buildAtUserJson(entry2.getValue());
                    if (atUserJson != null) {
                        // Keys are nicknames, so two mentioned users with the same nickname
                        // collapse into one entry; the later one in map iteration order wins.
                        atInfosJson.put(entry2.getValue().getNickName(), atUserJson);     // key为nickname value为json
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        params.put(atUserInfoKey, atInfosJson.toString());
        return ChatUtils.buildQueryString(params);
    }

    public static class ErrorInfo {
        /**
         * Holds the 400 reply's error code and, for code 40002 only, its first message.
         */
        public int code;
        public String message;
    }

    @Override
    public int parseResponse(String response) {
        try {
            JSONObject root = new JSONObject(response);
            // 获取JSON元素的值
            int status = root.optInt(StringHelper.convert("", ""));
            if (status == 200) {
                // Gson builds the reply from one field of the root, and parseAtJson then reads
                // mention data from the root and attaches it to that reply.
                CommentReplayInfo info = gson.fromJson(root.optString(StringHelper.convert("", "")), CommentReplayInfo.class);
                info.setmAtMap(DynamicBean.parseAtJson(root.optString(StringHelper.convert("", ""))));
                body = info;
                return 1;
            } else if (status == 400) {
                ErrorInfo info = new ErrorInfo();
                info.code = root.optInt(StringHelper.convert("", ""));
                // Only code 40002 fills message, from the first element of an array field; for
                // other codes message stays null while code is still kept.
                if (info.code == 40002) {
                    JSONArray arr = root.optJSONArray(StringHelper.convert("", ""));
                    if (arr.length() > 0) {
                        info.message = arr.optString(0);
                    }
                }
                body = info;
                // 10 lets the caller tell a 400 reply, whose details are in body, apart from the
                // generic failure 2.
                return 10;
            }

        } catch (JSONException e) {
            FileLogger.logMessage(StringHelper.convert("", ""), StringHelper.convert("", "") + e + StringHelper.convert("", "") + response);
        }
        return 2;
    }

    /**
     * Returns the user id, nickname and mention type of one mention as JSON. It returns null for a
     * null bean or a JSON failure, which makes getExtraParams skip that user.
     */
    public final JSONObject buildAtUserJson(DynamicAtBean dynamicAtBean) {
        if (dynamicAtBean == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringHelper.convert("", ""), dynamicAtBean.getUser_id());          // 用户ID
            jsonObject.put(StringHelper.convert("", ""), dynamicAtBean.getNickName());        // 昵称
            jsonObject.put(StringHelper.convert("", ""), dynamicAtBean.getAtType());          // @类型
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return jsonObject;
    }
}
