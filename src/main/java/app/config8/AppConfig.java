/*
 * Parses a JSON text into an AppConfig whose public fields callers read directly. fromJson returns
 * null for null or empty input. Otherwise it reads each key with the opt methods, so a missing key
 * leaves 0, "" or false. Each of the six string arrays is copied element by element into a new
 * ArrayList, which is empty when the array is absent. A JSONException stops parsing, but the
 * object is still returned holding whatever was read before the failure.
 */
package app.config8;

import android.text.TextUtils;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppConfig {
    public String title;
    public long startTime;
    public long endTime;
    public long expireTime;
    public long createTime;
    public long fileSize;
    public int type;
    public int priority;
    public int level;
    public long rank;
    /** The live end page's label, count and the current and remaining values of its progress (androidx.browser.trusted.h_2 kind 7). */
    public String label;
    public long count;
    public long currentValue;
    public long remainingValue;
    public int flags;
    public int retryInterval;
    public int maxRetry;
    public int quota;
    public int limit;
    public int offset;
    public int timeoutSeconds;
    public int weight;
    public int ratio;
    public int batchCount;
    public int cacheSize;
    public int pageCount;
    public int version;
    public int minVersion;
    public long lastUpdateTime;
    public boolean enabled;
    /**
     * After a complete parse each list is a fresh ArrayList in array order and never null; if
     * parsing stops earlier, the lists not yet reached stay null.
     */
    public List<String> tagList;
    public List<String> blockList;
    public List<String> allowList;
    public List<String> denyList;
    public List<String> hostList;
    public List<String> extraList;

    public static AppConfig fromJson(String str) {
        // TextUtils.isEmpty treats null and "" alike, so both give null rather than an empty
        // config, and callers must check for null.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        AppConfig appConfig = new AppConfig();
        try {
            // Example: text that is not a JSON object makes this constructor throw, so the
            // returned config has every number at 0, enabled false and every list null.
            JSONObject jSONObject = new JSONObject(str);
            jSONObject.optString(StringDecoder.a("", ""));
            AppConfig appConfig2 = appConfig;
            // Timestamps are read with optLong, so values beyond the int range are kept whole.
            appConfig2.startTime = jSONObject.optLong(StringDecoder.a("", ""));
            appConfig2.endTime = jSONObject.optLong(StringDecoder.a("", ""));
            appConfig2.createTime = jSONObject.optLong(StringDecoder.a("", ""));
            jSONObject.optString(StringDecoder.a("", ""));
            appConfig2.type = jSONObject.optInt(StringDecoder.a("", ""));
            jSONObject.optString(StringDecoder.a("", ""));
            jSONObject.optString(StringDecoder.a("", ""));
            appConfig2.expireTime = jSONObject.optLong(StringDecoder.a("", ""));
            appConfig2.title = jSONObject.optString(StringDecoder.a("", ""));
            jSONObject.optString(StringDecoder.a("", ""));
            appConfig2.fileSize = jSONObject.optLong(StringDecoder.a("", ""));
            jSONObject.optString(StringDecoder.a("", ""));
            appConfig2.priority = jSONObject.optInt(StringDecoder.a("", ""));
            appConfig2.level = jSONObject.optInt(StringDecoder.a("", ""));
            appConfig2.rank = jSONObject.optInt(StringDecoder.a("", ""));
            ArrayList arrayList = new ArrayList();
            JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.a("", ""));
            if (optJSONArray != null) {
                // getString is declared to throw JSONException, which skips everything after this
                // point. For example, a failure in this first array leaves tagList null and every
                // later field at its default, while startTime through rank are already filled.
                for (int i = 0; i < optJSONArray.length(); i++) {
                    arrayList.add(optJSONArray.getString(i));
                }
            }
            appConfig2.tagList = arrayList;
            // optInt also converts numeric strings, so "12" becomes 12, and it gives 0 for text
            // that is not a number.
            appConfig2.batchCount = jSONObject.optInt(StringDecoder.a("", ""));
            jSONObject.optInt(StringDecoder.a("", ""));
            appConfig2.pageCount = jSONObject.optInt(StringDecoder.a("", ""));
            ArrayList arrayList2 = new ArrayList();
            JSONArray optJSONArray2 = jSONObject.optJSONArray(StringDecoder.a("", ""));
            if (optJSONArray2 != null) {
                for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
                    arrayList2.add(optJSONArray2.getString(i2));
                }
            }
            appConfig2.blockList = arrayList2;
            appConfig2.quota = jSONObject.optInt(StringDecoder.a("", ""));
            jSONObject.optInt(StringDecoder.a("", ""));
            appConfig2.limit = jSONObject.optInt(StringDecoder.a("", ""));
            ArrayList arrayList3 = new ArrayList();
            JSONArray optJSONArray3 = jSONObject.optJSONArray(StringDecoder.a("", ""));
            if (optJSONArray3 != null) {
                for (int i3 = 0; i3 < optJSONArray3.length(); i3++) {
                    arrayList3.add(optJSONArray3.getString(i3));
                }
            }
            appConfig2.allowList = arrayList3;
            appConfig2.offset = jSONObject.optInt(StringDecoder.a("", ""));
            jSONObject.optInt(StringDecoder.a("", ""));
            appConfig2.retryInterval = jSONObject.optInt(StringDecoder.a("", ""));
            ArrayList arrayList4 = new ArrayList();
            JSONArray optJSONArray4 = jSONObject.optJSONArray(StringDecoder.a("", ""));
            if (optJSONArray4 != null) {
                for (int i4 = 0; i4 < optJSONArray4.length(); i4++) {
                    arrayList4.add(optJSONArray4.getString(i4));
                }
            }
            appConfig2.denyList = arrayList4;
            appConfig2.version = jSONObject.optInt(StringDecoder.a("", ""));
            jSONObject.optInt(StringDecoder.a("", ""));
            appConfig2.minVersion = jSONObject.optInt(StringDecoder.a("", ""));
            ArrayList arrayList5 = new ArrayList();
            JSONArray optJSONArray5 = jSONObject.optJSONArray(StringDecoder.a("", ""));
            if (optJSONArray5 != null) {
                for (int i5 = 0; i5 < optJSONArray5.length(); i5++) {
                    arrayList5.add(optJSONArray5.getString(i5));
                }
            }
            appConfig2.hostList = arrayList5;
            appConfig2.weight = jSONObject.optInt(StringDecoder.a("", ""));
            jSONObject.optInt(StringDecoder.a("", ""));
            appConfig2.ratio = jSONObject.optInt(StringDecoder.a("", ""));
            ArrayList arrayList6 = new ArrayList();
            JSONArray optJSONArray6 = jSONObject.optJSONArray(StringDecoder.a("", ""));
            if(optJSONArray6 != null)
            {
                for (int i6 = 0; i6 < optJSONArray6.length(); i6++) {
                    arrayList6.add(optJSONArray6.getString(i6));
                }
            }
            appConfig2.extraList = arrayList6;
            appConfig2.flags = jSONObject.optInt(StringDecoder.a("", ""));
            appConfig2.lastUpdateTime = jSONObject.optLong(StringDecoder.a("", ""));
            // enabled is true only when that key's value, read as a string, equals the decoded
            // constant exactly; a missing key is read as the empty string.
            appConfig2.enabled = StringDecoder.a("", "").equals(jSONObject.optString(StringDecoder.a("", "")));
            appConfig2.maxRetry = jSONObject.optInt(StringDecoder.a("", ""));
            appConfig2.timeoutSeconds = jSONObject.optInt(StringDecoder.a("", ""));
            // These last reads follow the arrays, so a failure in any array leaves them at 0.
            appConfig2.cacheSize = jSONObject.optInt(StringDecoder.a("", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return appConfig;
    }
}
