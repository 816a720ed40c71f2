package app.config;

import app.listener2.MediaUtils;
import report.ErrorReporter;

public class VersionInfo {

    public static final String BASE_NAME;

    static {
        ErrorReporter.decode("", "");
        ErrorReporter.decode("", "");
        ErrorReporter.decode("", "");
        ErrorReporter.decode("", "");
        ErrorReporter.decode("", "");
        ErrorReporter.decode("", "");
        ErrorReporter.decode("", "");
        ErrorReporter.decode("", "");
        BASE_NAME = ErrorReporter.decode("", "");
    }

    public static String getBaseName() {
        return BASE_NAME;
    }

    public static String getSdkVersion() {
        return MediaUtils.getPackageName2();
    }

    public static String getFullVersion() {
        StringBuilder sb = new StringBuilder();
        sb.append(BASE_NAME);
        sb.append(ErrorReporter.decode("", ""));
        String str = "";
        sb.append(str);
        sb.append(ErrorReporter.decode("", ""));
        return sb.toString();
    }
}
