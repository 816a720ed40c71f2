package app.lifecycle;

/** Told by a {@link LifecycleHost} when the host has started. */
public interface LifecycleCallback {
    void onStart();
}
