package core;

import android.util.SparseArray;
import android.view.View;

/** Views inflated ahead of time, kept by layout id; the home page drops them all when it is destroyed. */
public class ViewCache {

    public static final SparseArray<View> views = new SparseArray<>();

    public static void clear() {
        synchronized (views) {
            views.clear();
        }
    }
}
