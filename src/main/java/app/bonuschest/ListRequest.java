/*
 * Requests one page of feed entries for a user and session, and converts the JSON reply into a
 * FeedResult. getParams supplies the user id, session key and page number as a map, while
 * getExtraParams returns null. parseResponse pulls out the data object and passes it to parse.
 * parse walks an array, turning each element into a FeedItem through parseFeed and its nested user
 * object through parseUser. Entries without a user object are dropped, so every kept FeedItem has
 * a non-null user, which SearchResultAdapter relies on when binding rows.
 */
package app.bonuschest;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListRequest extends ApiManager.BaseRequest {

    /**
     * Holds the values parsed from one array element. Counts and status default to 0, and strings
     * to empty, when their JSON members are missing.
     */
    public static class FeedItem {

        public UserInfo2 user;
        public int count;
        public int commentCount;
        public int status;
        public String title, content, coverUrl;

    }

    public static class FeedResult {

        public ArrayList<FeedItem> items;
    }

    public static class UserInfo2{

        public String name;
        public String avatarUrl;
        public String signature;
        public int level;
        public boolean verified;
    }

    public String userId, sessionKey;
    public int pageNum;

    /**
     * The callback goes into the inherited listener field, through which the base request reports
     * what parseResponse decided.
     */
    public ListRequest(String userId, String sessionKey, int pageNum, Callback callback) {
        super(true);
        this.userId = userId;
        this.sessionKey = sessionKey;
        this.pageNum = pageNum;
        listener = callback;
    }

    @Override
    public String getUrl() {
        return VcallUtils.concat(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();

        params.put(StringDecoder.decode("", ""), userId);
        params.put(StringDecoder.decode("", ""), sessionKey);
        String pageKey = StringDecoder.decode("", "");
        // The map holds only strings, so the int page number is not put directly; it is passed to
        // VcallUtils.appendAndPut along with the map and its key.
        VcallUtils.appendAndPut(new StringBuilder(), pageNum, "", params, pageKey);
        return params;
    }

    @Override
    public int parseResponse(String response) {

        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing or non-object data member throws JSONException, which is caught below, so
            // the method returns 2 and body stays unset.
            JSONObject data = jsonObject.getJSONObject(StringDecoder.decode("", ""));
            FeedResult result = parse(data);
            if (result != null) {
                body = result;
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 2;
    }

    public final FeedResult parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        FeedResult result = new FeedResult();

        int index;
        FeedItem item;
        JSONObject itemJson;
        JSONArray largespace;
        // If the array member is absent, items stays null rather than becoming an empty list. An
        // empty array gives an empty list.
        largespace = jsonObject.optJSONArray(StringDecoder.decode("", ""));

        if (largespace != null) {
            result.items = new ArrayList<>();
            for (index = 0; index < largespace.length(); index ++) {
                itemJson = largespace.optJSONObject(index);
                item = parseFeed(itemJson);
                // Example: given three elements where the second has no user object, the list ends
                // up holding the first and third. A non-object element also yields a null item
                // through optJSONObject and is skipped.
                if ( (item != null) && (item.user != null)) {
                    result.items.add(item);
                }
            }
        }
        return result;
    }

    private FeedItem parseFeed(JSONObject feed) {
        if (feed == null) {
            return null;
        }
        FeedItem item = new FeedItem();

        int userId = feed.optInt(StringDecoder.decode("", ""));
        int count = feed.optInt(StringDecoder.decode("", ""));
        int commentCount = feed.optInt(StringDecoder.decode("", ""));
        int status = feed.optInt(StringDecoder.decode("", ""));
        String title = feed.optString(StringDecoder.decode("", ""));
        String content = feed.optString(StringDecoder.decode("", ""));
        String coverUrl = feed.optString(StringDecoder.decode("", ""));

        item.count=count;
        item.commentCount=commentCount;
        item.status=status;
        item.title=title;
        item.content=content;
        item.coverUrl=coverUrl;

        item.user = parseUser(feed.optJSONObject(StringDecoder.decode("", "")));

        return item;
    }

    private UserInfo2 parseUser(JSONObject jo) {
        if (jo == null) {
            return null;
        }

        UserInfo2 userInfo = new UserInfo2();
        userInfo.name = jo.optString(StringDecoder.decode("", ""));
        userInfo.avatarUrl = jo.optString(StringDecoder.decode("", ""));
        userInfo.signature = jo.optString(StringDecoder.decode("", ""));
        int imageHeight = jo.optInt(StringDecoder.decode("", ""));
        int imageWidth = jo.optInt(StringDecoder.decode("", ""));
        userInfo.level = jo.optInt(StringDecoder.decode("", ""));
        // verified is true only when the member equals 1. A missing member falls back to 0 and
        // gives false.
        userInfo.verified = jo.optInt(StringDecoder.decode("", ""), 0) == 1;
        return userInfo;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

}
