/*
 * Parses a JSON object into a CountryBean for the region plus a list of CountryArea entries, each
 * holding its own list of CountryBean. Every key comes from StringDecoder, and every field is read
 * with opt calls, so absent values become empty strings or 0 rather than exceptions. getCountry
 * gives callers a non-null country even when none was set.
 */
package app.country.data;

import com.hl.user.World.bean.CountryBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import util.strings.StringDecoder;

public class CountryInfo {
    public CountryBean country;
    public List<CountryArea> areas;

    public static CountryInfo parseCountries(JSONObject jsonObject) {
        // Null input yields null rather than an empty CountryInfo; any non-null input yields a
        // non-null country and a non-null areas list.
        if (jsonObject == null) {
            return null;
        }
        CountryInfo countryInfo = new CountryInfo();

        JSONObject regionJson = jsonObject.optJSONObject(StringDecoder.decode("", ""));

        CountryBean countryBean = new CountryBean();
        ArrayList<CountryArea> areas = new ArrayList<>();
        // Without the region object the result still carries an empty CountryBean and an empty
        // areas list.
        if (regionJson != null) {
            String key1 = StringDecoder.decode("", "");
            countryBean.name = regionJson.optString(key1);

            String key2 = StringDecoder.decode("", "");
            countryBean.code = regionJson.optString(key2);

            String key3 = StringDecoder.decode("", "");
            countryBean.id = regionJson.optInt(key3);

            String keyCode = StringDecoder.decode("", "");
            countryBean.type = regionJson.optInt(keyCode);

            String areasKey = StringDecoder.decode("", "");
            // The areas array is read from the top-level object, not from regionJson, yet only
            // when regionJson exists.
            JSONArray areaArray = jsonObject.optJSONArray(areasKey);

            if (areaArray != null && areaArray.length() > 0) {
                for (int i = 0; i < areaArray.length(); i++) {
                    JSONObject areaJson = areaArray.optJSONObject(i);
                    CountryArea countryArea = new CountryArea();
                    String areaStr = StringDecoder.decode("", "");
                    countryArea.name = areaJson.optString(areaStr);

                    String areaId = StringDecoder.decode("", "");
                    countryArea.id = areaJson.optInt(areaId);

                    // Countries of each area are built fresh here and replace the empty list that
                    // CountryArea starts with.
                    JSONArray array2 = areaJson.optJSONArray(StringDecoder.decode("", ""));
                    ArrayList<CountryBean> newList = new ArrayList<>();
                    if (array2 != null && array2.length() > 0) {
                        for (int j = 0; j < array2.length(); j++) {
                            JSONObject json3 = array2.optJSONObject(j);
                            CountryBean cb = new CountryBean();
                            cb.name = json3.optString(StringDecoder.decode("", ""));
                            cb.code = json3.optString(StringDecoder.decode("", ""));
                            cb.id = json3.optInt(StringDecoder.decode("", ""));
                            cb.type = json3.optInt(StringDecoder.decode("", ""));
                            newList.add(cb);
                        }
                    }
                    // Each area gets its own list, so an area with no countries array ends up with
                    // an empty list, never null.
                    countryArea.countries = newList;
                    areas.add(countryArea);
                }
            }
        }

        countryInfo.country = countryBean;
        countryInfo.areas = areas;

        return countryInfo;
    }
    public CountryBean getCountry() {
        // Returns a new empty CountryBean, without storing it, when country is null.
        return country != null ? country : new CountryBean();
    }
}
