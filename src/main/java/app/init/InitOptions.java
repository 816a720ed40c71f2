package app.init;

/**
 * The options PushNotificationManager may be made with; its constructor reads none of them, so none is held yet.
 */
public class InitOptions {
}
