package dispatch;

/**
 * Callbacks run once NobilityManager has switched to another room's nobility list.
 */
public final class SwitchCallbacks {

    /** Used where the caller has nothing to do after the switch. */
    public static final Runnable DEFAULT = new Runnable() {
        @Override
        public void run() {
        }
    };

    private SwitchCallbacks() {
    }
}
