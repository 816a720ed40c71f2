/*
 * Describes one signed, cacheable API request that sends device hardware figures as extra query
 * parameters and reads a ResultInfo out of the answer. The base request class calls getPath,
 * getExtraParams and getParams to build the call, then hands the answer text to parseResponse,
 * which fills the public result field and returns 1 or 2.
 */
package app.net6;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.net3.ApiManager;
import app.AppRuntime;
import app.util2.ChatUtils;
import app.util8.ConfigManager;
import app.device.DeviceHardware;
import app.numfmt.ViewHelper;
import util.strings.StringDecoder;
import app.listener2.Callback;
import app.ad.model.ResultInfo;
import app.recording.CpuInfo;

public class ApiRequest2 extends ApiManager.BaseRequest {
    // what parseResponse read from the answer
    public ResultInfo result;

    /**
     * The listener is kept for the base class; true goes to the base constructor, and signing and
     * caching are switched on.
     */
    public ApiRequest2(Callback listener) {
        super(true);
        this.needSign = true;
        this.listener = listener;
        this.useCache = true;
    }

    @Override
    public String getPath() {
        StringBuilder path = new StringBuilder();
        return ViewHelper.appendDecoded(path, "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> extraParamsMap = new HashMap<>();
        String cpuKey = StringDecoder.decode("", "");
        // The helper puts the CPU model from CpuInfo into the map under cpuKey; the next three
        // lines add core count, total memory and maximum CPU frequency in kHz, each as a decimal
        // string.
        com.android.billingclient.api.c_2.z(new StringBuilder(), CpuInfo.getInstance().cpuModel, "", extraParamsMap, cpuKey);
        extraParamsMap.put(StringDecoder.decode("", ""), "" + DeviceHardware.getCpuCoreCount());
        extraParamsMap.put(StringDecoder.decode("", ""), "" + DeviceHardware.getTotalMemory(AppRuntime.appContext));
        extraParamsMap.put(StringDecoder.decode("", ""), "" + DeviceHardware.getMaxCpuFreqKHz());

        // ChatUtils.buildQueryString turns the whole map into the single string this method
        // returns.
        String extraParams = ChatUtils.buildQueryString(extraParamsMap);
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        return extraParams;
    }

    @Override
    public int parseResponse(String response) {
        // ConfigManager gets the raw answer before any check, so it sees the text even when the
        // code is not 200 or the JSON cannot be parsed.
        ConfigManager.getInstance().parseResponse(response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.optInt(StringDecoder.decode("", ""));
            // Only code 200 with a data object returns 1; a missing code field reads as 0 through
            // optInt, so it returns 2 like any other code, a missing data object or a parse error,
            // and result is left as it was.
            if (code != 200) {
                return 2;
            }
            JSONObject data = jsonObject.optJSONObject(StringDecoder.decode("", ""));
            if (data == null) {
                return 2;
            }
            String resultKey = StringDecoder.decode("", "");
            this.result = ResultInfo.parseJson(data.optJSONObject(resultKey));
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public Map<String, String> getParams() {
        // No parameter map is supplied here; the hardware values travel through getExtraParams
        // instead.
        return null;
    }
}
