/*
 * Keeps the latest network reading in one shared instance and hands it out again while it is
 * fresh. getConnectionInfo returns the cached reading unless a refresh is asked for or it has aged
 * past MAX_AGE_MS, and only then asks the system again through read. The application field must be
 * set before any new reading can be taken. For example, a reading taken at 5000 ms of uptime is
 * returned again for a query at 5600, but a query at 6000 reads anew, since 1000 is not below the
 * limit.
 */
package app.metrics;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;

// The network state that the reports record: the active network's kind, subtype, whether it is connected
// and metered, and the Wi-Fi signal level; read from the system, kept for a short while between reads.
public final class LoginManager2 {
    // a reading younger than this is handed out again unless a refresh is asked for
    public static final long MAX_AGE_MS = 1000L;

    private static final LoginManager2 INSTANCE = new LoginManager2();

    public Application application;
    private LoginResult2 last;

    public static LoginManager2 getInstance() {
        return INSTANCE;
    }

    public LoginResult2 query(boolean refresh) {
        return getConnectionInfo(refresh);
    }

    /**
     * Synchronized, so callers on different threads cannot read at the same time and overwrite
     * last out of order.
     */
    public synchronized LoginResult2 getConnectionInfo(boolean refresh) {
        LoginResult2 result = last;
        if (!refresh && result != null && SystemClock.elapsedRealtime() - result.time < MAX_AGE_MS) {
            return result;
        }
        // Without an application nothing can be read, so the last reading is returned however old
        // it is, or null if none was ever taken.
        if (application == null) {
            return result;
        }
        result = read(application);
        // A failed read leaves last unchanged, but this call still returns null rather than the
        // older reading.
        if (result != null) {
            last = result;
        }
        return result;
    }

    private static LoginResult2 read(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        LoginResult2 result = new LoginResult2();
        result.time = SystemClock.elapsedRealtime();
        NetworkInfo networkInfo;
        // A SecurityException here, for example when the network-state permission is missing,
        // makes the whole reading null.
        try {
            networkInfo = manager.getActiveNetworkInfo();
            result.metered = manager.isActiveNetworkMetered();
        } catch (SecurityException e) {
            return null;
        }
        // No active network gives a reading of type NONE, not connected, with the metered flag as
        // the system reported it.
        if (networkInfo == null) {
            return result;
        }
        // Both pairs of fields are filled with the same values, so a caller may read either name.
        result.info = result.type = NetType.of(networkInfo.getType());
        result.subType = result.subtype = networkInfo.getSubtype();
        result.connected = networkInfo.isConnected();
        if (result.type == NetType.WIFI) {
            try {
                WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifi != null ? wifi.getConnectionInfo() : null;
                if (wifiInfo != null) {
                    // With 5 levels, the signal comes out between 0 and 4; it stays 0 when Wi-Fi
                    // info cannot be read.
                    result.signal = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5);
                }
            } catch (SecurityException ignored) {
            }
        }
        return result;
    }

    public enum NetType {
        NONE(-1, "none"),
        MOBILE(ConnectivityManager.TYPE_MOBILE, "mobile"),
        WIFI(ConnectivityManager.TYPE_WIFI, "wifi"),
        ETHERNET(ConnectivityManager.TYPE_ETHERNET, "ethernet"),
        OTHER(-2, "other");

        private final int type;
        private final String name;

        NetType(int type, String name) {
            this.type = type;
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        /**
         * Any platform type that matches no constant becomes OTHER.
         */
        static NetType of(int type) {
            for (NetType value : values()) {
                if (value.type == type) {
                    return value;
                }
            }
            return OTHER;
        }
    }

    // One reading of the network state.
    public static final class LoginResult2 {
        public NetType info = NetType.NONE;
        public NetType type = NetType.NONE;
        public int subType;
        public int subtype;
        public boolean connected;
        public boolean metered;
        public int signal;
        /**
         * Uptime in milliseconds when the reading was taken; the freshness check compares against
         * it.
         */
        public long time;

        /**
         * True when the active network was connected at the time of the reading.
         */
        public boolean isLoggedIn() {
            return connected;
        }
    }
}
