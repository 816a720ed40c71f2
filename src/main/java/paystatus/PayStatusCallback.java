package paystatus;

import app.model6.ValueHolder;

/**
 * Told of a payment's status: the payment manager hands each status code with its details
 * (message, label, payload, type), and onDestroy when the manager is released.
 */
public interface PayStatusCallback {

    void onPaymentStatusListner(int code, ValueHolder holder);

    void onDestroy();
}
