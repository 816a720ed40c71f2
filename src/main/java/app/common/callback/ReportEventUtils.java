/*
 * Builds and prepares two statistics events through StatsReporter. One event carries an index, a
 * position, a type and an id. The other carries the user id, an index, a duration and a fixed
 * value of 1. Both turn location off and summary on before any params are added.
 */
package app.common.callback;

import analytics.StatsReporter;
import app.common.util.StringHelper;
import app.net3.UserManager;

public class ReportEventUtils {
	public static final String POSITION_EVENT_ID = StringHelper.convert("", "");
	public static final String DURATION_EVENT_ID = StringHelper.convert("", "");

	public static void reportPosition(int index, int position, int type, String id) {
		// Uses the event id held in DURATION_EVENT_ID.
		StatsReporter reporter = StatsReporter.ofName(DURATION_EVENT_ID);
		reporter.setLocationEnabled(false);
		reporter.setSummaryEnabled(true);
		reporter.params.put(StringHelper.convert("", ""), Integer.valueOf(index));
		reporter.params.put(StringHelper.convert("", ""), Integer.valueOf(position));
		reporter.params.put(StringHelper.convert("", ""), Integer.valueOf(type));
		// A null id is sent as an empty string, so this param is always present.
		reporter.addParam(StringHelper.convert("", ""), id == null ? "" : id);
		// prepare runs last, once every param has been set.
		reporter.prepare();
	}

	public static void reportDuration(int index, long duration) {
		// Uses the event id held in POSITION_EVENT_ID.
		StatsReporter reporter = StatsReporter.ofName(POSITION_EVENT_ID);
		reporter.setLocationEnabled(false);
		reporter.setSummaryEnabled(true);
		String userIdKey = StringHelper.convert("", "");
		String userId = UserManager.instance.getUserId();
		// A missing user id is also sent as an empty string rather than leaving the param out.
		reporter.addParam(userIdKey, userId == null ? "" : userId);
		reporter.params.put(StringHelper.convert("", ""), Integer.valueOf(index));
		reporter.params.put(StringHelper.convert("", ""), Long.valueOf(duration));
		// This value is always 1, whatever the input is.
		reporter.params.put(StringHelper.convert("", ""), Integer.valueOf(1));
		reporter.prepare();
	}
}
