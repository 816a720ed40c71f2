/*
 * Callback kept in ListenerRegistry by id; it receives a message and then an extra string.
 */
package app.lifecycle2;

public interface ResultCallback
{
    void onResult(String message, String extra);
}
