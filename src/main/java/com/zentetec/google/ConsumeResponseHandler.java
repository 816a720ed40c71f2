/*
 * Handles the billing library's answer to a consume request for one purchase and passes the
 * outcome to the callback, which it casts to GPPayManagerImpl.ConsumeListener. A missing token and
 * a non-OK result go to onConsumeFailed. A token that differs from the stored one is only logged.
 * On a matching token it ends the pay manager's step, then picks one of three follow-ups from the
 * parameter's mode flags. If the server pay request in the chosen follow-up returns nonzero,
 * consumption is stopped with 20001, 20002 or 20003, so each stop code identifies its branch.
 */
package com.zentetec.google;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;

import log.Logger2;
import app.lang.KeyCombiner;

public class ConsumeResponseHandler extends GoogleBillingClient.ConsumeListenerBase {


    /**
     * The qualified super call binds the new handler to the given GoogleBillingClient instance,
     * which is required because ConsumeListenerBase is a non-static inner class of it.
     */
    public ConsumeResponseHandler(GoogleBillingClient outerClass, String sku, String orderId, String purchaseToken, Object extra, GoogleBillingClient.PurchaseCallback callback) {
        outerClass.super(sku, orderId, purchaseToken, extra, callback);

    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        // Without a callback the result is dropped silently, so nothing downstream learns that the
        // consume finished.
        if (callback == null) {
            return;
        }

        final int responseCode;
        // A null result becomes -1, which never equals OK, so it takes the failure path with code
        // 73001.
        if (billingResult == null) {
            responseCode = -1;
        } else {
            responseCode = billingResult.getResponseCode();
        }

        // Any non-OK code is reported as 73001, using the token from the response and falling back
        // to the stored token when the response token is null.
        if (responseCode == BillingResponseCode.OK) {
            // An OK result without a token is reported as failure 73000, carrying the token this
            // handler was created with.
            if (purchaseToken == null || purchaseToken.isEmpty()) {
                ((GPPayManagerImpl.ConsumeListener) callback).onConsumeFailed(73000,
                        responseCode,
                        KeyCombiner.combine("", ""),
                        sku, orderId, this.purchaseToken, extra);
            } else if (!purchaseToken.contentEquals(this.purchaseToken)) {
                // A mismatched token only produces a warning, and no callback method runs for this
                // response.
                Logger2.warn(KeyCombiner.combine("", "")
                        + this.purchaseToken
                        + KeyCombiner.combine("", "")
                        + purchaseToken
                        + KeyCombiner.combine("", ""));
            } else {
                final GPPayManagerImpl.ConsumeListener consumeListener = (GPPayManagerImpl.ConsumeListener) callback;
                // The step is ended as successful before the null-parameter check, so it is closed
                // even when the method returns early below.
                consumeListener.payManager.endStep(true, 0L, 0L, 0L, 0L, null, null);

                // When this check reports true for code 444013, the method returns before the
                // parameter fields below are read.
                if (consumeListener.payManager.chekCoreNullParameters(444013)) {
                    return;
                }

                // In repair mode, queued silent repair orders are drained one consume at a time,
                // and only an empty or null queue triggers a new server request.
                if (consumeListener.payManager.parameter.isRepairConsumeMode) {
                    int count = consumeListener.payManager.mSilenceRepairInAppOrders == null ? 0 : consumeListener.payManager.mSilenceRepairInAppOrders.size();

                    if (count > 0) {
                        consumeListener.payManager.continueRepairUnFinishOrders();
                    } else {

                        // The request's return is stored in the shared code field on the pay
                        // manager, and any nonzero value stops consumption with 20001.
                        consumeListener.payManager.code = consumeListener.payManager.mCallPayFromServer.payByRequest(false, consumeListener.payManager.parameter, consumeListener.payManager);
                        if (consumeListener.payManager.code != 0) {
                            consumeListener.payManager.stopConsume(sku,
                                    1,
                                    20001L,
                                    responseCode,
                                    0L,
                                    androidx.appcompat.widget.c_2.m("", "", new StringBuilder(), responseCode),
                                    null);
                        }
                    }

                } else if (consumeListener.payManager.parameter.isCreateRepairConsumeMode) {

                    // Before retrying, the payment id is refreshed, the stop flag is cleared and
                    // the current sku becomes the pending sku.
                    consumeListener.payManager.refreshPaymentID(); //刷新支付id
                    consumeListener.payManager.parameter.setIsStopPayment(false);
                    consumeListener.payManager.parameter.setPendingSkuID(consumeListener.payManager.parameter.getSkuID());

                    consumeListener.payManager.code = consumeListener.payManager.mCallPayFromServer.payByRequest(false, consumeListener.payManager.parameter, consumeListener.payManager);
                    // The value checked below is the one from payAndRecord, since it replaces the
                    // code that payByRequest stored.
                    consumeListener.payManager.code = consumeListener.payManager.mCallPayFromServer.payAndRecord(false, consumeListener.payManager.parameter, consumeListener.payManager);

                    if (consumeListener.payManager.code != 0) {

                        consumeListener.payManager.stopConsume(sku,
                                1,
                                20002L,
                                responseCode,
                                0L,
                                androidx.appcompat.widget.c_2.m("", "", new StringBuilder(), responseCode),
                                null);
                    }

                    // The flag is cleared whatever the outcome, so this create-repair path runs
                    // only once per set flag.
                    consumeListener.payManager.parameter.isCreateRepairConsumeMode = false;
                } else {

                    // On the normal path the stop flag is set to true before the request, the
                    // opposite of the create-repair path.
                    consumeListener.payManager.parameter.setIsStopPayment(true);
                    consumeListener.payManager.code = consumeListener.payManager.mCallPayFromServer.payByRequest(false, consumeListener.payManager.parameter, consumeListener.payManager);
                    if (consumeListener.payManager.code != 0) {
                        consumeListener.payManager.stopConsume(sku,
                                1,
                                20003L,
                                responseCode,
                                0L,
                                androidx.appcompat.widget.c_2.m("", "", new StringBuilder(), responseCode),
                                null);
                    }
                }
            }
        } else {
            ((GPPayManagerImpl.ConsumeListener) callback).onConsumeFailed(73001,
                    responseCode, null, sku, orderId,
                    ((purchaseToken == null ? this.purchaseToken : purchaseToken)),
                    extra);
        }
    }
}
