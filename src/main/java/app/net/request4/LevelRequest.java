/*
 * Sends a room id, level, score, count, a VIP choice and the user id as a query string. On a
 * code-200 reply it wraps the data object's level and enabled flag in a LevelResult stored as the
 * body. getParams returns null, so the parameters travel only through getExtraParams.
 */
package app.net.request4;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.net6.AppConfig;
import app.format2.UiHelper;
import text.TextJoiner;
import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LevelRequest extends ApiManager.BaseRequest {

    public int level;
    public String roomId;
    public int score;
    public int count;
    public boolean isVip;

    /**
     * This is a signed request: isPost goes to the base class, and listener_ receives the parsed
     * result.
     */
    public LevelRequest(boolean isPost, String roomId, int level, int score, int count,
                         boolean isVip, Callback listener_) {
        super(isPost);
        this.roomId = roomId;
        this.level = level;
        this.count = count;
        this.score = score;
        this.isVip = isVip;
        needSign = true;
        listener = listener_;
    }

    @Override
    public String getBaseUrl() {
        return TextJoiner.join(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), roomId);
        String levelKey = StringDecoder.decode("", "");
        // Each int field is handed, with params and its key, to TextJoiner.putJoined, which fills
        // that entry.
        TextJoiner.putJoined(new StringBuilder(), level, "", params, levelKey);
        String scoreKey = StringDecoder.decode("", "");
        TextJoiner.putJoined(new StringBuilder(), score, "", params, scoreKey);
        String countKey = StringDecoder.decode("", "");
        TextJoiner.putJoined(new StringBuilder(), count, "", params, countKey);
        String vipKey = StringDecoder.decode("", "");
        // The key for the user id entry comes from UiHelper.putEntryAndGetKey, which is also given
        // params, the VIP key and a literal picked by isVip.
        params.put(UiHelper.putEntryAndGetKey(isVip ? "" : "", "", params, vipKey, "", ""),
                "" + AppConfig.AppStore.getUserId());
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String content) {
        if (TextUtils.isEmpty(content)) {
            return 2;
        }
        // status stays 2 unless code is 200. A JSONException anywhere in the block resets it to 2,
        // even after it was set to 1.
        int status = 2;
        try {
            JSONObject jsonObject = new JSONObject(content);
            int code = jsonObject.optInt(StringDecoder.decode("", ""));
            if (code == 200) {
                status = 1;
                JSONObject data = jsonObject.optJSONObject(StringDecoder.decode("", ""));
                LevelResult userList = new LevelResult();
                data.optInt(StringDecoder.decode("", ""));
                userList.level = data.optInt(StringDecoder.decode("", ""));
                // enabled is true only when the field equals 1. A value of 0 or 2, or a missing
                // field, which optInt reads as 0, gives false.
                userList.enabled = data.optInt(StringDecoder.decode("", "")) == 1;

                this.body = userList;


            }
        } catch (JSONException e) {
            status = 2;
            e.printStackTrace();
        }

        return status;
    }

    /**
     * This is the body of a successful reply; read it from the base request's body after
     * parseResponse returns 1.
     */
    public static class LevelResult {
        public int level;
        public boolean enabled;
    }
}
