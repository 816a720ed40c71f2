/*
 * Holds one shared profiler that starts a ThreatMetrix profiling run and keeps the session id it
 * returns. startProfiling checks canProfile and then the running flag, so a second call during a
 * run does nothing. ResultNotifier clears running when the library reports completion. When the
 * status is TMX_OK and the id is non-empty, it posts to the main handler to store the id in
 * savedSessionId and PrefsStore. ProfilingTask sets initialized before it calls startProfiling.
 */
package app.device2;

import app.AppRuntime;
import app.net6.ErrorReporter;
import app.codec.TextHelper;
import app.settings3.PrefsStore;
import app.config10.RemoteConfig;
import app.logging.FileLogger;
import app.task5.MainHandler;
import app.text.BuilderUtils;

import android.text.TextUtils;

import com.threatmetrix.TrustDefender.TMXEndNotifier;
import com.threatmetrix.TrustDefender.TMXProfiling;
import com.threatmetrix.TrustDefender.TMXProfilingHandle;
import com.threatmetrix.TrustDefender.TMXProfilingOptions;
import com.threatmetrix.TrustDefender.TMXStatusCode;

import java.util.ArrayList;

public class SessionProfiler {

    public static final String TAG;
    /**
     * True from the start of a run until ResultNotifier.complete, which blocks overlapping runs.
     * Static, so it is shared by every instance.
     */
    public static volatile  boolean running;
    /**
     * Written by ProfilingTask. Nothing in this class reads it.
     */
    public static volatile  boolean initialized;
    // set once profiling has been started
    public static volatile boolean started;
    /**
     * The id confirmed by the last TMX_OK completion. sessionId, below, holds the id returned as
     * soon as profile() is called.
     */
    public String savedSessionId = "";
    public String sessionId = "";

    static {
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TAG = SessionProfiler.class.getSimpleName();
        running = false;
        initialized = false;
    }

    public void startProfiling() {
        // Both the logout flag and the remote enable value must hold.
        if (!canProfile()) {
            return;
        }

        if  (!running) {
            running = true;
            started = true;
            try {
                ArrayList<String> attrs = new ArrayList<>();
                TMXProfilingOptions options = new TMXProfilingOptions()
                        .setCustomAttributes(attrs);
                // The constructor ignores its argument, so null is passed.
                ResultNotifier callback = new ResultNotifier(null);
                TMXProfilingHandle result = TMXProfiling.getInstance().profile(options, callback);
                sessionId = result.getSessionID();
                // TextUtils.isEmpty is also true for null, so sessionId ends up as a string, empty
                // when the handle gave no id.
                if (TextUtils.isEmpty(sessionId)) {
                    sessionId = "";
                }

            } catch (Exception e) {
                e.printStackTrace();
                TextHelper.combine("", "");
                FileLogger.logMessage(TAG, TextHelper.combine("", "") + e.getMessage());
            }
        }
    }

    public final boolean canProfile() {
        boolean grantLogoutFlag = ErrorReporter.isLogoutFlagSet();
        // Counts as enabled only when the remote value equals 1, which is also the value passed as
        // the third argument.
        boolean remoteEnableFlag = RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 1) == 1;
        boolean canProfile = grantLogoutFlag && remoteEnableFlag;
        return canProfile;
    }

    public static class InstanceHolder {
        /**
         * Created once, when InstanceHolder is first initialized, and shared by getInstance(),
         * Holder and the lifecycle listener.
         */
        public static final SessionProfiler instance = new SessionProfiler();
    }

    // the callers' other name for the holder of the one profiler
    public static class Holder {
        /**
         * The same object as InstanceHolder.instance, not a second profiler.
         */
        public static final SessionProfiler INSTANCE = InstanceHolder.instance;
    }

    public static SessionProfiler getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Returns exactly what canProfile() returns.
     */
    public final boolean isEnabled() {
        return canProfile();
    }

    public static class ResultNotifier implements TMXEndNotifier {
        public ResultNotifier( ProfilingTask profilingTask) {
        }

        @Override
        public void complete(TMXProfilingHandle.Result result) {
            // Cleared before any check, so a null or failed result still allows the next
            // startProfiling call to run.
            running = false;

            try {
                if (result != null) {
                    FileLogger.logMessage(TAG, TextHelper.combine("", "") + result.getSessionID() + TextHelper.combine("", "") + result.getStatus().toString());
                }

                // With any other status, only the line above is logged and savedSessionId keeps
                // its old value.
                if ( result != null && result.getStatus() == TMXStatusCode.TMX_OK) {
                    final String id = result.getSessionID();
                    final String code = result.getStatus().toString();
                    final String desc = result.getStatus().getDesc();
                    TextHelper.combine("", "");
                    TextHelper.combine("", "");
                    TextHelper.combine("", "");
                    FileLogger.logMessage(TAG, TextHelper.combine("", "") + id + TextHelper.combine("", "") + code + TextHelper.combine("", "") + desc);

                    if (!TextUtils.isEmpty(id)) {
                        // Posted to the main handler. The previous saved id is logged before it is
                        // replaced, and then it is persisted under KEY_SESSION_ID.
                        MainHandler.post2(new Runnable() {
                            @Override
                            public void run() {
                                SessionProfiler profiler = InstanceHolder.instance;
                                String suffix = TextHelper.combine("", "");
                                BuilderUtils.appendAndLog(new StringBuilder().append(TextHelper.combine("", "")), profiler.savedSessionId, suffix);
                                profiler.savedSessionId = id;
                                PrefsStore.getInstance(AppRuntime.getContext()).putString(PrefsStore.KEY_SESSION_ID, id);
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                FileLogger.logMessage(TAG, TextHelper.combine("", "") + e.getMessage());
            }
        }
    }
}
