/*
 * Typed callback with a value-carrying success and a bare failure signal.
 */
package app.common.callback;

public interface SuccessListener<T> {
    void onFailure();

    void onSuccess(T t);
}
