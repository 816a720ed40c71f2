/*
 * Starts a purchase by sending a PayRequest and reports payment outcomes through a
 * PayStatusListner. startPay checks its inputs, records purchase details on the session tracker,
 * builds request values from the purchase, a stored result and the SDK app id, and hands the
 * request to HttpManager with a callback chain ending in PayCallbackAdapter. The report methods
 * fill the one shared ReportParameter and pass it to the listener; PayResultCallback and
 * OrderVerifyTask call back into them and into startPay.
 */
package app.pay2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import adapter.PayCallbackAdapter;
import app.live.room2.ResultData;
import app.live.room2.SessionTracker;
import app.callback9.ResultCallback;
import env.Env;
import app.format.TextHelper;
import app.callback4.ResultStore;
import app.AppRuntime;

import com.hl.common.http.HttpManager;
import com.hl.live.utils.CommonsSDK;
import com.hl.pay.base.ReportParameter;
import com.hl.pay.listener.PayStatusListner;
import com.valnelor.money.huawei.HuaweiParameter;

import util.strings.StringDecoder;

import consume.ConsumeListener;

import payment.PurchaseInfo;

public class HuaweiPayManager {
    public final SessionTracker reportSession; //支付上报信息
    public final ReportParameter reportParameter; // 上报结构体
    /**
     * Set to -11 by OrderVerifyTask for an empty receipt and read by PayResultCallback as ecode3
     * of its 18102 report.
     */
    public int resultCode = 0;
    public PayStatusListner statusListener; //监听上报数据返回接口
    public ResultCallback callbackHolder; // 支付回调接口
    /**
     * Bound to the main looper; PayResultCallback posts its follow-up work here.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept so PayResultCallback can rerun startPay with the same tag.
     */
    public String productTag;

    public HuaweiPayManager(SessionTracker reportSession, ResultCallback callbackHolder,
                            boolean enableUpload, boolean statEnabled, PayStatusListner statusListener) {
        this.reportSession = reportSession;
        this.callbackHolder = callbackHolder;
        this.statusListener = statusListener;
        // Only this local falls back to a fresh tracker; the reportSession field stays null, so
        // startPay on such a manager returns -1 at once.
        SessionTracker sessionTracker = reportSession == null ? new SessionTracker(0, StringDecoder.decode("", ""),
                System.currentTimeMillis(), enableUpload, statEnabled) : reportSession;
        reportParameter = new ReportParameter();
        // statusListener is dereferenced without a check, so it must be non-null.
        statusListener.setGPBillingReporter(sessionTracker);
    }

    public int startPay(PurchaseInfo purchaseInfo, final HuaweiParameter parameter, String productTag, final ConsumeListener listener) {
        this.productTag = productTag;
        int result = -1;

        // -1 comes back for null inputs or an empty product id; only the latter is reported, with
        // code 15002.
        if (reportSession == null || purchaseInfo == null || parameter == null) {
            return -1;
        }

        // 追踪
        reportSession.setStage(5);
        // Purchase details are recorded on the session before the product id check, so a rejected
        // attempt still carries them.
        reportSession.category = parameter.getMoney();
        reportSession.action = parameter.getCoins();
        reportSession.label = purchaseInfo.getCurrency();
        reportSession.screenName = purchaseInfo.getProductId();
        if (TextUtils.isEmpty(purchaseInfo.getProductId())) {
            StringDecoder.decode("", "");
            reportFailure(1, 15002L, 15002L, 0L, 0L, null, purchaseInfo);
            return -1;
        }

        // 回调
        PayCallbackAdapter callback = new PayCallbackAdapter(this, purchaseInfo, listener, 2);

        // 参数
        String packageName = StringDecoder.decode("", "");
        ResultData tokenResult = ResultStore.InstanceHolder.instance.getResult(360);
        // Falls back to a decoded default when there is no stored result for 360 or its subtitle
        // is null.
        String extra = tokenResult != null && tokenResult.subtitle != null ? tokenResult.subtitle : StringDecoder.decode("", "");
        StringBuilder builder = new StringBuilder();
        Context context = AppRuntime.getContext();
        String envName = Env.name;
        boolean sdkEnabled = CommonsSDK.enabled;
        int appIdValue = 0;
        try {
            // The app id is parsed as hex and narrowed to int, keeping the low 32 bits, so "1a"
            // gives 26; a null or malformed id throws and leaves 0.
            appIdValue = (int) Long.parseLong(CommonsSDK.getAppId(context), 16);
        } catch (Exception e) {
            // 解析失败时保持为0
        }
        String appId = TextHelper.append(builder, appIdValue, "");
        String currency = purchaseInfo.getCurrency();
        String token = StringDecoder.decode("", "");
        String signature = purchaseInfo.getProductId();

        // 请求
        if (!TextUtils.isEmpty(signature)) {
            // The product id was already checked non-empty above, so this branch turns on
            // packageName: empty gives -2, which becomes -10; otherwise the request is queued and
            // 0 returned.
            if (TextUtils.isEmpty(packageName)) {
                result = -2;
            } else {
                CallbackAdapter resultCallback = new CallbackAdapter(callback);
                PayRequest payRequest = new PayRequest(appId, extra, currency, token, signature,
                        packageName, productTag, resultCallback);
                HttpManager.getInstance().execute(payRequest);
                result = 0;
            }
        }
        if (result != 0) {
            return -10;
        }
        return 0;
    }

    /**
     * Reports with type -1 and the given success flag, clearing rmsg; purchaseInfo must be
     * non-null whenever a listener is present.
     */
    public void reportResult(boolean paid, long errorCode1, long errorCode2, long errorCode, long errorCode4, String errorMessage, PurchaseInfo purchaseInfo) {
        if (reportParameter != null && statusListener != null) {
            reportParameter.setType(-1);
            reportParameter.setEcode1(errorCode1);
            reportParameter.setEcode2(errorCode2);
            reportParameter.setSucc(paid);
            reportParameter.setEcode3(errorCode);
            reportParameter.setRmsg(null);
            reportParameter.setEcode4(errorCode4);
            reportParameter.setPendingorderId(purchaseInfo.getProductId());
            statusListener.reporteData(purchaseInfo.getProductId(), reportParameter);
        }
    }

    /**
     * Failure report with type 0 and the caller's etype; succ is not written, so it keeps whatever
     * the previous report on this shared parameter set.
     */
    public void reportFailure(int etype, long errorCode1, long errorCode2, long errorCode, long errorCode4, String errorMessage, PurchaseInfo purchaseInfo) {
        if (reportParameter != null && statusListener != null) {
            reportParameter.setEtype(etype);
            reportParameter.setType(0);
            reportParameter.setEcode1(errorCode1);
            reportParameter.setEcode2(errorCode2);
            reportParameter.setEcode3(errorCode);
            reportParameter.setEcode4(errorCode4);
            reportParameter.setRmsg(null);
            reportParameter.setPendingorderId(purchaseInfo.getProductId());
            statusListener.reporteData(purchaseInfo.getProductId(), reportParameter);
        }
    }

    /**
     * 支付数据完成后的上报
     *
     * @param isPay 是否支付成功
     */
    public static void reportPayment(HuaweiPayManager manger, boolean isPay, String purchaseToken, Object data, int etype, long ecode1,
                                     long ecode2,
                                     long ecode,
                                     long ecode4,
                                     String emsg, String rmsg) {
        // Type 1 report keyed by purchaseToken; it alone sets skuId and the payment result and
        // clears emsg, and fields it leaves untouched stay from earlier reports. manger must be
        // non-null.
        if (manger.reportParameter != null && manger.statusListener != null) {
            manger.reportParameter.setEtype(etype);
            manger.reportParameter.setSkuId(purchaseToken);
            manger.reportParameter.setPaymentResult(data);
            manger.reportParameter.setType(1);
            manger.reportParameter.setEcode1(ecode1);
            manger.reportParameter.setEcode2(ecode2);
            manger.reportParameter.setSucc(isPay);
            manger.reportParameter.setEcode3(ecode);
            manger.reportParameter.setEmsg(null);
            manger.reportParameter.setRmsg(null);
            manger.reportParameter.setEcode4(ecode4);
            manger.statusListener.reporteData(purchaseToken, manger.reportParameter);
        }
    }
}
