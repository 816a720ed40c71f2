package paylistener;

/**
 * Told of a payment error: its type, its code and a message.
 */
public interface PayErrorListener {

    void onError(int type, int code, String message);
}
