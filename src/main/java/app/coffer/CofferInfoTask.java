/*
 * Requests coffer details for the logged-in user and turns the reply into a CofferResult. Signing
 * is switched on for the request. The URL comes from VcallUtils, the form parameters are empty,
 * and the user id travels in the extra query string. parseResponse logs the raw reply first. It
 * stores a CofferResult in body and returns 1 only when the reply has code 200 and a data object;
 * every other case returns 2.
 */
package app.coffer;

import android.text.TextUtils;

import app.net3.ApiManager;
import app.net3.UserManager;

import com.valnelor.video.chat.presenter.treasury.PrivateCofferInfoBean;

import app.vcall.ninebeam.VcallUtils;

import app.util2.ChatUtils;

import app.logging.FileLogger;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CofferInfoTask extends ApiManager.BaseRequest {

    /**
     * Tag under which parseResponse writes the raw reply to the file log.
     */
    public static final String logTag = StringDecoder.decode("", "");

    /**
     * Payload placed in body on success; either field stays null when its sub-object is absent
     * from data.
     */
    public static class CofferResult {
        public CofferInfoTask.CofferAmounts limits;
        public PrivateCofferInfoBean coffer;
    }

    /**
     * Two integers read from the limits sub-object; absent keys read as 0.
     */
    public static class CofferAmounts {
        public int level;
        public int count;
    }

    public CofferInfoTask() {
        super(true);
        this.needSign = true;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        // No form parameters; the only argument, the user id, goes through getExtraParams.
        return new HashMap<>();
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> params = new HashMap<>();
        // The user id is read when this method runs, not when the task is constructed.
        params.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        // The reply is logged before any check, so empty or malformed replies also reach the log.
        FileLogger.logMessage(logTag, StringDecoder.decode("", "") + response);

        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(response);
            // optInt yields 0 when the key is missing or not numeric, which fails the 200 check
            // and ends in 2.
            int code = json.optInt(StringDecoder.decode("", ""));
            if (code == 200) {
                JSONObject data = json.optJSONObject(StringDecoder.decode("", ""));
                if (data != null) {
                    CofferResult result = new CofferResult();

                    // limits and coffer are filled independently, so a data object with neither
                    // sub-object still succeeds with both fields null.
                    JSONObject limitsJson = data.optJSONObject(StringDecoder.decode("", ""));
                    if (limitsJson != null) {
                        CofferAmounts limits = new CofferAmounts();
                        limits.level = limitsJson.optInt(StringDecoder.decode("", ""));
                        limits.count = limitsJson.optInt(StringDecoder.decode("", ""));
                        result.limits = limits;
                    }

                    JSONObject cofferJson = data.optJSONObject(StringDecoder.decode("", ""));
                    if (cofferJson != null) {
                        PrivateCofferInfoBean coffer = new PrivateCofferInfoBean();
                        coffer.status = cofferJson.optInt(StringDecoder.decode("", ""));
                        // coins is read as a long, unlike the int fields around it.
                        coffer.coins = cofferJson.optLong(StringDecoder.decode("", ""));
                        coffer.rank = cofferJson.optInt(StringDecoder.decode("", ""));
                        coffer.progress = cofferJson.optInt(StringDecoder.decode("", ""));
                        result.coffer = coffer;
                    }

                    // body is assigned only on success; a failure leaves whatever body held
                    // before.
                    body = result;
                    return 1;
                }
            }
        } catch (JSONException e) {
            // Malformed JSON goes to the stack trace and falls through to return 2.
            e.printStackTrace();
        }
        return 2;
    }
}
