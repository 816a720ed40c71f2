package events;

import app.util2.Analytics;

/**
 * A named analytics event (the search page's focus and item clicks): handed on to the app's event report.
 */
public final class Event {

    private Event() {
    }

    public static void onEvent(String name, String param) {
        Analytics.reportEvent(name, param, null);
    }
}
