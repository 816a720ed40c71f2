package app.util8;

/** The version codes of the two other apps that UsageReporter reads once and keeps for its reports (empty until read). */
public class InstalledVersions {
    public static String firstVersionCode = "";
    public static String secondVersionCode = "";
}
