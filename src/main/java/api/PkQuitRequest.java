/*
 * Sends the anchor id and the quit reason, then reads the response's nested object into a QuitInfo
 * kept in body. Any parse failure ends in 2, including an invalid body or a missing nested object.
 */
package api;

import android.text.TextUtils;

import app.lang.KeyCombiner;
import app.listener2.Callback;
import app.melderix.data.QuitInfoLoader;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Asks what quitting the bounty match means for the player (H2HBountyQuitDialog): the answer is the quit notice
 * that BountyQuitCallback shows (QuitInfoLoader.QuitInfo: available, kind, texts).
 */
public class PkQuitRequest extends ApiManager.BaseRequest {

    public String anchorId;
    public String reason;

    public PkQuitRequest(String anchorId, String reason, Callback listener) {
        super(true);
        this.anchorId = anchorId;
        this.reason = reason;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put(KeyCombiner.combine("", ""), anchorId);
        map.put(KeyCombiner.combine("", ""), reason);
        // Both values go in as given; null values are not filtered out.
        return map;
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            // getJSONObject throws when the nested key is absent or is not an object. The catch
            // below turns that into 2.
            JSONObject json = new JSONObject(response).getJSONObject(KeyCombiner.combine("", ""));
            QuitInfoLoader.QuitInfo info = new QuitInfoLoader.QuitInfo();
            // Only a stored value of exactly 1 counts as available. A missing field reads as 0, so
            // it gives false.
            info.available = json.optInt(KeyCombiner.combine("", "")) == 1;
            info.type = json.optInt(KeyCombiner.combine("", ""));
            info.title = json.optString(KeyCombiner.combine("", ""));
            info.content = json.optString(KeyCombiner.combine("", ""));
            info.extraText = json.optString(KeyCombiner.combine("", ""));
            // body is assigned only after every field has been read, so an exception leaves it
            // untouched.
            this.body = info;
            return 1;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 2;
    }
}
