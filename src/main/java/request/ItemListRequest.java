package request;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.listener2.Callback;
import app.model.ParsedItem;
import app.model.TimedItem;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The records of a legion reward box (who got what, and when); the answer's body is a list of ItemEntry. */
public class ItemListRequest extends ApiManager.BaseRequest {
    public String title;
    public String subtitle;
    public String extra;

    /** One record: the user who opened the box and the reward with its time. */
    public static class ItemEntry {
        public TimedItem timedItem;
        public ParsedItem parsedItem;
    }

    public ItemListRequest(String title, String subtitle, String extra, Callback l) {
        super(false);
        this.title = title;
        this.subtitle = subtitle;
        this.extra = extra;
        listener = l;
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
        params.put(StringDecoder.decode("", ""), title);
        params.put(StringDecoder.decode("", ""), subtitle);
        params.put(StringDecoder.decode("", ""), extra);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optInt(StringDecoder.decode("", "")) == 200) {
                JSONArray jsonArray = jsonObject.optJSONArray(StringDecoder.decode("", ""));
                List<ItemEntry> entries = new ArrayList<>();
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.optJSONObject(i);
                        if (item == null) {
                            continue;
                        }
                        ItemEntry entry = new ItemEntry();
                        entry.timedItem = TimedItem.fromJson(item.optJSONObject(StringDecoder.decode("", "")));
                        entry.parsedItem = ParsedItem.fromJson(item.optJSONObject(StringDecoder.decode("", "")));
                        entries.add(entry);
                    }
                }
                body = entries;
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
