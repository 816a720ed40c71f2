/*
 * Builds a property map from a StatsReporter's values with the same key filtering as the batch
 * task. It then sends the map at once through an AnalyticsEvent, flushing the SDK when cacheValid
 * is set and only recording the event otherwise.
 */
package analytics;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import constants.Constants;

public class TrackTask implements Runnable {
	public final StatsReporter event;

	public TrackTask(StatsReporter event) {
		super();
		this.event = event;
	}

	@Override
	public void run() {
		HashMap<String, Object> map = new HashMap<>();
		Set<java.util.Map.Entry<String, Object>> values =
				event.values.valueSet();
		for (java.util.Map.Entry<String, Object> entry : values) {
			String k = entry.getKey();
			Object v = entry.getValue();
			if (!TextUtils.equals(k, Constants.decode("", "")) && (!TextUtils.equals(k, Constants.decode("", "")) || event.sending)) {
				map.put(k, v);
			}
		}
		AnalyticsEvent analyticsEvent = new AnalyticsEvent(event.eventName, map);
		if (event.cacheValid) {
			analyticsEvent.trackAndFlush();
		} else {
			analyticsEvent.track2();
		}
	}
}
