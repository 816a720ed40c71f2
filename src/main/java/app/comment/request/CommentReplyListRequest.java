/*
 * Fetches the replies under one comment of a dynamic. getExtraParams sends replyId and dynamicId,
 * and parseResponse builds a CommentReplyListResult from the reply's number, text and reply array.
 * Each array element is read twice: once by Gson into a CommentReplayInfo and once by
 * DynamicBean.parseAtJson for its mention map.
 */
package app.comment.request;

import app.util2.ChatUtils;
import app.net6.AppConfig;
import app.listener2.Callback;
import app.logging.FileLogger;
import app.net3.ApiManager;
import app.common.util.StringHelper;

import com.google.gson.Gson;
import com.hl.follow.bean.CommentReplayInfo;
import com.hl.follow.bean.DynamicBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentReplyListRequest extends ApiManager.BaseRequest {

    public String replyId;
    public String dynamicId;

    public CommentReplyListRequest(String dynamicId, String replyId, Callback listener) {
        super(false);
        this.replyId = replyId;
        this.dynamicId = dynamicId;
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
        // String.valueOf turns a null replyId into the text "null" rather than failing.
        params.put(StringHelper.convert("", ""), String.valueOf(this.replyId));
        params.put(StringHelper.convert("", ""), this.dynamicId);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        try {
            JSONObject result = new JSONObject(response);
            int code = result.optInt(StringHelper.convert("", ""));
            if (code == 200) {
                CommentReplyListResult r = new CommentReplyListResult();
                r.number = result.optInt(StringHelper.convert("", ""));
                // read but unused
                result.optString(StringHelper.convert("", ""));
                r.text = result.optString(StringHelper.convert("", ""));
                JSONArray list = result.optJSONArray(StringHelper.convert("", ""));
                // A missing or empty reply array falls through to 2, so a 200 reply with no
                // replies is reported the same way as a failure.
                if (list != null && list.length() > 0) {
                    r.replies = new ArrayList<>();
                    for (int i = 0, l = list.length(); i < l; i++) {
                        String reply = list.optString(i);
                        // Elements that Gson maps to null are dropped. For example, 3 array
                        // elements with one null-mapping element give 2 replies.
                        CommentReplayInfo comment = gson.fromJson(reply, CommentReplayInfo.class);
                        if (comment != null) {
                            comment.setmAtMap(DynamicBean.parseAtJson(reply));
                            // body briefly holds each comment in turn, but it is replaced by the
                            // whole result once the loop ends.
                            body = comment;
                            r.replies.add(comment);
                        }
                    }
                    body = r;
                    return 1;
                }
            }
        } catch (JSONException e) {
            FileLogger.logMessage(StringHelper.convert("", ""), StringHelper.convert("", "") + e + StringHelper.convert("", "") + response);
        }
        return 2;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    public static class CommentReplyListResult {
        public ArrayList<CommentReplayInfo> replies;
        public int number;
        public String text;
    }

    /**
     * Initialized at declaration, unlike the requests here that create their Gson in the
     * constructor.
     */
    public Gson gson = new Gson();
}
