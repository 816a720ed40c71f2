package app.danmaku;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.text.KeyDecoder;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends a gift's danmaku (a bullet-screen message); the answer says whether it went and how many are left. */
public class DanmakuRequest extends ApiManager.BaseRequest {

    public String giftId;

    public DanmakuRequest(String giftId, Callback callback) {
        super(true);
        this.giftId = giftId;
        listener = callback;
        needSign = true;
    }

    @Override
    public String getPath() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put(KeyDecoder.decode("", ""), giftId);
        return params;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(response);
            Result result = new Result();
            JSONObject data = json.optJSONObject(KeyDecoder.decode("", ""));
            if (data != null) {
                result.code = data.optInt(KeyDecoder.decode("", ""));
                result.total = data.optInt(KeyDecoder.decode("", ""), -1);
                result.count = data.optInt(KeyDecoder.decode("", ""), -1);
                result.flag = data.optInt(KeyDecoder.decode("", ""));
                result.extra = data.optInt(KeyDecoder.decode("", ""));
            }
            this.body = result;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    /** The answer: code 1 when sent; total and count (-1 when not given) give the danmaku left. */
    public static class Result {
        public int code;
        public int total = -1;
        public int count = -1;
        public int flag;
        public int extra;
    }
}
