package logsettings;

/** Log settings: the tag AccountSession reads on logout. */
public class LogSettings {
    public static String tag;
}
