/*
 * Reads up to two token and secret pairs from RemoteConfig and returns them as AccountEntry
 * objects, with the primary pair first. A pair is kept only when both its token and its secret are
 * non-empty, so a missing half drops the whole pair. The secondary pair is read only when
 * multiAccount is true, so the list holds zero, one or two entries and can be empty but is never
 * null.
 */
package auth;

import android.text.TextUtils;

import app.config10.RemoteConfig;

import app.text.TextDecoder;

import java.util.ArrayList;
import java.util.List;

public class AccountLoader {
    static {
        // decoded value is not used
        TextDecoder.decode("", "");
    }

    /**
     * These are the group and key names passed to RemoteConfig.getString; the primary and
     * secondary groups share the same token and secret keys.
     */
    public static final String PRIMARY = TextDecoder.decode("", "");
    public static final String SECONDARY = TextDecoder.decode("", "");
    public static final String TOKEN_KEY = TextDecoder.decode("", "");
    public static final String SECRET_KEY = TextDecoder.decode("", "");

    public static List<AccountEntry> loadAccounts(boolean multiAccount) {
        final List<AccountEntry> accounts = new ArrayList<>();
        final String primaryToken = RemoteConfig.getString(PRIMARY, TOKEN_KEY, "");
        final String primarySecret = RemoteConfig.getString(PRIMARY, SECRET_KEY, "");
        TextDecoder.decode("", "");
        TextDecoder.decode("", "");
        // The token becomes the entry's name and the secret becomes its value.
        final AccountEntry primary = TextUtils.isEmpty(primaryToken)
                || TextUtils.isEmpty(primarySecret) ? null :
                new AccountEntry(primaryToken, primarySecret);
        if (primary != null) {
            accounts.add(primary);
        }
        TextDecoder.decode("", "");
        if (multiAccount) {
            final String secondaryToken = RemoteConfig.getString(SECONDARY, TOKEN_KEY, "");
            final String secondarySecret = RemoteConfig.getString(SECONDARY, SECRET_KEY, "");
            TextDecoder.decode("", "");
            TextDecoder.decode("", "");
            final AccountEntry secondary = TextUtils.isEmpty(secondaryToken)
                    || TextUtils.isEmpty(secondarySecret) ? null :
                    new AccountEntry(secondaryToken, secondarySecret);

            if (secondary != null) {
                accounts.add(secondary);
            }
        }
        return accounts;
    }
}
