/*
 * Sends the check-in action and converts the JSON reply into a CheckInResult. The overrides supply
 * the URL, no map parameters and a timestamp extra string. parseResponse keeps the parsed result
 * in the inherited body field and returns 1. It returns 2 when the reply is empty or malformed, is
 * not code 200, lacks a data object, or fromJson yields null.
 */
package app.checkin;

import android.text.TextUtils;

import app.listener2.Callback;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import com.hl.user.checkin.presenter.info.CheckInResult;

import app.net3.ApiManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到请求
 */
public class CheckInRequest extends ApiManager.BaseRequest {

    static {
        StringDecoder.decode("", "");
    }

    public CheckInRequest(Callback callback) {
        // true is passed to the base constructor and needSign is set as well.
        super(true);
        this.listener = callback;
        needSign = true;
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
        // Yields null before ChatUtils is initialized; an encoding failure gives an empty string.
        if (ChatUtils.initialized) {
            StringBuilder sb = new StringBuilder();
            try {
                // Seconds since the epoch: 9876543 ms / 1000 = 9876, appended as "9876".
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
        // content可能没有值
        StringDecoder.decode("", "");
        if (TextUtils.isEmpty(content))
            return 2;
        try {
            JSONObject json = new JSONObject(content);
            int code = json.optInt(StringDecoder.decode("", ""));
            // Both a code of exactly 200 and a non-null data object are required before fromJson
            // runs.
            if (code == 200) {
                JSONObject data = json.optJSONObject(StringDecoder.decode("", ""));
                if (data != null) {
                    CheckInResult checkinResult = CheckInResult.fromJson(data);
                    if (checkinResult != null) {
                        body = checkinResult;
                        return 1;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

}
