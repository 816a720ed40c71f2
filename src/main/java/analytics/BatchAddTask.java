/*
 * Copies a StatsReporter's values into a map, always leaving out one key and leaving out a second
 * unless sending is set. It then adds the event name, appends the map to the shared pending list
 * and flushes once 20 or more records are waiting.
 */
package analytics;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import constants.Constants;

public class BatchAddTask implements Runnable {
	public final StatsReporter event;

	public BatchAddTask(StatsReporter event) {
		super();
		this.event = event;
	}

	@Override
	public void run() {
		HashMap<String, Object> map = new HashMap<>();
		for (java.util.Map.Entry<String, Object> entry : event.values.valueSet()) {
			String k = entry.getKey();
			if (!TextUtils.equals(k, Constants.decode("", "")) && (!TextUtils.equals(k, Constants.decode("", "")) || event.sending)) {
				map.put(k, entry.getValue());
			}
		}
		map.put(Constants.decode("", ""), event.eventName);

		StatsReporter.pendingRecords.add(map);
		if (StatsReporter.pendingRecords.size() >= 20) {
			StatsReporter.flushRecords();
		}
	}
}
