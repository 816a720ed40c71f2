package app.event;

import app.AppRuntime;

/**
 * Tracks an app event by its type, code and message; it goes to the app's formatted log (AppRuntime.logFormatted).
 */
public final class EventTracker {

    private EventTracker() {
    }

    public static void track(int type, int code, String message) {
        AppRuntime.logFormatted(type, code, message);
    }
}
