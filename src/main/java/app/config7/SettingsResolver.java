package app.config7;

import app.strings.StringResolver;

/**
 * The cloud-config section that the ad banner's settings are read from (a hidden string).
 */
public class SettingsResolver {
    public static final String GROUP = StringResolver.resolve("", "");
}
