package paylistener;

import consume.ConsumeListener;
import payment.PurchaseInfo;

/**
 * The pay controller's side that a payment manager calls to start a purchase once its store is ready:
 * each answers 0 when the purchase was started, else an error code.
 */
public interface PayActivityCallback {

    int payByRequest(boolean isSubs, PurchaseInfo request, ConsumeListener callback);

    int payAndRecord(boolean isSubs, PurchaseInfo request, ConsumeListener callback);
}
