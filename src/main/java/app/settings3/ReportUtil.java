/*
 * Sends one analytics event through StatsReporter, filling its parameters from decoded names and
 * values, the current user id, a foreground-activity flag and the caller's arguments, then calls
 * prepare on it. emptyIfNull turns null or empty text into "", so every string given to addParam
 * is non-null.
 */
package app.settings3;

import android.app.Activity;
import android.text.TextUtils;

import app.net3.UserManager;
import analytics.StatsReporter;
import app.AppRuntime;
import app.util2.ActivityLifecycleTracker2;
import util.strings.StringDecoder;

public class ReportUtil {
    /**
     * Returns "" for both null and empty input and the input unchanged otherwise, so the result is
     * never null.
     */
    public static String emptyIfNull(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    public static void sendReport(int i, String str, String str2) {
        String decode = StringDecoder.decode("", "");
        String decode2 = StringDecoder.decode("", "");
        String decode3 = StringDecoder.decode("", "");
        String decode4 = StringDecoder.decode("", "");
        String decode5 = StringDecoder.decode("", "");
        String decode6 = StringDecoder.decode("", "");
        String decode7 = StringDecoder.decode("", "");
        String decode8 = StringDecoder.decode("", "");
        // The first decoded string names the event; the other decoded strings above are parameter
        // values, each paired below with its own decoded parameter name.
        StatsReporter ofName = StatsReporter.ofName(decode);
        String decode9 = StringDecoder.decode("", "");
        String emptyIfNull = emptyIfNull(decode3);
        ofName.addParam(decode9, emptyIfNull == null ? "" : emptyIfNull);
        String decode10 = StringDecoder.decode("", "");
        String emptyIfNull2 = emptyIfNull(decode2);
        ofName.addParam(decode10, emptyIfNull2 == null ? "" : emptyIfNull2);
        String decode11 = StringDecoder.decode("", "");
        String emptyIfNull3 = emptyIfNull(decode4);
        ofName.addParam(decode11, emptyIfNull3 == null ? "" : emptyIfNull3);
        String decode12 = StringDecoder.decode("", "");
        String emptyIfNull4 = emptyIfNull(decode5);
        ofName.addParam(decode12, emptyIfNull4 == null ? "" : emptyIfNull4);
        String decode13 = StringDecoder.decode("", "");
        String emptyIfNull5 = emptyIfNull(decode6);
        ofName.addParam(decode13, emptyIfNull5 == null ? "" : emptyIfNull5);
        String decode14 = StringDecoder.decode("", "");
        String emptyIfNull6 = emptyIfNull(decode7);
        ofName.addParam(decode14, emptyIfNull6 == null ? "" : emptyIfNull6);
        String decode15 = StringDecoder.decode("", "");
        // A null user id from UserManager is sent as "", like the other string parameters.
        String userId = UserManager.instance.getUserId();
        ofName.addParam(decode15, userId == null ? "" : userId);
        String decode16 = StringDecoder.decode("", "");
        Activity topActivity = ((ActivityLifecycleTracker2) AppRuntime.tracker).getTopActivity();
        // Computed as OrientationUtil.getOrientation does, 1 when the tracked top activity is in
        // state 2 and 0 otherwise, and stored as an Integer through values.put instead of as text
        // through addParam.
        int i2 = (topActivity != null && ((ActivityLifecycleTracker2) AppRuntime.tracker).getActivityState(topActivity) == 2) ? 1 : 0;
        ofName.values.put(decode16, Integer.valueOf(i2));
        String decode17 = StringDecoder.decode("", "");
        String emptyIfNull7 = emptyIfNull(decode8);
        ofName.addParam(decode17, emptyIfNull7 == null ? "" : emptyIfNull7);
        ofName.addParam(StringDecoder.decode("", ""), str2 == null ? "" : str2);
        String decode18 = StringDecoder.decode("", "");
        // The caller's int also goes in as an Integer, while str and str2 go in as text with null
        // turned into "".
        ofName.values.put(decode18, Integer.valueOf(i));
        ofName.addParam(StringDecoder.decode("", ""), str == null ? "" : str);
        // Called last, once every parameter has been added.
        ofName.prepare();
    }
}
