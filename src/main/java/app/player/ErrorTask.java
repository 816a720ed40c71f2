/*
 * Deferred disconnect event: when run, it calls onRoomDisconnect again on the same forwarder with
 * the stored code and message.
 */
package app.player;

public class ErrorTask implements Runnable {
    public final int code;
    public final PlayerForwarder forwarder;
    public final String message;
    public ErrorTask(PlayerForwarder v1, int v2, String v3) {
        super();
        forwarder = v1;
        code = v2;
        message = v3;
    }

    @Override
    public void run() {
        forwarder.onRoomDisconnect(code, message);
    }
}
