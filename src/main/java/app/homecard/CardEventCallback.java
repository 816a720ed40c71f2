/*
 * Receives card events as a byte code, an object payload and an int.
 */
package app.homecard;

public interface CardEventCallback {

    void onCardEvent(byte b, Object obj, int i);
}
