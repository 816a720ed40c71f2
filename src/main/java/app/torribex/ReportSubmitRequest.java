/*
 * Submits a report for one target and report type as a query string that also carries the common
 * SDK parameters. It parses the reply's data object into a ReportResult of a code and a
 * ContentBase description.
 */
package app.torribex;

import android.text.TextUtils;

import app.listener2.Callback;
import app.model7.ContentBase;
import app.net3.ApiManager;
import util.strings.StringDecoder;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import com.hl.live.utils.CommonsSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportSubmitRequest extends ApiManager.BaseRequest {
    public String targetId;
    public int reportType;

    public ReportSubmitRequest(String targetId, int reportType, Callback listener) {
        super(true);
        this.targetId = targetId;
        this.reportType = reportType;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> hashMap = new HashMap();
        hashMap.put(StringDecoder.decode("", ""), targetId);
        // The type is sent as its decimal text, so 3 becomes "3".
        hashMap.put(StringDecoder.decode("", ""), "" + this.reportType);
        // putAll runs last, so a common parameter with the same key replaces the target or type
        // value.
        hashMap.putAll(CommonsSDK.getCommonParams());
        return ChatUtils.buildQueryString(hashMap);
    }

    @Override
    public int parseResponse(String jsonStr) {
        // An empty or null reply returns 2 without setting body.
        if (TextUtils.isEmpty(jsonStr)) {
            return 2;
        }
        try {
            JSONObject optJSONObject = new JSONObject(jsonStr).optJSONObject(StringDecoder.decode("", ""));
            ReportResult res = new ReportResult();
            // Missing fields read as 0 or an empty string, the org.json opt defaults, so a reply
            // without them still returns 1.
            res.code = optJSONObject.optInt(StringDecoder.decode("", ""));
            res.reportInfo = new ContentBase();
            // The same field fills both the id and the title of reportInfo.
            res.reportInfo.id = res.reportInfo.title = optJSONObject.optString(StringDecoder.decode("", ""));
            res.reportInfo.description = optJSONObject.optString(StringDecoder.decode("", ""));
            res.reportInfo.imageUrl = optJSONObject.optString(StringDecoder.decode("", ""));
            res.reportInfo.color = optJSONObject.optInt(StringDecoder.decode("", ""));
            this.body = res;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    public static class ReportResult {
        public int code;
        public ContentBase reportInfo;
    }
}
