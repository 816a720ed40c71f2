package app.net.json;

/**
 * Declares one method, onSuccess, which takes no arguments and returns nothing.
 */
public interface SuccessCallback {
    void onSuccess();
}
