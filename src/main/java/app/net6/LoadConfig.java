package app.net6;

/** Load settings: the tag PushNotificationManager reads before it loads a push picture. */
public class LoadConfig {
    public static String tag;
}
