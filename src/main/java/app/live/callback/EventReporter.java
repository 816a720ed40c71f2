/*
 * Builds analytics events and sends them through StatsReporter; each entry point fills a named
 * reporter with keyed params and calls prepare(). reportByType and reportCode are dispatchers that
 * map a scene or code number to fixed argument values and forward them to the other methods.
 * reportFull and reportWithDuration both end in reportDetail, the one method that also attaches
 * user fields. reportWithDuration and reportWithSpeed send only after ConnectivityChecker calls
 * back, so their events are asynchronous, while the others send at once. Event names and keys all
 * come from Strings.resolve.
 */
package app.live.callback;

import android.text.TextUtils;

import app.logging.FileLogger;
import app.util4.Strings;
import analytics.StatsReporter;
import app.net3.UserManager;
import app.util2.ConnectivityChecker;

public class EventReporter {

    /**
     * Logs all four values, then sends a four-field event; the file log entry is written even when
     * the event is skipped.
     */
    public static void reportSimple(int direction, String status, int resultCode, int durationMs) {
        FileLogger.logMessage(Strings.resolve("", ""),
                Strings.resolve("", "") + direction + Strings.resolve("", "") + status +
                        Strings.resolve("", "") + resultCode + Strings.resolve("", "") + durationMs
        );

        // A null or empty status ends the call after logging, so only calls that have a status
        // reach StatsReporter.
        if (TextUtils.isEmpty(status)) return;
        StatsReporter reporter = StatsReporter.ofName(Strings.resolve("", ""));
        reporter.params.put(Strings.resolve("", ""), direction);
        reporter.putString(Strings.resolve("", ""), (status == null ? "" : status));
        reporter.params.put(Strings.resolve("", ""), resultCode);
        reporter.params.put(Strings.resolve("", ""), durationMs);
        reporter.prepare();
    }

    /**
     * Forwards to reportDetail with isSuccess, type and immediateFlag all set to 0; this method's
     * isSuccess argument lands in reportDetail's isSuccess2 slot.
     */
    public static void reportFull(int duration, String ip, int direction, int role, int mode, int scene, int p5, int extType, int fastId, String gatewayUrl, int isSuccess, int duration2) {
        reportDetail(duration, ip, direction, role, mode, scene, p5, extType, gatewayUrl, 0, 0, 0, fastId, isSuccess, duration2);
    }

    /**
     * Logs every argument except isSuccess2. If ip is non-empty, it fills the event with the
     * fifteen caller values, a fixed 0, a fixed string and two user fields, then calls prepare().
     */
    public static void reportDetail(int duration, String ip, int direction, int role, int mode, int scene, int p5, int extType, String gatewayUrl,
                                     int isSuccess, int type, int immediateFlag, int fastId, int isSuccess2, int duration2) {
        FileLogger.logMessage(Strings.resolve("", ""),
                Strings.resolve("", "") + duration + Strings.resolve("", "") + ip + Strings.resolve("", "")
                        + direction + Strings.resolve("", "") + role + Strings.resolve("", "")
                        + mode + Strings.resolve("", "") + scene + Strings.resolve("", "")
                        + p5 + Strings.resolve("", "") + extType + Strings.resolve("", "")
                        + gatewayUrl + Strings.resolve("", "") + isSuccess + Strings.resolve("", "")
                        + type + Strings.resolve("", "") + immediateFlag + Strings.resolve("", "")
                        + fastId + Strings.resolve("", "") + duration2
        );
        // A null or empty ip skips the event entirely, but the log line above has already been
        // written.
        if (TextUtils.isEmpty(ip)) return;
        StatsReporter reporter = StatsReporter.ofName(Strings.resolve("", ""));
        reporter.params.put(Strings.resolve("", ""), duration);
        reporter.putString(Strings.resolve("", ""), (ip == null ? "" : ip));
        reporter.params.put(Strings.resolve("", ""), direction);
        reporter.params.put(Strings.resolve("", ""), role);
        reporter.params.put(Strings.resolve("", ""), mode);
        reporter.params.put(Strings.resolve("", ""), scene);
        reporter.params.put(Strings.resolve("", ""), p5);
        reporter.params.put(Strings.resolve("", ""), extType);
        reporter.putString(Strings.resolve("", ""), (gatewayUrl == null ? "" : gatewayUrl));
        reporter.params.put(Strings.resolve("", ""), isSuccess);
        reporter.params.put(Strings.resolve("", ""), type);
        reporter.params.put(Strings.resolve("", ""), immediateFlag);
        // This slot is always 0, whatever the arguments are.
        reporter.params.put(Strings.resolve("", ""), 0);
        reporter.params.put(Strings.resolve("", ""), fastId);
        reporter.params.put(Strings.resolve("", ""), isSuccess2);
        reporter.putString(Strings.resolve("", ""), Strings.resolve("", ""));
        String userTagKey = Strings.resolve("", "");
        // The user tag and extra are read from the current UserManager user at send time, and each
        // becomes an empty string when null.
        String userTag = UserManager.instance.getUser().userTag;
        reporter.putString(userTagKey, userTag == null ? "" : userTag);
        String userExtraKey = Strings.resolve("", "");
        String userExtra = UserManager.instance.getUser().userExtra;
        reporter.putString(userExtraKey, userExtra == null ? "" : userExtra);
        reporter.params.put(Strings.resolve("", ""), duration2);
        reporter.prepare();
    }

    /**
     * Runs a connectivity check first and sends through reportDetail from its callback, so the
     * event goes out only when the checker reports back. The check result fills type (1 reachable,
     * 2 not) and the measured time fills immediateFlag; a successful check taking 120 ms gives
     * type 1 and immediateFlag 120.
     */
    static public void reportWithDuration(final int duration, final String ip, final int direction, final int role, final int mode, final int scene,
                                           final int p5, final int extType, final String gatewayUrl, final int isSuccess, final int fastId, final int isSuccess2,
                                           final int duration2) {
        new ConnectivityChecker().checkConnectivity(new ConnectivityChecker.ConnectivityCallback() {
            @Override
            public void onResult(final boolean success, final long durationMs) {
                // The long duration is cast to int, which keeps its value for any time below about
                // 24.8 days of milliseconds.
                reportDetail(duration, ip, direction, role, mode, scene, p5, extType, gatewayUrl, isSuccess, success ? 1 : 2, (int) durationMs, fastId, isSuccess2, duration2);
            }
        });
    }

    /**
     * Each case forwards the same caller values plus two fixed numbers in the sixth and seventh
     * argument positions; scene 4, for example, sends 3 and 1. Scenes 5 and 6 go through the
     * connectivity check instead, with 2 and 1 in the isSuccess slot. Scene 12, negative scenes
     * and anything above 15 send nothing.
     */
    static public void reportByType(String gatewayUrl, int duration, int isSuccess, int role, int scene, int duration2, String ip, int fastId, int type) {
        switch (scene) {
            case 0:
                reportFull(0, gatewayUrl, duration, isSuccess, role, 1, 0, duration2, 0, ip, fastId, type);
                break;

            case 1:
                reportFull(0, gatewayUrl, duration, isSuccess, role, 2, 2, duration2, 0, ip, fastId, type);
                break;

            case 2:
                reportFull(0, gatewayUrl, duration, isSuccess, role, 2, 4, duration2, 0, ip, fastId, type);
                break;

            case 3:
                reportFull(0, gatewayUrl, duration, isSuccess, role, 2, 3, duration2, 0, ip, fastId, type);
                break;

            case 4:
                reportFull(0, gatewayUrl, duration, isSuccess, role, 3, 1, duration2, 0, ip, fastId, type);
                break;

            case 5:
                reportWithDuration(0, gatewayUrl, duration, isSuccess, role, 3, 3, duration2, ip, 2, 0, fastId, type);
                break;

            case 6:
                reportWithDuration(0, gatewayUrl, duration, isSuccess, role, 3, 3, duration2, ip, 1, 0, fastId, type);
                break;

            case 7:
                reportFull(0, gatewayUrl, duration, isSuccess, role, 3, 5, duration2, 0, ip, fastId, type);
                break;

            case 8:
                reportFull(0, gatewayUrl, duration, isSuccess, role, 3, 7, duration2, 0, ip, fastId, type);
                break;

            case 9:
                reportFull(0, gatewayUrl, duration, isSuccess, role, 3, 6, duration2, 0, ip, fastId, type);
                break;

            case 10:
                reportFull(0, gatewayUrl, duration, isSuccess, role, 3, 8, duration2, 0, ip, fastId, type);
                break;

            case 11:
                reportFull(0, gatewayUrl, duration, isSuccess, role, 3, 9, duration2, 0, ip, fastId, type);
                break;

            case 14:
                reportFull(0, gatewayUrl, duration, isSuccess, role, 3, 10, duration2, 0, ip, fastId, type);
                break;

            case 13:
                reportFull(0, gatewayUrl, duration, isSuccess, role, 3, 2, duration2, 0, ip, fastId, type);
                break;

            case 15:
                reportFull(0, gatewayUrl, duration, isSuccess, role, 4, 1, duration2, 0, ip, fastId, type);
                break;
        }
    }

    /**
     * Translates a code into a reason number. Codes 2, 5, 6 and 13 go through the connectivity
     * check together with a role value, and the rest are sent at once. Codes not listed become 100
     * plus the code, so code 4 gives reason 104 and code -1 gives 99.
     */
    static public void reportCode(int code, String gatewayUrl) {
        switch (code) {
            case 0:
                reportStatusCode(0, gatewayUrl);
                break;
            case 1:
                reportStatusCode(4, gatewayUrl);
                break;
            case 2:
                reportWithSpeed(2, gatewayUrl, 1);
                break;
            case 3:
                reportStatusCode(5, gatewayUrl);
                break;
            case 5:
                reportWithSpeed(3, gatewayUrl, 0);
                break;
            case 6:
                reportWithSpeed(3, gatewayUrl, 1);
                break;
            case 7:
                reportStatusCode(1, gatewayUrl);
                break;
            case 12:
                reportStatusCode(9, gatewayUrl);
                break;
            case 13:
                reportWithSpeed(10, gatewayUrl, 1);
                break;
            case 14:
                reportStatusCode(11, gatewayUrl);
                break;

            default:
                reportStatusCode(100 + code, gatewayUrl);
                break;
        }
    }


    /**
     * Sends nothing until the connectivity check calls back. The event then carries the mode, a
     * string chosen by the check result, the measured duration as a long, an empty field, the URL
     * and the role.
     */
    public static void reportWithSpeed(final int mode, final String gatewayUrl, final int role) {
        new ConnectivityChecker().checkConnectivity(new ConnectivityChecker.ConnectivityCallback() {
            @Override
            public void onResult(final boolean success, final long duration) {
                StatsReporter reporter = StatsReporter.ofName(Strings.resolve("", ""));
                reporter.params.put(Strings.resolve("", ""), mode);
                reporter.putString(Strings.resolve("", ""), Strings.resolve(success ? "" : "", ""));
                reporter.params.put(Strings.resolve("", ""), duration);
                reporter.putString(Strings.resolve("", ""), "");
                reporter.putString(Strings.resolve("", ""), (gatewayUrl != null ? gatewayUrl : ""));
                reporter.params.put(Strings.resolve("", ""), role);
                reporter.prepare();
            }
        });
    }

    /**
     * Builds and sends the event immediately. It holds the reason, two fixed strings, an empty
     * field, the URL (empty when null) and a constant 1.
     */
    static public void reportStatusCode(int reason, String gatewayUrl) {
        StatsReporter reporter = StatsReporter.ofName(Strings.resolve("", ""));
        reporter.params.put(Strings.resolve("", ""), reason);
        reporter.putString(Strings.resolve("", ""), Strings.resolve("", ""));
        reporter.putString(Strings.resolve("", ""), Strings.resolve("", ""));
        reporter.putString(Strings.resolve("", ""), "");
        reporter.putString(Strings.resolve("", ""), gatewayUrl == null ? "" : gatewayUrl);
        reporter.params.put(Strings.resolve("", ""), 1);
        reporter.prepare();
    }
}
