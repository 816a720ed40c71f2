/*
 * Deprecated request for the check-in status. The caller chooses signing through the constructor
 * flag, and the extra string carries a seconds timestamp. parseResponse only inspects a status
 * field and stores no body.
 */
package app.checkin;

import app.listener2.Callback;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import app.net3.ApiManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到状态请求
 */
@Deprecated
public class StatusRequest extends ApiManager.BaseRequest {


    public StatusRequest(boolean useSign, Callback callback) {
        // Unlike the other check-in requests, needSign is left untouched here.
        super(useSign);
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        // Null before ChatUtils is initialized, empty string if encoding fails.
        if (ChatUtils.initialized) {
            StringBuilder sb = new StringBuilder();
            try {
                String nonce = System.currentTimeMillis() / 1000 + "";
                sb.append(StringDecoder.decode("", ""))
                        .append(URLEncoder.encode
                                (nonce
                                        , StringDecoder.decode("", "")));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
            return sb.toString().trim();
        }
        return null;
    }

    @Override
    public int parseResponse(String content) {
        try {
            JSONObject json = new JSONObject(content);
            // The status is read as a string and converted with Integer.parseInt, so only text
            // that parses to the integer 200, such as "200", returns 1.
            String status = json.optString(StringDecoder.decode("", ""));
            if (Integer.parseInt(status) == 200)
                return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

}
