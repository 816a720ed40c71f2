/*
 * Registers the user's nickname, gender, age, language and region as super properties of the
 * Sensors Data analytics SDK, which adds them to every event it tracks afterwards.
 */
package sensors;

import app.net3.RoomInfo;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

/**
 * Hands the signed-in user's profile to the analytics SDK as the properties of all its events.
 */
public class SensorsUser {

    public static void bind(RoomInfo user) {
        if (user == null) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode("", ""), user.nickname);
            properties.put(StringDecoder.decode("", ""), user.gender);
            properties.put(StringDecoder.decode("", ""), user.age);
            properties.put(StringDecoder.decode("", ""), user.languageCode);
            properties.put(StringDecoder.decode("", ""), user.regionCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
    }
}
