/*
 * Returns the SIM operator code and operator name from the TelephonyManager system service as a
 * pair, or a fixed fallback pair when the lookup fails in any way.
 */
package app.bootstrap;

import android.content.Context;
import android.telephony.TelephonyManager;

import app.util6.StringCodec;
import kotlin.Pair;

public final class SimInfoProvider {
    public static final SimInfoProvider INSTANCE;

    static {
        StringCodec.encode("", "");
        INSTANCE = new SimInfoProvider();
    }

    public final Pair<String, String> getSimInfo(Context context) {
        StringCodec.encode("", "");
        Pair<String, String> pair;
        try {
            Object systemService = context.getSystemService(StringCodec.encode("", ""));
            if (systemService != null) {
                TelephonyManager telephonyManager = (TelephonyManager) systemService;
                pair = new Pair<>(telephonyManager.getSimOperator(), telephonyManager.getSimOperatorName());
            } else {
                // A missing service is turned into an exception so that it reaches the same
                // fallback as any other failure.
                throw new NullPointerException(StringCodec.encode("", ""));
            }
        } catch (Exception e) {
            // This also catches the ClassCastException raised when the returned service is not a
            // TelephonyManager.
            pair = new Pair<>(StringCodec.encode("", ""), StringCodec.encode("", ""));
        }
        return pair;
    }
}
