/*
 * Fetches one page of list items, choosing among three endpoints by listType, and parses the reply
 * into GiftItem objects. getUrl picks the path, getExtraParams sends the page number and page
 * size, and parseResponse builds the list in body. parseResponse also overwrites the static
 * GiftItem.nextId from the reply. A result of 1 is success and 2 is failure.
 */
package request8;

import app.listener2.Callback;
import app.strings.StringLookup;
import app.net3.ApiManager;
import app.net6.AppConfig;
import model.gift2.GiftItem;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 列表请求,根据类型请求不同地址的列表
 */
public final class VideoListRequest extends ApiManager.BaseRequest {

    /**
     * Every argument overwrites its field default, so the initial values 1, 10 and 0 never survive
     * construction; the listener is stored even when null.
     */
    public VideoListRequest(int listType, int page, int pageSize, Callback listener) {
        super(true);
        this.page = page;
        this.pageSize = pageSize;
        this.listType = listType;
        this.listener = listener;
    }

    //从第几页开始
    public int page = 1;
    //每一页返回多少条目
    public int pageSize = 10;
    //列表类型, 决定请求的地址
    public int listType = 0;

    @Override
    public String getUrl() {
        // The values 0 and 1 each select their own path; any other value, negatives included,
        // falls to the last branch.
        if (listType == 0) {
            return AppConfig.getRootUrl() + StringLookup.lookup("", "");
        }
        else if (listType == 1){
            return AppConfig.getRootUrl() + StringLookup.lookup("", "");
        } else {
            return AppConfig.getRootUrl() + StringLookup.lookup("", "");
        }
    }

    @Override
    public String getExtraParams() {
        StringBuilder builder = new StringBuilder();

        try {

            // Only the paging values are sent, because listType changes the URL and not the
            // parameters; for page 2 and pageSize 10 the encoded values are 2 and 10 after their
            // looked-up keys.
            builder.append(StringLookup.lookup("","")).append(URLEncoder.encode(""+ page, StringLookup.lookup("", "")));
            builder.append(StringLookup.lookup("","")).append(URLEncoder.encode(""+ pageSize, StringLookup.lookup("", "")));
            return builder.toString().trim();

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return "";
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }


    @Override
    public int parseResponse(String response) {

        try {

            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.optInt(StringLookup.lookup("", ""));

            if (code != 200) {
                return  2;
            }

            JSONObject data = jsonObject.optJSONObject(StringLookup.lookup("", ""));
            // Unlike a missing array, a missing data object is reported as failure.
            if (data == null) {
                return 2;
            }

            JSONArray array = data.optJSONArray(StringLookup.lookup("", ""));
            List<GiftItem> items = new ArrayList<>();
            // A missing or empty array still succeeds and yields an empty list.
            if (array != null && array.length() != 0) {

                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.optJSONObject(i);
                    // Entries that are not JSON objects are skipped, so the list can be shorter
                    // than the array.
                    if (obj == null) {
                        continue;
                    }
                    GiftItem tagItem = new GiftItem();
                    // optInt gives 0 and optString gives an empty string when a key is absent, so
                    // partial entries are still added.
                    tagItem.id = obj.optInt(StringLookup.lookup("", ""));
                    tagItem.name = obj.optString(StringLookup.lookup("", ""));
                    tagItem.code = obj.optString(StringLookup.lookup("", ""));
                    tagItem.extra = obj.optString(StringLookup.lookup("", ""));
                    tagItem.url = obj.optString(StringLookup.lookup("", ""));
                    tagItem.tag = obj.optString(StringLookup.lookup("", ""));
                    tagItem.label = obj.optString(StringLookup.lookup("", ""));
                    items.add(tagItem);
                }
            }

            // nextId is static, so every successful parse overwrites one value shared by all
            // GiftItem code, and a missing key sets it to 0.
            GiftItem.nextId = data.optInt(StringLookup.lookup("", ""));
            body = items;

            return 1;

        } catch (JSONException e) {

            e.printStackTrace();

        }

        // Reached after malformed JSON; body and nextId then keep their previous values.
        return 2;

    }
}
