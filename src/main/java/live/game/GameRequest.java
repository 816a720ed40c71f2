/*
 * Signed, cacheable API request carrying one game id, which is sent as the only extra query
 * parameter while no form parameters are given. parseResponse returns 1 for any reply, and the
 * listener built in the constructor has an empty body.
 */
package live.game;

import app.listener2.Callback;

import app.net3.ApiManager;

import util.strings.StringDecoder;

import app.report4.AppUtils;

import app.util2.ChatUtils;

import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

public class GameRequest extends ApiManager.BaseRequest {
    public GameRequest(String gameId) {
        super(true);
        this.gameId = gameId;
        this.listener = new Callback() {
            @Override
            public void onResult(int code, Object body) {
            }
        };
        this.needSign = true;
        this.useCache = true;
    }

    public String gameId;

    @Override
    public String getUrl() {
        return getFullUrl();
    }

    public String getFullUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        // No form parameters; the game id travels in getExtraParams instead.
        return null;
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), gameId);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public void onError2(Exception e) {
        // Errors are only logged with the throwable; no result is delivered here.
        AppUtils.logThrowable(StringDecoder.decode("", ""), e);
    }

    @Override
    public int parseResponse(String resp) {
        return 1;
    }
}
