package events;

/** Told when the app's sign-in state changed (the navigator calls each one registered on the hub). */
public interface StateObserver {
    void onStateChanged(Object state);
}
