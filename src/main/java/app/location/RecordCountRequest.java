/*
 * Fetches a count and a status from a nested data object and stores them as a RecordCountData
 * body. It checks no response code; whether the data object is present alone decides success. A
 * null callback is replaced by a NoopListener bound to this request.
 */
package app.location;

import app.net3.NoopListener;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;

import java.util.Map;

import org.json.JSONObject;

public class RecordCountRequest extends ApiManager.BaseRequest {
    public static class RecordCountData {
        public int recordCount;
        public int status;
    }

    public RecordCountRequest(Callback callback) {
        super(false);
        if (callback != null) {
            this.listener = callback;
        } else {
            this.listener = new ApiManager.BaseRequest.NoopListener(this);
        }
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public int parseResponse(String str) {
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        try {
            RecordCountData recordCountData = new RecordCountData();
            String dataKey = StringDecoder.decode("", "");
            JSONObject data = new JSONObject(str).optJSONObject(dataKey);
            // A missing or non-object data field gives 2.
            if (data == null) {
                return 2;
            }
            String unusedKey = StringDecoder.decode("", "");
            // Fields missing from data read as 0 through optInt.
            recordCountData.status = data.optInt(unusedKey);
            String countKey = StringDecoder.decode("", "");
            recordCountData.recordCount = data.optInt(countKey);
            this.body = recordCountData;
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public String getExtraParams() {
        return null;
    }
}
