package treasuryapi;

import android.text.TextUtils;

import app.net3.ApiManager;
import app.net3.UserManager;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Claims the coins of the user's private coffer (the treasury dialog's button); the body is a ClaimResult. */
public class ClaimBoxRequest extends ApiManager.BaseRequest {

    /** The server's code for the claim (the treasury dialog tells 50801 apart) and the coins it gave. */
    public static class ClaimResult {
        public int code;
        public long coins;
    }

    public ClaimBoxRequest() {
        super(true);
        this.needSign = true;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return new HashMap<>();
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(response);
            ClaimResult result = new ClaimResult();
            result.code = json.optInt(StringDecoder.decode("", ""));
            JSONObject data = json.optJSONObject(StringDecoder.decode("", ""));
            if (data != null) {
                result.coins = data.optLong(StringDecoder.decode("", ""));
            }
            body = result;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
