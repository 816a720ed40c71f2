/*
 * Runs once per receipt with three outcomes: a usable receipt sends an OrderVerifyRequest whose
 * result is forwarded to callback, an empty receipt marks the manager with -11 and reports 18104,
 * and a receipt without a server order id does nothing.
 */
package app.pay2;

import android.text.TextUtils;

import app.live.room2.ForwardingListener;
import billing.OrderVerifyRequest;
import app.live.room2.ResultCallback;

import com.hl.common.http.HttpManager;
import com.valnelor.money.huawei.HWPayload;

import payment.PurchaseInfo;

/**
 * 从支付回执中取出服务端订单号并发起请求
 */
public class OrderVerifyTask implements Runnable {
    public final HuaweiPayManager manager;
    public final String receipt;
    public final ResultCallback callback;
    public final PurchaseInfo reporter;

    public OrderVerifyTask(HuaweiPayManager manager, String receipt, ResultCallback callback, PurchaseInfo reporter) {
        this.manager = manager;
        this.receipt = receipt;
        this.callback = callback;
        this.reporter = reporter;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(receipt)) {
            HWPayload payload = new HWPayload(receipt);
            String serverOrderID = payload.mServerOrderID;
            if (!TextUtils.isEmpty(serverOrderID)) {
                ForwardingListener resultCallback = new ForwardingListener(callback);
                OrderVerifyRequest verifyRequest = new OrderVerifyRequest(serverOrderID, resultCallback);
                // Dispatch is asynchronous; run returns before verification completes.
                HttpManager.getInstance().execute(verifyRequest);
            }
        } else {
            // Stored first so later reads of manager.resultCode, such as PayResultCallback's 18102
            // report, carry -11.
            manager.resultCode = -11;
            manager.reportFailure(1, 18104L, 18104L, -11, 0L, null, reporter);
        }
    }
}
