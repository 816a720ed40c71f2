package util;

/** Flags of the app. isTestEnv: LiveRoomActivity picks the test build's beam presets when it is on. */
public class AppFlags {
    public static boolean isTestEnv;
}
