/*
 * Builds a signed request that sends a room type as its one query parameter, then parses the JSON
 * reply into a result holding an optional config object and an optional list object. parseResponse
 * stores that result in body and returns 1 only when the reply's code field equals 200. Empty
 * input, any other code or malformed JSON returns 2 and leaves body untouched.
 */
package app.alverel;

import android.text.TextUtils;

import app.home.cache.VCallTextIterator;
import app.util2.ChatUtils;
import util.strings.StringDecoder;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;

import com.valnelor.video.chat.presenter.alverel.bean.AlveRelConfigInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AlveRelConfigRequest extends ApiManager.BaseRequest {
    public int roomType;

    @Override
    public Map<String, String> getParams() {
        // No form parameters are built here; the room type travels in the query string from
        // getExtraParams.
        return null;
    }

    public AlveRelConfigRequest(int roomType) {
        super(true);
        this.roomType = roomType;
        this.needSign = true;
    }

    @Override
    public String getPath() {
        StringBuilder sb = new StringBuilder();
        return VcallUtils.buildPath(sb, "", "");
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        // The int is sent as its decimal text, so roomType 3 becomes "3".
        params.put(StringDecoder.decode("", ""), String.valueOf(this.roomType));
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                // optInt gives 0 when the code key is missing or not numeric, so such replies fall
                // through to the failure return.
                int resultCode = object.optInt(StringDecoder.decode("", ""));
                if (resultCode == 200) {
                    JSONObject data = object.optJSONObject(StringDecoder.decode("", ""));
                    // The result is created even when data is absent, so a 200 reply without data
                    // still succeeds, with both fields left null.
                    AlveRelConfigResult configResult = new AlveRelConfigResult();
                    if (data != null) {
                        JSONObject rankJson = data.optJSONObject(StringDecoder.decode("", ""));
                        if (rankJson != null) {
                            configResult.rankConfig = new AlveRelConfigInfo(rankJson);
                        }

                        JSONObject rankListJson = data.optJSONObject(StringDecoder.decode("", ""));
                        if (rankListJson != null) {
                            configResult.rankList = new VCallTextIterator(rankListJson);
                        }
                    }

                    this.body = configResult;
                    return 1;
                }
            } catch (JSONException e) {
                StringDecoder.decode("", "");
                e.toString();
            }
        }

        // Reached for empty input, a non-200 code or a JSONException.
        return 2;
    }

    /**
     * Each field stays null when the matching object is missing from the reply.
     */
    public static class AlveRelConfigResult {
        public AlveRelConfigInfo rankConfig;
        public VCallTextIterator rankList;
    }
}
