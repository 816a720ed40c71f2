/*
 * Sends four caller-supplied strings as query parameters and reads a detail reply into a
 * DetailResult. The constructor only stores the values. getExtraParams places each value under its
 * own decoded key and joins the map with ChatUtils.buildQueryString. parseResponse accepts the
 * reply only when its status field is 200, and then copies a level, a note and an active flag out
 * of the reply. Any other status, an empty reply or a JSON error returns 2.
 */
package app.remote;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.vcall.ninebeam.VcallUtils;

import app.util2.ChatUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailRequest extends ApiManager.BaseRequest {
    public String first;
    public String second;
    public String third;
    public String fourth;

    public DetailRequest(String first, String second, String third, String fourth) {
        super(false);
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), first);

        params.put(StringDecoder.decode("", ""), second);

        params.put(StringDecoder.decode("", ""), third);

        params.put(StringDecoder.decode("", ""), fourth);

        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        if (TextUtils.isEmpty(response)) {
            return 2;
        }

        try {
            JSONObject json = new JSONObject(response);
            int code = json.optInt(StringDecoder.decode("", ""));
            DetailResult detailResult = new DetailResult();
            // The default of 2 holds for every status other than 200, and body still receives a
            // DetailResult with level 0, enabled false and a null note.
            int returnCode = 2;

            if (code == 200) {
                returnCode = 1;
                json.optString(StringDecoder.decode("", ""));
                // Level and note come from the top level of the reply, while the active flag comes
                // from the nested data object read below.
                int level = json.optInt(StringDecoder.decode("", ""), 0);
                String note = json.optString(StringDecoder.decode("", ""));

                JSONObject data = json.optJSONObject(StringDecoder.decode("", ""));
                int active = data.optInt(StringDecoder.decode("", ""), 0);

                detailResult.level = level;
                // Only an active value of exactly 1 counts as enabled; a missing key falls back to
                // 0, so 0 and 2 both give false.
                detailResult.enabled = (active == 1);
                detailResult.note = note;
            }
            this.body = detailResult;
            return returnCode;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    public static class DetailResult {
        public int level;
        public boolean enabled;
        public String note;
    }
}
