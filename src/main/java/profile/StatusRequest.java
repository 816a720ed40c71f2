/*
 * Requests a status record for a category and an optional subcategory, passing true to the
 * superclass constructor. parseResponse reads an integer code first. The codes 4001, 4002 and 4003
 * produce a Status2 that carries only errorCode. Any other code makes parseStatus read level, rank
 * and total from a nested object. Both paths store body and return 1, while empty input or
 * malformed JSON returns 2.
 */
package profile;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.text.BuilderUtils;
import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusRequest extends ApiManager.BaseRequest {
    public int categoryId;
    public int subCategoryId;

    /**
     * callback is stored as given. subCategoryId is the second argument.
     */
    public StatusRequest(int i, int i2, Callback callback) {
        super(true);
        this.categoryId = i;
        this.subCategoryId = i2;
        this.listener = callback;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public String getUrl() {
        return BuilderUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public int parseResponse(String str) {
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            // getInt throws when the code is missing or not numeric, which ends in 2 through the
            // catch.
            int i = jSONObject.getInt(StringDecoder.decode("", ""));
            // For these three codes, level, rank and total stay 0. A caller can tell this case
            // apart by the non-zero errorCode.
            if (i == 4001 || i == 4002 || i == 4003) {
                Status2 status = new Status2();
                status.errorCode = i;
                this.body = status;
                return 1;
            }
            Status2 parseStatus = parseStatus(jSONObject.getJSONObject(StringDecoder.decode("", "")));
            if (parseStatus != null) {
                this.body = parseStatus;
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    @Override
    public Map<String, String> getParams() {
        Map hashMap = new HashMap();
        String key = StringDecoder.decode("", "");
        BuilderUtils.putIntEntry(new StringBuilder(), this.categoryId, "", hashMap, key);
        // A subCategoryId of 0 counts as absent, and the parameter is left out. Requests built
        // with the two-argument constructor therefore omit it unless the field is set later.
        if (this.subCategoryId != 0) {
            key = StringDecoder.decode("", "");
            BuilderUtils.putIntEntry(new StringBuilder(), this.subCategoryId, "", hashMap, key);
        }
        return hashMap;
    }

    public final Status2 parseStatus(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        Status2 status2 = new Status2();
        String key = StringDecoder.decode("", "");
        // Each field defaults to 0 when its key is missing, and errorCode stays 0 on this path.
        status2.level = jSONObject.optInt(key);
        key = StringDecoder.decode("", "");
        status2.rank = jSONObject.optInt(key);
        key = StringDecoder.decode("", "");
        jSONObject.optInt(key);
        key = StringDecoder.decode("", "");
        jSONObject.optInt(key);
        key = StringDecoder.decode("", "");
        status2.total = jSONObject.optInt(key);
        return status2;
    }

    /**
     * Shorter form for requests without a subcategory. subCategoryId keeps its default of 0.
     */
    public StatusRequest(int i, Callback callback) {
        super(true);
        this.categoryId = i;
        this.listener = callback;
    }

    public static class Status2 {
        public int errorCode;
        public int level;
        public int rank;
        public int total;
    }
}
