package listener;

/**
 * Told how a request to the store for its goods (or a payment with them) ended: a result code and its message.
 */
public interface CommodityCallback {
    void onResult(int code, String message);
}
