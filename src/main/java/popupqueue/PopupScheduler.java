package popupqueue;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps, for this run of the app, the popup steps the home screen has reached (by their number), in order.
 */
public class PopupScheduler {
    public static final PopupScheduler instance = new PopupScheduler();

    public final Set<Integer> marks = new LinkedHashSet<>();

    public static PopupScheduler getInstance() {
        return instance;
    }

    public synchronized void mark(int step) {
        marks.add(step);
    }

    public synchronized boolean isMarked(int step) {
        return marks.contains(step);
    }
}
