package chatutil;

import android.content.Context;
import android.provider.Settings;

/**
 * Text helpers of the support chat.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** The partner id the support chat uses for this device when no user is logged in: the device's Android id. */
    public static String getDefaultChatPartnerId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
