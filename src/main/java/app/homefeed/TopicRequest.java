/*
 * Requests a page of topic content by type, topic id, page size and page number, and parses the
 * reply into body. parseResponse accepts a reply only when its decoded status field is 200. For
 * requestType 1, the nested object is converted by parseBlock into a RequestHelper.HomeData; for
 * any other type, the raw object is kept. parseBlock reads the block's kind from total and fills
 * either users through parseEntries, or bags and banners through GameItem.fromJson and parseItems.
 * A status other than 200, or a JSON error at the top level, makes parseResponse return 2.
 */
package app.homefeed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.listener2.Callback;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;
import live.room.GameItem;
import app.net3.ApiManager;
import app.net3.NoopListener;
import app.net3.RequestHelper;

public class TopicRequest extends ApiManager.BaseRequest {
    /**
     * Only the value 1 makes parseResponse build a HomeData; other values keep the raw JSON object
     * as body.
     */
    public int requestType;
    public String topicId;
    public int pageSize;
    public int pageNum;

    public TopicRequest(int type, String topic, int size, int page, Callback callback) {
        super(false);
        requestType = type;
        topicId = topic;
        pageSize = size;
        pageNum = page;
        // A missing callback is replaced by a NoopListener, so listener is set after construction.
        listener = callback != null ? callback : new NoopListener(this);
        useCache = true;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        String typeKey = StringDecoder.decode("", "");
        VcallUtils.putIntEntry(new StringBuilder(), requestType, "", params, typeKey);
        params.put(StringDecoder.decode("", ""), topicId);
        String sizeKey = StringDecoder.decode("", "");
        VcallUtils.putIntEntry(new StringBuilder(), pageSize, "", params, sizeKey);
        String pageKey = StringDecoder.decode("", "");
        VcallUtils.putIntEntry(new StringBuilder(), pageNum, "", params, pageKey);
        return params;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String data) {
        try {
            JSONObject json = new JSONObject(data);
            // getInt throws when the status field is missing or not a number. The catch below then
            // returns 2.
            if (json.getInt(StringDecoder.decode("", "")) == 200) {

                // getJSONObject throws when the field is absent or is not an object, which also
                // leads to a return of 2.
                JSONObject field = json.getJSONObject(StringDecoder.decode("", ""));
                if (field != null) {
                    if (requestType == 1) {
                        body = parseBlock(field);
                        return 1;
                    } else {
                        body = field;
                        return 1;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    /**
     * Fills a HomeData from one block. Parsing stops at the first required field that is missing,
     * and the fields read up to that point are still returned, because the exception is caught
     * here. The value of total picks the shape: 1 reads user entries, 2 reads game cards plus
     * banners, and any other value leaves all three lists unset.
     */
    public final RequestHelper.HomeData parseBlock(JSONObject field) {
        RequestHelper.HomeData recentTopic = new RequestHelper.HomeData();
        try {
            recentTopic.total = field.getInt(StringDecoder.decode("", ""));
            recentTopic.label = field.getString(StringDecoder.decode("", ""));
            // The type defaults to 1 and the title to an empty string; label and total are
            // required.
            recentTopic.type = field.optInt(StringDecoder.decode("", ""), 1);
            recentTopic.title = field.optString(StringDecoder.decode("", ""), "");
            JSONArray list = field.getJSONArray(StringDecoder.decode("", ""));
            // Example: a block with total 1 fills only users; with total 2, its list holds game
            // cards and a second array holds banners.
            if (recentTopic.total == 1) {
                recentTopic.users = parseEntries(list);
            } else if (recentTopic.total == 2) {
                ArrayList<GameItem> card = new ArrayList<GameItem>();
                if (list != null) {
                    for (int i = 0; i < list.length(); i++) {
                        // Each card is parsed in its own try block, so a bad entry is skipped and
                        // the rest are kept.
                        try {
                            card.add(GameItem.fromJson(list.getJSONObject(i)));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // bags is set before the banner array is read, so a missing banner array still
                // leaves the cards in place.
                recentTopic.bags = card;
                recentTopic.banners = parseItems(field.getJSONArray(StringDecoder.decode("", "")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return recentTopic;
    }

    /**
     * Converts each element into an Item. A missing id becomes -1 and missing texts become empty
     * strings. An element that is not an object is skipped, and a null list yields an empty
     * result.
     */
    public final List<RequestHelper.Item> parseItems(JSONArray list) {
        ArrayList<RequestHelper.Item> items = new ArrayList<>();
        if (list != null) {
            JSONObject obj = new JSONObject();
            for (int i = 0; i < list.length(); i++) {
                try {
                    RequestHelper.Item item = new RequestHelper.Item();
                    obj = list.getJSONObject(i);
                    item.id = obj.optInt(StringDecoder.decode("", ""), -1);
                    item.description = obj.optString(StringDecoder.decode("", ""));
                    item.title = obj.optString(StringDecoder.decode("", ""));
                    item.url = obj.optString(StringDecoder.decode("", ""));
                    item.cover = obj.optString(StringDecoder.decode("", ""));
                    items.add(item);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return items;
    }

    /**
     * Builds one Detail per element. The name, avatar, nickname and age fields are required: an
     * entry missing any of them is dropped while the other entries are kept.
     */
    public final List<RequestHelper.Detail> parseEntries(JSONArray array) {
        ArrayList<RequestHelper.Detail> entries = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject obj = array.getJSONObject(i);
                RequestHelper.Detail user = new RequestHelper.Detail();
                obj.optInt(StringDecoder.decode("", ""), 0);
                user.country = obj.optString(StringDecoder.decode("", ""));

                user.name = obj.getString(StringDecoder.decode("", ""));
                user.avatar = obj.getString(StringDecoder.decode("", ""));
                user.nickname = obj.getString(StringDecoder.decode("", ""));
                user.age = obj.getInt(StringDecoder.decode("", ""));
                user.gender = obj.optInt(StringDecoder.decode("", ""), 0);
                // online and verified are true only when their field is exactly 1; absent fields
                // count as 0.
                user.online = obj.optInt(StringDecoder.decode("", ""), 0) == 1;
                user.rank = obj.optInt(StringDecoder.decode("", ""));
                // level and score default to -1 when absent, while rank and count default to 0.
                user.level = obj.optInt(StringDecoder.decode("", ""), -1);
                user.score = obj.optInt(StringDecoder.decode("", ""), -1);
                user.count = obj.optInt(StringDecoder.decode("", ""), 0);
                user.verified = obj.optInt(StringDecoder.decode("", ""), 0) == 1;

                entries.add(user);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return entries;
    }
}
