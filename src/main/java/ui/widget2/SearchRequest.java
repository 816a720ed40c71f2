/*
 * Network request for the emoji panel's two sections. It sends the keyword inside an extra query
 * string built from a map, then parses the JSON reply into a ParsedResult. parseResponse returns 1
 * on success, after storing the result in the inherited body field. It returns 2 for an empty
 * reply, a status other than 200, a missing data object or malformed JSON.
 */
package ui.widget2;

import android.text.TextUtils;

import app.selvitec.model.BoostRoomInfo;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.net6.AppConfig;
import app.strings.StringLookup;
import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 表情分区数据请求
 */
public class SearchRequest extends ApiManager.BaseRequest {

    public String keyword;

    public SearchRequest(String keyword, Callback callback) {
        super(true);

        this.keyword = keyword;
        // The callback is stored in the inherited listener field.
        listener = callback;
    }

    @Override
    public String getUrl() {
        return AppConfig.getRootUrl() + StringLookup.lookup("", "");
    }

    @Override
    public Map<String, String> getParams() {
        // No form parameters are sent; everything travels through getExtraParams.
        return null;
    }

    @Override
    public String getExtraParams() {
        // Two entries, the keyword and a fixed value, joined into one string by
        // ChatUtils.buildQueryString.
        HashMap<String, String> extraMap = new HashMap<>();
        extraMap.put(StringLookup.lookup("", ""), keyword);
        extraMap.put(StringLookup.lookup("", ""), StringLookup.lookup("", ""));
        String params = ChatUtils.buildQueryString(extraMap);
        return params;
    }


    @Override
    public int parseResponse(String resp) {
        if (TextUtils.isEmpty(resp)) {
            return 2;
        }

        try {
            JSONObject root = new JSONObject(resp);
            int status = root.optInt(StringLookup.lookup("", ""));
            if (status != 200) {
                return 2;
            }

            ParsedResult data = new ParsedResult();
            JSONObject bodyData = root.optJSONObject(StringLookup.lookup("", ""));
            if (bodyData == null)
                return 2;

            // optJSONObject gives null for a missing key, and that null is passed to
            // BoostRoomInfo.parse unchanged.
            JSONObject secondSectionData = bodyData.optJSONObject(StringLookup.lookup("", ""));
            BoostRoomInfo secondSectionInfo = BoostRoomInfo.parse(secondSectionData);
            data.secondSection = secondSectionInfo;

            JSONObject firstSectionData = bodyData.optJSONObject(StringLookup.lookup("", ""));
            BoostRoomInfo firstSectionInfo = BoostRoomInfo.parse(firstSectionData);
            data.firstSection = firstSectionInfo;

            // body is assigned only on success, so a failed parse leaves it as it was.
            body = data;

            return 1;
        } catch (JSONException e) {
        }
        // Malformed JSON lands here through the empty catch and is reported as failure.
        return 2;
    }

    public static class ParsedResult {

        public BoostRoomInfo secondSection;

        public BoostRoomInfo firstSection;

    }

}
