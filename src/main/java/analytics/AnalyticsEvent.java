/*
 * Holds an event name and a JSON property bag, which the put methods fill by chaining, and passes
 * them to the shared SensorsData SDK instance. trackAndFlush records the event and then asks the
 * SDK to flush, while track2 only records it. Both do nothing when the name or the properties are
 * null.
 */
package analytics;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import constants.Constants;

public class AnalyticsEvent {
	public JSONObject properties = new JSONObject();
	public String eventName;
	public static SensorsDataAPI.DebugMode debugMode = SensorsDataAPI.DebugMode.DEBUG_AND_TRACK;

	static {
		Constants.decode("", "");
		Constants.decode("", "");
		Constants.decode("", "");
		Constants.decode("", "");
	}

	public AnalyticsEvent(String eventName) {
		this.eventName = eventName;
	}

	public AnalyticsEvent(String eventName, Map map) {
		this.eventName = eventName;
		// Builds the JSON from the map's entries, replacing the empty default object.
		this.properties = new JSONObject(map);
	}

	public void trackAndFlush() {
		if (properties != null && eventName != null) {
			SensorsDataAPI.sharedInstance().track(eventName, properties);
			SensorsDataAPI.sharedInstance().flush();
		}
	}

	public void track2() {
		if (properties != null && eventName != null) {
			SensorsDataAPI.sharedInstance().track(eventName, properties);
		}
	}

	/**
	 * Returns this so that calls can be chained. A JSONException is printed and swallowed, so the
	 * chain continues without that key.
	 */
	public AnalyticsEvent putInt(String key, int value) {
		try {
			properties.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	public AnalyticsEvent putLong(String key, long value) {
		try {
			properties.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	public AnalyticsEvent putString(String key, String value) {
		try {
			properties.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
}
