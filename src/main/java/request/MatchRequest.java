package request;

import android.text.TextUtils;

import app.net3.ApiManager;
import app.listener2.Callback;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Accepts the game match that was found: the game and the match; the body is true once the server took it. */
public class MatchRequest extends ApiManager.BaseRequest {
    public String gameId;
    public String matchId;

    public MatchRequest(boolean encrypt, String gameId, String matchId, Callback listener) {
        super(encrypt);
        this.gameId = gameId;
        this.matchId = matchId;
        this.needSign = true;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), String.valueOf(this.gameId));
        params.put(StringDecoder.decode("", ""), String.valueOf(this.matchId));
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String result) {
        if (TextUtils.isEmpty(result)) {
            return 2;
        }
        try {
            JSONObject jsonObj = new JSONObject(result);
            if (jsonObj.optInt(StringDecoder.decode("", "")) == 200) {
                this.body = true;
                return 1;
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return 2;
    }
}
