/*
 * Builds analytics reports from user data and call arguments and hands them to StatsReporter, or
 * registers SensorsData super properties for the current user. Each report method creates a
 * reporter, fills its params under decoded keys, turns null strings into empty strings and
 * booleans into 1 or 0, then calls prepare(). convertType and convertCode translate app codes into
 * report codes, and reportStatus forwards to reportEvent with the logged-in user's id.
 */
package app.ad.model;

import android.text.TextUtils;

import analytics.AnalyticsEvent;
import analytics.StatsReporter;
import app.AppRuntime;
import util.strings.StringDecoder;
import app.util2.ActivityLifecycleTracker2;
import app.util2.BackgroundUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import app.net3.RoomInfo;
import app.net3.UserManager;

public class AnalyticsReporter {
    /**
     * A null user is ignored. The uid is parsed to a long with zero as the fallback, and the login
     * type code is translated by convertCode, so typeCode 103 is stored as 2. Properties are
     * registered only when the event produced a non-null map.
     */
    public static void registerUserSuperProperties(RoomInfo user) {
        if (user != null) {
            AnalyticsEvent event = new AnalyticsEvent(StringDecoder.decode("", ""));
            event.putLong(StringDecoder.decode("", ""), BackgroundUtils.Parsers.parseLongOrZero(user.getUid()));
            event.putInt(StringDecoder.decode("", ""), user.onlineCount);
            event.putInt(StringDecoder.decode("", ""), user.accountType);
            event.putInt(StringDecoder.decode("", ""), convertCode(user.loginType.typeCode));
            if (event.properties != null) {
                SensorsDataAPI.sharedInstance().registerSuperProperties(event.properties);
            }
        }
    }

    public static void reportFullEvent(int t, String name, String item, int common, byte os, short r, String g, byte f,
            int fail, byte mode, boolean main) {
        // Everything runs inside the try, so a failure while building or preparing the report is
        // printed and the report is dropped instead of reaching the caller.
        try {
            StatsReporter reporter = StatsReporter.ofName(StringDecoder.decode("", ""));
            reporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(t));
            reporter.putString(StringDecoder.decode("", ""), name == null ? "" : name);
            reporter.putString(StringDecoder.decode("", ""), item == null ? "" : item);
            reporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(common));
            reporter.params.put(StringDecoder.decode("", ""), Byte.valueOf(os));
            reporter.params.put(StringDecoder.decode("", ""), Short.valueOf(r));
            reporter.putString(StringDecoder.decode("", ""), g == null ? "" : g);
            reporter.params.put(StringDecoder.decode("", ""), Byte.valueOf(f));
            reporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(fail));
            // Derived flag: 1 exactly when fail is 3, so fail 3 gives 1 and fail 2 gives 0.
            reporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(fail == 3 ? 1 : 0));
            reporter.params.put(StringDecoder.decode("", ""), Byte.valueOf(mode));
            reporter.putString(StringDecoder.decode("", ""), "");
            // Sends 1 when the tracker reports the target activity open, else 0. The cast requires
            // AppRuntime.tracker to be an ActivityLifecycleTracker2, and a ClassCastException
            // lands in the catch below.
            reporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(!((ActivityLifecycleTracker2) AppRuntime.tracker).isTargetActivityOpen() ? 0 : 1));
            reporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(main ? 1 : 0));
            reporter.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 2 is the only case that looks further: hasUserId wins with 4, otherwise subtype 2 gives
     * 2 and any other subtype gives 3. Types 1, 4, 6, 8 and 10 map to 1, 5, 13, 6 and 10, and
     * every other type maps to 0.
     */
    public static byte convertType(int type, int subtype, boolean hasUserId) {
        if (type == 1) {
            return (byte) 1;
        }
        if (type == 2) {
            if (hasUserId) {
                return (byte) 4;
            }
            return subtype == 2 ? (byte) 2 : (byte) 3;
        } else if (type == 4) {
            return (byte) 5;
        } else {
            if (type == 6) {
                return (byte) 13;
            }
            if (type == 8) {
                return (byte) 6;
            }
            if (type == 10) {
                return (byte) 10;
            }
            return (byte) 0;
        }
    }

    /**
     * Unknown codes fall through to 99, so 104 becomes 6 and 200 becomes 99.
     * registerUserSuperProperties stores the result as the login type.
     */
    public static int convertCode(int code) {
        if (code == 301) {
            return 20;
        }
        if (code == 110) {
            return 11;
        }
        if (code == 108) {
            return 9;
        }
        switch (code) {
            case 101:
                return 1;
            case 102:
                return 3;
            case 103:
                return 2;
            case 104:
                return 6;
            case 105:
                return 5;
            default:
                return 99;
        }
    }

    /**
     * Nothing is sent unless a user is logged in and medium is non-empty. flag becomes itemId 2 or
     * 1, item is passed as mediumId, medium as nick, the current user id as common and -1 as
     * logged.
     */
    public static void reportStatus(boolean flag, int item, String medium) {
        if (UserManager.instance.isLoggedIn() && !TextUtils.isEmpty(medium)) {
            reportEvent(flag ? 2 : 1, item, medium, UserManager.instance.getUserId(), -1);
        }
    }

    /**
     * Unlike reportFullEvent there is no try/catch, so any exception from the reporter reaches the
     * caller.
     */
    public static void reportDetailedEvent(short item, byte os, byte uid, String model, byte fail, int net, String common, boolean error) {
        StatsReporter reporter = StatsReporter.ofName(StringDecoder.decode("", ""));
        String str = StringDecoder.decode("", "");
        reporter.params.put(str, Short.valueOf(item));
        String str2 = StringDecoder.decode("", "");
        reporter.params.put(str2, Byte.valueOf(os));
        String str3 = StringDecoder.decode("", "");
        reporter.params.put(str3, Byte.valueOf(uid));
        reporter.putString(StringDecoder.decode("", ""), model == null ? "" : model);
        String str4 = StringDecoder.decode("", "");
        reporter.params.put(str4, Byte.valueOf(fail));
        String str5 = StringDecoder.decode("", "");
        reporter.params.put(str5, Integer.valueOf(net));
        reporter.putString(StringDecoder.decode("", ""), common == null ? "" : common);
        String str6 = StringDecoder.decode("", "");
        reporter.params.put(str6, Integer.valueOf(error ? 1 : 0));
        reporter.prepare();
    }

    public static void reportSession(boolean b, int channel, String time, String common) {
        // Built with the constructor rather than ofName, with location off and summary on. b maps
        // to 2 or 1, the user id is read at call time and a null id is sent as an empty string,
        // and a fixed -1 follows.
        StatsReporter reporter = new StatsReporter(StringDecoder.decode("", ""));
        reporter.setLocationEnabled(false);
        reporter.setSummaryEnabled(true);
        reporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(b ? 2 : 1));
        reporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(channel));
        reporter.putString(StringDecoder.decode("", ""), time == null ? "" : time);
        String userId = UserManager.instance.getUserId();
        reporter.putString(StringDecoder.decode("", ""), userId == null ? "" : userId);
        reporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(-1));
        reporter.putString(StringDecoder.decode("", ""), common == null ? "" : common);
        reporter.prepare();
    }

    public static void reportEvent(int itemId, int mediumId, String nick, String common, int logged) {
        StatsReporter reporter = new StatsReporter(StringDecoder.decode("", ""));
        reporter.setLocationEnabled(false);
        reporter.setSummaryEnabled(true);
        reporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(itemId));
        reporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(mediumId));
        reporter.putString(StringDecoder.decode("", ""), nick == null ? "" : nick);
        reporter.putString(StringDecoder.decode("", ""), common == null ? "" : common);
        reporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(logged));
        // The last field is a decoded constant, not a parameter.
        reporter.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        reporter.prepare();
    }

    public static void reportSimple(int item, int mediumId, String mediumName) {
        // Only summary is switched on here; the location setting is left as the reporter's
        // constructor sets it.
        StatsReporter reporter = new StatsReporter(StringDecoder.decode("", ""));
        reporter.setSummaryEnabled(true);
        reporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(item));
        reporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(mediumId));
        reporter.putString(StringDecoder.decode("", ""), mediumName == null ? "" : mediumName);
        reporter.prepare();
    }
}
