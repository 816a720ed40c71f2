/*
 * Works out how far a RoomInfo's winCount has risen since a stored baseline and saves that delta
 * as today's value. The first call, or any call where the stored value is zero or below, sets the
 * baseline and reports 0.
 */
package app.util2;

import app.net3.RoomInfo;
import app.net3.UserManager;
import context.ConfigManager;

public class StepCounter {
    public static final String PREF_LAST_STEPS =
            util.strings.StringDecoder.decode("", "");

    public static final String PREF_TODAY_STEPS =
            util.strings.StringDecoder.decode("", "");


    public static int computeDelta(RoomInfo ad) {
        int delta = 0;
        do {
            if (ad == null) {
                break;
            }
            ConfigManager cm = ConfigManager.getInstance();
            int lastVal = cm.getInt(PREF_LAST_STEPS, -1);
            if (lastVal <= 0) {
                cm.putIntPref(PREF_LAST_STEPS, ad.winCount);
            } else {
                // For example, with baseline 10, winCount 14 gives 4 and leaves the baseline
                // alone. winCount 7 gives -3, so the baseline becomes 7 and 0 is returned.
                delta = ad.winCount - lastVal;
                if (delta < 0) {
                    // new count lower than previous: reset the baseline
                    cm.putIntPref(PREF_LAST_STEPS, ad.winCount);
                    delta = 0;
                }
            }
        } while (false);
        // Also runs for a null RoomInfo, storing 0.
        ConfigManager.getInstance().putIntPref(PREF_TODAY_STEPS, delta);
        return delta;
    }

    public static void resetBaseline() {
        // The next computeDelta then counts from the current user's winCount.
        ConfigManager.getInstance().putIntPref(PREF_LAST_STEPS,
                UserManager.instance.getUser().winCount);
    }
}
