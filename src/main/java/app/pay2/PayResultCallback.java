/*
 * Handles the result of the order request, where resultCode 1 means success and anything else
 * failure. On success it takes a ResponseData from the JsonResponse extra, reports 18102 if there
 * is none and 15005 if the session, listener or report parameter is missing, and otherwise posts
 * to the main thread to send progress and then either report the payment or rerun startPay for an
 * unconsumed order. On failure it checks the same three values, reporting 15006, and posts the
 * same split, reporting only when a callback holder is set.
 */
package app.pay2;

import api.request3.ResponseData;

import app.live.room2.JsonResponse;
import app.live.room2.ResultCallback;


import com.valnelor.money.huawei.HuaweiParameter;

import util.strings.StringDecoder;

import consume.ConsumeListener;

import payment.PurchaseInfo;

/**
 * 处理服务端订单请求的结果, 继续消耗或上报
 */
public class PayResultCallback implements ResultCallback {
    public final HuaweiPayManager manager;
    public final PurchaseInfo reporter;
    public final HuaweiParameter parameter;
    public final ConsumeListener listener;

    public PayResultCallback(HuaweiPayManager manager, PurchaseInfo reporter, ConsumeListener listener,
                             HuaweiParameter parameter) {
        this.manager = manager;
        this.reporter = reporter;
        this.listener = listener;
        this.parameter = parameter;
    }

    @Override
    public void onResult(int resultCode, Object result) {
        ResponseData data = null;
        // Any other result type or extra leaves data null, which on success leads to the 18102
        // report.
        try {
            if (result instanceof JsonResponse) {
                Object extra = ((JsonResponse) result).extra;
                if (extra instanceof ResponseData) {
                    data = (ResponseData) extra;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (resultCode == 1) {
            if (data == null) {
                // 返回数据为空
                long code = manager.resultCode;
                StringDecoder.decode("", "");
                manager.reportFailure(1, 18102L, 18102L, code, 0L, null, reporter);
                return;
            }
            if (manager.reportSession == null || listener == null || manager.reportParameter == null) {
                StringDecoder.decode("", "");
                manager.reportFailure(1, 15005L, 15005L, 0L, 0L, null, reporter);
                return;
            }
            // A negative count ends handling silently, with no report, no progress and no new
            // startPay.
            if (data.count < 0) {
                return;
            }
            // Copied to a final local so the posted Runnable can capture it.
            final ResponseData finalData = data;
            manager.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    app.callback9.ResultCallback callbackHolder = manager.callbackHolder;
                    if (callbackHolder != null) {
                        // reporter and parameter are dereferenced on the main thread without
                        // checks, so they must be non-null.
                        callbackHolder.onProgress(reporter.getProductId(), finalData.count);
                    }
                    if (!parameter.getIsUnConsumesOrder()) {
                        manager.reportParameter.setIsRepairConsumeMode(parameter.mIsRepairConsumeMode);
                        HuaweiPayManager.reportPayment(manager, true, reporter.getProductId(), finalData, 0,
                                0L, 0L, 0L, 0L, null, null);
                    } else {
                        // An unconsumed order loops back into startPay, which sends a new
                        // PayRequest; each round can end up here again.
                        manager.startPay(reporter, parameter, manager.productTag, listener);
                    }
                }
            });
        } else {
            if (manager.reportSession == null || listener == null || manager.reportParameter == null) {
                StringDecoder.decode("", "");
                manager.reportFailure(1, 15006L, 15006L, 0L, 0L, null, reporter);
                return;
            }
            manager.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!parameter.getIsUnConsumesOrder()) {
                        // Without a callback holder the failure is neither reported nor sent to
                        // startPay again.
                        if (manager.callbackHolder != null) {
                            manager.reportParameter.setIsRepairConsumeMode(parameter.mIsRepairConsumeMode);
                            HuaweiPayManager.reportPayment(manager, false, reporter.getProductId(), null, 0,
                                    0L, 0L, 0L, 0L, null, null);
                        }
                    } else {
                        manager.startPay(reporter, parameter, manager.productTag, listener);
                    }
                }
            });
        }
    }
}
