/*
 * Single-method callback that hands back an int code and an untyped result.
 */
package app.listener2;

public interface Callback {
    void onResult(int code, Object result);
}
