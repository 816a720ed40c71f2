/*
 * Requests a topic list with one extra parameter whose value depends on loadMore, and turns the
 * reply's array into VideoTopicInfo objects wrapped in a TopicListResult. parseResponse delegates
 * the per-entry work to parseTopics and returns 1 on success or 2 when the reply is not valid JSON
 * or lacks the array. The loadMore flag chosen at construction both selects the parameter value
 * and is copied into the result's firstPage field.
 */
package app.live.net;

import app.net3.NoopListener;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import com.valnelor.video.chat.request.result.VideoTopicInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题列表
 */
public class TopicListRequest2 extends ApiManager.BaseRequest {

    public boolean loadMore;

    public TopicListRequest2(boolean loadMore, Callback listener) {
        super(false);
        this.loadMore = loadMore;
        // A null listener is replaced by a NoopListener bound to this request, so listener is
        // never null after construction.
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new ApiManager.BaseRequest.NoopListener(this);
        }
    }

    @Override
    public Map<String, String> getParams() {
        // No parameters come from here; the request's only value is sent through getExtraParams.
        return null;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        Map<String,String> params = new HashMap();
        // loadMore picks which encoded value is passed to decode, before decoding.
        params.put(StringDecoder.decode("", ""), StringDecoder.decode(loadMore ? "" : "", ""));
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String responseString) {
        try {
            JSONObject allJson = new JSONObject(responseString);
            // getJSONArray throws when the key is missing or is not an array, which lands in the
            // catch and returns 2.
            JSONArray dataArray = allJson.getJSONArray(StringDecoder.decode("", ""));
            TopicListResult result = new TopicListResult();
            result.topics = parseTopics(dataArray);
            // firstPage receives loadMore unchanged.
            result.firstPage = loadMore;
            body = result;
            return 1; //是否为成功
        } catch (JSONException e) {
            // Clears body so a failed parse leaves no result from an earlier call.
            body = null;
            return 2;
        }
    }

    /**
     * Never returns null; a null or empty array gives an empty list.
     */
    public final List<VideoTopicInfo> parseTopics(JSONArray array) {
        List<VideoTopicInfo> topics = new ArrayList<>();
        if (array == null || array.length() == 0) {
            return topics;
        }
        try {
            // If an entry fails, the topics built before it are kept and the rest are skipped; the
            // outer catch swallows any other Throwable, so the list is always returned.
            try {
                for (int i = 0; i < array.length(); i ++) { //遍历所有话题
                    JSONObject object = array.getJSONObject(i);
                    VideoTopicInfo topic = new VideoTopicInfo();
                    // A missing type becomes 0, and a missing id or title becomes "".
                    topic.type = object.optInt(StringDecoder.decode("", ""), 0);
                    topic.id = object.optString(StringDecoder.decode("", ""), "");
                    topic.title = object.optString(StringDecoder.decode("", ""), "");
                    String tags = object.optString(StringDecoder.decode("", ""), "");
                    // split treats the decoded separator as a regex; an empty tags string still
                    // yields one empty piece, so the topic gets one "" tag.
                    for(String tag : tags.split(StringDecoder.decode("", ""))) {
                        topic.tags.addAll(Arrays.asList(tag));
                    }
                    // A missing count reads as 0.
                    topic.count = object.optInt(StringDecoder.decode("", ""));

                    topics.add(topic);
                }
            } catch (JSONException e) {
                e.toString();
            }
        } catch (Throwable th) {
        }
        return topics;
    }

    public static class TopicListResult {
        public List<VideoTopicInfo> topics;
        public boolean firstPage;
    }
}
