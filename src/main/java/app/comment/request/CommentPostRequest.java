/*
 * Posts a comment on a dynamic. getExtraParams packs dynamicId, content and the mentioned users
 * into query parameters, and parseResponse turns the reply into either a CommentBean or a
 * CommentErrorResult stored in body. The atUsers map is walked twice from the same entries: once
 * for a JSON array of user ids and once for a JSON object keyed by nickname. The gson field is
 * created in the constructor and is used only when parsing a 200 reply.
 */
package app.comment.request;

import app.util2.ChatUtils;
import app.net6.AppConfig;
import app.listener2.Callback;
import app.logging.FileLogger;
import app.net3.ApiManager;
import app.common.util.StringHelper;

import com.google.gson.Gson;
import com.hl.follow.bean.CommentBean;
import com.hl.follow.bean.DynamicAtBean;
import com.hl.follow.bean.DynamicBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentPostRequest extends ApiManager.BaseRequest {

    public String dynamicId;
    public String content;
    /**
     * May be null or empty; in that case the id list is sent as "[]" and the mention object as
     * "{}".
     */
    public HashMap<String, DynamicAtBean> atUsers;

    public CommentPostRequest(String dynamicId, String content, HashMap<String, DynamicAtBean> atUsers, Callback listener) {
        super(false);
        // The field is declared without an initializer, so this check always creates the Gson that
        // parseResponse needs.
        if (null == gson) gson = new Gson();
        this.dynamicId = dynamicId;
        this.content = content;
        this.atUsers = atUsers;
        this.isPage = false;
        this.needSign = true;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return AppConfig.getRootUrl() + StringHelper.convert("", "");
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringHelper.convert("", ""), dynamicId);
        params.put(StringHelper.convert("", ""), content);

        String user_ids_key = StringHelper.convert("", "");

        HashMap<String, DynamicAtBean> atUser = atUsers;
        JSONArray ids = new JSONArray();

        // User ids are added in HashMap iteration order, which is unspecified, so the array order
        // need not match the order in which users were mentioned.
        if (null != atUser && atUser.size() != 0) {
            Iterator iter = atUser.entrySet().iterator();
            while (iter.hasNext()) {
                HashMap.Entry entry = (HashMap.Entry) iter.next();
                DynamicAtBean val = (DynamicAtBean) entry.getValue();
                ids.put(val.getUser_id());
            }
        }

        String user_ids = ids.toString();

        params.put(user_ids_key, user_ids);

        JSONObject json_obj = new JSONObject();
        // Entries whose toAtJson result is null are skipped. Two users who share a nickname
        // collide under one key, and the later entry overwrites the earlier one.
        if (null != atUser && atUser.size() != 0) {
            Iterator iter = atUser.entrySet().iterator();
            try {
                while (iter.hasNext()) {
                    HashMap.Entry entry = (HashMap.Entry) iter.next();
                    DynamicAtBean val = (DynamicAtBean) entry.getValue();
                    JSONObject obj = toAtJson(val);
                    if (obj == null) continue;
                    json_obj.put(((DynamicAtBean) entry.getValue()).getNickName(), obj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String at_json_key = StringHelper.convert("", "");
        String at_json_value = json_obj.toString();

        params.put(at_json_key, at_json_value);

        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        try {
            JSONObject result = new JSONObject(response);
            int code = result.optInt(StringHelper.convert("", ""));
            if (code == 200) {
                // 服务器成功返回
                String data = result.getString(StringHelper.convert("", ""));
                CommentBean comment = gson.fromJson(data, CommentBean.class);     //解析评论
                // The mention map is parsed from a separate top-level field of the reply, not from
                // data. If that field is missing, getString throws JSONException and the whole
                // reply falls to 2.
                comment.setmAtMap(DynamicBean.parseAtJson("" + result.getString(StringHelper.convert("", ""))));
                body = comment;
                return 1;
            }
            // A 400 reply yields 10 with a CommentErrorResult in body. Its message is filled only
            // for sub-code 40002, taken from the first element of an array field.
            if (code == 400) {
                CommentErrorResult errorResult = new CommentErrorResult();
                errorResult.code = result.optInt(StringHelper.convert("", ""));
                if (errorResult.code == 40002) {
                    JSONArray msg = result.optJSONArray(StringHelper.convert("", ""));
                    if (msg.length() > 0) errorResult.message = msg.optString(0);
                }
                body = errorResult;
                return 10;
            }
        } catch (JSONException e) {
            FileLogger.logMessage(StringHelper.convert("", ""), StringHelper.convert("", "") + e + StringHelper.convert("", "") + response);
        }
        // Unparseable replies, and any code other than 200 or 400, return 2 without assigning body
        // here.
        return 2;
    }

    /**
     * Builds the per-user mention object from user id, nickname and mention type. It returns null
     * for a null bean or when a put fails.
     */
    public final JSONObject toAtJson(DynamicAtBean dynamicAtBean) {
        if (null == dynamicAtBean) return null;

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringHelper.convert("", ""), dynamicAtBean.getUser_id());
            jsonObj.put(StringHelper.convert("", ""), dynamicAtBean.getNickName());
            jsonObj.put(StringHelper.convert("", ""), dynamicAtBean.getAtType());
            return jsonObj;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    public Gson gson;

    public static class CommentErrorResult {
        public int code;
        public String message;

        public CommentErrorResult() {
        }
    }
}
