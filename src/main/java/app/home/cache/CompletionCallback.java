/*
 * Callback with one no-argument method for a finished operation and one for a failed one.
 */
package app.home.cache;

public interface CompletionCallback {
    void onFinish();

    void onError();
}
