/*
 * Sends a signed report whose form parameters come from getParams: user data, the counters, a
 * gender code, and a login token when one is present. getExtraParams builds a query string from
 * the last known location, the common SDK parameters, the given base URL, the hostname unless type
 * is 1, and getBaseUrl(). parseResponse returns 1 for any non-empty response, and stores a
 * JSONObject as body only when the text parses.
 */
package app.location;

import android.location.Location;
import android.text.TextUtils;

import com.hl.live.utils.CommonsSDK;
import app.util2.ActivityLifecycleTracker2;
import app.util2.ChatUtils;
import util.strings.StringDecoder;
import app.format2.UiHelper;
import location.LocationService;
import app.numfmt.ViewHelper;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.AppRuntime;
import user.settings.GenderSetting;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationReportRequest extends ApiManager.BaseRequest {
    public String hostname;
    public int type;
    public String baseUrl;
    public int phoneExtracted;
    public int activityStep;
    public int uletId;

    public LocationReportRequest(String hostname, int type, String baseUrl, boolean flag, int phoneExtracted, int activityStep, int uletId, Callback callback) {
        super(true);
        this.hostname = hostname;
        this.type = type;
        this.baseUrl = baseUrl;
        this.phoneExtracted = phoneExtracted;
        this.activityStep = activityStep;
        this.uletId = uletId;
        this.listener = callback;
        // needSign is set to true for every instance of this request.
        this.needSign = true;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap hashMap = new HashMap();
        String firstKey = StringDecoder.decode("", "");
        // putAndBuild's return value is the key passed to putCountAndGetString, and that call's
        // return value is the key for activityStep. Both calls receive the same map, so the three
        // steps must stay in this order.
        String userKey = UiHelper.putAndBuild("", "", hashMap, firstKey, "", "");
        String activityStepKey = ViewHelper.putCountAndGetString(UserManager.instance, hashMap, userKey, "", "");
        VcallUtils.putIntEntry(new StringBuilder(), this.activityStep, "", hashMap, activityStepKey);
        String phoneKey = StringDecoder.decode("", "");
        VcallUtils.putIntEntry(new StringBuilder(), this.phoneExtracted, "", hashMap, phoneKey);
        String uletKey = StringDecoder.decode("", "");
        VcallUtils.putIntEntry(new StringBuilder(), this.uletId, "", hashMap, uletKey);
        String genderKey = StringDecoder.decode("", "");
        // Appending "" turns the gender code into its decimal text.
        hashMap.put(genderKey, GenderSetting.getGenderCode() + "");
        String defaultKey = StringDecoder.decode("", "");
        String defaultValue = StringDecoder.decode("", "");
        hashMap.put(ViewHelper.putDefaultValue(hashMap, defaultKey, "", ""), defaultValue);
        // AppRuntime.tracker must be an ActivityLifecycleTracker2, or the cast throws
        // ClassCastException. A null or empty token adds no token key at all.
        if (!TextUtils.isEmpty(((ActivityLifecycleTracker2) AppRuntime.tracker).getLoginToken())) {
            String tokenKey = StringDecoder.decode("", "");
            hashMap.put(tokenKey, ((ActivityLifecycleTracker2) AppRuntime.tracker).getLoginToken());
        }
        return hashMap;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public int parseResponse(String str) {
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        try {
            this.body = new JSONObject(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns 1 even when the JSON fails to parse, with body left unchanged. Only an empty
        // response yields 2.
        return 1;
    }

    @Override
    public String getExtraParams() {
        HashMap hashMap = new HashMap();
        HashMap locationMap = new HashMap();
        Location lastLocation = LocationService.INSTANCE.getLastLocation();
        if (lastLocation != null) {
            String latitudeKey = StringDecoder.decode("", "");
            locationMap.put(latitudeKey, lastLocation.getLatitude() + "");
            String longitudeKey = StringDecoder.decode("", "");
            locationMap.put(longitudeKey, lastLocation.getLongitude() + "");
        }
        // With no last location the map is still empty, so a fallback entry takes its place. Its
        // key is whatever putAndBuild returns for the same map.
        if (locationMap.isEmpty()) {
            String fallbackKey = StringDecoder.decode("", "");
            locationMap.put(UiHelper.putAndBuild("", "", locationMap, fallbackKey, "", ""), StringDecoder.decode("", ""));
        }
        hashMap.putAll(locationMap);
        // Common parameters are merged after the location entries, so a matching key from them
        // replaces the location value.
        hashMap.putAll(CommonsSDK.getCommonParams());
        // Type 1 sends only baseUrl; any other type sends baseUrl and hostname. Either value may
        // be null if the caller passed null.
        if (this.type == 1) {
            String baseUrlKey = StringDecoder.decode("", "");
            hashMap.put(baseUrlKey, this.baseUrl);
        } else {
            String baseUrlKey = StringDecoder.decode("", "");
            hashMap.put(baseUrlKey, this.baseUrl);
            String hostnameKey = StringDecoder.decode("", "");
            hashMap.put(hostnameKey, this.hostname);
        }
        String urlKey = StringDecoder.decode("", "");
        // getBaseUrl() is the inherited value and is separate from the baseUrl field set in the
        // constructor.
        hashMap.put(urlKey, getBaseUrl());
        return ChatUtils.buildQueryString(hashMap);
    }
}
