package config;

/** The value a setting takes while the app's config holds none (read by the invite list's follow callback). */
public class ConfigValues {

    public static String defaultValue = "";
}
