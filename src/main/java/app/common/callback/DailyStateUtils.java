/*
 * Tells whether the current calendar day differs from the date last stored in preferences, by
 * comparing two formatted date strings.
 */
package app.common.callback;

import java.util.Calendar;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.vcall.ninebeam.VcallUtils;

public class DailyStateUtils {
	public static final int DEFAULT_FLAG = 0;

	public static boolean isDateChanged() {
		String today = VcallUtils.formatDate(Calendar.getInstance(), 1, new StringBuilder(), "", 6);
		String sharedDate = PrefsStore.getInstance(AppRuntime.application)
				.getString(PrefsStore.LAST_DATE_KEY, "");
		// This is plain string equality, so the stored date must be in the same format as today's
		// string to count as the same day.
		return !today.equals(sharedDate);
	}
}
