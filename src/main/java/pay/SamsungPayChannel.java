/*
 * Pay channel built on BasePayController. startPay creates the PurchaseHandler and initialises the
 * base controller, and the three payImpl variants route purchases through that handler. release
 * tears the handler down and sets it to null. The pay and reporting methods check payHelper first
 * and return a distinct code, or do nothing, while it is null.
 */
package pay;

import android.app.Activity;
import android.text.TextUtils;

import com.hl.pay.listener.PayStatusListner;
import com.hl.pay.base.ReportParameter;
import com.valnelor.money.samsung.SdkSamsungParameter;

import app.live.room2.ProfileInfo;
import app.live.room2.SessionTracker;
import app.net.json.SessionHolder;
import app.bridge.AppNavigator;
import app.commodity.SkuDetail;
import payment.PurchaseInfo;
import consume.ConsumeListener;
import pay2.BasePayController;
import pay2.PayErrorRunnable;
import payreport.PayReporter;
import util.strings.StringDecoder;

public class SamsungPayChannel extends BasePayController {
    /**
     * Passed into each PurchaseHandler that startPay creates.
     */
    public final SessionTracker payManager;
    /**
     * Both flags are passed into the PurchaseHandler that startPay creates.
     */
    public final boolean debugMode;
    public final boolean autoConsume;
    public PurchaseHandler payHelper;
    public SamsungPayChannel(SessionTracker clearPayer, boolean debugMode, boolean autoSupply) {
        this.payManager = clearPayer;
        this.debugMode = debugMode;
        this.autoConsume = autoSupply;
    }

    /**
     * The SKU report goes out before any check. The method then rejects missing state, optionally
     * distributes commission and posts a count notice, and finally acts only on stopped payments.
     */
    @Override
    public int payImpl(boolean isCreate, PurchaseInfo puchaseInfo, Object model, ConsumeListener listener) {
        SdkSamsungParameter purchaseParameter = (SdkSamsungParameter) model;
        SkuDetail skuDetail = findSkuDetail(puchaseInfo.getSkuID());
        if (skuDetail != null) {
            PayReporter.report(StringDecoder.decode("", ""), skuDetail.extraInfo, skuDetail.freezeCardBonus);
        }
        // 240112 means the handler, the Samsung parameter or the activity is missing; 240113 below
        // means the product ID is empty.
        if (payHelper == null || purchaseParameter == null || activity == null) {
            return 240112;
        }
        if (TextUtils.isEmpty(puchaseInfo.getProductId())) {
            return 240113;
        }
        // When the purchase already carries a server order ID, commission is distributed through
        // the app config cast to AppNavigator.
        if (!TextUtils.isEmpty(puchaseInfo.getServerOrderID())) {
            ((AppNavigator) SessionHolder.getInstance().config).distributeCommission(puchaseInfo.getSkuID(), puchaseInfo.getProductId());
        }
        // amount stays -1 without order info; any count of 0 or more, including 0, posts a
        // PayErrorRunnable on the handler.
        int amount = -1;
        ProfileInfo info = payHelper.orderInfo;
        if (info != null) {
            amount = info.count;
        }
        if (amount >= 0) {
            final int amountFinal = amount;
            final String skuId = puchaseInfo.getSkuID();
            handler.post(new PayErrorRunnable(this, amountFinal, skuId));
        }
        // When isStopPayment is false the call ends here with 0; the code below runs only for
        // stopped payments.
        if (!purchaseParameter.isStopPayment) {
            return 0;
        }
        // The repair flag is cleared before startPurchase, so this branch runs once per parameter
        // object.
        if (purchaseParameter.isCreateRepairConsumeMode) {
            purchaseParameter.isCreateRepairConsumeMode = false;
            payHelper.startPurchase(puchaseInfo, purchaseParameter, orderId, listener);
            // The flag has already been cleared, so the appended value is false.
            payHelper.reportResult(true, 0, 0, 0, 0, StringDecoder.decode("", "") + purchaseParameter.isCreateRepairConsumeMode, purchaseParameter);
            return 0;
        }
        // Otherwise a success report with zeroed error codes, the payment result and the item ID
        // is built.
        Object paymentResult = purchaseParameter.getPaymentResult();
        ReportParameter report = payHelper.reportParam;
        // The report is sent only when both reportParam and statusListener exist.
        if (report != null && payHelper.statusListener != null) {
            report.setType(1);
            payHelper.reportParam.setEcode1(0L);
            payHelper.reportParam.setEcode2(0L);
            payHelper.reportParam.setEtype(0);
            payHelper.reportParam.setSucc(true);
            payHelper.reportParam.setEcode3(0L);
            payHelper.reportParam.setRmsg(null);
            payHelper.reportParam.setEmsg(null);
            payHelper.reportParam.setPaymentResult(paymentResult);
            payHelper.reportParam.setEcode4(0L);
            payHelper.reportParam.setPendingorderId(purchaseParameter.getItemId());
            payHelper.reportParam.setIsRepairConsumeMode(purchaseParameter.isRepairConsumeMode);
            payHelper.statusListener.reporteData(purchaseParameter.getItemId(), payHelper.reportParam);
        }
        return 0;
    }

    /**
     * Returns 240111 without a handler; otherwise it returns verifyPurchase's result, called with
     * 3.
     */
    @Override
    public int payImplAlt(boolean isCreate, PurchaseInfo p, Object model, ConsumeListener listner) {
        SdkSamsungParameter up = (SdkSamsungParameter) model;
        if (payHelper == null) {
            return 240111;
        }
        return payHelper.verifyPurchase(p, up, listner, 3);
    }

    /**
     * Returns 240110 without a handler; otherwise it starts the purchase and returns the handler's
     * result.
     */
    @Override
    public int payImplRecord(boolean isCreate, PurchaseInfo p, Object model, ConsumeListener listner) {
        int result;
        SdkSamsungParameter itemId = (SdkSamsungParameter) model;
        if (payHelper == null) {
            return 240110;
        } else {
            // The base controller's payChannel and payType are copied onto the handler before
            // startPurchase uses them.
            payHelper.appId = payChannel;
            payHelper.channelId = payType;
            result = payHelper.startPurchase(p, itemId, orderId, listner);
            return result;
        }
    }

    /**
     * payHelper is used without a null check, so this needs startPay to have run and release not
     * to have.
     */
    @Override
    public SessionTracker getPayConfig() {
        return payHelper.payReport;
    }

    /**
     * Creates a new PurchaseHandler from the constructor flags, mainThreadCallback and the status
     * listener, then initialises the base controller with SdkSamsungParameter as the parameter
     * type.
     */
    @Override
    public void startPay(Activity activity, PayStatusListner listener) {
        payHelper = new PurchaseHandler(payManager, mainThreadCallback, debugMode, autoConsume, listener);
        init(activity, StringDecoder.decode("", ""), listener, SdkSamsungParameter.class);
    }

    /**
     * Flushes the pay report, drops the consume callback, destroys the status listener, then
     * clears payHelper, so later calls fall into the null checks.
     */
    @Override
    public void release() {
        if (payHelper == null) {
            return;
        }
        if (payHelper.payReport != null) {
            payHelper.payReport.flush();
        }
        if (payHelper.consumeCallback != null) {
            payHelper.consumeCallback = null;
        }
        if (payHelper.statusListener != null) {
            payHelper.statusListener.onDestroy();
            payHelper.statusListener = null;
        }
        payHelper = null;
    }

    /**
     * Forwarded to payReport.restore only when the handler, the activity and the report all exist.
     */
    @Override
    public void reportPayEvent(boolean success, SessionTracker.LaunchRecord configInfo, long l, long l1, long a2, long a3, String reqType, String consumeType) {
        if (payHelper == null || activity == null) {
            return;
        }
        if (payHelper.payReport == null) {
            return;
        }
        payHelper.payReport.restore(success, configInfo, l, l1, a2, a3, reqType, consumeType);
    }

    /**
     * Only the code is recorded on the pay report; null is passed in place of a message.
     */
    @Override
    public void notifyError(int code, String msg) {
        if(payHelper == null)
            return;
        if(payHelper.payReport == null)
            return;
        payHelper.payReport.updateCode(code,null);
    }
    @Override
    public int getPayType() {
        return 300;
    }
}
