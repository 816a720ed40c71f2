package app.pay;

/**
 * Calls initPay with the context's activity and paying flag; payManager must be set before this
 * runs.
 */
public class PayInitRunner implements Runnable {
    public final PayContext context;

    public PayInitRunner(PayContext context) {
        this.context = context;
    }

    @Override
    public void run() {
        context.payManager.initPay(context.activity, context.isPaying);
    }
}
