/*
 * Signed API request that sends a caller-supplied URL together with the current user's id, then
 * turns the JSON reply into a GameContainerConfigBean stored in body. The caller gives the URL and
 * a callback at construction. parseResponse checks the reply step by step and stops at the first
 * failed check, so body is set only when every check passes.
 */
package game.config;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.core2.LocaleProvider;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import com.valnelor.video.chat.gamecontainer.bean.GameContainerConfigBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GameContainerConfigRequest extends ApiManager.BaseRequest {
    public final String url;

    public GameContainerConfigRequest(String url, Callback listener) {
        super(false);
        this.url = url;
        this.needSign = true;
        this.listener = listener;
    }

    @Override
    public String getPath() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        Map<String, String> map = new HashMap<>();
        // Each value goes under a key obtained from StringDecoder; the map is a HashMap, so the
        // order of entries in the built query string is not fixed by this code.
        map.put(StringDecoder.decode("", ""), url);
        map.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        return ChatUtils.buildQueryString(map);
    }

    /**
     * Returns 1 when the config was parsed into {@code body}, 2 otherwise.
     */
    @Override
    public int parseResponse(String response) {
        // TextUtils.isEmpty also treats null as empty, so a null reply fails here before any JSON
        // parsing.
        if (TextUtils.isEmpty(response)) {
            return 2;
        }

        try {
            JSONObject object = new JSONObject(response);
            int retCode = object.optInt(StringDecoder.decode("", ""));
            // optInt yields 0 when the code key is absent, so a reply without a code counts as a
            // failure.
            if (retCode != 200) {
                return 2;
            }

            JSONObject data = object.optJSONObject(StringDecoder.decode("", ""));
            if (data == null) {
                return 2;
            }

            GameContainerConfigBean bean = new GameContainerConfigBean();
            // optString yields an empty string for a missing key, so absent fields leave empty
            // strings in the bean rather than aborting the parse.
            bean.gameId = data.optString(StringDecoder.decode("", ""));
            bean.gameName = data.optString(StringDecoder.decode("", ""));
            bean.gameUrl = data.optString(StringDecoder.decode("", ""));
            bean.iconUrl = data.optString(StringDecoder.decode("", ""));
            // The tips object is optional; without it tipText keeps the bean's default.
            JSONObject tips = data.optJSONObject(StringDecoder.decode("", ""));
            if (tips != null) {
                // Use the entry for the current language, or the default key when it is missing
                bean.tipText = tips.optString(TextUtils.isEmpty(tips.optString(LocaleProvider.getLocale().getLanguage())) ? StringDecoder.decode("", "") : LocaleProvider.getLocale().getLanguage());
            }

            // body is assigned only here, after every field is read, so each failure path leaves
            // body untouched.
            body = bean;
        } catch (JSONException e) {
            // A reply that is not valid JSON lands here and is reported as failure.
            e.printStackTrace();
            return 2;
        }
        return 1;
    }

    @Override
    public Map<String, String> getParams() {
        // No params map is supplied; the url and user id reach the server only through
        // getExtraParams.
        return null;
    }
}
