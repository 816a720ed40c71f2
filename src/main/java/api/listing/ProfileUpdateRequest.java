/*
 * Sends an activity id and a title as the parameter map and reads a single integer from the
 * reply's inner object into a ProfileResult stored in body. An empty reply or a missing inner
 * object gives 2, and any other reply gives 1.
 */
package api.listing;

import android.text.TextUtils;

import app.lang.KeyCombiner;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** Claims the daily reward of the given title in the activity; the answer's points is 1 when it was granted. */
public class ProfileUpdateRequest extends ApiManager.BaseRequest {

    public String activityId;
    public String title;

    public ProfileUpdateRequest(Callback listener, String activityId, String title) {
        super(true);
        this.activityId = activityId;
        this.title = title;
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
        map.put(KeyCombiner.combine("", ""), activityId);
        // title is sent unchanged, with no trimming and no null check.
        map.put(KeyCombiner.combine("", ""), title);
        return map;
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(response).getJSONObject(KeyCombiner.combine("", ""));
            ProfileResult result = new ProfileResult();
            // A missing field leaves points at 0 while the call still returns 1, so a result of 1
            // alone does not mean points is non-zero.
            result.points = json.optInt(KeyCombiner.combine("", ""));
            this.body = result;
            return 1;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 2;
    }

    public static class ProfileResult {
        public int points;
    }
}
