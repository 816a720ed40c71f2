/*
 * Unsigned request, with priority 1, that lists rooms from three optional arrays inside one nested
 * response object. parseItem maps each JSON element to a RoomInfo. parseResponse wraps these in
 * FeedEntry objects with kind 1, 3 or 2, in that order, and when type is 2 it puts a heading
 * string before each non-empty group. The resulting mixed list of strings and entries becomes
 * body.
 */
package app.request5;

import app.assets.ResourceHelper;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.FeedEntry;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;
import util.strings.StringDecoder;
import com.highlive.live.R;
import com.hl.user.login.presenter.ILoginRunner$LOGIN_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListRequest extends ApiManager.BaseRequest
{
    /**
     * Only the value 2 changes parsing: it turns on the heading strings before the groups.
     */
    public int type;
    
    public ListRequest(final Callback listener, final int type) {
        super(false);
        this.listener = listener;
        this.type = type;
        this.priority = 1;
    }
    
    @Override
    public String getExtraParams() {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        return ChatUtils.buildQueryString(hashMap);
    }
    
    /**
     * Missing numeric fields become 0 and missing strings become empty, because only opt getters
     * are used.
     */
    public RoomInfo parseItem(final JSONObject jsonObject) {
        final RoomInfo roomInfo = new RoomInfo();
        roomInfo.key = jsonObject.optString(StringDecoder.decode("", ""));
        roomInfo.nickname = jsonObject.optString(StringDecoder.decode("", ""));
        roomInfo.winCount = jsonObject.optInt(StringDecoder.decode("", ""));
        roomInfo.iconUrl = jsonObject.optString(StringDecoder.decode("", ""));
        roomInfo.accountType = jsonObject.optInt(StringDecoder.decode("", ""));
        // The int that is read is widened into score.
        roomInfo.score = jsonObject.optInt(StringDecoder.decode("", ""));
        roomInfo.address = jsonObject.optString(StringDecoder.decode("", ""));
        roomInfo.loginType = new ILoginRunner$LOGIN_TYPE(jsonObject.optInt(StringDecoder.decode("", "")));
        return roomInfo;
    }
    
    @Override
    public int parseResponse(final String s) {
        try {
            final JSONObject jsonObject = new JSONObject(s);
            final ArrayList<Object> body = new ArrayList<Object>();
            final JSONObject optJSONObject = jsonObject.optJSONObject(StringDecoder.decode("", ""));
            // Each group is optional: an absent array adds neither a heading nor entries.
            if (optJSONObject.optJSONArray(StringDecoder.decode("", "")) != null) {
                final JSONArray optJSONArray = optJSONObject.optJSONArray(StringDecoder.decode("", ""));
                // For example, type 2 with one entry here, none in the second group and two in the
                // third gives [heading, entry, heading, entry, entry].
                if (this.type == 2 && optJSONArray.length() > 0) {
                    body.add(ResourceHelper.getInstance().getString(R.string.ccccss));
                }
                for (int i = 0; i < optJSONArray.length(); ++i) {
                    final FeedEntry feedEntry = new FeedEntry();
                    // getJSONObject throws for a non-object element, which fails the whole parse
                    // with result 2 and leaves body unchanged.
                    feedEntry.info = this.parseItem(optJSONArray.getJSONObject(i));
                    feedEntry.state = 0;
                    // kind tags the group: 1 for this array, 3 for the second and 2 for the third,
                    // in list order.
                    feedEntry.kind = 1;
                    body.add(feedEntry);
                }
            }
            if (optJSONObject.optJSONArray(StringDecoder.decode("", "")) != null) {
                final JSONArray optJSONArray2 = optJSONObject.optJSONArray(StringDecoder.decode("", ""));
                if (this.type == 2 && optJSONArray2.length() > 0) {
                    body.add(ResourceHelper.getInstance().getString(R.string.ccccoo));
                }
                for (int j = 0; j < optJSONArray2.length(); ++j) {
                    final FeedEntry feedEntry2 = new FeedEntry();
                    feedEntry2.info = this.parseItem(optJSONArray2.getJSONObject(j));
                    feedEntry2.state = 0;
                    feedEntry2.kind = 3;
                    body.add(feedEntry2);
                }
            }
            if (optJSONObject.optJSONArray(StringDecoder.decode("", "")) != null) {
                final JSONArray optJSONArray3 = optJSONObject.optJSONArray(StringDecoder.decode("", ""));
                if (this.type == 2 && optJSONArray3.length() > 0) {
                    body.add(ResourceHelper.getInstance().getString(R.string.ccccnn));
                }
                for (int k = 0; k < optJSONArray3.length(); ++k) {
                    final FeedEntry feedEntry3 = new FeedEntry();
                    feedEntry3.info = this.parseItem(optJSONArray3.getJSONObject(k));
                    feedEntry3.state = 0;
                    feedEntry3.kind = 2;
                    body.add(feedEntry3);
                }
            }
            // The list is assigned only after all three groups have parsed.
            this.body = body;
            return 1;
        }
        catch (JSONException ex) {
            ex.printStackTrace();
            return 2;
        }
    }
    
    @Override
    public Map<String, String> getParams() {
        return null;
    }
    
    @Override
    public String getUrl() {
        final StringBuilder sb = new StringBuilder();
        return VcallUtils.appendPath(sb, "", "");
    }
}
