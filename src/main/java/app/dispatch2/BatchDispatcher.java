/*
 * Runs each reporter from a new ReportManager for a given type and step. Reporters with priority 2
 * run at once on the calling thread; the rest are posted to a thread pool as DispatchTasks.
 */
package app.dispatch2;

import android.os.SystemClock;

import java.util.List;

import app.crashreport.ReporterBase;
import app.logging.FileLogger;
import app.reporting.ReportManager;
import app.task5.ThreadPools;
import util.strings.StringDecoder;

/**
 * 批量调度器
 */
public class BatchDispatcher {

    public static final String TAG;

    static {
        StringDecoder.decodeString("", "");
        TAG = BatchDispatcher.class.getSimpleName();
    }

    public BatchDispatcher() {
        StringDecoder.decodeString("", "");
    }

    public void dispatch(String type, int step) {
        SystemClock.uptimeMillis();
        List<ReporterBase> reporters = (List<ReporterBase>) new ReportManager(4).delegate;
        // With no reporter list, dispatch returns without running anything.
        if (reporters == null) return;

        for (ReporterBase reporter : reporters) {
            // An exception from an inline reporter reaches the caller and stops the loop, while
            // pooled reporters are guarded inside DispatchTask.
            if (reporter.priority == 2) {
                // 直接执行
                reporter.runStages(type, step);
            } else {
                // 其他任务提交到线程池执行
                ThreadPools.postToPool(new DispatchTask(reporter, type, step));
            }
        }
        SystemClock.uptimeMillis();
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        reporters.size();
    }


    public static class DispatchTask implements Runnable {
        public ReporterBase target;
        public String text;
        public int value;

        public DispatchTask(ReporterBase target, String text, int value) {
            this.target = target;
            this.text = text;
            this.value = value;
        }

        @Override
        public void run() {
            // Catching Throwable keeps one failing reporter from escaping onto the pool thread;
            // the failure is written to the file log under TAG.
            try {
                target.runStages(text, value);
            } catch (Throwable e) {
                FileLogger.logMessage(TAG, StringDecoder.decodeString("", "") + e);
            }
        }
    }
}
