/*
 * Builds the request that publishes a short video. getUrl joins the configured root URL with a
 * looked-up path, and getExtraParams turns the publish type and the fields of the held
 * PublishVidInfo into a URL-encoded parameter string. parseResponse turns the server's JSON reply
 * into a FeedBO stored in the inherited body field. It returns 1 on success and 2 on any failure:
 * a non-200 code, a missing data object or malformed JSON. getParams returns null, so all request
 * data travels in the extra-params string.
 */
package request8;

import com.hl.dynamic.presenter.bo.FeedBO;
import app.listener2.Callback;
import app.strings.StringLookup;
import app.net6.AppConfig;
import app.net3.ApiManager;
import com.hl.shortvideo.presenter.PublishVidInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  发布视频
 */
public final class PublishVideoRequest extends ApiManager.BaseRequest {

    /**
     * Stores the publish type, the video details and the callback on the fields that
     * getExtraParams and the base request read; the listener is stored as given, even when null.
     */
    public PublishVideoRequest(int type, PublishVidInfo info, Callback listener) {
        super(true);

        this.type       = type;
        this.videoInfo  = info;
        this.listener   = listener;
    }


    public int              type;
    /**
     * getExtraParams reads this with no null check, so it must be set before the parameters are
     * built.
     */
    public PublishVidInfo   videoInfo   = null;

    @Override
    public String getUrl() {
        return AppConfig.getRootUrl() + StringLookup.lookup("", "");
    }

    @Override
    public String getExtraParams() {
        StringBuilder builder = new StringBuilder();

        // 小于等于0时按1发送
        int compressed = videoInfo.compressed;
        // For example, a compressed value of 0 or -1 is sent as 1, while 2 passes through
        // unchanged; videoInfo itself is not modified because a local copy is used.
        if (compressed <= 0)
            compressed = 1;

        try {

            // Each line appends a looked-up key prefix and then the URL-encoded value, so
            // characters such as spaces or ampersands in a value are escaped instead of splitting
            // the string; the charset name also comes from the lookup.
            builder.append(StringLookup.lookup("","")).append(URLEncoder.encode(""+type, StringLookup.lookup("", "")));
            builder.append(StringLookup.lookup("","")).append(URLEncoder.encode(videoInfo.title,        StringLookup.lookup("", "")));
            builder.append(StringLookup.lookup("","")).append(URLEncoder.encode(videoInfo.description,  StringLookup.lookup("", "")));
            builder.append(StringLookup.lookup("","")).append(URLEncoder.encode(videoInfo.joinTagNames(),   StringLookup.lookup("", "")));
            builder.append(StringLookup.lookup("","")).append(URLEncoder.encode(videoInfo.buildExtraTagsJson(),   StringLookup.lookup("", "")));
            // Joining with an empty string turns a null videoUrl or coverUrl into the text null
            // before it reaches URLEncoder.encode.
            builder.append(StringLookup.lookup("","")).append(URLEncoder.encode(videoInfo.videoUrl+"",       StringLookup.lookup("", "")));
            builder.append(StringLookup.lookup("","")).append(URLEncoder.encode(""+videoInfo.coverUrl, StringLookup.lookup("", "")));
            builder.append(StringLookup.lookup("","")).append(URLEncoder.encode(""+videoInfo.width, StringLookup.lookup("", "")));
            builder.append(StringLookup.lookup("","")).append(URLEncoder.encode(""+videoInfo.height, StringLookup.lookup("", "")));
            builder.append(StringLookup.lookup("","")).append(URLEncoder.encode(""+videoInfo.duration, StringLookup.lookup("", "")));
            builder.append(StringLookup.lookup("","")).append(URLEncoder.encode(""+videoInfo.fileSize, StringLookup.lookup("", "")));
            builder.append(StringLookup.lookup("","")).append(URLEncoder.encode(""+compressed,           StringLookup.lookup("", "")));
            builder.append(StringLookup.lookup("","")).append(URLEncoder.encode(""+videoInfo.topic,  StringLookup.lookup("", "")));

            // URLEncoder turns spaces into plus signs, so trim can only remove whitespace from the
            // looked-up prefixes at either end.
            return builder.toString().trim();

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only when URLEncoder rejects the charset name, and it yields an empty parameter
        // string.
        return "";

    }

    @Override
    public int parseResponse(String response) {

        try {

            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.optInt(StringLookup.lookup("", ""));

            // Any code other than 200 is failure 2, including a missing code, which optInt reads
            // as 0.
            if (code != 200) {
                return 2;
            }

            JSONObject data = jsonObject.optJSONObject(StringLookup.lookup("", ""));
            if (data == null)
                return 2;
            // Only three fields are filled from data, and the type is always SHORT_VIDEO for an
            // item built here.
            FeedBO item = new FeedBO();

            item.type       = FeedBO.FeedType.SHORT_VIDEO;
            item.shareId    = data.optString(StringLookup.lookup("", ""));
            item.mediaCode  = data.optString(StringLookup.lookup("", ""));
            item.mediaUrl   = data.optString(StringLookup.lookup("", ""));

            // body is set only on the success path, so after a result of 2 it keeps whatever value
            // it held before.
            body = item;

            return 1;

        } catch (JSONException e) {

            // Malformed JSON falls through to the failure return below.
            e.printStackTrace();

        }

        return 2;

    }

    @Override
    public Map<String, String> getParams() {
        // Returns null instead of a map; this request puts all its data in getExtraParams.
        return null;
    }
}
