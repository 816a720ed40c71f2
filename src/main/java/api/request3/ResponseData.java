/*
 * Reads the data object of a UserInfoRequest reply into plain fields. Each field comes from its
 * own nested object or array, and a field keeps its default of 0 or null when its part is missing.
 */
package api.request3;

import android.text.TextUtils;

import util.strings.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResponseData {
    public int count = 0;
    public int total = 0;
    public int selectedId = 0;
    public int status = 0;
    public String statusText;
    public String tag;
    public ResponseData(JSONObject jData) {
        if (jData != null) {
            // tag and total come from the same nested object; total falls back to 0.
            JSONObject page = jData.optJSONObject(StringDecoder.a("", ""));
            if (page != null) {
                tag = page.optString(StringDecoder.a("", ""));
                total = page.optInt(StringDecoder.a("", ""), ApiUtils.DEFAULT_VALUE);
            }

            JSONObject oCount = jData.optJSONObject(StringDecoder.a("", ""));
            if (oCount != null) {
                count = oCount.optInt(StringDecoder.a("", ""), ApiUtils.DEFAULT_VALUE);
            }

            // Scans the array for the first element whose two string fields both equal fixed
            // values, takes that element's integer as selectedId and stops. For example, with
            // three elements where the second matches, the third is never read; with no match,
            // selectedId stays 0.
            JSONArray jArr1 = jData.optJSONArray(StringDecoder.a("", ""));
            if (jArr1 != null && jArr1.length() > 0) {
                JSONObject name;
                for (int i = 0; i < jArr1.length(); i++) {
                    name = jArr1.optJSONObject(i);
                    if (name != null && TextUtils.equals(StringDecoder.a("", ""), name.optString(StringDecoder.a("", ""))) && TextUtils.equals(StringDecoder.a("", ""), name.optString(StringDecoder.a("", "")))) {
                        selectedId = name.optInt(StringDecoder.a("", ""), ApiUtils.DEFAULT_VALUE);
                        break;
                    }
                }
            }
            JSONObject uInfo = jData.optJSONObject(StringDecoder.a("", ""));
            if (uInfo != null) {
                // optInt without a fallback gives 0 in org.json when the field is absent or not
                // numeric.
                status = uInfo.optInt(StringDecoder.a("", ""));
                statusText = uInfo.optString(StringDecoder.a("", ""));
            }
        }
    }
}
