/*
 * A Runnable that configures and initializes the ThreatMetrix profiling singleton, then hands off
 * to the session profiler. On success it sets SessionProfiler.initialized and starts profiling
 * right away. Any exception clears the flag and keeps its message. The final log line records the
 * flag and the error text in every case.
 */
package app.device2;

import app.AppRuntime;
import app.codec.TextHelper;
import app.logging.FileLogger;

import com.threatmetrix.TrustDefender.TMXConfig;
import com.threatmetrix.TrustDefender.TMXProfiling;
import com.threatmetrix.TrustDefender.TMXProfilingConnections.TMXProfilingConnections;

import java.util.concurrent.TimeUnit;

public class ProfilingTask implements Runnable {

    public final SessionProfiler profiler;

    public ProfilingTask( SessionProfiler profiler) {
        this.profiler = profiler;
    }

    @Override
    public void run() {
        // Stays empty on success, so the log line then carries an empty error.
        String error = "";
        try {
            // Network settings: a 20-second connection timeout and three retries. The config below
            // adds a separate 10-second profile timeout.
            TMXProfilingConnections connections = new TMXProfilingConnections()
                    .setConnectionTimeout(20, TimeUnit.SECONDS)
                    .setRetryTimes(3);

            TMXConfig defenderConfig = new TMXConfig()
                    .setOrgId(TextHelper.combine("", ""))
                    .setFPServer(TextHelper.combine("", ""))
                    .setContext(AppRuntime.getContext())
                    .setProfilingConnections(connections)
                    .disableOption(1L << 15)
                    .setProfileTimeout(10, TimeUnit.SECONDS);

            TMXProfiling.getInstance().init(defenderConfig);
            // Set only after init returns without throwing. run() checks this flag before starting
            // profiling.
            SessionProfiler.initialized = true;

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            SessionProfiler.initialized = false;
            error = e.getMessage();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            SessionProfiler.initialized = false;
            error = e.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            SessionProfiler.initialized = false;
            error = e.getMessage();
        }

        if (SessionProfiler.initialized) {
            // startProfiling still applies canProfile and the running flag, so a successful init
            // does not always lead to a profiling run.
            profiler.startProfiling();
        }

        FileLogger.logMessage(SessionProfiler.TAG, TextHelper.combine("", "") + SessionProfiler.initialized + TextHelper.combine("", "") + error);
    }
}
