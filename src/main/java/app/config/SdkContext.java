package app.config;

import android.content.Context;

import app.crash.CrashHandler2;
import report.ErrorReporter;
import app.AppRuntime;

import java.util.Objects;

public class SdkContext {

    public static SdkContext instance;

    public static final String BASE_DIR;

    public static final String PACKAGE_NAME;

    public static final String FILE_NAME;

    public Context context = AppRuntime.application;

    public CrashHandler2.CrashCallback crashCallback = new CrashHandler2.CrashCallback() {
    };

    // the callers' other name for the crash callback
    public CrashHandler2.CrashCallback listener = crashCallback;

    static {
        ErrorReporter.decode("", "");
        BASE_DIR = ErrorReporter.decode("", "");
        ErrorReporter.decode("", "");
        PACKAGE_NAME = ErrorReporter.decode("", "");
        FILE_NAME = ErrorReporter.decode("", "");
    }

    public static String getBaseDirectory(SdkContext sdkContext) {
        Objects.requireNonNull(sdkContext);
        StringBuilder sb = new StringBuilder();
        sb.append(FileUtils.getStorageDir());
        sb.append(BASE_DIR);
        return sb.toString();
    }
}
