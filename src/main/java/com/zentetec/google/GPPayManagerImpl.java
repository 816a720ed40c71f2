/*
 * Drives in-app purchases through a Google Play Billing client wrapper, reporting every stage
 * through one shared ReportParameter passed to errorCallBack. initPay binds an Activity, creates
 * the client and starts its connection. refreshCommoditys loads SKU details into a map keyed by
 * SKU. startConsume finds or queries a product's details, checks for unfinished purchases of that
 * SKU, then hands the order to the server controller. The connection callbacks onClientSucceeded
 * and onClientFailed resume work deferred while the client connected, guided by the shared
 * PayState flags running, cancelled and finished; consumesOrder consumes the stored Purchase, and
 * repairUnFinishOrders replays pending purchases one per round.
 */
package com.zentetec.google;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.valnelor.money.google.GoogleParameter;
import com.hl.pay.base.ReportParameter;

import listener.CommodityCallback;
import app.commodity.Commodity;
import app.commodity.SkuDetail;
import app.billing.data.ItemInfo;
import app.billing.data.PurchaseInfo;
import app.billing.data.TokenInfo;
import app.lang.KeyCombiner;
import listener.PurchasesStateListener;
import log.Logger2;
import payment.PayState;
import payment.PaymentManager;
import pay2.BasePayController;
import app.report4.AppUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Acts both as the PaymentManager used by callers and as the ClientCallback that
 * GoogleBillingClient reports connection results to, since initPay builds the client with this
 * instance.
 */
public class GPPayManagerImpl extends PaymentManager
        implements PaymentManager.ClientCallback {

    public static final int PAY_TYPE_BUY = 1;
    /**
     * Sent as stopConsume's first report code when repair mode finds no pending purchase to
     * replay.
     */
    public static final int PAY_STOP_CODE_NO_REPAIR = 40001;
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;
    /**
     * Threshold for the payload type in continueConsumeInApp: a type of 1 or more sends an
     * unfinished purchase through payByCommodity, and a lower non-zero type goes through
     * payWithOptions.
     */
    public static final int GPB_CLIENT_VCODE = 1;

    public static final int RECHARGE_MODE_NORMAL = 0;
    public static final int RECHARGE_MODE_REPAIR = 1;

    /**
     * Status of the most recent client, query or server step; many methods overwrite it, and the
     * consume listener reads it in its create-repair branch.
     */
    public int code;
    /**
     * Set only when repairUnFinishOrders fails to init the client, and reported by
     * onServiceDisconnected; until then it holds the defaults 0 and null.
     */
    private int disClineError;
    private String disClineMsg;
    private GoogleBillingClient helper;
    /**
     * Refresh callback held while the client connects; a connection callback runs the pending
     * refresh with it and then clears it.
     */
    private CommodityCallback mQueryInventoryFinished;
    /**
     * Built in initPay over the shared parameter and registered into helper.consumeCallbacks by
     * beginPayment() and registerStateListener().
     */
    private PaymentManager.ServiceCallback iNappPurchasesStateListener;

    private Activity mActivity;
    /**
     * Makes the first connection result, success or failure, emit action 101 exactly once.
     */
    private boolean mIsFirstConnect = true;
    /**
     * Replaced as a whole by each successful SKU query, so SKUs missing from the latest answer are
     * no longer found by findSkuDetail.
     */
    private HashMap<String, SkuDetail> mInAppSkuDetaiMap = null;
    /**
     * Set by startConsume when SKU details are cached, cleared by continueConsumeInApp, and copied
     * into every report.
     */
    private String pendingorderId;
    /**
     * Starts at -1 and is incremented before each replayed purchase, so the first replay reports
     * 0.
     */
    private int mSilenceRepairConsumeCount = -1;

    /**
     * Shared state created lazily in initPay; it carries the commodity, purchase, payload and mode
     * flags from step to step and into the server calls.
     */
    GoogleParameter parameter;
    private ItemInfo extraParameters;
    private ReportParameter reportParameter;
    /**
     * Queue of pending purchases for repair; each round removes one, and the consume listener
     * starts another round while it is non-empty.
     */
    List<Purchase> mSilenceRepairInAppOrders;

    /**
     * 向 Billing Client 註冊購買狀態監聽
     */
    private void beginPayment() {
        // Locks on this, so concurrent registrations of the listener cannot interleave.
        synchronized (this) {
            if (helper == null) {
                // With no client there is nothing to register into; the failure is reported as
                // 14017.
                abortConsume(1, 14017L, 0, 0, 0, KeyCombiner.combine("", ""), null);
                return;
            }

            String listenerkey = KeyCombiner.combine("", "");
            PaymentManager.ServiceCallback strategy = iNappPurchasesStateListener;

            // The listener is put only when its key is absent, so repeated calls never replace an
            // existing registration.
            if (null != helper.consumeCallbacks
                    && null == helper.consumeCallbacks.get(listenerkey))
                helper.consumeCallbacks.put(listenerkey, strategy);
        }
    }

    /**
     * Returns 0 at once when the client is ready and the context is running; otherwise it rebuilds
     * the client and starts a new connection, whose result arrives later in onClientSucceeded or
     * onClientFailed.
     */
    private int chekClientState(boolean isSyncConnect) {
        final PayState cxt = this.payContext;
        System.currentTimeMillis();
        final GoogleBillingClient task = helper;

        // startConsume passes true so that onClientSucceeded resumes the purchase after
        // connecting; initPay and refreshCommoditys pass false.
        cxt.cancelled = isSyncConnect;

        // A ready client alone is not enough to skip reconnecting; the context must also be marked
        // running.
        if (0 == task.checkReady()) {
            if (cxt.running) {
                return 0;
            }
        }

        // The old client is released before initClient so the connection starts from a fresh
        // client, and the listener is re-registered into it.
        task.release();
        registerStateListener();
        code = task.initClient();

        if (0 != code) {
            return code;
        }

        // A zero here only means the connection was started, not that it succeeded.
        code = task.startConnection(this, 3);
        return code;
    }

    /**
     * Second half of a purchase: checks the client, looks for unfinished purchases of the SKU,
     * settles one of them through the server controller if found, and then sends the order to the
     * server with payAndRecord.
     */
    private void continueConsumeInApp(Commodity commodity) {
        final PayState cxt = this.payContext;
        final GoogleBillingClient task = helper;

        if (null == cxt) {
            return;
        }

        // Reports 444004 and stops if parameter, payContext, helper or the server controller is
        // missing.
        if (chekCoreNullParameters(444004)) {
            return;
        }

        // The client must be connected before purchases can be queried; otherwise the attempt ends
        // with 14002.
        if (task != null) {
            if (0 != task.checkReady()) {
                abortConsume(1, 14002, 0, 0, 0, KeyCombiner.combine("", ""), null);
                return;
            }
        }

        // running is set by onClientSucceeded; without it the attempt ends with 14003.
        if (cxt != null && !cxt.running) {
            abortConsume(1, 14003, 0, 0, 0, KeyCombiner.combine("", ""), null);
            return;
        }

        // A pending order id from an earlier attempt is cleared so it cannot be reported for this
        // SKU.
        parameter.setPendingSkuID(commodity.productId);
        parameter.setPendingOrderID(null);
        pendingorderId = null;

        if (parameter.getPendingSkuID() == null || parameter.getPendingSkuID().isEmpty()) {
            abortConsume(1, 14004, 0, 0, 0, KeyCombiner.combine("", ""), null);
            return;
        }

        List<Purchase> inApps = new ArrayList<>();
        // Fills inApps only with purchases whose first SKU equals productId; the local code
        // shadows the field, which is then set to the same value.
        int code = queryUnFinishOrderFromGP(commodity.productId, inApps);
        this.code = code;

        if (0 != code) {
            abortConsume(1, 14005, code, 0, 0, KeyCombiner.combine("", "") + this.code, null);
            return;
        }

        parameter.setProductId(commodity.productId);
        parameter.setSkuID(commodity.productId);

        // An unfinished purchase of this SKU exists, so the flow switches to create-repair mode
        // and starts no new payment.
        if (!inApps.isEmpty()) {//有INAPPS
            parameter.isStartPay = false;
            parameter.isCreateRepairConsumeMode = true;

            //找到skuID符合訂單skuID的訂單（取最後一個）
            Purchase inAppPurchase = null;

            // Keeps the last match; since inApps holds only matching purchases, three pending
            // purchases of the SKU select the third.
            for (int i = 0; i < inApps.size(); i++) {
                if (inApps.get(i).getSkus().get(0).equals(commodity.productId)) {
                    inAppPurchase = inApps.get(i);
                }
            }

            //沒有符合訂單的skuID，抓第一個
            if (null == inAppPurchase) {
                // Fallback for an empty match, taking the first queued purchase.
                inAppPurchase = inApps.get(0);
            }

            Logger2.info(KeyCombiner.combine("", "") + inAppPurchase.toString());
            PurchaseInfo purchaseInfo = new PurchaseInfo(inAppPurchase);
            int playLoadType = purchaseInfo.status;

            parameter.setTransactionID(inAppPurchase.getOrderId());
            String orderId = inAppPurchase.getOrderId();
            parameter.setPurchase(inAppPurchase);
            parameter.setGpOrderId(orderId);
            String data = inAppPurchase.getOriginalJson();
            parameter.setInAppPurchaseData(data);
            // createPayLoad may replace the purchase status with a type derived from the developer
            // payload or the account identifiers.
            playLoadType = createPayLoad(inAppPurchase, purchaseInfo, playLoadType);

            // A payload type of 0 ends the attempt here with no server call.
            if (playLoadType == 0) {
                return;
            }

            parameter.setServerOrderID(purchaseInfo.productId);
            parameter.setSDKTransID(inAppPurchase.getOrderId());
            endStep(true, 0, 0, 0, 0, null, null);

            // Type 1 or higher: the purchase's signature, package and first SKU are handed to
            // payByCommodity, and the method returns whatever that call gives.
            if (playLoadType >= GPB_CLIENT_VCODE) {
                String data2 = inAppPurchase.getSignature();
                String skuID = inAppPurchase.getSkus().get(0);
                parameter.setSkuID(skuID);
                parameter.setPlVCode(playLoadType + "");
                parameter.setPackName(inAppPurchase.getPackageName());
                parameter.setInAppPurchaseSignature(data2);
                parameter.setServer_order_id(purchaseInfo.productId);

                this.code = ((BasePayController) mCallPayFromServer).payByCommodity(false, parameter, this);
                if (0 != this.code) {
                    abortConsume(1, 14007, this.code, 0, 0, KeyCombiner.combine("", "") + this.code, null);
                }

                return;
            }

            // Any other non-zero type sends the purchase JSON as the transaction id through
            // payWithOptions.
            parameter.setTransactionID(purchaseInfo.json);
            BasePayController serverClient = (BasePayController) mCallPayFromServer;
            payment.PurchaseInfo payParameter = parameter;
            if (payParameter != null) {
                if (serverClient.clazz != null) {
                    // When the controller has a data class, the parameter's data is copied into
                    // the controller's data instance first.
                    serverClient.payData = AppUtils.copyFields(payParameter.getData(), serverClient.dataInstance);
                }
                this.code = serverClient.payWithOptions(false, payParameter, serverClient.payData, this);
            } else {
                this.code = 0;
            }
            if (0 != this.code) {
                abortConsume(1, 14006, this.code, 0, 0, KeyCombiner.combine("", "") + this.code, null);
            }
        }

        // Path for an SKU with no unfinished purchase: the step is closed and payAndRecord is
        // called, with 14020 reported on a non-zero result.
        endStep(true, 0, 0, 0, 0, null, null);

        this.code = ((BasePayController) mCallPayFromServer).payAndRecord(false, parameter, this);
        if (0 != this.code) {
            abortConsume(1, 14020, this.code, 0, 0, KeyCombiner.combine("", "") + this.code, null);
        }
    }

    /**
     * Turns each input object into a Commodity by reflection, collects their product ids, and
     * queries their SKU details asynchronously; the callback fills mInAppSkuDetaiMap and answers
     * the caller.
     */
    private void continueRefreshCommoditys(List<Object> everInvestedProductDetailList, final CommodityCallback callback) {
        if (chekCoreNullParameters(444003)) {
            errorCallBack(330000, 300203, KeyCombiner.combine("", ""), null, null);
            return;
        }

        List<String> skulist = new ArrayList<>();

        for (Object item : everInvestedProductDetailList) {
            String key;
            Object value;
            final HashMap<String, Object> map = new HashMap<>();
            // getDeclaredFields returns only fields declared by the object's own class, so
            // inherited fields are not copied.
            final Field[] fields = item.getClass().getDeclaredFields();
            Commodity data = null;

            for (Field field : fields) {
                try {
                    boolean accessible = field.isAccessible();
                    field.setAccessible(true);
                    value = field.get(item);
                    key = field.getName();

                    map.put(key, value);
                    // Accessibility is restored after reading so the field's flag ends as it
                    // started.
                    field.setAccessible(accessible);
                } catch (Exception e) {
                    Logger2.error("" + e);
                }
            }

            try {
                // Creation needs a no-argument Commodity constructor; on failure data stays null
                // and the item is dropped.
                data = Commodity.class.newInstance();
                for (Field field : Commodity.class.getDeclaredFields()) {
                    if (map.containsKey(field.getName())) {
                        boolean accessible = field.isAccessible();
                        field.setAccessible(true);
                        Object object = map.get(field.getName());

                        // Null values and type mismatches leave the Commodity field at its
                        // default; an Integer productId, for example, is not copied into a String
                        // field.
                        if (object != null && field.getType().isAssignableFrom(object.getClass())) {
                            field.set(data, object);
                        }

                        field.setAccessible(accessible);
                    }
                }
            } catch (Exception e) {
                Logger2.error("" + e);
                e.printStackTrace();
            }

            // Items without a product id add nothing to the query list.
            if (null != data && !TextUtils.isEmpty(data.productId)) {
                skulist.add(data.productId);
            }
        }

        // The result comes asynchronously through the callback below; the return only says whether
        // the query was started.
        code = helper.querySkuDetails(skulist, mContext, new GoogleBillingClient.SkuDetailsCallback() {

            @Override
            public void onSuccess(int accessorySuggest, String productId, List<SkuDetails> insetDetails, Object tag) {
                // A new map replaces the old one, so only SKUs in this answer remain cached.
                mInAppSkuDetaiMap = new HashMap<>();
                SkuDetail item;
                for (SkuDetails skd : insetDetails) {
                    // Each entry is built with the callback's productId argument, and its sku is
                    // then overwritten with the SKU from Google Play.
                    item = new SkuDetail(productId);
                    item.sku = skd.getSku();
                    item.type = skd.getType();
                    item.price = skd.getPrice();
                    item.title = skd.getTitle();
                    item.description = skd.getDescription();

                    // The price in micros is stored as a string in freezeCardBonus and the
                    // currency code in extraInfo; startConsume reads both back for reporting and
                    // for the parameter.
                    item.freezeCardBonus = Long.toString(skd.getPriceAmountMicros());
                    item.extraInfo = skd.getPriceCurrencyCode();

                    // The original SkuDetails is kept in tag because purchase() needs it to launch
                    // the billing flow.
                    item.tag = skd;
                    mInAppSkuDetaiMap.put(skd.getSku(), item);
                }

                if (null != callback) {
                    // 102 is passed to the caller's callback on success.
                    callback.onResult(102, "");
                }
            }

            @Override
            public void onFailure(int responseCode, int currentRaceCode, String itemId, String secPrice, Object teamName) {
                if (null != callback) {
                    callback.onResult(330000,
                            KeyCombiner.combine("", "")
                                    + responseCode + KeyCombiner.combine("", "")
                                    + currentRaceCode);
                }
            }
        });

        // A non-zero return means the query never started, so the caller hears 330000 here.
        if (0 != code && callback != null) {
            callback.onResult(330000, KeyCombiner.combine("", ""));
        }
    }

    /**
     * Replays at most one pending purchase per call: it queries purchases, takes the first
     * non-null one, fills the parameter from it and hands it to payByCommodity; the consume
     * listener calls back here for the next one.
     */
    final void continueRepairUnFinishOrders() {
        //取得補單
        final GoogleBillingClient task = helper;

        // Reports 444007 and stops if any core object is missing.
        if (chekCoreNullParameters(444007)) {
            return;
        }

        int code = task.checkReady();
        if (0 != code) {
            abortConsume(1, 12002, 0, 0, 0,
                    KeyCombiner.combine("", "") + parameter.isRepairConsumeMode, null);
            return;
        }

        if (!payContext.running) {
            abortConsume(1, 12003, 0, 0, 0,
                    KeyCombiner.combine("", "") + parameter.isRepairConsumeMode, null);
            return;
        }

        // finished is cleared so a later onClientSucceeded does not start this replay again.
        payContext.finished = false;

        // The list is reused across rounds and cleared before each query.
        if (mSilenceRepairInAppOrders == null) {
            mSilenceRepairInAppOrders = new ArrayList<>();
        } else {
            mSilenceRepairInAppOrders.clear();
        }

        // On a failed query the list becomes null, which skips replay and ends with 12020 outside
        // repair mode or with stopConsume in repair mode.
        code = task.queryPurchases(mSilenceRepairInAppOrders);
        if (0 != code) {
            mSilenceRepairInAppOrders = null;
            Logger2.error(KeyCombiner.combine("", "") + code);
        }

        if (mSilenceRepairInAppOrders != null && !mSilenceRepairInAppOrders.isEmpty()) {
            for (int i = 0; i < mSilenceRepairInAppOrders.size(); i++) {
                Purchase purchase = mSilenceRepairInAppOrders.get(i);
                if (purchase != null)
                    Logger2.info(KeyCombiner.combine("", "") + purchase.toString());
            }
        }

        // Replay runs when purchases are pending, or when repair mode was requested even if none
        // are.
        if ((mSilenceRepairInAppOrders != null && !mSilenceRepairInAppOrders.isEmpty())
                || parameter.isRepairConsumeMode) {

            // Repair mode with nothing to replay reports a stop with PAY_STOP_CODE_NO_REPAIR
            // (40001).
            if (mSilenceRepairInAppOrders == null || mSilenceRepairInAppOrders.isEmpty()) {
                stopConsume(null, 0, PAY_STOP_CODE_NO_REPAIR, 0, 0, null, null);
                return;
            }

            // Null entries are removed and skipped; the first non-null purchase is processed and
            // the method returns after one server call.
            do {
                Purchase purchase = mSilenceRepairInAppOrders.remove(0);
                if (purchase == null) {
                    if (mSilenceRepairInAppOrders.isEmpty()) {
                        break;
                    }
                    // continue inside a do-while re-tests the loop condition, so an emptied list
                    // ends the loop.
                    continue;
                }

                PurchaseInfo purinfo = new PurchaseInfo(purchase);
                int playLoadType = createPayLoad(purchase, purinfo, purinfo.status);
                Commodity commodity = parameter.getCommodity();

                // The begin-payment report uses the stored commodity when there is one, otherwise
                // the purchase's first SKU with no price.
                if (commodity != null) {
                    beginPayment(commodity.productId,
                            commodity.money,
                            commodity.gold,
                            commodity.moneyDesc);
                } else {
                    beginPayment(purchase.getSkus().get(0), null, null, null);
                }

                // Step 97 marks a replayed purchase.
                beginStep(97);
                parameter.setPendingSkuID(purchase.getSkus().get(0));

                // Type 0 has no server order id, so the purchase JSON goes as the server
                // transaction id and the pending order id is cleared; other types use the parsed
                // productId as both server and pending order id.
                if (playLoadType == 0) {
                    parameter.setServerOrderID(null);
                    parameter.setServerStransID(purinfo.json);
                    parameter.setSDKTransID(purchase.getOrderId());
                    parameter.setPendingOrderID(null);
                } else {
                    parameter.setServerOrderID(purinfo.productId);
                    parameter.setServerStransID(null);
                    parameter.setSDKTransID(purchase.getOrderId());
                    parameter.setPendingOrderID(purinfo.productId);
                }

                endStep(true, 0, 0, 0, 0, "", KeyCombiner.combine("", ""));
                // -1 becomes 0 on the first replay, 1 on the second, and so on.
                mSilenceRepairConsumeCount++;
                reportParameter.setSilenceRepairConsumeCount(mSilenceRepairConsumeCount);

                String skuID = purchase.getSkus().get(0);
                String serverOrderID = purinfo.productId;
                // transID is always null here, so the transaction id sent to the server is null.
                String transID = null;
                TokenInfo tokenInfo = new TokenInfo();
                tokenInfo.name = serverOrderID;
                tokenInfo.id = skuID;
                tokenInfo.value = transID;

                parameter.setOrderId(tokenInfo);
                parameter.setSkuID(purchase.getSkus().get(0));
                parameter.setGpOrderId(purchase.getOrderId());
                parameter.setPurchase(purchase);
                parameter.setInAppPurchaseData(purchase.getOriginalJson());
                parameter.setInAppPurchaseSignature(purchase.getSignature());
                parameter.setServer_order_id(tokenInfo.name);
                parameter.setPackName(purchase.getPackageName());
                parameter.setTransactionID(tokenInfo.value);
                parameter.setIsStopPayment(true);
                parameter.setPlVCode(playLoadType + "");
                // Marks create-repair mode so the consume listener takes its repair branches.
                parameter.isCreateRepairConsumeMode = true;

                // The server call's result is kept in code; the next replay round starts from the
                // consume listener, not from here.
                this.code = ((BasePayController) mCallPayFromServer).payByCommodity(false, parameter, this);
                return;
            } while (!mSilenceRepairInAppOrders.isEmpty());
        }

        // Reached when there was nothing to replay outside repair mode, or when every queued entry
        // was null.
        abortConsume(1, 12020, 0, 0, 0,
                KeyCombiner.combine("", "") + parameter.isRepairConsumeMode, null);
    }

    /**
     * Chooses the payload type and payload string for a purchase: a developer payload is stored as
     * is, else a payload already on the parameter is parsed, else one is built from the purchase's
     * account identifiers.
     */
    private int createPayLoad(Purchase purchaseItem, PurchaseInfo purchaseInfo, int playLoadType) {
        if (parameter == null ||
                purchaseItem == null ||
                purchaseInfo == null) {
            abortConsume(1, 14010, 0, 0, 0, KeyCombiner.combine("", ""), null);
            // Returns 102, not 0, so callers do not stop at their zero check after this failure.
            return 102;
        }

        // True when the purchase carries no developer payload.
        boolean exist = TextUtils.isEmpty(purchaseItem.getDeveloperPayload());

        if (exist) {
            if (TextUtils.isEmpty(this.parameter.getPayLoad())) {
                AccountIdentifiers accountIdentifiers = purchaseItem.getAccountIdentifiers();

                // Without account identifiers nothing can be derived; 140112 is reported and the
                // incoming type is returned.
                if (accountIdentifiers == null) {
                    abortConsume(1, 140112, 0, 0, 0, KeyCombiner.combine("", ""), null);
                    return playLoadType;
                }

                //會有空值的狀況發生
                String obfuscatedAccountId = accountIdentifiers.getObfuscatedAccountId();
                String obfuscatedProfileId = accountIdentifiers.getObfuscatedProfileId();

                // If either identifier is empty, the type becomes 1 with an empty payload string.
                if (TextUtils.isEmpty(obfuscatedAccountId)
                        || TextUtils.isEmpty(obfuscatedProfileId)) {
                    playLoadType = 1;
                    this.parameter.setPayLoad("");
                } else if (!TextUtils.isEmpty(obfuscatedAccountId)) {
                    String checkPayStatus = KeyCombiner.combine("", "") + 1
                            + KeyCombiner.combine("", "") + obfuscatedAccountId
                            + KeyCombiner.combine("", "");

                    purchaseInfo.parseJson(checkPayStatus);
                    playLoadType = 1;
                    this.parameter.setPayLoad(checkPayStatus);
                }
            } else {
                // An existing payload is parsed and its status becomes the type, which may be 0.
                purchaseInfo.parseJson(parameter.getPayLoad());
                playLoadType = purchaseInfo.status;
            }
        } else {
            // A developer payload is stored and the incoming type is returned unchanged.
            this.parameter.setPayLoad(purchaseItem.getDeveloperPayload());
        }

        return playLoadType;
    }

    /**
     * Returns -1 for an empty SKU, -2 for a missing callback, else the start result of a one-item
     * query.
     */
    private int queryOneSkuDetail(String skuID, final GoogleBillingClient.SkuDetailsCallback callback) {
        if (TextUtils.isEmpty(skuID)) {
            return -1;
        }
        if (callback == null) {
            return -2;
        }

        List<String> skus = new ArrayList<>();
        skus.add(skuID);

        return helper.querySkuDetails(skus, mContext, callback);
    }

    /**
     * Appends to consumeSkuOrders each purchase whose first SKU equals orderID; returns -1 for a
     * missing client or id, -2 when the query fails, and 0 otherwise, even when nothing matched.
     */
    private int queryUnFinishOrderFromGP(String orderID, List<Purchase> consumeSkuOrders) {
        // Step 4 is reported before any check, so it appears even when the query is skipped.
        beginStep(4);

        if (helper == null || orderID == null || orderID.isEmpty()) {
            return -1;
        }

        //當有未結單時取出skuID相同的order
        List<Purchase> inAppOrders = new ArrayList<>();

        if (helper.queryPurchases(inAppOrders) == 0) {
            for (Purchase order : inAppOrders) {
                // Only the first SKU of each purchase is compared.
                if (!orderID.contentEquals(order.getSkus().get(0))) {
                    continue;
                }

                consumeSkuOrders.add(order);
            }

            return 0;
        } else {
            return -2;
        }
    }

    /**
     * Creates the report object if needed and sends it with type 4, as long as parameter exists.
     */
    final void refreshPaymentID() {
        if (reportParameter == null) {
            reportParameter = new ReportParameter();
        }

        if (parameter == null) {
            return;
        }

        reportParameter.setType(4);
        errorCallBack(666666666, 0, "", parameter.getSkuID(), reportParameter);
    }

    /**
     * Same registration as beginPayment(), reporting 14018 instead when the client is missing;
     * chekClientState and repairUnFinishOrders call it before rebuilding the client.
     */
    private void registerStateListener() {
        synchronized (this) {
            GoogleBillingClient task = this.helper;

            if (task == null) {//檢查Google play Biilng Client是否為null
                abortConsume(1, 14018, 0, 0, 0, KeyCombiner.combine("", ""), null);
                return;
            }

            String listenerkey = KeyCombiner.combine("", "");
            PaymentManager.ServiceCallback strategy = iNappPurchasesStateListener;

            if (null != task.consumeCallbacks
                    && null == task.consumeCallbacks.get(listenerkey))
                task.consumeCallbacks.put(listenerkey, strategy);
        }
    }

    /**
     * Returns -1 for a null commodity and -2 for an empty product id; cached details continue the
     * purchase at once with 0, otherwise a one-SKU query is started and its start code returned.
     */
    private int startQuerySkudetail(final Commodity commodity) {
        if (commodity == null) {
            return -1;
        }

        final String productId = commodity.productId;

        if (TextUtils.isEmpty(productId)) {
            return -2;
        }

        SkuDetail skuDetail = findSkuDetail(productId);
        if (skuDetail != null) {
            continueConsumeInApp(commodity);
            return 0;
        }

        code = queryOneSkuDetail(productId, new GoogleBillingClient.SkuDetailsCallback() {

            @Override
            public void onSuccess(int responseCode, String contextId, List<SkuDetails> skuDetails, Object tag) {
                // Success needs response code 0, a non-empty list and a parameter; the first SKU
                // matching productId supplies the price and currency and continues the purchase.
                if (responseCode == 0 && !skuDetails.isEmpty() && null != parameter) {
                    for (SkuDetails skd : skuDetails) {
                        if (productId.contentEquals(skd.getSku())) {
                            parameter.setPriceMicros("" + skd.getPriceAmountMicros());
                            parameter.setCurrencyCode(skd.getPriceCurrencyCode());
                            parameter.setmGold(commodity.gold);
                            parameter.setInAppSkuDetail(skd);
                            continueConsumeInApp(commodity);
                            return;
                        }
                    }
                }

                // Any success answer without a matching SKU ends with 13016 and the response code.
                abortConsume(1, 13016, responseCode, 0, 0,
                        KeyCombiner.combine("", "") + responseCode + " " + productId, null);
            }

            @Override
            public void onFailure(int responseCode, int errCode, String contextId, String data, Object tag) {
                // A failed query ends with 13015 and the failure's error code.
                abortConsume(1, 13015, errCode, 0, 0,
                        KeyCombiner.combine("", "") + errCode + " " + productId, null);
            }
        });

        return code;
    }

    /**
     * Sends a report of type 1, marked unsuccessful with payment result 0 and ecode4 0; nothing is
     * sent when the report object or parameter is missing.
     */
    final void stopConsume(String skuID, int errorType, long reprotCode1, long reprotCode2, long reprotCode3, String extramsg, String sponsorId) {

        if (reportParameter == null || parameter == null) {
            return;
        }

        reportParameter.setEtype(errorType);
        reportParameter.setSkuId(skuID);
        reportParameter.setPaymentResult(0);
        reportParameter.setType(1);
        reportParameter.setEcode1(reprotCode1);
        reportParameter.setEcode2(reprotCode2);
        reportParameter.setSucc(false);
        reportParameter.setEcode3(reprotCode3);
        reportParameter.setEmsg(extramsg);
        reportParameter.setRmsg(sponsorId);
        reportParameter.setEcode4(0);
        reportParameter.setPendingorderId(pendingorderId);
        reportParameter.setIsRepairConsumeMode(parameter.isRepairConsumeMode);
        reportParameter.setSilenceRepairConsumeCount(mSilenceRepairConsumeCount);

        errorCallBack(666666666, 0, extramsg, parameter.getSkuID(), reportParameter);
    }

    /**
     * Sends a report of type 0 with all four codes and both messages; like every report here, it
     * is dropped when the report object or parameter is missing.
     */
    public void abortConsume(int etype, long ecode1, long ecode2, long ecode3, long ecode4, String msg, String rmsg) {

        if (reportParameter == null || parameter == null) {
            return;
        }

        reportParameter.setType(0);
        reportParameter.setEtype(etype);
        reportParameter.setEcode1(ecode1);
        reportParameter.setEcode2(ecode2);
        reportParameter.setRmsg(rmsg);
        reportParameter.setEmsg(msg);
        reportParameter.setEcode3(ecode3);
        reportParameter.setEcode4(ecode4);
        reportParameter.setPendingorderId(pendingorderId);
        reportParameter.setIsRepairConsumeMode(parameter.isRepairConsumeMode);
        reportParameter.setSilenceRepairConsumeCount(mSilenceRepairConsumeCount);

        errorCallBack(666666666, 0, msg, parameter.getSkuID(), reportParameter);
    }

    /**
     * Sends a report of type 3 carrying the step number in reprotState.
     */
    public void beginStep(int type) {
        if (reportParameter == null || parameter == null) {
            return;
        }

        reportParameter.setReprotState(type);
        reportParameter.setType(3);

        errorCallBack(666666666, 0, "", parameter.getSkuID(), reportParameter);
    }

    /**
     * Checks parameter, payContext, helper and the server controller in that order, reporting
     * errorCode with ecode2 101111, 101112, 101113 or 4 for the first missing one and returning
     * true; with parameter null, abortConsume drops the report.
     */
    public boolean chekCoreNullParameters(int errorCode) {

        if (null == parameter) {
            abortConsume(1, errorCode, 101111, 0, 0, KeyCombiner.combine("", ""), null);
            return true;
        }
        if (null == payContext) {
            abortConsume(1, errorCode, 101112, 0, 0, KeyCombiner.combine("", ""), null);
            return true;
        }
        if (null == helper) {
            abortConsume(1, errorCode, 101113, 0, 0, KeyCombiner.combine("", ""), null);
            return true;
        }
        if (null == mCallPayFromServer) {
            abortConsume(1, errorCode, 4, 0, 0, KeyCombiner.combine("", ""), null);
            return true;
        }

        return false;
    }

    /**
     * Starts an asynchronous consume of the stored purchase; returns 107 when core objects are
     * missing, 72000 for a null parameter, 71000 for an empty purchase token, 71002 when the
     * client is null, and 0 once consumeAsync is called.
     */
    @Override
    public int consumesOrder() {

        if (parameter.isRepairConsumeMode) {
            // Step 99 marks a consume during repair, step 8 a normal consume.
            beginStep(99);
        } else {
            beginStep(8);
        }

        if (chekCoreNullParameters(444012)) {
            return 107;
        }

        final GoogleBillingClient task = helper;

        // Receives the consume result and moves the order on to the server controller according to
        // the repair flags.
        GoogleBillingClient.PurchaseCallback callback = new ConsumeListener(this) {

            @Override
            public void onConsumed(int responseCode, int subResult, String rmsg, String skuID, String inAppToken, String listenerkey, Object tag) {
                if (chekCoreNullParameters(444014)) {
                    return;
                }

                // A subResult of 8 ends the consume step and hands the order to the server.
                if (8 == subResult) {
                    endStep(true, 0, responseCode, subResult, 0, KeyCombiner.combine("", ""), null);
                    Logger2.debug(KeyCombiner.combine("", ""));

                    if (chekCoreNullParameters(444015)) {
                        return;
                    }

                    // In repair mode, a non-empty queue starts the next replay round; otherwise
                    // payByRequest runs with the stop flag set, and the create-repair check below
                    // still follows.
                    if (parameter.isRepairConsumeMode) {//修單回來

                        if (mSilenceRepairInAppOrders != null && !mSilenceRepairInAppOrders.isEmpty()) {
                            continueRepairUnFinishOrders();
                            return;
                        } else {//無訂單
                            parameter.setIsStopPayment(true);
                            code = ((BasePayController) mCallPayFromServer).payByRequest(false, parameter, GPPayManagerImpl.this);

                            if (0 != code) {
                                stopConsume(listenerkey, 1, 20020, responseCode, subResult, KeyCombiner.combine("", "") + subResult, null);
                            }
                        }
                    }

                    // Create-repair mode calls payByRequest and then payAndRecord; only the second
                    // call's code is checked.
                    if (parameter.isCreateRepairConsumeMode) {
                        refreshPaymentID();
                        code = ((BasePayController) mCallPayFromServer).payByRequest(false, parameter, GPPayManagerImpl.this);
                        code = ((BasePayController) mCallPayFromServer).payAndRecord(false, parameter, GPPayManagerImpl.this);

                        if (0 != code) {
                            stopConsume(listenerkey, 1, 20021, responseCode, subResult, KeyCombiner.combine("", "") + code, null);
                        }
                    } else {
                        parameter.setIsStopPayment(true);
                        code = ((BasePayController) mCallPayFromServer).payByRequest(false, parameter, GPPayManagerImpl.this);
                        if (0 != code) {
                            stopConsume(listenerkey, 1, 20022, responseCode, subResult, KeyCombiner.combine("", "") + subResult, null);
                        }
                    }

                    return;
                }

                // Other subResults: in create-repair mode the stored code decides whether a stop
                // is reported; otherwise the order goes to payByRequest.
                if (parameter.isCreateRepairConsumeMode) {
                    if (0 != code) {
                        stopConsume(skuID, 1, 20010, responseCode, subResult, KeyCombiner.combine("", "") + responseCode + KeyCombiner.combine("", "") + subResult, rmsg);
                    }
                } else {
                    code = ((BasePayController) mCallPayFromServer).payByRequest(false, parameter, GPPayManagerImpl.this);
                    if (0 != code && parameter.isCreateRepairConsumeMode) {
                        stopConsume(skuID, 1, 20011, responseCode, subResult, KeyCombiner.combine("", "") + responseCode + KeyCombiner.combine("", "") + subResult, rmsg);
                    }
                }

            }
        };

        int consumeCode = 0;

        if (null == parameter) {
            consumeCode = 72000;
        } else {
            Purchase purchase = parameter.getPurchase();

            // The first SKU and order id are passed to the response handler together with the
            // token.
            String skuID = purchase.getSkus().get(0);
            String orderID = purchase.getOrderId();
            purchase.getPackageName();
            purchase.getPurchaseTime();
            String purchaseToken = purchase.getPurchaseToken();
            purchase.getSignature();
            purchase.getDeveloperPayload();
            int tokenCode;

            if (null != purchaseToken && !purchaseToken.isEmpty()) {
                // Locks on GoogleBillingClient.class, the same lock purchase() holds while
                // launching a billing flow.
                synchronized (GoogleBillingClient.class) {
                    if (task.isClientNull()) {
                        tokenCode = 71002;
                    } else {
                        // The handler receives the Billing library's consume response and passes
                        // it to the callback above.
                        ConsumeResponseHandler BillingSeriverHepler = new ConsumeResponseHandler(task, skuID, orderID, purchaseToken, this, callback);
                        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                                .setPurchaseToken(purchaseToken)
                                .build();

                        task.billingClient.consumeAsync(consumeParams, BillingSeriverHepler);
                        tokenCode = 0;
                    }
                }
            } else {
                tokenCode = 71000;
            }

            if (0 != tokenCode) {
                consumeCode = tokenCode;
            }
        }

        // Stored in code too, so the listener's create-repair branch sees it.
        code = consumeCode;
        return consumeCode;
    }

    /**
     * Releases the client and drops the activity, context and callbacks; afterwards
     * chekCoreNullParameters fails on the missing client.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (helper != null) {
            helper.release();
            helper = null;
        }

        if (mQueryInventoryFinished != null) {
            mQueryInventoryFinished = null;
        }

        if (iNappPurchasesStateListener != null) {
            iNappPurchasesStateListener = null;
        }

        if (mActivity != null) {
            mActivity = null;
        }

        if (mContext != null) {
            mContext = null;
        }
    }

    @Override
    public void endPayment() {
        super.endPayment();
    }

    /**
     * Sends a report of type -1 with the given success flag, codes and messages.
     */
    public void endStep(boolean ptrdResult, long code1, long code2, long code3, long code4, String emsg, String rmsg) {

        if (reportParameter == null || parameter == null) {
            return;
        }

        reportParameter.setType(-1);
        reportParameter.setEcode1(code1);
        reportParameter.setEcode2(code2);
        reportParameter.setSucc(ptrdResult);
        reportParameter.setEcode3(code3);
        reportParameter.setRmsg(rmsg);
        reportParameter.setEmsg(emsg);
        reportParameter.setEcode4(code4);
        reportParameter.setPendingorderId(pendingorderId);
        reportParameter.setIsRepairConsumeMode(parameter.isRepairConsumeMode);
        reportParameter.setSilenceRepairConsumeCount(mSilenceRepairConsumeCount);

        errorCallBack(666666666, 0, emsg, parameter.getSkuID(), reportParameter);
    }

    /**
     * Adds the repair flag and SKU to the shared ItemInfo and forwards to the base class; when no
     * tag is given, the ItemInfo's text is sent as the tag, and an empty SKU is replaced by the
     * parameter's SKU.
     */
    @Override
    public void errorCallBack(int action, int code, String msg, String skuID, Object tag) {

        Object tagObject = tag;
        ItemInfo item = getExtraParameters();

        // With no parameter nothing is forwarded, so all reports are dropped before initPay.
        if (parameter == null) {
            return;
        }

        if (parameter.isRepairConsumeMode) {
            // value is 1 in repair mode and 0 otherwise.
            item.value = 1;
        } else {
            item.value = 0;
        }

        if (TextUtils.isEmpty(skuID)) {
            item.name = parameter.getSkuID();
        } else {
            item.name = skuID;
        }

        if (tagObject == null) {
            tagObject = item.toString();
        }

        if (TextUtils.isEmpty(skuID)) {
            skuID = parameter.getSkuID();
        }

        super.errorCallBack(action, code, msg, skuID, tagObject);
    }

    /**
     * Returns null for an empty SKU or an empty cache.
     */
    @Override
    public SkuDetail findSkuDetail(String skuID) {
        if (TextUtils.isEmpty(skuID)) {
            return null;
        }

        if (mInAppSkuDetaiMap != null && !mInAppSkuDetaiMap.isEmpty())
            return mInAppSkuDetaiMap.get(skuID);

        return null;
    }

    /**
     * Returns null rather than an empty collection when nothing is cached; otherwise the map's
     * values view.
     */
    @Override
    public Collection<SkuDetail> getAllSkuDetails() {
        if (mInAppSkuDetaiMap != null && !mInAppSkuDetaiMap.isEmpty())
            return mInAppSkuDetaiMap.values();

        return null;
    }

    /**
     * One ItemInfo is created lazily and reused by every report, so each call overwrites the
     * previous values.
     */
    public ItemInfo getExtraParameters() {
        if (extraParameters == null) {
            extraParameters = new ItemInfo();
        }

        return extraParameters;
    }

    /**
     * Requires an Activity: anything else reports 11002 and returns 11003; returns -1 without a
     * PayState, else the result of starting the client connection.
     */
    @Override
    public int initPay(Context ctx, boolean permanent) {
        if (ctx instanceof Activity) {
            mActivity = (Activity) ctx;
        } else {
            String msg = KeyCombiner.combine("", "");
            String str = parameter == null ? "" : parameter.getSkuID();
            errorCallBack(130000, 11002, msg, str, null);
            return 11003;
        }

        if (payContext == null) {
            return -1;
        }

        if (parameter == null) {
            parameter = new GoogleParameter();
        }

        // The parameter is set as its own data, which continueConsumeInApp later reads back
        // through getData.
        parameter.setData(parameter);

        if (reportParameter == null) {
            reportParameter = new ReportParameter();
        }

        this.iNappPurchasesStateListener = new PurchasesStateListener(parameter, this);

        // The client keeps the application context, while mActivity is kept for launching the
        // billing flow.
        mContext = ctx.getApplicationContext();
        helper  = new GoogleBillingClient(mContext, this);
        KeyCombiner.combine("", "");
        // Passing false means the coming onClientSucceeded will not start a purchase.
        code = chekClientState(false);

        // A failed start marks the context not running and reports 10002 with the code.
        if (0 != code) {
            payContext.running = false;
            System.currentTimeMillis();
            errorCallBack(130000, 10002, KeyCombiner.combine("", "") + code, parameter.getSkuID(), null);
        }

        return code;
    }

    /**
     * Reports 14020 with otherParams' text, which must be non-null; a BillingResult failure still
     * runs any pending refresh before stopping, while other objects report 140005.
     */
    @Override
    public void onClientFailed(int resultCode, Object otherParams) {
        final PayState cxt = this.payContext;

        if (null == cxt) {
            return;
        }

        System.currentTimeMillis();

        String errorCode = KeyCombiner.combine("", "");

        abortConsume(1, 14020, resultCode, 0, 0, errorCode + otherParams.toString(), null);

        if (mIsFirstConnect) {
            errorCallBack(101, 0, "", parameter.getSkuID(), null);
            mIsFirstConnect = false;
        }

        if (!(otherParams instanceof BillingResult)) {
            errorCallBack(140005, resultCode, KeyCombiner.combine("", ""), parameter.getSkuID(), null);
        } else {
            // A pending refresh is run and then cleared so a later callback does not repeat it.
            if (parameter.getCommodityLsit() != null && mQueryInventoryFinished != null) {
                continueRefreshCommoditys(parameter.getCommodityLsit(), mQueryInventoryFinished);
                parameter.setCommodityLsit(null);
                mQueryInventoryFinished = null;
            }

            stopConsume();
        }
    }

    /**
     * Completes a connection: marks the context running, runs any pending refresh, resumes a
     * purchase when cancelled is set, and resumes repair when finished is set.
     */
    @Override
    public void onClientSucceeded(int resultCode, Object otherParams) {
        final PayState cxt = this.payContext;

        if (null == cxt) {
            return;
        }

        System.currentTimeMillis();

        if (chekCoreNullParameters(444011)) {
            return;
        }

        // Anything other than a BillingResult is treated as a failure and reported with 140005.
        if (!(otherParams instanceof BillingResult)) {
            stopConsume();
            errorCallBack(140005, resultCode, KeyCombiner.combine("", ""), parameter.getSkuID(), null);
            return;
        }

        if (mIsFirstConnect) {
            errorCallBack(101, 0, "", parameter.getSkuID(), null);
            mIsFirstConnect = false;
        }

        // Set before the deferred work, since continueConsumeInApp and
        // continueRepairUnFinishOrders require running.
        cxt.running = true;

        if (parameter.getCommodityLsit() != null && mQueryInventoryFinished != null) {
            continueRefreshCommoditys(parameter.getCommodityLsit(), mQueryInventoryFinished);
            parameter.setCommodityLsit(null);
            mQueryInventoryFinished = null;
        }

        // cancelled was set by startConsume through chekClientState(true); the purchase continues
        // with cached details or after a SKU query, and the flag is cleared.
        if (cxt.cancelled) {

            if (parameter.getInAppSkuDetail() != null) {
                continueConsumeInApp(parameter.getCommodity());
            } else {
                int code = startQuerySkudetail(parameter.getCommodity());
                if (0 != code) {
                    abortConsume(1, 13007, code, 0, 0, KeyCombiner.combine("", ""), null);
                }
            }

            cxt.cancelled = false;
        }

        // finished is set by repairUnFinishOrders when it had to rebuild the client.
        if (cxt.finished) {//在修單時進來重新開啟流程

            this.continueRepairUnFinishOrders();
        }
    }

    /**
     * Forwards client errors with action 240000 and the parameter's SKU.
     */
    @Override
    public void onError(int errorCode, String msg) {
        errorCallBack(240000, errorCode, msg, parameter.getSkuID(), null);
    }

    /**
     * Reports the stored disconnect code and message, marks the context not running, and answers a
     * pending refresh with 330000 before clearing it.
     */
    @Override
    public void onServiceDisconnected() {

        if (payContext == null) {
            return;
        }

        abortConsume(1, disClineError, 0, 0, 0, disClineMsg, null);

        payContext.running = false;

        if (parameter.getCommodityLsit() != null) {
            parameter.setCommodityLsit(null);
            if (mQueryInventoryFinished != null) {
                mQueryInventoryFinished.onResult(330000, KeyCombiner.combine("", ""));
            }

            mQueryInventoryFinished = null;
        }
    }

    /**
     * Launches the Google Play billing flow for a cached SKU and returns 0 on launch; every
     * non-zero code is turned into 80000 plus its magnitude, for example -1001 (no Activity) into
     * 81001.
     */
    @Override
    public int purchase(boolean errorTip, payment.PurchaseInfo parameter) {

        if (chekCoreNullParameters(444016)) {
            return 11;
        }

        // Only SKUs already loaded by refreshCommoditys can be bought; others return 131001.
        SkuDetail skuDetail = findSkuDetail(parameter.getSkuID());

        if (skuDetail == null) {
            return 131001;
        }

        SkuDetails sd = (SkuDetails) skuDetail.tag;
        // The caller's payload is copied into the shared parameter so later steps use it.
        this.parameter.setPayLoad(parameter.getPayLoad());

        //這裡用到了task Client
        final GoogleBillingClient task = helper;
        final GoogleParameter param = this.parameter;
        final Activity activity = mActivity;
        final String skuID = parameter.getSkuID();
        final String payLoad = parameter.getPayLoad();

        int billingCode, purchaseCode = 0;

        String errorCode = KeyCombiner.combine("", "");

        if (null == activity) {
            // 沒有可用的 Activity，無法啟動付款流程。
            purchaseCode = -1001;
        } else if (activity.isFinishing()) {
            // Activity已超出生命週期（isFinishing）>= 無須啟動付款流程。
            purchaseCode = -1002;
        } else if (activity.isDestroyed()) {
            // Activity已超出生命週期（isDestoyed）>= 無須啟動付款流程。
            purchaseCode = -1003;
        } else if (null == skuID || skuID.isEmpty()) {
            // 沒有SkuID >= 不明確的業務邏輯，無法啟動付款流程。
            purchaseCode = -1004;
        } else if (errorCode.isEmpty()) {
            purchaseCode = -1005;
        } else if (null == sd) {
            // 沒有SkuDetail，無法取得商品資訊。
            purchaseCode = -1007;
        } else {
            // 取得 Google play Billing Client進行啟動付費流程
            synchronized (GoogleBillingClient.class) {
                billingCode = task.checkReady();

                if (0 != billingCode) {
                    purchaseCode = -1006;
                } else {
                    BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                    String accountId, profileId;

                    builder.setSkuDetails(sd);

                    // The payload's parsed productId becomes the account id and the current user
                    // id the profile id; both must be non-empty, else neither is set.
                    if (param.getPayLoad() != null) {
                        PurchaseInfo info = new PurchaseInfo(null);

                        info.parseJson(param.getPayLoad());
                        accountId = info.productId;
                        profileId = param.getCurrentUserId();

                        if (!TextUtils.isEmpty(accountId) && !TextUtils.isEmpty(profileId)) {
                            builder.setObfuscatedAccountId(accountId);
                            builder.setObfuscatedProfileId(profileId);
                        }
                    }

                    BillingFlowParams flowParams = builder.build();

                    try {
                        BillingResult billingResult;
                        // 啟動付款流程
                        billingResult = task.billingClient.launchBillingFlow(activity, flowParams);
                        // 從Google play 取得的付款訊息
                        purchaseCode = billingResult.getResponseCode();

                        // Google Play codes are shifted to keep them apart from local ones: -1
                        // becomes 5001 and 7 becomes 6007, later 85001 and 86007.
                        if (0 != purchaseCode) {
                            // 轉換 Google play 的錯誤代碼，Log會較易辨別。
                            if (purchaseCode < 0) {
                                purchaseCode = Math.abs(purchaseCode) + 5000;
                            } else {
                                purchaseCode += 6000;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Exceptions map to -1100 and other throwables to -1101, giving 81100 and
                        // 81101.
                        purchaseCode = -1100;
                    } catch (Throwable e) {
                        e.printStackTrace();
                        purchaseCode = -1101;
                    }
                }
            }
        }

        if (0 != purchaseCode) {
            purchaseCode = Math.abs(purchaseCode) + 80000;
        }

        this.code = purchaseCode;
        return purchaseCode;
    }

    /**
     * Loads SKU details for a list of product objects and answers through callBack; failures
     * before the query answer with 330001, 330002 or 330000, and each also reports 300002.
     */
    @Override
    public void refreshCommoditys(Object productsId, CommodityCallback callBack) {

        if (payContext == null) {
            return;
        }

        // Unchecked cast: the argument must be a List, or a ClassCastException follows.
        List<Object> everInvestedProductDetailList = (List<Object>) productsId;

        if (callBack == null) {
            errorCallBack(330000, 300002, KeyCombiner.combine("", ""), null, null);
            return;
        }

        //設定 callback
        mQueryInventoryFinished = callBack;

        if (productsId == null || everInvestedProductDetailList.isEmpty()) {
            callBack.onResult(330001, KeyCombiner.combine("", ""));
            errorCallBack(330000, 300002, KeyCombiner.combine("", ""), null, null);
            return;
        }

        if (helper == null) {
            callBack.onResult(330002, KeyCombiner.combine("", ""));
            errorCallBack(330000, 300002, KeyCombiner.combine("", ""), null, null);
            return;
        }

        // Missing core objects are only reported; callBack gets no answer in this case.
        if (chekCoreNullParameters(444002)) {
            errorCallBack(330000, 300203, KeyCombiner.combine("", ""), null, null);
            return;
        }

        // The stored list lets onClientSucceeded or onClientFailed run the refresh once the
        // connection result arrives.
        parameter.setCommodityLsit(everInvestedProductDetailList);

        // A zero covers both a ready client and a connection just started; in both cases the
        // refresh runs below, while the stored list and callback stay set for the next connection
        // callback.
        if (0 != chekClientState(false)) {
            callBack.onResult(330000, KeyCombiner.combine("", "") + code);
            errorCallBack(330000, 300002, KeyCombiner.combine("", ""), null, null);
            return;
        }

        continueRefreshCommoditys(everInvestedProductDetailList, callBack);
    }

    /**
     * Replays unfinished purchases now if the client is ready and running, else rebuilds the
     * client and leaves the replay to onClientSucceeded; returns -1 only for missing core objects.
     */
    @Override
    public int repairUnFinishOrders(boolean cxtReady) {
        // Registers the purchase-state listener first so consume results of replayed purchases
        // reach it.
        beginPayment();

        if (chekCoreNullParameters(444006)) {
            return -1;
        }

        // cxtReady false turns on repair mode, in which an empty queue ends with a stop report.
        parameter.setIsRepairConsumeMode(!cxtReady);

        if (0 == helper.checkReady() && payContext.running) {
            continueRepairUnFinishOrders();
        } else {//修單有啟動連線會跑這個做法，修單要啟用
            registerStateListener();
            // finished makes the next onClientSucceeded run continueRepairUnFinishOrders.
            payContext.finished = true;
            helper.release();
            code = helper.initClient();

            // The failure code is kept for onServiceDisconnected to report as 11003, and 11004 is
            // reported now; the method still returns 0.
            if (0 != code) {
                disClineMsg = KeyCombiner.combine("", "");
                disClineError = 11003;
                abortConsume(1, 11004, code, 0, 0, KeyCombiner.combine("", "") + code, null);
            }

            return 0;
        }

        return 0;
    }

    /**
     * Starts a purchase of one commodity: resets the mode flags and payload, stores the commodity
     * and its price, makes sure the client is connected, then continues with cached SKU details or
     * queries them first.
     */
    @Override
    public int startConsume(Commodity item) {
        //檢查有沒有初始化 initPay
        if (payContext == null) {

            return -1;
        }

        // 檢查遺漏參數
        if (chekCoreNullParameters(444001)) {
            return -1;
        }

        // Clears the repair flags and payload left by an earlier purchase or replay.
        parameter.setIsRepairConsumeMode(false);
        parameter.isStartPay = true;
        parameter.isCreateRepairConsumeMode = false;
        parameter.setIsStopPayment(true);
        parameter.setPayLoad(null);
        beginStep(2);

        if (item == null) {
            abortConsume(1, 12990, 0, 0, 0, KeyCombiner.combine("", ""), null);
            // A null commodity is reported as 12990 and returns 101.
            return 101;
        }

        parameter.setCommodity(item);
        SkuDetail skuDetail = findSkuDetail(item.productId);

        // Cached details report the Google Play price in micros and currency; otherwise the
        // commodity's own money and description are used.
        if (skuDetail != null) {
            String gpPriceC = skuDetail.freezeCardBonus + "";
            beginPayment(item.productId, gpPriceC, item.gold, skuDetail.extraInfo);
        } else {
            beginPayment(item.productId, item.money, item.gold, item.moneyDesc);
        }

        if (skuDetail != null) {
            parameter.setPriceMicros(skuDetail.freezeCardBonus + "");
            parameter.setCurrencyCode(skuDetail.extraInfo);
            parameter.setmGold(item.gold);
        } else {
            parameter.setmMoney(item.money);
            parameter.setmGold(item.gold);
            parameter.setmMoneyDesc(item.moneyDesc);
        }

        // May be null, which sends the flow through startQuerySkudetail below and in
        // onClientSucceeded.
        parameter.setInAppSkuDetail(skuDetail);

        //檢查 Context 與 GP Client 是否存在
        if (mContext == null || helper == null) {
            abortConsume(1, 13001, 0, 0, 0, KeyCombiner.combine("", ""), null);
            return 13002;
        }

        // Passing true sets cancelled, so a connection started here makes onClientSucceeded resume
        // this purchase.
        code = chekClientState(true);

        if (0 != code) {
            return code;
        }


        // With cached details the product id becomes the pending order id and the purchase
        // continues at once.
        if (parameter.getInAppSkuDetail() != null) {
            pendingorderId = item.productId;
            continueConsumeInApp(item);
        } else {
            code = startQuerySkudetail(item);
        }

        return code;
    }

    /**
     * Sends a report of type 2 with the SKU, price, gold and currency of the payment being
     * started.
     */
    private void beginPayment(String packname, String money, String gold, String currency) {

        if (reportParameter == null || parameter == null) {
            return;
        }

        reportParameter.setSkuId(packname);
        reportParameter.setMoney(money);
        reportParameter.setMoneyDesc(currency);
        reportParameter.setGold(gold);
        reportParameter.setType(2);

        errorCallBack(666666666, 0, "", parameter.getSkuID(), reportParameter);
    }

    /** The consume step's callback, as the consume response handler reaches it: its pay manager, and a consume that failed. */
    public abstract static class ConsumeListener implements GoogleBillingClient.PurchaseCallback {
        /**
         * Set once by the constructor; consumesOrder passes its own manager.
         */
        public final GPPayManagerImpl payManager;

        public ConsumeListener(GPPayManagerImpl payManager) {
            this.payManager = payManager;
        }

        /** A consume that failed: handled as a consume answered with the failure's code. */
        public void onConsumeFailed(int code, int responseCode, String message, String sku, String orderId, String purchaseToken, Object extra) {
            // The arguments shift one place: the failure's code becomes responseCode, its
            // responseCode becomes subResult, and the orderId takes the listenerkey position.
            onConsumed(code, responseCode, message, sku, purchaseToken, orderId, extra);
        }
    }
}
