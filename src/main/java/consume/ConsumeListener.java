package consume;

import payment.PurchaseInfo;

/**
 * The payment channel's side of a purchase that the billing handlers call back: buy the order, consume it
 * once the server has taken it, or report the error. Each answers 0 on success, else an error code.
 */
public interface ConsumeListener {

    int purchase(boolean retry, PurchaseInfo info);

    int consumesOrder();

    void onError(int code, String message);
}
