/*
 * Result callback receiving either a typed value or an error code with message.
 */
package app.common.callback;

public interface ErrorResultListener<T> {
    void onError(int i, String str);

    void onSuccess(T t);
}
