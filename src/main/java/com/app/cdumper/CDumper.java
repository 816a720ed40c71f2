package com.app.cdumper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * The Java side of the app's native crash dumper: the folder the native crash handler writes its dump files to,
 * and the report pass that hands each dump found there to the crash reporter (report it, upload it, then drop it).
 * The native handler (a signal handler in a native library) is not among the sources, so install() only makes the
 * folder ready and no dump is written here; the report pass handles whatever dumps the folder holds.
 */
public final class CDumper {

    /** What the crash reporter does with a dump: report it as an event and/or upload its file. */
    public interface CDumperReportListener {
        boolean reportJniCrashToInfoc(long crashTime, long processId, long threadId, String crashInfo);

        boolean uploadJniCrashFile(String fileName, long uid, long tid, long nTimeStamp, CDumperUploadListener callback);

        boolean isNeedUploadDumpFile();

        boolean isNeedReportToInfoc();
    }

    /** Told when a dump's upload has finished (code 0: uploaded; result: where it went). */
    public interface CDumperUploadListener {
        void onCDumperUploadCallback(int code, long uid, long tid, long nTimeStamp, String result);
    }

    public static String dumpPath;
    public static boolean installed;
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void setDefaultPath(Context context) {
        dumpPath = new File(context.getFilesDir(), "cdumper").getAbsolutePath();
    }

    public static void install(Context context) {
        if (dumpPath == null) {
            setDefaultPath(context);
        }
        new File(dumpPath).mkdirs();
        installed = true;
    }

    /** Runs the report pass after the given delay. */
    public static void report(long delayMillis, final CDumperReportListener listener) {
        if (listener == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reportDumps(listener);
            }
        }, delayMillis);
    }

    public static void reportDumps(CDumperReportListener listener) {
        if (dumpPath == null) {
            return;
        }
        File[] dumps = new File(dumpPath).listFiles();
        if (dumps == null) {
            return;
        }
        for (File dump : dumps) {
            if (!dump.isFile()) {
                continue;
            }
            long crashTime = dump.lastModified();
            if (listener.isNeedReportToInfoc()) {
                listener.reportJniCrashToInfoc(crashTime, 0L, 0L, dump.getName());
            }
            // The reporter deletes a dump once its upload is done; one that could not start stays for the next pass.
            if (listener.isNeedUploadDumpFile()) {
                listener.uploadJniCrashFile(dump.getAbsolutePath(), 0L, 0L, crashTime, null);
            } else {
                dump.delete();
            }
        }
    }

    /** The debug screen's test of the dumper with a crash kind; without the native handler there is nothing to test. */
    public static void test(int crashType) {
    }
}
