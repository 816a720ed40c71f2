/*
 * Builds a request with needSign set that carries the current user's id and the IM SDK device id,
 * plus one more fixed entry when isGroupEnabled is true. It reads a block of counters from the
 * reply into a Metrics object kept in body. A null callback is replaced by a NoopListener, so
 * listener is always set. parseResponse returns 1 on status 200, and 2 on empty input, any other
 * status or malformed JSON.
 */
package app.request2;

import android.text.TextUtils;

import app.net3.ApiManager.BaseRequest;
import app.net3.NoopListener;
import app.net3.UserManager;

import app.userlist2.Metrics;
import util.strings.StringDecoder;
import app.listener2.Callback;
import app.numfmt.ViewHelper;
import app.util2.ChatUtils;

import com.im.imlogic.LVIMSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoRequest extends BaseRequest {
    public DeviceInfoRequest(Callback cb) {
        super(false);
        if (cb != null) {
            listener = cb;
        } else {
            listener = new NoopListener(this);
        }
        this.needSign = true;
    }

    @Override
    public String getUrl() {
        return ViewHelper.appendPrefixed(new StringBuilder(), "",  "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        // Concatenating with an empty string turns whatever getDeviceID returns into its string
        // form.
        map.put(StringDecoder.decode("", ""), LVIMSDK.sharedInstance().getDeviceID() + "");
        if (LVIMSDK.sharedInstance().isGroupEnabled()) {
            map.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        return ChatUtils.getParams(map);
    }

    @Override
    public int parseResponse(String resp) {
        if (TextUtils.isEmpty(resp)) {
            return 2;
        }
        try {
            JSONObject oJson = new JSONObject(resp);
            int code = oJson.optInt(StringDecoder.decode("", ""));
            if (code != 200) {
                return 2;
            }
            Metrics metrics=new Metrics();
            JSONObject data=oJson.optJSONObject(StringDecoder.decode("", ""));
            // optInt and optString give 0 and an empty string for absent keys, so a missing
            // counter reads as zero instead of raising an exception.
            metrics.sent=data.optInt(StringDecoder.decode("", ""));
            metrics.received=data.optInt(StringDecoder.decode("", ""));
            metrics.failed=data.optInt(StringDecoder.decode("", ""));
            metrics.retries=data.optInt(StringDecoder.decode("", ""));
            metrics.label=data.optString(StringDecoder.decode("", ""));
            metrics.limit=data.optInt(StringDecoder.decode("", ""));
            metrics.total=data.optInt(StringDecoder.decode("", ""));
            metrics.pending=data.optInt(StringDecoder.decode("", ""));
            body = metrics;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

}
