/*
 * Records a chosen region: logs it, saves it under PrefsStore.KEY_REGION, which
 * CountryResolver.getRegion checks first, and posts a CheckTokenTask for it through
 * ThreadHandlers.postSecondary.
 */
package app.core2;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.launch.PushNotifier;
import app.listeners.CheckTokenTask;
import app.logging.FileLogger;
import app.textcodec.TextDecoder;
import app.util8.ThreadHandlers;

public class ReportLogger {
    public static final String LOG_TAG = TextDecoder.decode("", "");

    public static void recordEvent(String region) {
        String message = TextDecoder.decode("", "") + region;
        // A logging failure is printed and ignored, so the region is still saved and the task
        // still posted.
        try {
            FileLogger.logMessage(LOG_TAG, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PrefsStore.getInstance(AppRuntime.application).putString(PrefsStore.KEY_REGION, region);
        String pushTag = PushNotifier.LOG_TAG;
        ThreadHandlers.postSecondary(new CheckTokenTask(region));
    }
}
