/*
 * Signed, paged request for a list of legions. Page, size and type are sent as parameters together
 * with one fixed decoded pair. parseResponse requires a 200 error code, a data object and an array
 * inside that object, and returns 2 if any of these is missing or the text is not JSON. An empty
 * array is accepted and yields an ItemList with no items. Each entry copies an id, a name, an
 * icon, a long time value, a level, a score and a badge style parsed by BadgeStyle. The list is
 * then stored in body and 1 is returned.
 */
package app.legion.request;

import app.net3.ApiManager;
import app.net3.BadgeStyle;

import app.util2.ChatUtils;

import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import itemmodel.ItemDetail;
import itemmodel.ItemList;

public class LegionListRequest extends ApiManager.BaseRequest {

    /**
     * page, size and type are public and not final, so a caller may change them between sends, and
     * getExtraParams reads their current values each time it runs.
     */
    public int page;
    public int size;
    public int type;

    public LegionListRequest(int page, int size, int type) {
        super(true);
        this.page = page;
        this.size = size;
        this.type = type;
        this.needSign = true;
    }

    @Override
    public String getUrl() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        Map<String, String> p = new HashMap<>();
        VcallUtils.appendAndPut(new StringBuilder(), page, "", p, StringDecoder.decode("", ""));
        VcallUtils.appendAndPut(new StringBuilder(), size, "", p, StringDecoder.decode("", ""));
        VcallUtils.appendAndPut(new StringBuilder(), type, "", p, StringDecoder.decode("", ""));
        p.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        return ChatUtils.buildQueryString(p);
    }

    @Override
    public int parseResponse(String response) {
        final String errCodeKey = StringDecoder.decode("", "");
        final String dataKey = StringDecoder.decode("", "");
        final String dataListKey = StringDecoder.decode("", "");

        try {
            JSONObject json = new JSONObject(response);

            int errCode = json.optInt(errCodeKey);
            if (errCode != 200) return 2;

            JSONObject data = json.optJSONObject(dataKey);
            if (data == null) return 2;

            JSONArray dataList = data.optJSONArray(dataListKey);
            if (dataList == null) return 2;

            ItemList result = new ItemList();
            {
                ArrayList<ItemDetail> arr = new ArrayList<>();

                for (int i = 0; i < dataList.length(); ++i) {
                    JSONObject opt = dataList.optJSONObject(i);
                    ItemDetail legion = new ItemDetail();
                    legion.legionId = opt.optString(StringDecoder.decode("", ""));
                    // name and title both receive the same string.
                    legion.name = legion.title = opt.optString(StringDecoder.decode("", ""));
                    legion.iconUrl = opt.optString(StringDecoder.decode("", ""));
                    // Read with optLong, so large time values are kept whole.
                    legion.timeValue = opt.optLong(StringDecoder.decode("", ""));
                    opt.optString(StringDecoder.decode("", ""));
                    legion.level = opt.optInt(StringDecoder.decode("", ""));
                    legion.score = opt.optString(StringDecoder.decode("", ""));
                    opt.optString(StringDecoder.decode("", ""));
                    // optJSONObject yields null when the badge object is absent, and that null is
                    // passed as it is to BadgeStyle.parse.
                    legion.flash = BadgeStyle.parse(opt.optJSONObject(StringDecoder.decode("", "")));
                    arr.add(legion);
                }

                // items is assigned even when arr is empty, so a successful parse never leaves it
                // unset.
                result.items = arr;
            }

            body = result;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 2;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
