/*
 * Signed API request that sends a user id and a session key, then turns the JSON reply into a
 * DrareLiaData stored in body. getUrl and getExtraParams describe the call, and the given callback
 * is stored as listener. parseResponse returns 1 after filling body and 2 on any failure. Every
 * JSON key is decoded through StringDecoder at the moment it is used.
 */
package app.drarelia;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.text.BuilderUtils;
import app.util2.ChatUtils;

import com.valnelor.video.chat.drarelia.UpDrareLiaDataTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrareLiaRequest extends ApiManager.BaseRequest {

    public String sessionKey;
    public String userId;

    /**
     * Both values are read later by getExtraParams, so they must be given here.
     */
    public DrareLiaRequest(String userId, String sessionKey, Callback callback) {
        super(true);
        this.sessionKey = sessionKey;
        this.userId = userId;
        needSign = true;
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        return BuilderUtils.joinToString(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), userId);
        params.put(StringDecoder.decode("", ""), sessionKey);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String data) {
        // A null or empty reply counts as failure without any parsing.
        if (TextUtils.isEmpty(data)) {
            return 2;
        }

        try {
            JSONObject root = new JSONObject(data);
            // optInt yields 0 when the key is missing or not numeric, so a reply without a status
            // falls through to return 2.
            int code = root.optInt(StringDecoder.decode("", ""));

            // Only status 200 together with a data object fills body; status 200 without that
            // object still ends in 2.
            if (code == 200) {
                JSONObject dataObj = root.optJSONObject(StringDecoder.decode("", ""));
                if (dataObj != null) {
                    DrareLiaData liveData = new DrareLiaData();

                    JSONArray contributors = dataObj.optJSONArray(StringDecoder.decode("", ""));
                    ArrayList<DrareLiaItem> list = new ArrayList<>();

                    // Because the null check sits in the loop condition, a missing array gives an
                    // empty list rather than null.
                    for (int i = 0; contributors != null && i < contributors.length(); i++) {
                        DrareLiaItem item = new DrareLiaItem();
                        item.level = contributors.optJSONObject(i).optInt(StringDecoder.decode("", ""));
                        item.name = contributors.optJSONObject(i).optString(StringDecoder.decode("", ""));
                        item.desc = contributors.optJSONObject(i).optString(StringDecoder.decode("", ""));
                        item.avatarUrl = contributors.optJSONObject(i).optString(StringDecoder.decode("", ""));
                        // The list screen reads id and price, so they mirror name and level; an
                        // entry with level 30 and name abc shows price 30 and opens id abc.
                        item.id = item.name;
                        item.price = item.level;
                        list.add(item);
                    }

                    JSONArray tagsArray = dataObj.optJSONArray(StringDecoder.decode("", ""));
                    if (tagsArray != null) {
                        ArrayList<String> tagNames = new ArrayList<>(tagsArray.length());
                        for (int i = 0; i < tagsArray.length(); i++) {
                            // A JSONException thrown here skips to the catch block, so body stays
                            // unset and 2 is returned.
                            tagNames.add(i, tagsArray.getString(i));
                        }
                        liveData.tagNames = tagNames;
                    }

                    JSONArray tagListArray = dataObj.optJSONArray(StringDecoder.decode("", ""));
                    if (tagListArray != null) {
                        ArrayList<UpDrareLiaDataTag> tagList = new ArrayList<>(tagListArray.length());
                        for (int i = 0; i < tagListArray.length(); i++) {
                            // Entries that are not objects are skipped, so tags can be shorter
                            // than the array.
                            JSONObject tagObj = tagListArray.optJSONObject(i);
                            if (tagObj != null) {
                                UpDrareLiaDataTag item = new UpDrareLiaDataTag();
                                item.tagId = tagObj.optInt(StringDecoder.decode("", ""));
                                item.tagName = tagObj.optString(StringDecoder.decode("", ""));
                                tagList.add(item);
                            }
                        }
                        liveData.tags = tagList;
                    }

                    // Counters default to 0 and strings to empty when their keys are absent,
                    // through optLong, optInt and optString.
                    liveData.contributors = list;
                    liveData.viewCount = dataObj.optLong(StringDecoder.decode("", ""));
                    liveData.likeCount = dataObj.optLong(StringDecoder.decode("", ""));
                    liveData.giftCount = dataObj.optLong(StringDecoder.decode("", ""));
                    liveData.shareCount = dataObj.optLong(StringDecoder.decode("", ""));
                    liveData.totalGifts = dataObj.optLong(StringDecoder.decode("", ""));
                    liveData.coverUrl = dataObj.optString(StringDecoder.decode("", ""));
                    liveData.description = dataObj.optString(StringDecoder.decode("", ""));
                    liveData.liveType = dataObj.optInt(StringDecoder.decode("", ""));
                    liveData.status = dataObj.optInt(StringDecoder.decode("", ""));

                    // This is the only path that sets body, and it does so just before returning
                    // 1.
                    body = liveData;
                    return 1;
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is logged and treated like any other failure.
            e.printStackTrace();
        }

        return 2;
    }

    @Override
    public Map<String, String> getParams() {
        // Returns null, so this request supplies no parameter map.
        return null;
    }
}
