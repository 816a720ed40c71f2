/*
 * Routes in-app purchases to a HuaweiPayManager that startPay creates and release discards, with
 * three pay entry points that each store their int status in resultCode and return it. Until
 * startPay runs, or after release, every pay entry skips its work and returns the last stored
 * status. payImpl posts a delayed order check to the manager's main handler. payImplAlt sends the
 * purchase data and signature in a VerifyPurchaseRequest through HttpManager. payImplRecord hands
 * the order to the manager. The reporting methods forward to the manager's report session when one
 * exists.
 */
package app.pay2;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.hl.common.http.HttpManager;
import com.hl.pay.listener.PayStatusListner;
import com.valnelor.money.huawei.HuaweiParameter;
import app.pay2.PayResultCallback;

import app.bridge.AppNavigator;
import app.commodity.SkuDetail;
import app.live.room2.SessionTracker;
import app.net.json.SessionHolder;
import consume.ConsumeListener;
import util.strings.StringDecoder;
import payreport.PayReporter;
import pay2.BasePayController;
import payment.PurchaseInfo;

public class HuaweiPayChannel extends BasePayController {

    /**
     * Null until startPay and again after release; each pay entry checks it before doing any work.
     */
    public HuaweiPayManager payState;
    public final boolean autoConfirm;
    public SessionTracker paySession;
    /**
     * Starts at 0 and keeps its value between calls, so a pay call made while payState is null
     * returns the previous status.
     */
    public int resultCode = 0;
    public final boolean debugMode;

    public HuaweiPayChannel(SessionTracker session, boolean debug, boolean confirm) {
        this.paySession = session;
        this.debugMode = debug;
        this.autoConfirm = confirm;
    }

    @Override
    public int payImpl(boolean confirmed, PurchaseInfo purchase, Object payload, ConsumeListener listener) {
        HuaweiParameter order = (HuaweiParameter) payload;
        if (null != payState) {
            // Commission is keyed by the server order ID when it is non-empty, otherwise by the
            // product ID; when both are empty no commission call is made.
            if (!TextUtils.isEmpty(purchase.getServerOrderID())) {
                ((AppNavigator) SessionHolder
                        .getInstance()
                        .config)
                        .distributeCommission(purchase.getSkuID(), purchase.getServerOrderID());
            } else if (!TextUtils.isEmpty(purchase.getProductId())) {
                ((AppNavigator) SessionHolder
                        .getInstance()
                        .config)
                        .distributeCommission(purchase.getSkuID(), purchase.getProductId());
            }
            SkuDetail sku = findSkuDetail(purchase.getSkuID());
            // The purchase is reported only when its SKU is found.
            if (null != sku) {
                PayReporter.report(StringDecoder.decode("", ""),
                        sku.extraInfo, sku.freezeCardBonus);
            }
            int result;
            // A null payload makes the cast yield null and the status -2; no task is posted.
            if (order != null) {
                String payLoad = purchase.getPayLoad();
                PayResultCallback purchaseCallback = new PayResultCallback(payState, purchase, listener, order);
                // Verify the order named in the receipt after a short delay on the main handler.
                payState.mainHandler.postDelayed(new OrderVerifyTask(payState, payLoad, purchaseCallback, purchase), 2000L);
                // The check's outcome comes later through PayResultCallback; the status returned
                // now depends only on payState.resultCode at posting time, -10 if it is nonzero,
                // else 0.
                result = payState.resultCode != 0 ? -10 : 0;
            } else {
                result = -2;
            }
            this.resultCode = result;
        }
        return this.resultCode;
    }

    @Override
    public int payImplAlt(boolean confirmed, PurchaseInfo purchase, Object payload, ConsumeListener listener) {
        HuaweiParameter payParam = (HuaweiParameter) payload;
        if (null != payState) {
            // Any pending callback holder gets an error call before this attempt goes on, even
            // when it then fails on the checks below.
            if (payState.callbackHolder != null) {
                payState.callbackHolder.onError(true, "");
            }
            // A missing payload or report session gives -2. Null purchase data or signature gives
            // -3, after a failure report that uses 21001.
            if (payParam == null) {
                resultCode = -2;
            } else if (payState.reportSession == null) {
                resultCode = -2;
            } else if (purchase.getInAppPurchaseData() == null || purchase.getInAppPurchaseSignature() == null) {
                StringDecoder.decode("", "");
                payState.reportFailure(1, 21001L, 21001L, payState.resultCode, 0L, null, purchase);
                resultCode = -3;
            } else {
                // The SDK transaction ID and stage 7 are put on the report session before the
                // request is sent.
                payState.reportSession.channelTag = payParam.getSDKTransID();
                payState.reportSession.setStage(7);
                PayResultCallback iCallback = new PayResultCallback(payState, purchase, listener, payParam);
                String inAppPurchaseData = purchase.getInAppPurchaseData();
                String inAppPurchaseSignature = purchase.getInAppPurchaseSignature();
                int verifyResult;
                // Empty but non-null data gives -1, which becomes -10 below, and no request is
                // sent.
                if (TextUtils.isEmpty(inAppPurchaseData)) {
                    verifyResult = -1;
                } else {
                    // The adapter passes the HTTP result code and object on to PayResultCallback.
                    PayCallbackAdapter adapter = new PayCallbackAdapter(iCallback);
                    VerifyPurchaseRequest request = new VerifyPurchaseRequest(inAppPurchaseData, inAppPurchaseSignature, adapter);
                    HttpManager.getInstance().send(request);
                    verifyResult = 0;
                }
                resultCode = verifyResult != 0 ? -10 : 0;
            }
        }
        return resultCode;
    }

    @Override
    public int payImplRecord(boolean confirmed, PurchaseInfo order, Object payParam, ConsumeListener callback) {
        HuaweiParameter param = (HuaweiParameter) payParam;
        if (payState != null) {
            resultCode = payState.startPay(order, param, orderId, callback);
        }
        return resultCode;
    }

    @Override
    public SessionTracker getPayConfig() {
        // Uses the manager's report session while a manager exists, else falls back to paySession.
        if (payState != null) {
            return payState.reportSession;
        }
        return paySession;
    }

    @Override
    public void startPay(Activity activity, PayStatusListner callback) {
        // paySession is built once and reused by later startPay calls. Without an activity intent
        // it is built from the current time.
        if (paySession == null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                paySession = new SessionTracker(intent, debugMode, autoConfirm);
            } else {
                paySession = new SessionTracker(0, StringDecoder.decode("", ""),
                        System.currentTimeMillis(), debugMode, autoConfirm);
            }
        }
        // Each call creates a new manager that shares paySession and replaces any current one.
        payState = new HuaweiPayManager(paySession, this.mainThreadCallback, debugMode, autoConfirm, callback);
        // HuaweiParameter.class matches the type that each pay entry casts its payload to.
        init(activity, StringDecoder.decode("", ""),
                callback, HuaweiParameter.class);
    }

    @Override
    public void release() {
        if (null != payState) {
            payState.productTag = "";
            // Clearing all callbacks and messages drops any OrderVerifyTask that payImpl posted,
            // so no check runs after release.
            payState.mainHandler.removeCallbacksAndMessages(null);
            if ((payState.callbackHolder != null)) {
                payState.callbackHolder = null;
            }
            if (null != payState.statusListener) {
                payState.statusListener.onDestroy();
                payState.statusListener = null;
            }
            if (null != payState.reportSession) {
                // The report session is flushed before the manager reference is cleared.
                payState.reportSession.flush();
            }
            payState = null;
        }
    }

    @Override
    public void reportPayEvent(boolean isOmitStep, SessionTracker.LaunchRecord launchCause, long attachTime,
                               long clientOpenTime, long serverReqshowTime, long serverOpenTime, String exString, String orderId) {
        // Ignored when there is no manager or no report session.
        if (payState != null && payState.reportSession != null) {
            payState.reportSession.restore(isOmitStep, launchCause, attachTime,
                    clientOpenTime, serverReqshowTime, serverOpenTime, exString, orderId);
        }
    }

    @Override
    public void notifyError(int paymentMethod, String errorMessage) {
        if (payState != null && payState.reportSession != null) {
            // Only paymentMethod is forwarded, with null as the second argument.
            payState.reportSession.updateCode(paymentMethod, null);
        }
    }

    @Override
    public int getPayType() {
        return 360;
    }

}
