package launchreport;

import android.os.Build;
import android.os.Process;
import android.os.SystemClock;

import analytics.StatsReporter;

import util.strings.StringDecoder;

/**
 * Reports how long the app took from its process start to the home screen.
 */
public class LaunchReporter {

    // the process's start, in wall-clock milliseconds
    public static final long startTime = Build.VERSION.SDK_INT >= 24
            ? System.currentTimeMillis() - (SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime())
            : System.currentTimeMillis();

    public static void report(int type, int level, long elapsed, String extra, int source) {
        StatsReporter reporter = StatsReporter.ofName(StringDecoder.decode("", ""));
        reporter.putInt(StringDecoder.decode("", ""), type);
        reporter.putInt(StringDecoder.decode("", ""), level);
        reporter.putLong(StringDecoder.decode("", ""), elapsed);
        reporter.putString(StringDecoder.decode("", ""), extra == null ? "" : extra);
        reporter.putInt(StringDecoder.decode("", ""), source);
        reporter.prepare();
    }
}
