package app.lifecycle;

/** A part that is started by id and tells the given callback once it has started (PushNotificationManager). */
public interface LifecycleHost {
    String getId();

    void start(LifecycleCallback listener);
}
