/*
 * A one-second CountdownTimer that is its own tick owner and holds the listener, the weakly keyed
 * observers and the visible range that dispatchTick reads on each tick.
 */
package app.treasure.pendant;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;
import java.util.WeakHashMap;

public class PendantTimer extends CountdownTimer implements CountdownTimer.TickListener {

    public interface PendantTickListener {
    }

    public volatile boolean observing;
    /**
     * Weak keys let an observer that is no longer referenced elsewhere drop out; dispatchTick
     * ignores the values.
     */
    public final WeakHashMap<Observer, Object> observers = new WeakHashMap<>();
    public PendantTickListener listener;
    public final VisibleRange visibleRange = new VisibleRange();
    // The pendant items waiting to open and the one opening; the presenter clears them on release.
    public final List<Object> pendingItems = new ArrayList<>();
    public Object currentItem;
    public boolean hasStarted;

    public PendantTimer(long millis) {
        super(millis, 1000L);
        // Setting itself as owner lets dispatchTick's cast to PendantTimer succeed.
        this.owner = this;
    }

    public static class VisibleRange {

        public int firstVisible = -1;
        public int lastVisible = -1;

    }

}
