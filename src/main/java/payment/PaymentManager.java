/*
 * Holds the payment context, a status listener and a server-response callback, and turns errors
 * into listener calls through errorCallBack. Each error goes to the listener with one shared
 * response holder that is reused for later errors; with no listener the error is only logged.
 * destroy drops the server callback and gives the listener onDestroy before clearing it, so it
 * belongs at the end of the manager's use. Three nested interfaces give the shapes of client,
 * service and purchase callbacks, the last two keyed by a string.
 */
package payment;

import android.content.Context;
import android.content.Intent;

import java.util.Collection;

import app.commodity.Commodity;
import app.commodity.SkuDetail;
import listener.CommodityCallback;
import consume.ConsumeListener;
import paylistener.PayActivityCallback;
import paystatus.PayStatusCallback;
import log.Logger2;
import app.model6.ValueHolder;
import purchase.PurchaseResult;

public class PaymentManager implements ConsumeListener {
    private boolean isDebug;
    public PayState payContext;
    public PayActivityCallback mCallPayFromServer;
    public Context mContext;
    public PayStatusCallback mPaymentStatusListner;
    /**
     * Created on the first error that finds a listener, then reused by errorCallBack for every
     * error after it.
     */
    private ValueHolder paymentResponse;

    public PaymentManager() {
    }

    public void endPayment() {
    }

    public SkuDetail findSkuDetail(String sku) {
        return null;
    }

    public Collection<SkuDetail> getAllSkuDetails() {
        return null;
    }

    /**
     * Keeps the context and the debug flag; with the flag set, errorCallBack logs every error,
     * even ones a listener received.
     */
    public int initPay(Context context, boolean isDebug) {
        this.mContext = context;
        this.isDebug = isDebug;
        return -1;
    }

    public void refreshCommoditys(Object request, CommodityCallback callback) {
    }

    public void setPayContext(PayState payContext) {
        this.payContext = payContext;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public int purchase(boolean flag, PurchaseInfo info) {
        return -1;
    }

    public void setPaymentStatusListner(PayStatusCallback listener) {
        this.mPaymentStatusListner = listener;
    }

    public void setResponseCallBack(PayActivityCallback callback) {
        this.mCallPayFromServer = callback;
    }

    @Deprecated
    public void prepareSubscription(boolean flag, String sku) {
    }

    @Deprecated
    private void stopSubscription() {
    }

    public int repairUnFinishOrders(boolean flag) {
        return -1;
    }

    @Override
    public int consumesOrder() {
        return 0;
    }

    public int startConsume(Commodity commodity) {
        return -1;
    }

    public void stopConsume() {
    }

    /**
     * The status goes to the listener as is, while type, message, label and payload ride in the
     * shared holder; consumption is stopped at the end on every path.
     */
    public void errorCallBack(int status, int type, String message, String label, Object payload) {
        PayStatusCallback listener;
        if ((listener = this.mPaymentStatusListner) != null) {
            // Because the holder is reused, a listener that keeps a reference sees its fields
            // overwritten by the next error.
            if (this.paymentResponse == null) {
                this.paymentResponse = new ValueHolder();
            }

            this.paymentResponse.message = message;
            this.paymentResponse.label = label;
            this.paymentResponse.payload = payload;
            this.paymentResponse.type = type;
            listener.onPaymentStatusListner(status, this.paymentResponse);
        } else {
            // The log line joins status, message and type with no separator, so status 3, message
            // "fail" and type 2 give "3fail2".
            Logger2.log(status + message + type);
        }

        // With no listener and debug on, the same line is logged twice.
        if (this.isDebug) {
            Logger2.log(status + message + type);
        }

        this.stopConsume();
    }

    @Override
    public void onError(int code, String message) {
    }

    public void destroy() {
        if (this.mCallPayFromServer != null) {
            this.mCallPayFromServer = null;
        }

        PayStatusCallback listener;
        // onDestroy runs before the field is cleared, so a second destroy call does not notify the
        // listener again.
        if ((listener = this.mPaymentStatusListner) != null) {
            listener.onDestroy();
            this.mPaymentStatusListner = null;
        }

    }

    /**
     * Failure and success each carry a code and a payload; disconnection carries nothing.
     */
    public interface ClientCallback {
        void onClientFailed(int code, Object data);

        void onClientSucceeded(int code, Object data);

        void onServiceDisconnected();
    }

    /**
     * Told by the billing client, under the key it was registered with, whether the store's purchase update went through.
     */
    public interface ServiceCallback {
        void onConnected(String key, int responseCode, PurchaseResult result, Context context, Object extra);

        void onFailed(String key, int responseCode, PurchaseResult result, Context context, Object extra);
    }

    /**
     * Keyed by a string like ServiceCallback; onPurchaseResult takes a data object where
     * onPurchase takes a Context.
     */
    public interface PurchaseCallback {
        void onPurchase(String key, int code, PurchaseResult result, Context context, Object extra);

        void onPurchaseResult(String key, int code, PurchaseResult result, Object data, Object extra);
    }

}
