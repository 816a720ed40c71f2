/*
 * Five hooks reporting a load's start, result, failure, cancellation and completion.
 */
package app.callback6;

public interface LoadCallback {
    void onStart();

    void onResult(Object response);

    void onFailure(Object error);

    void onCancel();

    void onComplete();
}
