package app.config;

import android.content.Context;

import app.crash.CrashHandler2;
import app.text.TextDecoder;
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
        TextDecoder.decode("", "");
        BASE_DIR = TextDecoder.decode("", "");
        TextDecoder.decode("", "");
        PACKAGE_NAME = TextDecoder.decode("", "");
        FILE_NAME = TextDecoder.decode("", "");
    }

    public static String getBaseDirectory(SdkContext sdkContext) {
        Objects.requireNonNull(sdkContext);
        StringBuilder sb = new StringBuilder();
        sb.append(FileUtils.getStorageDir());
        sb.append(BASE_DIR);
        return sb.toString();
    }
}
