/*
 * Copies values returned by APPUtils.getLoadedLibraryAddressTable into Crashlytics custom keys,
 * and sets the Crashlytics user id. Both public methods do nothing while the static enabled flag
 * is false. recordKeys also needs AppRuntime.settings and a remote config value of 1. Key arrays
 * are tracked by instance in pendingKeys and reportedKeys, so each array's values are fetched once
 * and its keys reported once.
 */
package app.garvinix;

import com.app.appmultilibrary.utils.APPUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.AppRuntime;
import app.codec.TextHelper;
import app.config10.RemoteConfig;
import errors.ErrorReporter;
import app.util2.ChatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Crashlytics键值收集器
 */
public class GarviNix {
    /**
     * Starts false, and this class only reads it, so both public methods return at once until it
     * is set.
     */
    public static AtomicBoolean enabled = new AtomicBoolean();

    public static final List<String[]> reportedKeys = new ArrayList<>();

    /**
     * Arrays use identity for equals and hashCode, so a lookup matches only the same array
     * instance. Passing keyGroup1 twice is recognized, but a new array holding equal strings
     * becomes a new entry.
     */
    public static final HashMap<String[], String[]> pendingKeys = new HashMap<>();

    public static final String[] keyGroup1 = new String[]{
            ErrorReporter.decode("", ""),
            ErrorReporter.decode("", ""),
            ErrorReporter.decode("", ""),
    };

    public static final String[] keyGroup2 = new String[]{
            ErrorReporter.decode("", ""),
    };

    public static final String[] keyGroup3 = new String[]{
            ErrorReporter.decode("", ""),
    };

    public static final String[] keyGroup4 = new String[]{
            ErrorReporter.decode("", ""),
            ErrorReporter.decode("", ""),
    };

    public static final String[] keyGroup5 = new String[]{
            ErrorReporter.decode("", ""),
    };

    public static final String[] keyGroup6 = new String[]{
            ErrorReporter.decode("", ""),
    };

    static {
        ErrorReporter.decode("", "");
    }

    public static final String[] keyGroup7 = new String[]{
            ErrorReporter.decode("", ""),
    };

    public static final String[] keyGroup8 = new String[]{
            ErrorReporter.decode("", ""),
    };

    public static void recordKeys(String[] keys) {
        if(!enabled.get()) {
            return;
        }
        // The local name shadows the static flag, which is why the later checks name
        // GarviNix.enabled explicitly. Any config value other than 1 returns here.
        boolean enabled = AppRuntime.settings != null
                && RemoteConfig.getInt(TextHelper.decode("", ""), TextHelper.decode("", ""), 0) == 1;
        if(!enabled) {
            return;
        }
        if(GarviNix.enabled.get() && !pendingKeys.containsKey(keys)) {
            String[] values = new String[keys.length];
            // values has the same length as keys, so each keys[i] pairs with values[i] when
            // reporting below.
            APPUtils.getLoadedLibraryAddressTable(keys, values);
            pendingKeys.put(keys, values);
        }
        if(GarviNix.enabled.get()) {
            for(Map.Entry<String[], String[]> entry : pendingKeys.entrySet()) {
                // Entries without values, and arrays already in reportedKeys, are skipped. Later
                // calls therefore walk all of pendingKeys again but report only new groups.
                if(entry == null || entry.getValue() == null || entry.getValue().length <= 0 || reportedKeys.contains(entry.getKey())) {
                    continue;
                }
                for(int i = 0; i < entry.getValue().length; i++) {
                    // Empty values are skipped one key at a time, so a group can report only some
                    // of its keys and still be marked as reported.
                    if(ChatUtils.isEmpty(entry.getValue()[i])) {
                        continue;
                    }

                    FirebaseCrashlytics.getInstance().setCustomKey(entry.getKey()[i], entry.getValue()[i]);

                    ErrorReporter.decode("", "");
                    ErrorReporter.decode("", "");
                    String s1 = entry.getKey()[i];

                    ErrorReporter.decode("", "");
                    String s2 = entry.getValue()[i];
                }
                reportedKeys.add(entry.getKey());
            }
        }
    }

    /**
     * Sets the same jid both as the Crashlytics user id and as the value of a custom key.
     */
    public static void setUserId2(String jid) {
        if(!enabled.get()) {
            return;
        }
        long startTime = System.currentTimeMillis();

        ErrorReporter.decode("", "");

        ErrorReporter.decode("", "");

        FirebaseCrashlytics.getInstance().setUserId(jid);

        FirebaseCrashlytics.getInstance().setCustomKey(ErrorReporter.decode("", ""), jid);

        ErrorReporter.decode("", "");
        ErrorReporter.decode("", "");
        long time = System.currentTimeMillis() - startTime;
    }
}
