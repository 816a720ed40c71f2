package ranked;

/**
 * The PK guide's host: tells its ReadyCallback whether the guide should be shown
 * (the anchor's PK presenter shows its guide dialog on onReady(true)).
 */
public interface GuideHost {

    interface ReadyCallback {
        void onReady(boolean impression);
    }
}
