// Stand-in for the Facebook SDK (com.facebook.android:facebook-*; served, but the project calls members that the
// published SDK does not have, so the SDK is not a dependency here). Sign-in, sharing, app events and instrument
// reports are services, not rebuilt. SessionEventsState: the events gathered under one
// token/app pair, in the order they came.
package com.facebook.appevents;

import java.util.ArrayList;
import java.util.List;

public class SessionEventsState {
    private final List<AppEvent> events = new ArrayList<>();

    public synchronized void addEvent(AppEvent event) {
        events.add(event);
    }

    public synchronized void addEvents(List<AppEvent> more) {
        events.addAll(more);
    }

    public synchronized List<AppEvent> takeEvents() {
        List<AppEvent> taken = new ArrayList<>(events);
        events.clear();
        return taken;
    }
}
