/*
 * Callback for chat calls: a failure with its exception and message, a success with its result, or
 * progress counts.
 */
package app.chat5;

public interface ChatCallback<T> {
    void onFailure(Exception e, String message);
    void onSuccess(T result);
    void onProgress(long current, long total, boolean indeterminate);
}
