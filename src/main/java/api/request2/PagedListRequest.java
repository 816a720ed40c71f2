/*
 * Fetches one page of records chosen by mode, offset and limit, and reads back stats plus a list
 * of named items. getExtraParams reads the three public fields when it builds the query, so
 * changes made after construction but before that call still take effect. On a 200 reply that has
 * a data object, body becomes a Pair of the parsed stats and the list, and the method returns 1.
 * Any other code is stored in body and the method returns 2.
 */
package api.request2;

import android.text.TextUtils;
import android.util.Pair;

import app.net3.ApiManager;

import app.util2.ChatUtils;
import app.listener2.Callback;
import app.format2.UiHelper;
import app.format.TextHelper;
import app.vcall.ninebeam.VcallUtils;
import app.logging.FileLogger;
import app.common.util.StringHelper;
import app.follow.entity.NamedItem;
import app.follow.entity.StatsInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PagedListRequest extends ApiManager.BaseRequest {
    public static final String LOG_TAG = StringHelper.convert("", "");

    public int mode;
    public int offset;
    public int limit;

    /**
     * The arguments arrive in the order offset, mode, limit, which differs from the field order,
     * so callers must match this signature.
     */
    public PagedListRequest(int offset, int mode, int limit, Callback listener) {
        super(false);
        this.mode = mode;
        this.limit = limit;
        this.offset = offset;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return UiHelper.buildUrl(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        String key = StringHelper.convert("", "");
        VcallUtils.putIntEntry(new StringBuilder(), mode, "", params, key);
        // Offset and limit are sent as decimal strings; for example, an offset of 20 becomes "20".
        params.put(StringHelper.convert("", ""), TextHelper.newBuilder("").append(offset).toString());
        params.put(StringHelper.convert("", ""), TextHelper.newBuilder("").append(limit).toString());

        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        // The raw reply is logged before the empty check, so empty and null replies are logged as
        // well.
        FileLogger.logMessage(LOG_TAG, StringHelper.convert("", "") + response);

        if (TextUtils.isEmpty(response)) {
            return 2;
        }

        try {
            JSONObject json = new JSONObject(response);
            JSONObject dataObject = json.optJSONObject(StringHelper.convert("", ""));
            int code = json.optInt(StringHelper.convert("", ""));

            if ((code == 200) && dataObject != null) {
                JSONArray array = dataObject.optJSONArray(StringHelper.convert("", ""));
                JSONObject statsObject = dataObject.optJSONObject(StringHelper.convert("", ""));
                StatsInfo stats = StatsInfo.parse(statsObject);
                List parentIds = NamedItem.parseList(array);

                body = new Pair<>(stats, parentIds);
                return 1;
            } else {
                // Here body holds the non-200 code. Empty input and JSON errors also return 2, but
                // they do not set body.
                body = code;
                return 2;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 2;
    }

}
