/*
 * Checks whether the push token or cached device and app attributes have changed since they were
 * last reported. If something changed, it reports the token again with a reason code, then reports
 * an alias for a logged-in user. The current token from TokenManager is compared with the copy
 * saved in PrefsStore. After that come a fixed order of checks: the verified flag, a one-day age
 * limit on a stored timestamp, and a chain of cached-versus-current values (app label, unique id,
 * language, region, locale, SIM MCC, SIM MNC, manufacturer). The first check that fails picks the
 * code, and each attribute mismatch also removes an entry from AppEnvironment.
 */
package app.verify2;

import android.os.Build;
import android.text.TextUtils;

import app.AppRuntime;
import app.analytics.AnalyticsReporter;
import app.beam.util.AppEnvironment;
import app.bridge.AppNavigator;
import app.core2.CountryResolver;
import app.logging.FileLogger;
import app.login8.LoginManager2;
import app.net.json.SessionHolder;
import app.net3.UserManager;
import app.net9.PushReporter;
import app.report2.AppKeys;
import app.settings3.DeviceInfo2;
import app.settings3.PrefsStore;
import util.strings.StringDecoder;
import push.token.TokenManager;

import java.util.Objects;

public class ConfigVerifyTask implements Runnable {

    @Override
    public void run() {
        // The token read here is used for the comparison and the log line; it is read again before
        // reporting, so the report carries whatever value is current at that point.
        String token = TokenManager.getInstance().getToken();
        String stringBuilder = StringDecoder.decode("", "") +
                token;
        String tag = VerifyState.tag;
        FileLogger.logMessage(tag, stringBuilder);
        // requireNonNull throws NullPointerException when TokenManager has no instance, ending the
        // run before any check; the returned object itself is not used.
        Objects.requireNonNull(TokenManager.getInstance());
        PrefsStore iAppPreferences = PrefsStore.getInstance(AppRuntime.application);
        // When PrefsStore cannot be obtained, the saved token is treated as absent, so any
        // non-empty current token counts as changed.
        String gctoken = iAppPreferences != null
                ? iAppPreferences.getString(PrefsStore.tokenKey, "")
                : "";

        // -1 means nothing changed; any other value is the reason for reporting again
        int verifyCode;
        // The comparison ignores case, so "abc" against a saved "ABC" counts as unchanged; an
        // empty current token never yields 20016 and falls through to the later checks.
        if (!TextUtils.isEmpty(token) && !token.equalsIgnoreCase(gctoken)) {
            verifyCode = 20016;
        } else {
            Objects.requireNonNull(TokenManager.getInstance());
            PrefsStore iAppPreferences1 = PrefsStore.getInstance(AppRuntime.application);
            // The flag is read straight from the underlying preferences with a false default, so a
            // missing store or an empty key name counts as not verified and gives 20017.
            boolean hasVerified = iAppPreferences1 != null && !TextUtils.isEmpty(PrefsStore.verifiedKey) && iAppPreferences1
                    .store.preferences.getBoolean(PrefsStore.verifiedKey, false);
            if (!hasVerified) {
                verifyCode = 20017;
            } else {
                Objects.requireNonNull(TokenManager.getInstance());
                PrefsStore iAppPreferences2 = PrefsStore.getInstance(AppRuntime.application);
                // A missing store or timestamp defaults to 0, and the current time minus 0 is far
                // above one day, so that case always gives 20003.
                long latestTimestamp = iAppPreferences2 != null
                        ? iAppPreferences2.getLong(PrefsStore.longKey, 0L)
                        : 0L;
                // last report is older than one day
                if (System.currentTimeMillis() - latestTimestamp > 86400000L) {
                    verifyCode = 20003;
                } else {
                    PrefsStore preferences = PrefsStore.getInstance(AppRuntime.application);
                    // Without a PrefsStore no attribute is compared and the code stays -1, so
                    // nothing is reported.
                    if (preferences != null) {
                        // Each step reads a cached value and compares it with the live one,
                        // ignoring case. A null live value skips the step instead of counting as a
                        // change. On a mismatch the later steps are not evaluated, and codes 20004
                        // to 20011 follow this order.
                        String cachedValue = preferences.getString(StringDecoder.decode("", ""), "");
                        String currentValue = AppKeys.label;
                        if (currentValue != null && !cachedValue.equalsIgnoreCase(currentValue)) {
                            AppEnvironment.getInstance().remove(StringDecoder.decode("", ""));
                            verifyCode = 20004;
                        } else {
                            cachedValue = preferences.getString(StringDecoder.decode("", ""), "");
                            currentValue = DeviceInfo2.getUniqueId(AppRuntime.application);
                            if (currentValue != null && !cachedValue.equalsIgnoreCase(currentValue)) {
                                AppEnvironment.getInstance().remove(StringDecoder.decode("", ""));
                                verifyCode = 20005;
                            } else {
                                cachedValue = preferences.getString(StringDecoder.decode("", ""), "");
                                currentValue = DeviceInfo2.getLanguageIfAvailable(AppRuntime.application);
                                if (currentValue != null && !cachedValue.equalsIgnoreCase(currentValue)) {
                                    AppEnvironment.getInstance().remove(StringDecoder.decode("", ""));
                                    verifyCode = 20006;
                                } else {
                                    cachedValue = preferences.getString(StringDecoder.decode("", ""), "");
                                    currentValue = CountryResolver.getRegion();
                                    if (currentValue != null && !cachedValue.equalsIgnoreCase(currentValue)) {
                                        AppEnvironment.getInstance().remove(StringDecoder.decode("", ""));
                                        verifyCode = 20007;
                                    } else {
                                        cachedValue = preferences.getString(StringDecoder.decode("", ""), "");
                                        currentValue = DeviceInfo2.getLocale(AppRuntime.application);
                                        if (currentValue != null && !cachedValue.equalsIgnoreCase(currentValue)) {
                                            AppEnvironment.getInstance().remove(StringDecoder.decode("", ""));
                                            verifyCode = 20008;
                                        } else {
                                            cachedValue = preferences.getString(StringDecoder.decode("", ""), "");
                                            currentValue = DeviceInfo2.getSimMcc(AppRuntime.application);
                                            if (currentValue != null && !cachedValue.equalsIgnoreCase(currentValue)) {
                                                AppEnvironment.getInstance().remove(StringDecoder.decode("", ""));
                                                verifyCode = 20009;
                                            } else {
                                                cachedValue = preferences.getString(StringDecoder.decode("", ""), "");
                                                currentValue = DeviceInfo2.getSimMnc(AppRuntime.application);
                                                if (currentValue != null && !cachedValue.equalsIgnoreCase(currentValue)) {
                                                    AppEnvironment.getInstance().remove(StringDecoder.decode("", ""));
                                                    verifyCode = 20010;
                                                } else {
                                                    cachedValue = preferences.getString(StringDecoder.decode("", ""), "");
                                                    currentValue = Build.MANUFACTURER;
                                                    if (currentValue != null && !cachedValue.equalsIgnoreCase(currentValue)) {
                                                        AppEnvironment.getInstance().remove(StringDecoder.decode("", ""));
                                                        verifyCode = 20011;
                                                    } else {
                                                        // Every attribute matched or was skipped, so -1
                                                        // marks that no report is needed.
                                                        verifyCode = -1;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        verifyCode = -1;
                    }
                }
            }
        }
        // The chosen code, including -1, is logged before the decision to report.
        StringBuilder b = new StringBuilder();
        b.append(StringDecoder.decode("", "")).append(verifyCode);
        FileLogger.logMessage(tag, b.toString());
        if (verifyCode != -1) {
            // An empty token is still reported, but with "" and status -1 instead of the token and
            // status 1.
            token = TokenManager.getInstance().getToken();
            if (TextUtils.isEmpty(token)) {
                AnalyticsReporter.reportAppVersions(0, "", -1);
            } else {
                AnalyticsReporter.reportAppVersions(0, token, 1);
            }
            String pushTag = PushReporter.LOG_TAG;
            // The ack carries the reason code chosen above, for example 20003 when the one-day
            // limit has passed.
            PushReporter.Holder.instance.reportAck(1, token, verifyCode);
        }

        // This throws if the session config is null or is not an AppNavigator, which stops the run
        // before the alias step.
        Objects.requireNonNull((AppNavigator) SessionHolder.getInstance().config);
        // The alias is only reported for a logged-in user with a non-empty id; otherwise the run
        // ends after the token step.
        if (!UserManager.instance.isLoggedIn()) {
            return;
        }

        String userId = UserManager.instance.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        // Without account info from LoginManager2 no alias is sent, even for a logged-in user.
        LoginManager2.AccountInfo accountInfo = LoginManager2.INSTANCE.getAccountInfo();
        if (accountInfo != null) {
            String pushTag = PushReporter.LOG_TAG;
            PushReporter.Holder.instance.reportAlias(1, userId, accountInfo.accountName, accountInfo.accountToken);
        }

    }
}
