/*
 * Fetches the full country list for the current user and turns it into a list of CountryBo. The
 * request sends only the user's uid. The reply must carry a result code of 200, and each element
 * of its data array becomes one CountryBo.
 */
package net.dorrenex;

import app.core2.CountryResolver;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.vcall.ninebeam.VcallUtils;

import com.hl.user.global.presenter.bo.CountryBo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountryListRequest extends ApiManager.BaseRequest {

    public Callback callback;

    /**
     * With no callback, a NoopListener bound to this request is installed, so listener is never
     * null after construction. The callback field still keeps whatever was passed, null included.
     */
    public CountryListRequest(Callback callback) {
        super(true);
        this.callback = callback;
        if (callback != null) {
            this.listener = callback;
        } else {
            this.listener = new ApiManager.BaseRequest.NoopListener(this);
        }
    }

    @Override
    public String getPath() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put(util.strings.StringDecoder.decode("", ""), UserManager.instance.getUser().getUid());
        return params;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    /**
     * Returns 1 with body set to the list. It returns 2 when the code is not 200 (body cleared) or
     * the JSON is malformed. Every data element must be an object, because getJSONObject throws
     * otherwise and the whole parse fails.
     */
    @Override
    public int parseResponse(String responseBody) {
        try {
            ArrayList<CountryBo> list = new ArrayList<>();
            JSONObject root = new JSONObject(responseBody);
            int resultCode = root.getInt(util.strings.StringDecoder.decode("", ""));
            if (resultCode != 200) {
                this.body = null;
                return 2;
            }
            JSONArray data = root.getJSONArray(util.strings.StringDecoder.decode("", ""));
            for (int i = 0; i < data.length(); i++) {
                CountryBo countryBo = new CountryBo();
                JSONObject item = data.getJSONObject(i);
                countryBo.countryName = item.optString(util.strings.StringDecoder.decode("", ""));
                countryBo.countryCode = item.optString(util.strings.StringDecoder.decode("", ""));
                countryBo.count = item.optInt(util.strings.StringDecoder.decode("", ""));
                // Missing count reads as 0 and missing coordinates as NaN. regionKey is derived
                // from the country code.
                countryBo.regionKey = CountryResolver.formatRegionKey(countryBo.countryCode);
                countryBo.longitude = item.optDouble(util.strings.StringDecoder.decode("", ""));
                countryBo.latitude = item.optDouble(util.strings.StringDecoder.decode("", ""));
                list.add(countryBo);
            }
            this.body = list;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
