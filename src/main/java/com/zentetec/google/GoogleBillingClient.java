/*
 * Wraps the Play Billing BillingClient for setup, connection, sku detail lookups and purchase
 * queries. The intended call order is initClient to build the client once, then startConnection,
 * then queries once onClientSucceeded has fired. release ends the connection and drops the client
 * so it can be built again. Purchase updates from the library are fanned out to every entry in
 * consumeCallbacks through one reused PurchaseResult. Client creation, connection and queries lock
 * on GoogleBillingClient.class, so that lock is shared by every instance. Query failures are
 * returned as positive codes offset by 30000 or 50000.
 */
package com.zentetec.google;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import log.Logger2;
import payment.PaymentManager;
import purchase.PurchaseResult;
import app.lang.KeyCombiner;

public class GoogleBillingClient {
    /**
     * Keyed by listener key, and every registered entry receives each purchase update with its own
     * key.
     */
    public HashMap<String, PaymentManager.ServiceCallback> consumeCallbacks = new HashMap<>();
    public BillingClient.Builder clientBuilder;
    public BillingClient billingClient;

    public Context context;
    public PurchaseResult purchaseResult;
    public Object extra;
    /**
     * Set while a connection attempt is pending and cleared by either listener callback, which
     * blocks overlapping attempts.
     */
    public boolean connecting = false;

    public GoogleBillingClient(Context context, Object extra) {
        this.context = context;
        this.extra = extra;
    }

    /**
     * A return of 0 only means an attempt was started, and the outcome arrives later through the
     * callback. retried counts the remaining retries, so retried = 2 allows up to three attempts
     * before onClientFailed.
     */
    public int startConnection(PaymentManager.ClientCallback callback, int retried) {
        synchronized (GoogleBillingClient.class) {
            if (isClientNull()) {
                return 1000;
            }

            if (connecting) {
                return 1001;
            }

            if (billingClient == null) {
                return 1002;
            }

            connecting = true;

            // Establish connection to billing client
            billingClient.startConnection(new BillingClientStateListener() {

                @Override
                public void onBillingServiceDisconnected() {
                    // Clearing the flag here lets a later startConnection reconnect after the
                    // service drops.
                    connecting = false;
                    Logger2.warn(KeyCombiner.combine("", ""));
                    if (callback != null) {
                        callback.onServiceDisconnected();
                    }
                }

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    final int responseCode;
                    if (billingResult == null) {
                        responseCode = -1;
                    } else {
                        responseCode = billingResult.getResponseCode();
                    }

                    {
                        StringBuilder sb = new StringBuilder(KeyCombiner.combine("", ""));
                        sb.append(responseCode);
                        sb.append(KeyCombiner.combine("", ""));

                        Logger2.info(sb.toString());
                    }

                    // The flag is cleared before retrying, so the recursive call below is not
                    // rejected with 1001.
                    connecting = false;
                    if (responseCode == BillingResponseCode.OK) {
                        if (callback != null) {
                            callback.onClientSucceeded(responseCode, billingResult);
                        }
                    } else if (retried > 0) {
                        startConnection(callback, retried - 1);
                    } else if (callback != null) {
                        callback.onClientFailed(responseCode, billingResult);
                    }
                }
            });

            return 0;
        }
    }

    /**
     * Returns 141005 without a context. Otherwise the client is built only when none exists, so
     * repeated calls keep the first client and its listener.
     */
    public int initClient() {
        if (context == null) {
            return 141005;
        }

        synchronized (GoogleBillingClient.class) {
            if (billingClient == null) {
                clientBuilder = BillingClient.newBuilder(context);
                clientBuilder.setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                        final int responseCode;
                        final String debugMessage;

                        if (billingResult == null) {
                            responseCode = -1;
                        } else {
                            responseCode = billingResult.getResponseCode();
                        }

                        debugMessage = billingResult.getDebugMessage();
                        // A single PurchaseResult is created lazily with 2 and reused, so every
                        // callback and every later update shares and overwrites the same object.
                        if (purchaseResult == null) {
                            purchaseResult = new PurchaseResult(2);
                        }

                        // With no registered callbacks, an update is only logged and its purchases
                        // are not kept.
                        if (consumeCallbacks != null && consumeCallbacks.size() > 0) {
                            Iterator<Map.Entry<String, PaymentManager.ServiceCallback>> iterator = consumeCallbacks.entrySet().iterator();
                            purchaseResult.responseCode = responseCode;
                            if (responseCode == BillingResponseCode.OK) {
                                if (purchases == null || purchases.isEmpty()) {
                                    Logger2.warn(KeyCombiner.combine("", "")
                                            + responseCode
                                            + KeyCombiner.combine("", ""));
                                    // Inside this branch consumeCallbacks is non-null, so the code
                                    // evaluates to 80000 + 2000 = 82000.
                                    purchaseResult.code = (consumeCallbacks == null ? 0 : 80000) + 2000;
                                    purchaseResult.purchases = purchases;
                                    while (iterator.hasNext()) {
                                        Map.Entry<String, PaymentManager.ServiceCallback> entry = iterator.next();
                                        entry.getValue().onFailed(entry.getKey(), responseCode, purchaseResult, context, extra);
                                    }
                                } else {
                                    // A non-empty successful update sets code 0 and is delivered
                                    // through onConnected to each callback.
                                    purchaseResult.code = 0;
                                    purchaseResult.purchases = purchases;
                                    while (iterator.hasNext()) {
                                        Map.Entry<String, PaymentManager.ServiceCallback> entry = iterator.next();
                                        entry.getValue().onConnected(entry.getKey(), responseCode, purchaseResult, context, extra);
                                    }
                                }
                            } else {
                                Logger2.warn(KeyCombiner.combine("", "") + responseCode + KeyCombiner.combine("", ""));
                                purchaseResult.code = (consumeCallbacks == null ? 0 : 80000) + 2000;
                                purchaseResult.purchases = purchases;
                                while (iterator.hasNext()) {
                                    Map.Entry<String, PaymentManager.ServiceCallback> entry = iterator.next();
                                    entry.getValue().onFailed(entry.getKey(), responseCode, purchaseResult, context, extra);
                                }
                            }

                        } else {
                            Logger2.warn(KeyCombiner.combine("", "") + responseCode + KeyCombiner.combine("", ""));
                        }
                    }
                });
                // The library's builder needs pending purchases enabled before build().
                clientBuilder.enablePendingPurchases();
                billingClient = clientBuilder.build();
            }
        }

        return 0;
    }

    /**
     * Ends the connection only if it is ready, detaches the listener from the builder and nulls
     * the client, so isClientNull becomes true and initClient will build a fresh client.
     */
    public void release() {
        if (billingClient != null) {
            if (billingClient.isReady()) {
                billingClient.endConnection();
            }

            if (clientBuilder != null) {
                clientBuilder.setListener(null);
                clientBuilder = null;
            }

            billingClient = null;
        }
    }


    //服务是否停止运
    public boolean isClientNull() {
        synchronized (GoogleBillingClient.class) {
            if (billingClient == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns 141006 for a missing context, 141007 for a missing client and 141008 when the client
     * is not ready. The query methods call it while holding the class lock.
     */
    public int checkReady() {
        if (context == null) {
            return 141006;
        }
        if (billingClient == null) {
            return 141007;
        }

        if (!billingClient.isReady()) {
            return 141008;
        }

        return 0;
    }

    /**
     * Adapts the sku details response to SkuDetailsCallback. The error base depends on the sku
     * type, so a failure for a type with base 30000 reports 32000 or 32001.
     */
    public class SkuDetailsHandler implements SkuDetailsResponseListener {
        public SkuDetailsCallback callback;
        public String skuType;
        public Object extra;
        public int errorCodeBase;

        public SkuDetailsHandler(String skuType, Object extra, SkuDetailsCallback callback) {
            errorCodeBase = 0;
            this.skuType = skuType;
            this.extra = extra;
            this.callback = callback;

            // One recognised type selects base 30000 and the other 40000, while any other type
            // keeps 0, giving bare codes 2000 and 2001.
            if (KeyCombiner.combine("", "").contentEquals(skuType)) {
                errorCodeBase = 30000;
            } else if (KeyCombiner.combine("", "").contentEquals(skuType)) {
                errorCodeBase = 40000;
            }
        }

        @Override
        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> mSkuDetailsList) {
            if (callback == null) {
                return;
            }

            final int responseCode =
                    (billingResult == null
                            ? -1
                            : billingResult.getResponseCode());

            // An OK result with a null or empty list still counts as failure, with base + 2000.
            if (responseCode == BillingResponseCode.OK) {
                if (mSkuDetailsList != null && !mSkuDetailsList.isEmpty()) {
                    callback.onSuccess(0, skuType, mSkuDetailsList, extra);
                } else {
                    callback.onFailure(errorCodeBase + 2000,
                            responseCode,
                            KeyCombiner.combine("", ""),
                            skuType, extra);
                }
            } else {
                callback.onFailure(errorCodeBase + 2001, responseCode, null, skuType, extra);
            }
        }
    }

    /**
     * Validates its inputs, then issues an asynchronous query whose result comes back through
     * SkuDetailsHandler. The sku type is fixed inside the method rather than passed in. Negative
     * codes are made positive and raised by 30000, so -1003 for a missing callback returns 31003
     * and a client that is not ready returns 31010.
     */
    public int querySkuDetails(List<String> skuList, Object extra, SkuDetailsCallback detailsCallback) {
        int intcode = 0;
        String skuType = KeyCombiner.combine("", "");
        if (skuType.isEmpty()) {
            intcode = -1000;
        } else if (!skuType.equals(KeyCombiner.combine("", ""))
                && !skuType.equals(KeyCombiner.combine("", ""))) {
            intcode = -1001;
        } else if (skuList.isEmpty()) {
            intcode = -1002;
        } else if (detailsCallback == null) {
            intcode = -1003;
        } else {

            SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
            if (builder == null) {
                intcode = -1011;
            } else {
                builder.setSkusList(skuList)
                        .setType(skuType);

                // The readiness check and the query run under the same lock as connection setup
                // and client creation.
                synchronized (GoogleBillingClient.class) {
                    int isReadyBillingIntCode = checkReady();
                    if (isReadyBillingIntCode != 0) {
                        intcode = -1010;
                    } else {

                        SkuDetailsHandler detailsHandler =
                                new SkuDetailsHandler(skuType, extra, detailsCallback);
                        billingClient.querySkuDetailsAsync(builder.build(), detailsHandler);
                    }
                }
            }
        }
        if (intcode != 0) intcode = Math.abs(intcode);
        if (intcode != 0) intcode += 30000;
        return intcode;
    }

    /**
     * Queries purchases synchronously and appends them to the caller's list, keeping entries
     * already in it. The library's codes are folded into 50000 and up: a non-OK code of 6 gives
     * 2000 + 6 + 50000 = 52006, a code of -1 gives 50001, and a client that is not ready gives
     * 51001.
     */
    public int queryPurchases(List<Purchase> purchasesList) {
        int intcode = 0;
        String skuType = KeyCombiner.combine("", "");
        if (skuType.isEmpty()) {
            intcode = -1000;
        } else {

            synchronized (GoogleBillingClient.class) {
                int isReadyBillingIntCode = checkReady();
                if (isReadyBillingIntCode != 0) {
                    intcode = -1001;
                } else {

                    Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(skuType);
                    if (purchasesResult == null) {
                        intcode = -1002;
                    } else {

                        final int responseCode = purchasesResult.getResponseCode();
                        if (responseCode == BillingResponseCode.OK) {
                            List<Purchase> p = purchasesResult.getPurchasesList();
                            if (p != null && !p.isEmpty()) {
                                purchasesList.addAll(p);
                            }
                        } else {
                            if (responseCode < 0) {
                                intcode = Math.abs(responseCode);
                            } else {
                                intcode = 2000 + responseCode;
                            }
                        }
                    }
                }
            }
        }
        if (intcode != 0) intcode = Math.abs(intcode);
        if (intcode != 0) intcode += 50000;
        return intcode;
    }


    /**
     * Holds the identity of one purchase being consumed so the consume response can be matched
     * against it. Being non-static, it needs an enclosing GoogleBillingClient instance to
     * construct.
     */
    public abstract class ConsumeListenerBase implements ConsumeResponseListener {
        public PurchaseCallback callback;
        public String purchaseToken;
        public String orderId;
        public String sku;
        public Object extra;

        public ConsumeListenerBase(String sku,
                                   String orderId,
                                   String purchaseToken,
                                   Object extra,
                                   PurchaseCallback callback) {
            this.sku = sku;
            this.orderId = orderId;
            this.purchaseToken = purchaseToken;
            this.extra = extra;
            this.callback = callback;
        }
    }

    /**
     * Result callback type stored by consume listeners, which cast it to their concrete listener
     * before use.
     */
    public interface PurchaseCallback {
        void onConsumed(int responseCode, int subResult, String rmsg, String skuID, String inAppToken, String listenerkey, Object tag);
    }

    /**
     * Receives sku detail outcomes, where code is 0 on success and an errorCodeBase-derived value
     * on failure.
     */
    public interface SkuDetailsCallback {
        void onSuccess(int code, String skuType, List<SkuDetails> types, Object extra);

        void onFailure(int code, int responseCode, String responseMessage, String skuType, Object extra);
    }
}
