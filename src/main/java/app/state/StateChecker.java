package app.state;

/** The check of a task rule's state; its Callback is told whether the state holds. */
public interface StateChecker {
    interface Callback {
        void onChecked(boolean success);
    }
}
