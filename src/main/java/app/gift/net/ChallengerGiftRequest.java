/*
 * Fetches one gift description for a user and room and maps it into a ChallengerGiftBean. The two
 * ids set in the constructor are sent as an encoded query string by getExtraParams. parseResponse
 * accepts only a reply whose status is 200 and which carries a data object. From that object it
 * copies an optional list of label strings and the gift's id, count, name, icon and description.
 * It then stores the bean as body and returns 1; otherwise it returns 2.
 */
package app.gift.net;

import app.net3.ApiManager.BaseRequest;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import com.hl.game.newluckyturnplate.bean.ChallengerGiftBean;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChallengerGiftRequest extends BaseRequest {

    public String userId;
    public String roomId;

    /**
     * The constructor does not touch the listener field; both ids are kept for getExtraParams.
     */
    public ChallengerGiftRequest(String userId, String roomId) {
        super(true);
        this.userId = userId;
        this.roomId = roomId;
    }

    @Override
    public String getUrl() {
        StringBuilder sb = new StringBuilder();
        return VcallUtils.buildPath(sb, "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.a("", ""), userId);
        params.put(StringDecoder.a("", ""), roomId);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String responseString) {
        // status starts at 2, so any path that does not reach the success branch reports failure.
        int status = 2;
        try {
            // Parse the top level object
            JSONObject root = new JSONObject(responseString);
            int code = root.optInt(StringDecoder.a("", ""));
            if (code == 200) { // Response is successful
                JSONObject dataObj = root.optJSONObject(StringDecoder.a("", ""));
                if (dataObj != null) {
                    // Parse the labels array
                    JSONArray labelsArray = dataObj.optJSONArray(StringDecoder.a("", ""));
                    ChallengerGiftBean giftBean = new ChallengerGiftBean();
                    // labels is set only when the array has at least one entry. optString turns
                    // non-string entries into text, so ["a", 3] becomes the list "a", "3".
                    if (labelsArray != null && labelsArray.length() > 0) {
                        ArrayList<String> labels = new ArrayList<>();
                        int length = labelsArray.length();

                        for (int i = 0; i < length; i++) {
                            labels.add(labelsArray.optString(i));
                        }

                        giftBean.labels = labels;

                    }
                    // Parse the gift ID
                    giftBean.giftId = dataObj.optInt(StringDecoder.a("", ""));
                    // Parse the gift count
                    giftBean.giftCount = dataObj.optInt(StringDecoder.a("", ""));
                    // Parse the gift name
                    giftBean.giftName = dataObj.optString(StringDecoder.a("", ""));
                    // Parse the gift icon
                    giftBean.giftIcon = dataObj.optString(StringDecoder.a("", ""));
                    // Parse the gift description
                    giftBean.giftDesc = dataObj.optString(StringDecoder.a("", ""));
                    // Set the parsed entity as body
                    body = giftBean;
                    status = 1;
                } else {
                    status = 2;
                }
            } else { // If the response is not successful
                status = 2;
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
            status = 2;
        }
        return status;
    }
}
