/*
 * Requests a pair of share entries, filtered by category, sort order, keyword and an optional tag.
 * The constructor stores the query fields, and getExtraParams encodes them into a parameter
 * string. parseResponse reads two optional nested objects from the reply's data into a two-slot
 * ShareInfo array stored in body. A result of 1 means success and 2 means failure. A reply with
 * code 200 but no data object still counts as success and leaves body untouched.
 */
package request8;

import android.text.TextUtils;

import app.listener2.Callback;
import app.strings.StringLookup;
import app.net3.ApiManager;
import app.net6.AppConfig;
import app.audio2.ShareInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取2项请求
 */
public final class TwoItemRequest extends ApiManager.BaseRequest {

    private static final String logTag = StringLookup.lookup("", "");

        /**
         * A null callback is replaced by a NoopListener bound to this request, so listener is
         * never null after construction.
         */
        public TwoItemRequest(int categoryId, int sortType, String keyword, String tag, Callback listener) {
                super(true);

                this.categoryId = categoryId;
                this.sortType   = sortType;
                this.keyword    = keyword;
                this.tag        = tag;

                if (listener != null) {
                    this.listener = listener;
                } else {
                    this.listener = new ApiManager.BaseRequest.NoopListener(this);
                }

        }

    //请求Id
    public int categoryId;
    //排序方式
    public int sortType;
    //关键字
    public String keyword = "";
    //Tag, 为空时不发送
    public String tag = "";

    @Override
    public String getUrl() {
        return AppConfig.getRootUrl() + StringLookup.lookup("", "");
    }

    @Override
    public String getExtraParams() {
        StringBuilder builder = new StringBuilder();

        try {

            builder.append(StringLookup.lookup("","")).append(URLEncoder.encode(""+categoryId, StringLookup.lookup("", "")));
            builder.append(StringLookup.lookup("","")).append(URLEncoder.encode(""+sortType, StringLookup.lookup("", "")));
            // Prefixing with an empty string turns a null keyword into the text null, so the
            // keyword pair is always sent, unlike the tag pair.
            builder.append(StringLookup.lookup("","")).append(URLEncoder.encode(""+keyword, StringLookup.lookup("", "")));
            // TextUtils.isEmpty is true for both null and zero length, so in those cases the tag
            // pair is left out entirely; for example, tag "" sends three pairs and tag "news"
            // sends four.
            if (!TextUtils.isEmpty(tag)) {
                builder.append(StringLookup.lookup("","")).append(URLEncoder.encode("" +tag, StringLookup.lookup("", "")));
            }

            return builder.toString().trim();

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Returned only when URLEncoder rejects the looked-up charset name.
        return "";
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }


    @Override
        public int parseResponse(String response) {

            String TAG = StringLookup.lookup("", "");

        try {

            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.optInt(StringLookup.lookup("", ""));

            // A missing code reads as 0 through optInt and so counts as a failure.
            if (code != 200) {
                return 2;
            }

            JSONObject data = jsonObject.optJSONObject(StringLookup.lookup("", ""));
            // A 200 reply without a data object is treated as success, and the method returns
            // before body is assigned.
            if (data == null)
                return 1;

            // The array always has two slots, filled from the first and second nested objects; a
            // slot stays null when its object is absent, so readers must check each entry.
            ShareInfo info[] = new ShareInfo[2];
            JSONObject info2 = data.optJSONObject(StringLookup.lookup("", ""));
            if (info2 != null) {
                ShareInfo info2sub = new ShareInfo();

                info2sub.url = info2.optString(StringLookup.lookup("", ""));
                info2sub.content = info2.optString(StringLookup.lookup("",""));
                info2sub.imageUrl = info2.optString(StringLookup.lookup("", ""));
                // The title is set from a lookup rather than from the reply, while url, content
                // and imageUrl come from JSON, where optString gives an empty string for a missing
                // key.
                info2sub.title = StringLookup.lookup("", "");
                info[0] = info2sub;
            }

            JSONObject info3 = data.optJSONObject(StringLookup.lookup("", ""));
            if (info3 != null) {
                ShareInfo info3sub = new ShareInfo();

                info3sub.url = info3.optString(StringLookup.lookup("", ""));
                info3sub.content = info3.optString(StringLookup.lookup("", ""));
                info3sub.imageUrl = info3.optString(StringLookup.lookup("", ""));
                info3sub.title = StringLookup.lookup("", "");
                info[1] = info3sub;
            }

            // Even when neither nested object is present, body gets an array of two nulls and the
            // result is 1.
            body = info;

            return 1;

        } catch (JSONException e) {

            // Malformed JSON ends at the failure return below, and body keeps its earlier value.
            e.printStackTrace();

        }

        return 2;
        }

}
