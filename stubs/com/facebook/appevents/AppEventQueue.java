// Stand-in for the Facebook SDK (com.facebook.android:facebook-*; served, but the project calls members that the
// published SDK does not have, so the SDK is not a dependency here). Sign-in, sharing, app events and instrument
// reports are services, not rebuilt. AppEventQueue: queues each event under its token/app pair;
// a flush takes the queued events out and sends them to no server; f(..) puts a session's unsent events back.
package com.facebook.appevents;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AppEventQueue {
    private static final Map<AccessTokenAppIdPair, SessionEventsState> QUEUE = new LinkedHashMap<>();

    private AppEventQueue() {
    }

    private static SessionEventsState stateFor(AccessTokenAppIdPair pair) {
        SessionEventsState state = QUEUE.get(pair);
        if (state == null) {
            state = new SessionEventsState();
            QUEUE.put(pair, state);
        }
        return state;
    }

    public static synchronized void c(AccessTokenAppIdPair pair, AppEvent event) {
        stateFor(pair).addEvent(event);
    }

    public static synchronized void e(FlushReason reason) {
        QUEUE.clear();
    }

    public static synchronized void f(AccessTokenAppIdPair pair, SessionEventsState state) {
        stateFor(pair).addEvents(state.takeEvents());
    }
}
