/*
 * Runs one payment channel on top of BasePayController. startPay builds a PurchaseHandler that
 * holds the per-purchase state, then calls init. Each pay entry point casts the supplied config to
 * GoogleParameter, works through that helper and stores its outcome in lastResult, which it also
 * returns. Some paths finish synchronously inside helper methods. Others send a signed HTTP
 * request whose callback (PurchaseCallback, PurchaseCallback2 or VerifyCallback) carries the
 * purchase on later, so a 0 there only means the request went out. release clears the controller
 * state, destroys the payment manager and flushes the helper's reporter.
 */
package app.billing2;

import android.app.Activity;
import android.text.TextUtils;

import com.hl.common.http.HttpManager;
import com.hl.pay.listener.PayStatusListner;
import com.valnelor.money.google.GoogleParameter;

import app.bridge.AppNavigator;

import app.commodity.SkuDetail;

import app.config10.RemoteConfig;

import consume.ConsumeListener;

import app.text.KeyDecoder;

import log.Logger2;

import pay2.BasePayController;

import payment.PaymentManager;
import payment.PurchaseInfo;

import api.request3.ApiUtils;
import api.request3.ErrorForwarder;
import api.request3.ListingCallbackAdapter;
import api.request3.StatusForwarder;
import api.request3.UrlRequests;

import app.net.json.SessionHolder;

import payreport.PayReporter;

import util.strings.StringDecoder;

import app.live.room2.SessionTracker;

public class GooglePayHandler extends BasePayController {
    /**
     * Created only by startPay; each pay method checks it for null and, if unset, posts a message
     * and returns the previous lastResult.
     */
    public PurchaseHandler helper;
    /**
     * Handed to every PurchaseHandler this controller builds.
     */
    public SessionTracker storeProvider;
    public final boolean sandboxMode;
    public final boolean autoRetry;
    /**
     * Outcome of the most recent pay call. It starts at 0, so a pay call made before any startPay
     * returns 0.
     */
    public int lastResult = 0;

    public GooglePayHandler(SessionTracker storeProvider, boolean sandboxMode, boolean autoRetry) {
        this.storeProvider = storeProvider;

        this.sandboxMode = sandboxMode;
        this.autoRetry = autoRetry;
    }

    @Override
    public void startPay(Activity activity, PayStatusListner listener) {
        // A new helper is built on every startPay and replaces the earlier one along with its
        // per-purchase fields, such as pendingOrderId and the configChecked flag read by
        // payImplRecord.
        helper = new PurchaseHandler(this.storeProvider, mainThreadCallback, this.sandboxMode, this.autoRetry, listener);
        init(activity, StringDecoder.decode("", ""), listener, GoogleParameter.class);
    }

    @Override
    public int getPayType() {
        // Fixed type code that identifies this controller to BasePayController callers.
        return 1;
    }

    @Override
    public int payImpl(boolean isRetryReport, PurchaseInfo orderInfo, Object payConfig, ConsumeListener listener) {
        GoogleParameter gpConfig = (GoogleParameter) payConfig;
        postMessage(true, "");
        if (this.helper == null) {
            postMessage(false, "");
            return this.lastResult;
        }
        // The SKU lookup is optional: the report is sent only when a matching SkuDetail exists.
        SkuDetail productItem = findSkuDetail(orderInfo.getSkuID());
        if (productItem != null) {
            PayReporter.report(StringDecoder.decode("", ""), productItem.extraInfo, productItem.freezeCardBonus);
        }
        // Commission is distributed only for orders that already carry a server order ID. The
        // session config must be an AppNavigator for this cast to succeed.
        if (!TextUtils.isEmpty(orderInfo.getServerOrderID())) {
            ((AppNavigator) SessionHolder.getInstance().config).distributeCommission(orderInfo.getSkuID(), orderInfo.getServerOrderID());
        }
        // A success status is reported before consumption starts, and 3 is passed to
        // consumeWithRetry along with the order.
        this.helper.reportStatus(true, 0, 0, 0, 0, null, null, gpConfig);
        this.lastResult = this.helper.consumeWithRetry(orderInfo, gpConfig, 3, listener);
        // Any nonzero result is reported under code 28000. For example, a result of 5 is passed as
        // the numeric field and also appended to the message text.
        if (this.lastResult != 0) {
            PurchaseHandler purchaseHandler = this.helper;
            int i = this.lastResult;
            purchaseHandler.reportFailure(1, (long) 28000, i, 0, 0, StringDecoder.decode("", "") + this.lastResult, "", gpConfig);
        }
        return this.lastResult;
    }

    @Override
    public int payImplAlt(boolean isRetryReport, PurchaseInfo transactionId, Object payConfig, ConsumeListener listener) {
        GoogleParameter gpConfig = (GoogleParameter) payConfig;
        postMessage(true, "");
        if (this.helper == null) {
            postMessage(false, "");
            return this.lastResult;
        }
        PurchaseHandler purchaseHandler = this.helper;
        String packageName = this.bizType;
        String orderId = this.payChannel;
        String token = this.payType;
        // The controller fields are stored crosswise: bizType goes to receiptData, payChannel to
        // lastOrderId and payType to transactionId. VerifyCallback later passes lastOrderId,
        // transactionId and receiptData to startPurchase, which is the same payChannel, payType,
        // bizType order that payImplRecord uses.
        purchaseHandler.receiptData = packageName;
        purchaseHandler.lastOrderId = orderId;
        purchaseHandler.transactionId = token;
        int result = 0;
        // PlVCode selects the path. "" or "0" calls submitReceipt. "2" enters the verify branch.
        // "-1" reports 18008 and leaves the result at 0. Non-numeric text makes Integer.parseInt
        // throw NumberFormatException.
        if (!TextUtils.isEmpty(gpConfig.getPlVCode()) && Integer.parseInt(gpConfig.getPlVCode()) != 0) {
            if (Integer.parseInt(gpConfig.getPlVCode()) >= 1) {
                // An order that already carries a payload is verified directly at step 2.
                // Otherwise the server must first be asked for it.
                if (transactionId.getPayLoad() != null && !TextUtils.isEmpty(transactionId.getPayLoad().toString())) {
                    result = purchaseHandler.verifyPurchase(transactionId, gpConfig, listener, 2);
                } else if (!TextUtils.isEmpty(gpConfig.getGpOrderId()) && !TextUtils.isEmpty(purchaseHandler.pendingOrderId)) {
                    purchaseHandler.pendingOrderId = transactionId.getSkuID();
                    VerifyCallback verifyCallback = new VerifyCallback(purchaseHandler, transactionId, listener, gpConfig, 2);
                    String packageName2 = gpConfig.getPackageName();
                    String skuID = purchaseHandler.pendingOrderId;
                    String purchaseToken = gpConfig.getGpOrderId();
                    int requestTimeout = ApiUtils.DEFAULT_VALUE;
                    // The return value stays 0 in this branch. The verification outcome arrives
                    // later in VerifyCallback.
                    if (!TextUtils.isEmpty(skuID) && !TextUtils.isEmpty(purchaseToken)) {
                        ApiUtils.SignedPostRequest request = new ApiUtils.SignedPostRequest(packageName2, skuID, 1, purchaseToken, new ErrorForwarder(verifyCallback));
                        HttpManager.getInstance().send(request);
                    }
                } else {
                    purchaseHandler.reportFailure(1, (long) 18007, 0, 0, 0, StringDecoder.decode("", "") + gpConfig.isCreateRepairConsumeMode, (String) null, gpConfig);
                    // -10 marks an order with no payload and no order IDs to look one up with.
                    result = -10;
                }
            } else {
                purchaseHandler.reportFailure(1, (long) 18008, 0, 0, 0, StringDecoder.decode("", "") + gpConfig.isCreateRepairConsumeMode + StringDecoder.decode("", ""), "", gpConfig);
            }
        } else {
            result = purchaseHandler.submitReceipt(transactionId, gpConfig, listener, 2);
        }
        this.lastResult = result;
        return this.lastResult;
    }

    @Override
    public int payImplRecord(boolean isRetryReport, PurchaseInfo orderInfo, Object payConfig, ConsumeListener listener) {
        GoogleParameter gpConfig = (GoogleParameter) payConfig;
        postMessage(true, "");
        if (this.helper == null) {
            postMessage(false, "");
            return this.lastResult;
        }
        PurchaseHandler purchaseHandler = this.helper;
        String orderId = this.payChannel;
        String packageName = this.payType;
        String token = this.bizType;
        // Set from the controller's orderId; release resets it to "".
        purchaseHandler.productCode = this.orderId;
        boolean enabled;
        // The remote switch is read once and cached on the handler
        synchronized (PurchaseHandler.class) {
            if (!purchaseHandler.configChecked) {
                purchaseHandler.configChecked = true;
                // The default of 1 means that a missing remote value enables the direct
                // startPurchase path. Any other value sends a server SKU lookup first.
                int configValue = RemoteConfig.getInt(KeyDecoder.decode("", ""),
                        KeyDecoder.decode("", ""), 1);
                if (1 == configValue) {
                    purchaseHandler.enabled = true;
                } else {
                    purchaseHandler.enabled = false;
                }
                Logger2.debug(StringDecoder.decode("", "") + configValue);
            }
            enabled = purchaseHandler.enabled;
        }
        // On the lookup path, a missing config or reporter gives -1. Otherwise the reporter moves
        // to stage 5 and a signed GET is sent for the SKU.
        if (!enabled) {
            if (gpConfig == null || purchaseHandler.reporter == null) {
                this.lastResult = -1;
            } else {
                purchaseHandler.reporter.setStage(5);
                purchaseHandler.pendingOrderId = orderInfo.getSkuID();
                // Both branches copy the same money, coins and currency values, so the in-app SKU
                // detail does not change what the reporter records.
                if (gpConfig.getInAppSkuDetail() != null) {
                    purchaseHandler.reporter.category = gpConfig.getMoney();
                    purchaseHandler.reporter.action = gpConfig.getCoins();
                    purchaseHandler.reporter.label = gpConfig.getCurrency();
                } else {
                    purchaseHandler.reporter.category = gpConfig.getMoney();
                    purchaseHandler.reporter.action = gpConfig.getCoins();
                    purchaseHandler.reporter.label = gpConfig.getCurrency();
                }
                // PurchaseCallback later copies the looked-up item into the order and completes
                // the purchase.
                PurchaseCallback purchaseCallback = new PurchaseCallback(purchaseHandler, gpConfig, orderInfo, listener);
                String skuID = purchaseHandler.pendingOrderId;
                int requestTimeout = UrlRequests.DEFAULT_FLAGS;
                boolean validate = !TextUtils.isEmpty(skuID);
                if (validate) {
                    UrlRequests.SignedGetRequest request = new UrlRequests.SignedGetRequest(skuID, new ListingCallbackAdapter(purchaseCallback));
                    HttpManager.getInstance().send(request);
                }
                // For example, an order whose SKU ID is empty sends nothing and returns -10.
                this.lastResult = validate ? 0 : -10;
            }
        } else {
            // Enabled path: startPurchase receives payChannel, payType and bizType in that order.
            this.lastResult = purchaseHandler.startPurchase(orderInfo, gpConfig, orderId, packageName, token, listener);
        }
        return this.lastResult;
    }

    @Override
    public int payWithOptions(boolean isRetryReport, PurchaseInfo orderInfo, Object payConfig, ConsumeListener listener) {
        // Unlike the other pay methods, this one posts no opening message, but it posts the
        // closing one on every path past the helper check.
        GoogleParameter gpConfig = (GoogleParameter) payConfig;
        if (this.helper == null) {
            postMessage(false, "");
            return this.lastResult;
        }
        if (this.helper.reporter == null || gpConfig == null) {
            this.lastResult = -1;
        } else {
            // Stage 100 marks this options flow in the reporter.
            this.helper.reporter.setStage(100);
            this.helper.pendingOrderId = orderInfo.getSkuID();
            String purchaseToken = gpConfig.getGpOrderId();
            String orderId = gpConfig.getTransactionID();
            PurchaseCallback2 purchaseCallback2 = new PurchaseCallback2(this.helper, gpConfig, orderInfo, listener);
            String skuID = this.helper.pendingOrderId;
            int requestTimeout = UrlRequests.DEFAULT_FLAGS;
            // payCode is -1 for an empty SKU ID, -2 for an empty GP order ID and 0 once the
            // request is sent. Any nonzero code collapses into -10 below. The emptiness check uses
            // the GP order ID, while the request is built from the transaction ID.
            int payCode = -1;
            if (!TextUtils.isEmpty(skuID)) {
                if (TextUtils.isEmpty(purchaseToken)) {
                    payCode = -2;
                } else {
                    StatusForwarder listener2 = new StatusForwarder(purchaseCallback2);
                    UrlRequests.GetRequest request = new UrlRequests.GetRequest(orderId, listener2);
                    HttpManager.getInstance().send(request);
                    payCode = 0;
                }
            }
            if (payCode != 0) {
                this.lastResult = -10;
            } else {
                this.lastResult = 0;
            }
        }
        postMessage(false, "");
        return this.lastResult;
    }

    @Override
    public void reportPayEvent(boolean isRetryReport, SessionTracker.LaunchRecord status, long feedId, long rowId, long goodsId, long gameId, String message, String data) {
        if (this.helper == null) {
            postMessage(false, "");
        } else if (this.helper.reporter != null) {
            this.helper.reporter.restore(isRetryReport, status, feedId, rowId, goodsId, gameId, message, data);
        }
    }

    @Override
    public SessionTracker getPayConfig() {
        // Reads helper without a null check, so startPay must have run first.
        return this.helper.reporter;
    }

    @Override
    public void notifyError(int isRetryReport, String status) {
        if (this.helper == null) {
            postMessage(false, "");
        } else if (this.helper.reporter != null) {
            this.helper.reporter.updateCode(isRetryReport, null);
        }
    }

    @Override
    public void release() {
        // Controller state is cleared before the helper is examined, so it is reset even when
        // startPay never ran.
        this.orderId = "";
        this.handler.removeCallbacksAndMessages((Object) null);
        this.payListener = null;
        if (this.activity != null) {
            this.activity = null;
        }
        if (this.processMgr != null) {
            // The PaymentManager held in processMgr.field is destroyed and then dropped, so a
            // second release skips this step.
            PaymentManager manager = (PaymentManager) this.processMgr.field;
            if (manager != null) {
                manager.destroy();
                this.processMgr.field = null;
            }
        }
        if (this.helper == null) {
            postMessage(false, "");
            return;
        }
        if (this.helper.reporter != null) {
            this.helper.reporter.flush();
        }
        // Cleared so the next payImplRecord sets productCode afresh.
        this.helper.productCode = "";
    }
}
