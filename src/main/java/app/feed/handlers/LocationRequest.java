/*
 * Sends a latitude, longitude and distance together with age and sex filters, plus values taken
 * from UserManager. getParams builds the whole parameter map, and getExtraParams returns null, so
 * nothing travels as a query string. parseResponse fails on an empty reply and otherwise stores
 * the parsed JSON object in body.
 */
package app.feed.handlers;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;
import app.format2.UiHelper;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.numfmt.ViewHelper;
import app.vcall.ninebeam.VcallUtils;

public class LocationRequest extends ApiManager.BaseRequest {
    public int sex;
    public int age;
    public double latitude;
    public double longitude;
    public int distance;

    public LocationRequest(boolean withLocation, int sex, int age, double latitude, double longitude, int distance, Callback listener) {
        super(true);
        this.sex = sex;
        this.age = age;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
        this.listener = listener;
        this.enabled = true;
    }

    @Override
    public String getPath() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // putAndBuild and putCountAndGetString each add entries to params and return a string.
        String user = UiHelper.putAndBuild("", "", params, StringDecoder.decode("", ""), "", "");
        String value = ViewHelper.putCountAndGetString(UserManager.instance, params, user, "", "");
        // The string returned by putCountAndGetString sits where the later calls pass a decoded
        // key, so it names the age entry.
        VcallUtils.putIntEntry(new StringBuilder(), age, "", params, value);
        VcallUtils.putIntEntry(new StringBuilder(), sex, "", params, StringDecoder.decode("", ""));
        // Coordinates use Java's default double text. For example, 12.5 becomes "12.5", while a
        // value below 0.001, such as 0.0001, comes out as "1.0E-4".
        params.put(StringDecoder.decode("", ""), "" + latitude);
        params.put(StringDecoder.decode("", ""), "" + longitude);
        VcallUtils.putIntEntry(new StringBuilder(), distance, "", params, StringDecoder.decode("", ""));
        // putDefaultValue adds to params and also returns the key under which the final decoded
        // value is stored.
        params.put(ViewHelper.putDefaultValue(params, StringDecoder.decode("", ""), "", ""), StringDecoder.decode("", ""));
        return params;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String str) {
        // A null or empty reply is a failure. Any other reply returns 1.
        if (TextUtils.isEmpty(str)) {
            return 2;
        }

        try {
            body = new JSONObject(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 1;
    }
}
