/*
 * Sends an action type and value and parses a ranking reply into a title and at most two
 * RendaBexHostRankContent.Info rows. The constructor logs a message, stores its fields and
 * callback, and passes its flag to BaseRequest. parseResponse logs the raw reply and succeeds only
 * for code 200 with a data object. On success it stores a RankResult in body and returns 1;
 * otherwise it returns 2.
 */
package app.api;

import android.text.TextUtils;

import app.dispatch3.CommonUtils;
import app.dialog.presenter.LogUtil;
import app.listener2.Callback;
import app.logging.FileLogger;
import app.net3.ApiManager.BaseRequest;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;
import app.util2.ChatUtils;

import com.hl.game.pk.rendabex.message.RendaBexHostRankContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PkHostRankRequest extends BaseRequest {
    public String actionType;
    public String actionValue;

    /**
     * entries starts as an empty list, so a result is never left with a null list.
     */
    public static class RankResult {
        public String title;
        public List<RendaBexHostRankContent.Info> entries = new ArrayList();
    }

    public PkHostRankRequest(boolean z, String str, String str2, Callback callback) {
        super(z);
        String message = StringDecoder.decrypt("", "");
        FileLogger.logMessage(LogUtil.logTag, message);
        this.actionType = str;
        this.actionValue = str2;
        this.needSign = true;
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decrypt("", ""), this.actionType);
        params.put(StringDecoder.decrypt("", ""), this.actionValue);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String str) {
        // The raw reply is logged before the empty check, so empty replies are logged too.
        FileLogger.logMessage(LogUtil.logTag, CommonUtils.appendKeyedString("", "", new StringBuilder(), str));
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        // The result is created before parsing but is stored in body only on success.
        RankResult result = new RankResult();
        try {
            JSONObject json = new JSONObject(str);
            if (json.optInt(StringDecoder.decrypt("", "")) == 200) {
                JSONObject data = json.optJSONObject(StringDecoder.decrypt("", ""));
                if (data == null) {
                    return 2;
                }
                result.title = data.optString(StringDecoder.decrypt("", ""));
                JSONArray arr = data.optJSONArray(StringDecoder.decrypt("", ""));
                result.entries.clear();
                // At most the first two rows are taken. A five-row array gives 2 entries, and a
                // missing array leaves entries empty while the reply still succeeds.
                for (int i = 0; arr != null && i < arr.length() && i < 2; i++) {
                    // getJSONObject throws for a non-object element, which aborts the whole parse
                    // with 2 instead of skipping the row.
                    JSONObject jsonObject = arr.getJSONObject(i);
                    result.entries.add(RendaBexHostRankContent.Info.fromJson(jsonObject));
                }
                this.body = result;
                return 1;
            }
            return 2;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;

        }
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
