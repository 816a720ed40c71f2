/*
 * Callback that receives a single integer result code, with no payload.
 */
package app.request.base;

public interface ResultListener {
    void onResult(int code);
}
