/*
 * Describes a room request for ApiManager. The fields set by either constructor become query
 * parameters in getExtraParams, along with the CPU core count, maximum CPU frequency and total
 * memory read when the string is built. parseResponse turns the JSON reply into a ParsedResult
 * stored in body. getParams returns null, so this class supplies its data only through
 * getExtraParams. The shorter constructor fixes type and subType at 0.
 */
package net.calmetra;

import app.AppRuntime;
import app.device.DeviceHardware;
import app.listener2.Callback;
import app.net3.ApiManager;
import util.strings.StringDecoder;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomRequest extends ApiManager.BaseRequest {
    public String sign;
    public int type;
    public String userId;
    public String roomId;
    /**
     * -1 marks "no extra": getExtraParams leaves the parameter out in that case, so a real value
     * of -1 cannot be sent.
     */
    public int extra = -1;
    public String token;
    public int subType;

    public RoomRequest(String sign, String userId, String roomId,
                       String token, int extra, Callback listener) {
        super(true);
        this.sign = sign;
        this.userId = userId;
        this.type = 0;
        this.roomId = roomId;
        this.token = token;
        this.subType = 0;
        this.extra = extra;
        this.listener = listener;
    }

    public RoomRequest(String sign, String userId, String roomId,
                       String token, int type, int subType, int extra, Callback listener) {
        super(true);
        this.sign = sign;
        this.userId = userId;
        this.type = type;
        this.roomId = roomId;
        this.token = token;
        this.subType = subType;
        this.extra = extra;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), this.userId);
        params.put(StringDecoder.decode("", ""), this.token);
        params.put(StringDecoder.decode("", ""), this.roomId);
        params.put(StringDecoder.decode("", ""), this.sign);
        String key = StringDecoder.decode("", "");
        // type and subType are always added, unlike extra, so the shorter constructor sends them
        // as 0.
        VcallUtils.putIntEntry(new StringBuilder(), this.type, "", params, key);

        key = StringDecoder.decode("", "");
        VcallUtils.putIntEntry(new StringBuilder(), this.subType, "", params, key);

        // The hardware values are turned into strings by concatenation and read on every call, so
        // they describe the device at the time the query is built.
        params.put(StringDecoder.decode("", ""),
                "" + DeviceHardware.getCpuCoreCount());
        params.put(StringDecoder.decode("", ""),
                "" + DeviceHardware.getMaxCpuFreqKHz());
        params.put(StringDecoder.decode("", ""),
                "" + DeviceHardware.getTotalMemory(AppRuntime.application));

        if (this.extra != -1) {
            String key2 = StringDecoder.decode("", "");
            VcallUtils.putIntEntry(new StringBuilder(), this.extra, "", params, key2);
        }

        return ChatUtils.buildQueryString(params);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        try {
            JSONObject jSONObject = new JSONObject(response);
            // optInt gives 0 for a missing or non-numeric code, so such a reply still produces a
            // ParsedResult with code 0 and a return of 1.
            int code = jSONObject.optInt(StringDecoder.decode("", ""));
            ParsedResult feedBase = new ParsedResult();
            feedBase.code = code;
            JSONObject data = jSONObject.optJSONObject(StringDecoder.decode("", ""));

            // count, total and page are only filled for code 200 with a data object; otherwise
            // they stay 0, so callers must check code.
            if (data != null && code == 200) {
                feedBase.count = data.optInt(StringDecoder.decode("", ""));
                data.optInt(StringDecoder.decode("", ""));
                feedBase.total = data.optInt(StringDecoder.decode("", ""));
                feedBase.page = data.optInt(StringDecoder.decode("", ""));
            }
            // Any well-formed JSON, whatever its code, ends here with 1 and a ParsedResult in
            // body.
            this.body = feedBase;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // After a JSONException, body holds the Integer -1 rather than a ParsedResult, so callers
        // should check the return value of 2 before casting body.
        this.body = -1;
        return 2;
    }

    /**
     * A plain result whose int fields default to 0 when the reply does not fill them.
     */
    public static class ParsedResult {
        public int code;
        public int count;
        public int page;
        public int total;
    }
}
