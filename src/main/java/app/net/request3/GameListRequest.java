/*
 * Signed API request for a list of games of one type. The type is sent as a query parameter. On
 * code 200 with a data array, parseResponse turns each array element into a GameBean through
 * GameBean.fromJson, stores the list in body and returns 1. Empty input, another code, a missing
 * array or malformed JSON returns 2.
 */
package app.net.request3;

import android.text.TextUtils;

import app.net3.ApiManager;
import app.listener2.Callback;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import com.hl.game.match.dao.GameBean;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameListRequest extends ApiManager.BaseRequest {
    public final int type;

    public GameListRequest(boolean encrypt, int type, Callback listener) {
        super(encrypt);
        this.type = type;
        this.needSign = true;
        this.listener = listener;
    }

    @Override // app.net3.ApiManager.BaseRequest
    public String getUrl() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override // app.net3.ApiManager.BaseRequest
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        // The int type is sent as its decimal text, e.g. 3 becomes "3".
        params.put(StringDecoder.decode("", ""), String.valueOf(this.type));
        return ChatUtils.buildQueryString(params);
    }

    @Override // app.net3.ApiManager.BaseRequest
    public Map<String, String> getParams() {
        return null;
    }

    @Override // app.net3.ApiManager.BaseRequest
    public int parseResponse(String result) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        if (TextUtils.isEmpty(result)) {
            // A null or empty response returns 2 before a list is built.
            return 2;
        }

        List<GameBean> resultData = new ArrayList<>();
        try {
            JSONObject jsonObj = new JSONObject(result);
            int ret = jsonObj.optInt(StringDecoder.decode("", ""));

            if (ret == 200) {
                JSONArray data = jsonObj.optJSONArray(StringDecoder.decode("", ""));

                // An empty array still succeeds, leaving an empty list in body.
                if (data != null) {
                    for (int index = 0; index < data.length(); ++index) {
                        // getJSONObject throws JSONException when an element is not an object; the
                        // catch then returns 2 and the games parsed so far are dropped.
                        resultData.add(GameBean.fromJson(data.getJSONObject(index)));
                    }

                    this.body = resultData;
                    return 1;
                }
            }
        } catch (JSONException ex) {
            // Any JSON failure is logged, returns 2 and leaves body unset.
            ex.printStackTrace();
        }

        return 2;
    }
}
