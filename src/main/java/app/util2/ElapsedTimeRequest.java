/*
 * Requests the server's current time and uses the measured round trip to keep a clock offset in
 * the shared ItemCallback instance. parseResponse turns the JSON reply into a status (1 when its
 * code field is 200, otherwise 2) and stores the server time as a Long in body. The listener set
 * in the constructor then runs with that status and body, times the round trip from the caller's
 * start time, drops implausible samples and updates minDelay and timeOffset. The start time must
 * come from SystemClock.elapsedRealtime, because the listener subtracts it from that clock.
 */
package app.util2;

import android.os.SystemClock;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.codec.TextHelper;
import app.format2.UiHelper;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.util6.StringCodec;

public class ElapsedTimeRequest extends ApiManager.BaseRequest {

    public ElapsedTimeRequest(long startTime) {
        super(false);
        needSign = true;

        this.listener = new Callback() {
            @Override
            public void onResult(int status, Object body) {
                // Only a successful parse with a Long body counts as a sample; any other result
                // leaves the clock state untouched.
                if (status == 1 && body instanceof Long) {
                    final long serverTime = (long) body;
                    ItemCallback clock = ItemCallback.getInstance();
                    // Round trip in milliseconds, e.g. a start of 10000 and a current reading of
                    // 10250 gives 250.
                    long elapsed = SystemClock.elapsedRealtime() - startTime;
                    // A server time of 0 is what optLong yields when the field is missing, so it
                    // is not treated as a real time.
                    if (serverTime <= 0L) {
                        StringCodec.decode("", "");
                    } else if (elapsed <= 0L) {
                        StringCodec.decode("", "");
                    } else if (elapsed > 1000L) {
                        // Round trips over one second are dropped, so they can never become
                        // minDelay.
                        StringCodec.decode("", "");
                    } else {
                        // Keep the shortest round trip seen and derive the server clock offset from it.
                        if (clock.minDelay == -1L) {
                            // -1 marks that no sample has been kept yet.
                            clock.minDelay = elapsed;
                        } else {
                            clock.minDelay = Math.min(elapsed, clock.minDelay);
                        }
                        // The smallest delay seen is used, not this sample's; e.g. serverTime
                        // 5000, now 2000 and minDelay 300 give an offset of 2700.
                        clock.timeOffset = serverTime - SystemClock.elapsedRealtime() - clock.minDelay;
                        StringCodec.decode("", "");
                        StringCodec.decode("", "");
                        StringCodec.decode("", "");
                        StringCodec.decode("", "");
                        StringCodec.decode("", "");
                        StringCodec.decode("", "");
                    }
                }
            }
        };
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    /** The request's address (the root address and its path). */
    public String describe() {
        return UiHelper.buildUrl(new StringBuilder(), "", "");
    }

    @Override
    public String getUrl() {
        return describe();
    }

    @Override
    public int parseResponse(String response) {
        // Stays 2 for a non-200 code or for a reply that is not valid JSON.
        int status = 2;
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optInt(TextHelper.combine("", "")) == 200) {
                status = 1;
                JSONObject data = jsonObject.optJSONObject(TextHelper.combine("", ""));
                if (data != null) {
                    // optLong returns 0 when the field is absent, which the listener then rejects.
                    body = data.optLong(TextHelper.combine("", ""));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return status;
    }
}
