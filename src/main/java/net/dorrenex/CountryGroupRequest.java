/*
 * Requests one page of countries, each with its live rooms, and parses the reply into a
 * GroupResult. getParams sends the page number, the user id and a fixed entry, plus one more fixed
 * entry when listType is 1. parseResponse reads the inner body object and keeps its token. It then
 * builds CountryInfo entries through parseCountry, which writes that token onto every room, and
 * drops countries that have no rooms.
 */
package net.dorrenex;

import android.text.TextUtils;

import app.bridge3.AppBridge;
import app.core2.CountryResolver;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;

import country.CountryInfo;

import com.hl.user.global.presenter.bo.CountryBo;

import live.room.GameItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountryGroupRequest extends ApiManager.BaseRequest {

    /**
     * Parsed reply. total is read from the top-level object, not the inner body, and items holds
     * only countries with at least one room.
     */
    public static class GroupResult {
        public int total;
        public ArrayList<CountryInfo> items;
    }

    /**
     * Set in parseResponse before any country is parsed, so parseCountry can copy it into each
     * room's remark. A missing value becomes empty through optString.
     */
    public String token = "";
    public int pageNo;
    public int listType;

    public CountryGroupRequest(int pageNo, Callback listener, int listType) {
        super(true);
        this.pageNo = pageNo;
        this.listType = listType;
        this.listener = listener;
    }

    @Override
    public String getPath() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        VcallUtils.putIntEntry(new StringBuilder(), pageNo, "", params, util.strings.StringDecoder.decode("", ""));
        params.put(VcallUtils.putMapEntry("", "", params, util.strings.StringDecoder.decode("", ""), "", ""), AppBridge.getUserId());
        params.put(util.strings.StringDecoder.decode("", ""), util.strings.StringDecoder.decode("", ""));
        if (this.listType == 1) {
            params.put(util.strings.StringDecoder.decode("", ""), util.strings.StringDecoder.decode("", ""));
        }
        return params;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    /**
     * Returns 1 with body set to a GroupResult. It returns 2 for a null or empty response,
     * malformed JSON, or a missing body object or list, since getJSONObject and getJSONArray throw
     * JSONException.
     */
    @Override
    public int parseResponse(String responseBody) {
        try {
            if (TextUtils.isEmpty(responseBody)) {
                return 2;
            }
            ArrayList<CountryInfo> countryList = new ArrayList<>();
            JSONObject json = new JSONObject(responseBody);
            JSONObject jsonBody = json.getJSONObject(util.strings.StringDecoder.decode("", ""));
            token = jsonBody.optString(util.strings.StringDecoder.decode("", ""));
            JSONArray jsonArray = jsonBody.getJSONArray(util.strings.StringDecoder.decode("", ""));
            for (int i = 0; i < jsonArray.length(); i++) {
                CountryInfo item = parseCountry(jsonArray.optJSONObject(i));
                // A country is kept only if parseCountry returned it and its room list is non-null
                // and non-empty. For example, an entry with no rooms array gets a null list and is
                // skipped.
                if (item != null && item.countryList != null && item.countryList.size() > 0) {
                    countryList.add(item);
                }
            }
            GroupResult result = new GroupResult();
            result.items = countryList;
            result.total = json.optInt(util.strings.StringDecoder.decode("", ""));
            this.body = result;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    /**
     * Returns null for a null object. Missing ints read as 0 and missing doubles as NaN, and
     * regionKey is derived from the country code. It relies on parseResponse having set token
     * first.
     */
    public final CountryInfo parseCountry(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        CountryInfo info = new CountryInfo();
        CountryBo countryBo = new CountryBo();
        countryBo.countryName = jsonObject.optString(util.strings.StringDecoder.decode("", ""));
        countryBo.countryCode = jsonObject.optString(util.strings.StringDecoder.decode("", ""));
        countryBo.count = jsonObject.optInt(util.strings.StringDecoder.decode("", ""));
        countryBo.regionKey = CountryResolver.formatRegionKey(countryBo.countryCode);
        countryBo.longitude = jsonObject.optDouble(util.strings.StringDecoder.decode("", ""));
        countryBo.latitude = jsonObject.optDouble(util.strings.StringDecoder.decode("", ""));
        JSONArray liveListArray = jsonObject.optJSONArray(util.strings.StringDecoder.decode("", ""));
        ArrayList<GameItem> roomList = null;
        if (liveListArray != null) {
            roomList = new ArrayList<>();
            for (int i = 0; i < liveListArray.length(); i++) {
                GameItem roomInfo = GameItem.fromJson(liveListArray.optJSONObject(i));
                roomInfo.remark = token;
                roomList.add(roomInfo);
            }
        }
        info.country = countryBo;
        info.countryList = roomList;
        return info;
    }
}
