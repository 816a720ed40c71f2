package app.lifecycle2;

/**
 * Held by {@link ListenerRegistry} while its owner lives; told the uid whose feed dialog has been
 * dismissed after a report, so that it can drop that author's items.
 */
public interface LifecycleListener
{
    void onDialogDismissed(String uid);
}
