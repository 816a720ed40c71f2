package payerror;

/**
 * Why a purchase failed, as the recharge page reports it (app.live.room2.RechargePage sends code, order id and
 * message with its detail to the pay-failure report).
 */
public class PayError {
    public int code;
    public String orderId;
    public String message;
    public String detail;
}
