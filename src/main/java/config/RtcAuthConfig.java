package config;

import app.lang.KeyCombiner;

/**
 * The RTC engine's credentials, in the project's hidden form: LVRTCLive authorizes LVRTCEngine with the app id and
 * key once before the first room login (with the test key while useTestKey is set).
 */
public class RtcAuthConfig {

    public static final String appId = KeyCombiner.combine("", "");
    public static final String appKey = KeyCombiner.combine("", "");
    public static final String testAppKey = KeyCombiner.combine("", "");
    public static boolean useTestKey = false;
}
