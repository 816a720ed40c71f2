/*
 * Rebuilds a GiftListFragment's seat geometry from empty lists, then releases its layout lock.
 */
package app.anim2;

/**
 * Clears the measured seat layout, measures again and, for action 2, reapplies mode 2.
 */
public class ResetStateRunnable implements Runnable {

    public final int action;
    public final GiftListFragment host;

    public ResetStateRunnable(GiftListFragment host, int action) {
        this.host = host;
        this.action = action;
    }

    @Override
    public void run() {
        host.targetRects.clear();
        host.itemRects.clear();
        host.itemViews.clear();
        host.baseBottom = 0;
        host.layoutReady = false;
        host.measureItems();
        // layoutLocked is cleared only after measureItems has run on the emptied lists and the
        // zeroed baseBottom.
        host.layoutLocked = false;
        if (action == 2) {
            host.onLiveModeChanged(2);
        }
    }
}
