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

    /** The name of the store and the key under which a crash inside the SDK is flagged (CrashHandler2 sets it). */
    public static final String TAG_SUFFIX = TextDecoder.decode("", "");

    public static final String TAG_DEFAULT = TextDecoder.decode("", "");

    public Context context = AppRuntime.application;

    public CrashHandler2.CrashCallback crashCallback = new SdkCrashCallback(this);

    static {
        TextDecoder.decode("", "");
        BASE_DIR = TextDecoder.decode("", "");
        TextDecoder.decode("", "");
        PACKAGE_NAME = TextDecoder.decode("", "");
        FILE_NAME = TextDecoder.decode("", "");
    }

    /** The crash callback that CrashHandler2 is handed: it knows the SDK context whose directory keeps the SDK's crash file. */
    public static class SdkCrashCallback implements CrashHandler2.CrashCallback {
        public final SdkContext owner;

        public SdkCrashCallback(SdkContext owner) {
            this.owner = owner;
        }
    }

    public static String getBaseDirectory(SdkContext sdkContext) {
        Objects.requireNonNull(sdkContext);
        StringBuilder sb = new StringBuilder();
        sb.append(FileUtils.getStorageDir());
        sb.append(BASE_DIR);
        return sb.toString();
    }
}
