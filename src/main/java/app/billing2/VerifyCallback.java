/*
 * Handles the server response to the lookup that GooglePayHandler.payImplAlt sends for an order
 * with no payload. On opcode 1 it reads a value three JSON objects deep and builds a payload
 * string from the config's PlVCode and that value. It stores the payload and the value on the
 * PurchaseInfo, then retries verifyPurchase at the same step. Any other opcode falls back to
 * startPurchase, using the identifiers payImplAlt stored on the helper.
 */
package app.billing2;

import com.valnelor.money.google.GoogleParameter;

import consume.ConsumeListener;

import org.json.JSONException;
import org.json.JSONObject;

import payment.PurchaseInfo;

import api.request3.ApiUtils;

import util.strings.StringDecoder;

public class VerifyCallback implements ApiUtils.ResponseCallback {
    /**
     * Passed unchanged to verifyPurchase; payImplAlt always supplies 2.
     */
    public final int step;
    public final PurchaseHandler owner;
    public final PurchaseInfo orderInfo;
    public final ConsumeListener extraInfo;
    public final GoogleParameter parameter;

    public VerifyCallback(PurchaseHandler owner2, PurchaseInfo purchaseInfo, ConsumeListener consumeListener, GoogleParameter googleParameter, int step2) {
        this.owner = owner2;
        this.orderInfo = purchaseInfo;
        this.extraInfo = consumeListener;
        this.parameter = googleParameter;
        this.step = step2;
    }

    @Override
    public void onResult(int opcode, Object data) {
        if (opcode == 1) {
            PurchaseHandler purchaseHandler = this.owner;
            if (purchaseHandler.reporter == null || this.orderInfo == null || this.extraInfo == null) {
                // The reported value is the shared consumeResult left by an earlier purchase,
                // since none has run in this callback.
                purchaseHandler.reportFailure(1, (long) 15007, PurchaseHandler.consumeResult, opcode, 0, StringDecoder.decode("", "") + PurchaseHandler.consumeResult, "", this.parameter);
                return;
            }
            // With opcode 1 but null data, the callback ends without verifying or reporting
            // anything.
            if (data != null) {
                try {
                    // A missing key or a non-object level throws JSONException, which returns
                    // without verifying. get yields any JSON type, so toString is used for both
                    // the payload and the order ID.
                    Object orderId = new JSONObject(data.toString()).getJSONObject(StringDecoder.decode("", ""))
                            .getJSONObject(StringDecoder.decode("", ""))
                            .get(StringDecoder.decode("", ""));
                    String payLoad = StringDecoder.decode("", "") + this.parameter.getPlVCode()
                            + StringDecoder.decode("", "") + orderId.toString()
                            + StringDecoder.decode("", "");
                    this.orderInfo.setPayLoad(payLoad);
                    this.orderInfo.setServerOrderID(orderId.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                this.owner.verifyPurchase(this.orderInfo, this.parameter, this.extraInfo, this.step);
            }
        } else {
            // The arguments go in lastOrderId, transactionId, receiptData order, which matches the
            // payChannel, payType, bizType order of payImplRecord's direct startPurchase call.
            this.owner.startPurchase(this.orderInfo, this.parameter, this.owner.lastOrderId, this.owner.transactionId, this.owner.receiptData, this.extraInfo);
        }
    }
}
