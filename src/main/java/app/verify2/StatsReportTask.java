/*
 * Reports three stored preference values through PushReporter as an alias of type 2, but only when
 * no user is logged in. ConfigVerifyTask uses the same call with type 1 for logged-in accounts.
 */
package app.verify2;

import app.AppRuntime;
import app.net3.UserManager;
import app.net9.PushReporter;
import app.settings3.PrefsStore;

public class StatsReportTask implements Runnable {

    @Override
    public void run() {
        if (UserManager.instance.isLoggedIn()) {
            return;
        }

        PrefsStore appPreferences =
                PrefsStore.getInstance(AppRuntime.application.getApplicationContext());
        // Nothing is sent when PrefsStore cannot be obtained; each missing value is sent as "".
        if (appPreferences != null) {
            String mainActivityTime =
                    appPreferences.getString(PrefsStore.mainActivityTimeKey, "");
            String logId = appPreferences.getString(PrefsStore.prefsSuffix, "");
            String wallPaintersSource =
                    appPreferences.getString(PrefsStore.wallPaintersSourceKey, "");
            String pushTag = PushReporter.LOG_TAG;
            PushReporter.Holder.instance.reportAlias(2, mainActivityTime, logId, wallPaintersSource);
        }
    }
}
