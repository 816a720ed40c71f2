/*
 * Submits a poster's link URL and text as query parameters and reports whether the server answered
 * with status 200. Every raw response is logged to FileLogger under logTag before it is checked.
 * No response data is kept in body; success shows only as the return value 1.
 */
package app.location;

import app.net3.NoopListener;

import android.text.TextUtils;

import app.listener2.Callback;
import app.logging.FileLogger;
import app.net3.ApiManager;
import app.net3.RoomInfo;
import util.strings.StringDecoder;
import app.util2.FormEncoder;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PosterRequest extends ApiManager.BaseRequest {
    public static final String logTag = StringDecoder.decode("", "");
    public RoomInfo.PosterItem poster;

    public PosterRequest(RoomInfo.PosterItem poster, Callback listener) {
        super(true);
        // poster must be non-null by the time getExtraParams runs, because its linkUrl and text
        // are read there.
        this.poster = poster;
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new NoopListener(this);
        }
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap extraParams = new HashMap<>();
        extraParams.put(StringDecoder.decode("", ""), this.poster.linkUrl);
        extraParams.put(StringDecoder.decode("", ""), this.poster.text);
        return FormEncoder.buildQueryString(extraParams);
    }

    @Override
    public int parseResponse(String str) {
        // Logging happens before the empty check, so empty replies are recorded too.
        FileLogger.logMessage(logTag, StringDecoder.decode("", "") + str);
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        try {
            // A JSONException falls through to return 2, as does any non-200 status.
            if (new JSONObject(str).optInt(StringDecoder.decode("", "")) == 200) {
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
