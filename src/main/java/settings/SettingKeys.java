package settings;

/** Setting keys: the key PreviewRuntime reads before its remote switch check. */
public class SettingKeys {
    public static String key;
}
