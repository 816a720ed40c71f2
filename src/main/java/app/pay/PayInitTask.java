package app.pay;

/**
 * Starts payment by calling initPay with the context's activity and isPaying flag; payManager must
 * already be assigned.
 */
public class PayInitTask implements Runnable{

    public final PayContext payContext;

    public PayInitTask(PayContext payContext) {
        this.payContext = payContext;
    }

    @Override
    public void run() {
        payContext.payManager.initPay(payContext.activity,payContext.isPaying);
    }
}
