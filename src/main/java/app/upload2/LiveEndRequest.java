/*
 * Request that asks for live-end data for one live id. It sends the id and a flag as form
 * parameters. On a matching return code it parses the response's data field into an AppConfig.
 * That config is stored in body for the listener.
 */
package app.upload2;

import app.config8.AppConfig;
import util.strings.StringDecoder;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LiveEndRequest extends ApiManager.BaseRequest {
    public String liveId;
    public boolean reportEnabled;


    public LiveEndRequest(String liveId, boolean reportEnabled) {
        super(true);

        this.liveId = liveId;
        this.reportEnabled = reportEnabled;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap();

        params.put(StringDecoder.decode("", ""), liveId);
        // The flag is sent as one of two decoded strings rather than as a boolean.
        String reportEnabledStr = StringDecoder.decode(reportEnabled ? "" : "", "");
        params.put(StringDecoder.decode("", ""), reportEnabledStr);

        return params;
    }

    /**
     * Returns 1 only when the return code matches and the data field yields a non-null AppConfig;
     * 1 is the value LiveEndPollListener.onResult checks for success.
     */
    @Override
    public int parseResponse(String response) {
        try {
            JSONObject responseObj = new JSONObject(response);
            // getString throws when the key is missing, which lands in the catch and yields 2.
            String retCode = responseObj.getString(StringDecoder.decode("", ""));

            if (retCode.equals(StringDecoder.decode("", ""))) {
                String dataStr = responseObj.getString(StringDecoder.decode("", ""));
                AppConfig config = AppConfig.fromJson(dataStr);
                if (config != null) {
                    // body must be set before returning 1, since the listener casts its data to
                    // AppConfig.
                    body = config;
                    return 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every other case, including a null config, a mismatched code or malformed JSON, returns
        // 2, which the listener treats as failure.
        return 2;
    }

    @Override
    public String getExtraParams() {
        return null;
    }
}
