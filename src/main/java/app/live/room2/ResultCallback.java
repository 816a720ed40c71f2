/*
 * Callback receiving an integer result code and an untyped data payload.
 */
package app.live.room2;

public interface ResultCallback {
public void onResult(int result, Object data);
}
