/*
 * Describes a signed request for a room's live status and parses the JSON reply into a Status2.
 * The network layer builds the call from getUrl and getExtraParams, then calls parseResponse.
 * parseResponse stores the result in body and returns 1, or returns 2 on any failure. Code 801
 * yields a Status2 marked deleted, without reading a data object.
 */
package app.net;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveStatusRequest extends ApiManager.BaseRequest {
    public String roomId;

    /**
     * Parsed reply. count, total and rank stay 0 when their fields are empty, and deleted is set
     * only for code 801.
     */
    public static final class Status2 {
        public String title;
        public int count;
        public int total;
        public int rank;
        public boolean deleted = false;

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode("", ""));
            twitter4j.c_2.r(sb, count, "", "");
            twitter4j.c_2.r(sb, total, "", "");
            twitter4j.c_2.A(sb, title, '\'', "", "");
            twitter4j.c_2.r(sb, rank, "", "");
            return androidx.appcompat.widget.c_2.r(sb, deleted, '}');
        }
    }

    public LiveStatusRequest(String roomId, Callback callback) {
        super(true);
        this.roomId = roomId;
        // Unlike UserInfoRequest, a null callback is stored as it is.
        this.listener = callback;
        needSign = true;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put(StringDecoder.decode("", ""), roomId);
        return ChatUtils.buildQueryString(map);
    }

    @Override
    public int parseResponse(final String jsonSource) {
        StringDecoder.decode("", "");
        if (TextUtils.isEmpty(jsonSource)) return 2;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonSource);
            // optString gives an empty string for a missing code. Integer.valueOf then throws
            // NumberFormatException, caught below, and the method returns 2.
            int code = Integer.valueOf(jsonObject.optString(StringDecoder.decode("", "")));
            Status2 status = null;
            if (code == 801) {
                status = parseStatus(null, code);
            } else {
                // Any code other than 801 requires a data object; without it, getJSONObject throws
                // JSONException and the result is 2.
                JSONObject dataObject = jsonObject.getJSONObject(StringDecoder.decode("", ""));
                status = parseStatus(dataObject, code);
            }

            if (status != null) {
                body = status;
                return 1;
            }
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.toString();

        } catch (NumberFormatException e) {
            StringDecoder.decode("", "");
            e.toString();

        }
        return 2;
    }

    /**
     * A non-numeric count, total or rank string throws NumberFormatException up to parseResponse,
     * which returns 2.
     */
    public final Status2 parseStatus(JSONObject jsonObject, int code) {
        Status2 status = null;
        if (code == 801) {
            status = new Status2();
            status.deleted = true;
        } else {
            if (jsonObject != null) {
                status = new Status2();
                status.title = jsonObject.optString(StringDecoder.decode("", ""));
                String count = jsonObject.optString(StringDecoder.decode("", ""));
                String total = jsonObject.optString(StringDecoder.decode("", ""));
                String rank = jsonObject.optString(StringDecoder.decode("", ""));
                if (!TextUtils.isEmpty(count)) status.count = Integer.valueOf(count);
                if (!TextUtils.isEmpty(total)) status.total = Integer.valueOf(total);
                if (!TextUtils.isEmpty(rank)) status.rank = Integer.valueOf(rank);
            }
        }
        return status;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
