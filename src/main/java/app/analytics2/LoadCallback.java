/*
 * Lifecycle for a tracked load: start once, then either onSuccess or onError.
 */
package app.analytics2;

public interface LoadCallback {
    void start();
    void onSuccess();
    void onError(Throwable error);
}
