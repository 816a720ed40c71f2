/*
 * Callback contract that reports an outcome as a success flag plus a typed result.
 */
package app.callback3;

public interface ResultCallback<T> {
    void onResult(boolean success, T result);
}
