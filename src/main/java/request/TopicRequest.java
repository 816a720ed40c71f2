package request;

import charge.ChargeLauncherListener;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import com.google.gson.Gson;
import com.hl.follow.bean.DynamicBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The topics a moment can be published under: all of them, or those that match a keyword; the body is a TopicResult. */
public class TopicRequest extends ApiManager.BaseRequest {
    public String topic;
    public String keyword;

    /** The topics found. */
    public static class TopicResult extends ChargeLauncherListener.BaseBuilder {
        public List<DynamicBean.Tags> tags;
    }

    public TopicRequest(String topic, String keyword) {
        super(false);
        this.topic = topic;
        this.keyword = keyword;
    }

    @Override
    public String getUrl() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        if (!TextUtils.isEmpty(topic)) {
            params.put(StringDecoder.decode("", ""), topic);
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put(StringDecoder.decode("", ""), keyword);
        }
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        JSONObject data = dataOf(response);
        if (data == null) {
            return 2;
        }
        TopicResult result = new TopicResult();
        result.tags = new ArrayList<>();
        JSONArray array = data.optJSONArray(StringDecoder.decode("", ""));
        if (array != null) {
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    result.tags.add(gson.fromJson(item.toString(), DynamicBean.Tags.class));
                }
            }
        }
        result.loaded = true;
        result.hasMore = data.optBoolean(StringDecoder.decode("", ""));
        result.nextCursor = data.optString(StringDecoder.decode("", ""));
        body = result;
        return 1;
    }
}
