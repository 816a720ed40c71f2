package jsonrequest;

import android.text.TextUtils;

import app.util2.ChatUtils;
import util.strings.StringDecoder;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Tells the server of a failed purchase: its order, the error code and the error text (RechargePage sends it). */
public class PayFailReportRequest extends ApiManager.BaseRequest {
    public String orderId;
    public int code;
    public String message;

    public PayFailReportRequest(String orderId, int code, String message, Callback callback) {
        super(true);
        this.orderId = orderId;
        this.code = code;
        this.message = message;
        this.listener = callback != null ? callback : new NoopListener(this);
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), orderId);
        String codeKey = StringDecoder.decode("", "");
        VcallUtils.appendAndPut(new StringBuilder(), code, "", params, codeKey);
        params.put(StringDecoder.decode("", ""), message);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public String getPath() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            this.body = new JSONObject(response);
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
