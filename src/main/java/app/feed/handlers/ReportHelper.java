/*
 * Holds the guide's dialog between show and dismiss, clears the stored counters that decide when
 * the guide shows again, and builds stats records whose name and keys all come from StringDecoder.
 */
package app.feed.handlers;

import android.app.Dialog;

import analytics.StatsReporter;

import app.AppRuntime;
import app.settings3.PrefsStore;

import util.strings.StringDecoder;

// The notification-permission guide shown after a follow: holds its dialog, resets its
// shown-count prefs, and reports the guide's and the settings pages' events.
public class ReportHelper {
    /**
     * Non-null only while a guide dialog is up; DialogDismissListener sets it back to null on
     * dismiss.
     */
    public Dialog dialog;

    /**
     * Zeroes the show level, the count under keyCount and the last-shown time together, so all
     * three restart from the same point.
     */
    public void resetPrefs() {
        PrefsStore store = PrefsStore.getInstance(AppRuntime.application);
        store.putInt(PrefsStore.KEY_TMC_SHOW_LEVEL, 0);
        store.putInt(PrefsStore.keyCount, 0);
        store.putLong(PrefsStore.KEY_TMC_SHOW_TIME, 0L);
    }

    /**
     * Source and action are stored as decimal strings, and prepare is called only after every
     * value has been put.
     */
    public static void reportTwoValues(int source, int action) {
        StatsReporter reporter = StatsReporter.fromName(StringDecoder.decode("", ""));
        reporter.put(StringDecoder.decode("", ""), String.valueOf(source));
        reporter.put(StringDecoder.decode("", ""), String.valueOf(action));
        reporter.prepare();
    }

    /**
     * Same pattern as reportTwoValues with nine values, put in argument order (page, action, then
     * v1 to v7), each as a decimal string.
     */
    public static void reportNineValues(int page, int action, int v1, int v2, int v3, int v4, int v5, int v6, int v7) {
        StatsReporter reporter = StatsReporter.fromName(StringDecoder.decode("", ""));
        reporter.put(StringDecoder.decode("", ""), String.valueOf(page));
        reporter.put(StringDecoder.decode("", ""), String.valueOf(action));
        reporter.put(StringDecoder.decode("", ""), String.valueOf(v1));
        reporter.put(StringDecoder.decode("", ""), String.valueOf(v2));
        reporter.put(StringDecoder.decode("", ""), String.valueOf(v3));
        reporter.put(StringDecoder.decode("", ""), String.valueOf(v4));
        reporter.put(StringDecoder.decode("", ""), String.valueOf(v5));
        reporter.put(StringDecoder.decode("", ""), String.valueOf(v6));
        reporter.put(StringDecoder.decode("", ""), String.valueOf(v7));
        reporter.prepare();
    }
}
