/*
 * Requests the decoration list for one legion, sending only the legion id as an extra parameter.
 * On success it turns the returned array into LegionDecorateModel objects and wraps them in a
 * LegionDecorateListResult, which becomes the request body. parseResponse returns 1 only when the
 * code is 200, the data object exists and its array holds at least one entry. Every other path,
 * including a JSONException, ends at the shared return of 2 and leaves body unassigned.
 */
package app.legion.request;

import app.net3.ApiManager;

import com.hl.legionmodel.LegionDecorateModel;

import app.util2.ChatUtils;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LegionDecorateListRequest extends ApiManager.BaseRequest {

    public final String legionId;

    public LegionDecorateListRequest(String legionId) {
        super(true);
        this.legionId = legionId;
        this.needSign = true;
    }

    @Override
    public String getUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append("");
        return sb.toString();
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), legionId);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            int code = jsonObj.optInt(StringDecoder.decode("", ""));
            if (code == 200) {
                JSONObject data = jsonObj.optJSONObject(StringDecoder.decode("", ""));
                if (data != null) {
                    JSONArray decorates = data.optJSONArray(StringDecoder.decode("", ""));
                    // An empty array counts as a failure here: no result is built, and control
                    // falls through to the return of 2.
                    if (decorates != null && decorates.length() > 0) {
                        LegionDecorateListResult result = new LegionDecorateListResult();
                        ArrayList<LegionDecorateModel> list = new ArrayList<>();
                        for (int i = 0; i < decorates.length(); i++) {
                            JSONObject item = decorates.optJSONObject(i);
                            LegionDecorateModel model = new LegionDecorateModel();
                            // One string fills both id and decorateId, and below iconUrl and icon
                            // share one value too, so either field name reads the same data.
                            // Missing keys leave an empty string for text fields and 0 for numeric
                            // ones, because the opt getters supply those defaults.
                            model.id = model.decorateId = item.optString(StringDecoder.decode("", ""));
                            model.name = item.optString(StringDecoder.decode("", ""));
                            model.price = item.optLong(StringDecoder.decode("", ""));
                            model.type = item.optInt(StringDecoder.decode("", ""));
                            model.level = item.optInt(StringDecoder.decode("", ""));
                            model.days = item.optInt(StringDecoder.decode("", ""));
                            model.iconUrl = model.icon = item.optString(StringDecoder.decode("", ""));
                            model.image = item.optString(StringDecoder.decode("", ""));
                            model.animation = item.optString(StringDecoder.decode("", ""));
                            model.description = item.optString(StringDecoder.decode("", ""));
                            model.status = item.optInt(StringDecoder.decode("", ""));
                            list.add(model);
                        }
                        result.decorates = list;
                        // body is set only after the whole list is built, so a JSONException part
                        // way through the loop leaves body as it was and returns 2.
                        this.body = result;
                        return 1;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    public static class LegionDecorateListResult {
        public ArrayList<LegionDecorateModel> decorates;
    }
}
