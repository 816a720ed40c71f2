/*
 * Fetches a list of topics for the current user. getExtraParams sends the user's uid and a value
 * chosen by includeTopics. parseResponse turns the reply's data object into a TopicListResult
 * whose topics come from parseTopics. A null callback is replaced by the base class's
 * DefaultCallback bound to this request, so listener is set either way. State 1 means body holds a
 * result, and 2 means the data object was absent or the reply failed to parse.
 */
package app.live.net;

import app.net3.ApiManager;
import app.net3.UserManager;
import app.listener2.Callback;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;
import util.strings.StringDecoder;

import com.valnelor.video.chat.request.result.VideoTopicInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicListRequest extends ApiManager.BaseRequest {

    public boolean includeTopics;

    public TopicListRequest(boolean flag, Callback callback) {
        super(false);
        this.includeTopics = flag;
        if (null != callback) {
            this.listener = callback;
        } else {
            this.listener = new ApiManager.BaseRequest.DefaultCallback(this);
        }
    }

    @Override
    public String getBaseUrl() {
		return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        boolean flag = includeTopics;

        HashMap<String, String> params = new HashMap<>();
        // A NullPointerException while reading the uid is caught, so the query is built from
        // whatever was put before it, possibly an empty map.
        try {
            String uid = UserManager.instance.getUser().getUid();
            params.put(StringDecoder.decode("", ""), uid);
            params.put(StringDecoder.decode("", ""), StringDecoder.decode(flag ? "" : "", ""));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String json) {
        int state = 2;

        try {
            JSONObject root = new JSONObject(json);
            JSONObject data = root.optJSONObject(StringDecoder.decode("", ""));

            if (null != data) {

                TopicListResult result = new TopicListResult();
                // A missing total defaults to 2, and zero or negative totals are raised to 1. For
                // example, 0 becomes 1, -5 becomes 1, and an absent total stays 2.
                result.total = data.optInt(StringDecoder.decode("", ""), 2);
                if (result.total <= 0) {
                    result.total = 1;
                }

                // A missing or non-array value gives null, which parseTopics turns into an empty
                // list, so topics is never null here.
                JSONArray arr = data.optJSONArray(StringDecoder.decode("", ""));
                result.topics = parseTopics(arr);

                body = result;
                state = 1;
            } else {
                // The missing-data branch leaves body as it was.
                state = 2;
            }

        } catch (JSONException e) {
            // A parse failure clears body, unlike the missing-data branch above.
            body = null;
            state = 2;
        }

        return state;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }


    /**
     * Converts each array element into a VideoTopicInfo and returns an empty list for null or
     * empty input. Numeric fields default to 0, the code defaults to empty text, and enabled is
     * true only for 1. The three text fields are set only when the nested object exists.
     */
    public final List<VideoTopicInfo> parseTopics(JSONArray array) {
        List<VideoTopicInfo> list = new ArrayList<>();
        if (null == array || array.length() == 0) return list;

        try {
            for (int i = 0; i < array.length(); ++i) {
                // getJSONObject throws on a non-object element. Because the try wraps the whole
                // loop, this ends parsing and returns only the topics collected before it.
                JSONObject object = array.getJSONObject(i);
                VideoTopicInfo topic = new VideoTopicInfo();

                topic.sourceId = object.optInt(StringDecoder.decode("", ""), 0);
                topic.subType = object.optInt(StringDecoder.decode("", ""), 0);
                topic.code = object.optString(StringDecoder.decode("", ""), "");
                topic.enabled = (1 == object.optInt(StringDecoder.decode("", ""), 0));

                JSONObject lang =
                        object.optJSONObject(StringDecoder.decode("", ""));
                if (null != lang) {
                    topic.label = lang.optString(StringDecoder.decode("", ""));
                    topic.iconUrl = lang.optString(StringDecoder.decode("", ""));
                    topic.subtitle = lang.optString(StringDecoder.decode("", ""));
                }

                list.add(topic);
            }
        } catch (JSONException je) {
            je.toString();
        } catch (Throwable t) {
            // any other failure keeps the topics parsed so far
        }

        return list;
    }

    /**
     * Holds the parsed topics with the total, which parseResponse keeps at 1 or more.
     */
    public static class TopicListResult {
        public List<VideoTopicInfo> topics;
        public int total;
    }
}
