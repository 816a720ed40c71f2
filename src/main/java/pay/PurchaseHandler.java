/*
 * Runs a purchase over the network. startPurchase sends a PayRequest whose reply goes to
 * PurchaseCallback. verifyPurchase sends a QueryRequest for the product, and its inline callback
 * decides whether to consume the order, query again or report failure. Progress is marked as
 * stages on payReport: 5 on start, then 7, or 98 in repair-consume mode, on verify. Every outcome
 * goes through reportResult or reportError, which fill the one shared reportParam and pass it to
 * statusListener keyed by the item id. The orderInfo field is reset and rewritten by each query
 * reply before the callback reads it.
 */
package pay;

import android.text.TextUtils;

import analytics.StatsReporter;

import app.live.room2.JsonResponse;
import app.live.room2.ProfileInfo;
import app.live.room2.ResultCallback;
import app.live.room2.SessionTracker;

import com.hl.common.http.HttpManager;
import com.hl.pay.listener.PayStatusListner;
import com.hl.pay.base.ReportParameter;
import com.valnelor.money.samsung.SdkSamsungParameter;

import consume.ConsumeListener;

import app.net3.UserManager;

import app.format.TextHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import log.Logger2;

import api.request3.ResponseData;

import payment.PurchaseInfo;

import util.strings.StringDecoder;

import app.text.TextDecoder;

public class PurchaseHandler {
    /**
     * appId and channelId are sent with every PayRequest built by startPurchase.
     */
    public String appId;
    public String channelId;
    /**
     * Holds the ProfileInfo from the latest query reply. It is cleared at the start of each query
     * callback.
     */
    public ProfileInfo orderInfo;
    /**
     * Set by startPurchase just before the PayRequest is built.
     */
    public String sessionToken;
    public app.callback9.ResultCallback consumeCallback;
    public PayStatusListner statusListener;
    public final SessionTracker payReport;
    /**
     * One instance is reused for every report. reportResult never sets etype and reportError never
     * sets succ, so those fields carry over from the previous report.
     */
    public final ReportParameter reportParam;

    /**
     * The listener must be non-null, because setGPBillingReporter is called on it unconditionally.
     * Without a tracker, a new SessionTracker is made from 0, a decoded tag, the current time and
     * both flags.
     */
    public PurchaseHandler(SessionTracker tracker, app.callback9.ResultCallback callback, boolean flag1, boolean flag2, PayStatusListner listener) {
        this.consumeCallback = callback;
        this.statusListener = listener;

        if (tracker != null) {
            this.payReport = tracker;
        } else {
            this.payReport = new SessionTracker(0, StringDecoder.decode("", ""), System.currentTimeMillis(), flag1, flag2);
        }

        this.reportParam = new ReportParameter();
        this.statusListener.setGPBillingReporter(payReport);
    }

    /**
     * Sends a failure report with type 0, the given error type, four codes and a message. It does
     * nothing when reportParam or statusListener is null, but params must be non-null because its
     * item id is read.
     */
    public void reportError(int errorType, long errCode1, long errCode2, long errCode3, long errCode4, String errMsg, SdkSamsungParameter params) {
        if (reportParam == null || statusListener == null) {
            return;
        }

        reportParam.setEtype(errorType);
        reportParam.setType(0);
        reportParam.setEcode1(errCode1);
        reportParam.setEcode2(errCode2);
        reportParam.setEcode3(errCode3);
        reportParam.setEcode4(errCode4);
        reportParam.setRmsg(errMsg);
        reportParam.setPendingorderId(params.getItemId());
        reportParam.setIsRepairConsumeMode(params.isRepairConsumeMode);
        statusListener.reporteData(params.getItemId(), reportParam);
    }

    /**
     * Returns -2 without params and -3 without a product id or tracker. It returns -10 for an
     * empty product id and 0 once the query is handed to HttpManager. The real outcome arrives
     * later in the callback. purchaseInfo must be non-null.
     */
    public int verifyPurchase(PurchaseInfo purchaseInfo, SdkSamsungParameter params, ConsumeListener listener, int retryCount) {
        if (params == null) {
            return -2;
        }

        params.setItemId(purchaseInfo.getSkuID());
        // Clears any payment result from an earlier verification, so only a reply on this path can
        // set a new one.
        params.setPaymentResult(null);
        String productId = purchaseInfo.getProductId();

        if (productId == null || payReport == null) {
            return -3;
        }

        if (params.isRepairConsumeMode) {
            payReport.setStage(98);
        } else {
            payReport.setStage(7);
        }

        ResultCallback queryCallback = new ResultCallback() {
            @Override
            public void onResult(int resultCode, Object response) {
                // Without a consume listener, nothing can be consumed, so the callback only
                // reports code 15005.
                if (listener == null) {
                    StringDecoder.decode("", "");
                    reportError(1, 15005L, 0L, 0L, 0L, "", params);
                    return;
                }

                String serverData = null;
                orderInfo = null;
                JsonResponse jsonResp = null;

                // If the response is not a JsonResponse, or its extra is not a ProfileInfo, the
                // exception is caught. jsonResp and orderInfo then stay null, and that null
                // decides the branch below.
                try {
                    jsonResp = (JsonResponse) response;
                    orderInfo = (ProfileInfo) jsonResp.extra;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (response != null) {
                    try {
                        // A String response is used as-is and anything else through toString. The
                        // result becomes the message in later reports.
                        boolean isStringResponse = (response.getClass()).isAssignableFrom(String.class);
                        serverData = isStringResponse ? (String) response : response.toString();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }

                // Empty fields are filled from the purchase: url from the server order id, name
                // from the product id.
                if (null != orderInfo) {
                    if (TextUtils.isEmpty(orderInfo.url)) {
                        orderInfo.url = purchaseInfo.getServerOrderID();
                    }
                    if (TextUtils.isEmpty(orderInfo.name)) {
                        orderInfo.name = purchaseInfo.getProductId();
                    }
                }

                // 0 stands in for the server code when no JsonResponse was parsed.
                int serverErrorCode = (jsonResp == null) ? 0 : jsonResp.code;

                if (1 == resultCode) {
                    // Result code 1 without a parsed reply or order is reported as 18001, and
                    // nothing is consumed.
                    if (jsonResp == null || orderInfo == null) {
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        reportError(1, 18001L, serverErrorCode, 0L, 0L,
                                serverData, params);
                        return;
                    }

                    // Success is reported before consuming. The consume callback gets the
                    // create-repair flag, true and the sku.
                    reportResult(true, 0L, serverErrorCode, 0L, 0L, null, params);
                    ConsumeListener consumeListener = listener;
                    PurchaseHandler handler = PurchaseHandler.this;
                    String skuId = purchaseInfo.getSkuID();
                    boolean createRepairMode = params.isCreateRepairConsumeMode;

                    if (consumeCallback != null) {
                        consumeCallback.onResult(createRepairMode, true, skuId);
                    }
                    // Order count and level are copied into params as count and total, so the
                    // consumer can read them from params.
                    if (handler.orderInfo != null) {
                        ResponseData paymentResult = new ResponseData(null);
                        paymentResult.count = orderInfo.count;
                        paymentResult.total = orderInfo.level;
                        params.setPaymentResult(paymentResult);
                    }
                    // A nonzero consume result is reported as 18002, with that value in the second
                    // code.
                    int err = consumeListener.consumesOrder();
                    if (err != 0) {
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        reportError(1, 18002L, err, serverErrorCode, 0L, serverData, params);
                    }
                    return;
                } else if (orderInfo == null || !orderInfo.enabled) {
                    // Query the order again while retries remain
                    if (retryCount > 0) {
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        reportResult(false, 18004L, serverErrorCode, 0L, 0L, serverData, params);
                        int retryErr = verifyPurchase(purchaseInfo, params, listener, retryCount - 1);
                        // verifyPurchase returns nonzero only when it fails before sending, for
                        // example -3 or -10. That case is reported as 18005.
                        if (retryErr != 0) {
                            StringDecoder.decode("", "");
                            StringDecoder.decode("", "");
                            reportResult(false, 18005L, retryErr, serverErrorCode, 0L, serverData, params);
                        }
                        return;
                    } else {
                        // With no retries left, the listener gets error 200000 with the result
                        // code appended, and 18006 is reported.
                        listener.onError(200000, (StringDecoder.decode("", "") + resultCode));
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        reportError(1, 18006L, serverErrorCode, 0L, 0L, serverData, params);
                    }
                } else {
                    // An enabled order with a result code other than 1 still leads to consuming
                    // the order, after an optional log and stats record.
                    String skuId = purchaseInfo.getSkuID();
                    // The purchase time must be a decimal number. Otherwise parseLong throws
                    // inside the callback, before anything is reported or consumed.
                    long orderId = Long.parseLong(params.getPurchaseTime());
                    String purchaseProductId = purchaseInfo.getProductId();
                    String payload = purchaseInfo.getPayLoad();
                    String serverOrderId = purchaseInfo.getServerOrderID();
                    String packageName = SessionTracker.REPORT_KEY_MAIN;

                    // The log line and stats record are written only when sku, product id and
                    // payload are all non-empty. Consuming below happens either way.
                    if (!TextUtils.isEmpty(skuId)) {
                        if (!TextUtils.isEmpty(purchaseProductId)) {
                            if (!TextUtils.isEmpty(payload)) {
                                String userId = null;
                                // userId stays null when no user is logged in, and it is written
                                // as such in the log line.
                                if (UserManager.instance.isLoggedIn()) {
                                    userId = UserManager.instance.getUserId();
                                }

                                // One log line is built from user id, server code, sku, server
                                // order id, purchase time, product id and payload, then trimmed
                                // and passed to Logger2.
                                String dims = TextDecoder.decode("", "");
                                dims += TextDecoder.decode("", "") + userId + TextDecoder.decode("", "");
                                dims += TextDecoder.decode("", "") + serverErrorCode + TextDecoder.decode("", "");
                                dims += TextDecoder.decode("", "") + skuId + TextDecoder.decode("", "");
                                dims += TextDecoder.decode("", "") + (String) null + TextDecoder.decode("", "");
                                dims += TextDecoder.decode("", "") + serverOrderId + TextDecoder.decode("", "");
                                dims += TextDecoder.decode("", "") + orderId + TextDecoder.decode("", "");
                                dims += TextDecoder.decode("", "") + purchaseProductId + TextDecoder.decode("", "");
                                dims += TextDecoder.decode("", "") + payload + TextDecoder.decode("", "");
                                dims += TextDecoder.decode("", "") + TextDecoder.decode("", "");

                                dims = dims.trim();
                                Logger2.log(dims);
                                String sendOrderId = null;

                                try {
                                    sendOrderId = URLEncoder.encode(payload, TextDecoder.decode("", ""));
                                } catch (UnsupportedEncodingException e3) {
                                    e3.printStackTrace();
                                } catch (Exception e4) {
                                    e4.printStackTrace();
                                } catch (Throwable e5) {
                                    e5.printStackTrace();
                                }

                                // If encoding failed, the raw payload is kept.
                                if (sendOrderId != null) {
                                    payload = sendOrderId;
                                }

                                String encodedExtra = null;
                                if (!TextUtils.isEmpty("")) {
                                    try {
                                        encodedExtra = URLEncoder.encode("", TextDecoder.decode("", ""));
                                    } catch (UnsupportedEncodingException e7) {
                                        e7.printStackTrace();
                                    } catch (Exception e8) {
                                        e8.printStackTrace();
                                    } catch (Throwable e9) {
                                        e9.printStackTrace();
                                    }
                                    if (encodedExtra == null) {
                                        encodedExtra = "";
                                    }
                                }

                                // The stats record uses the alternate report key, with location
                                // off and summary on. Each null value is replaced by "" before
                                // put, and prepare is called once every field has been added.
                                StatsReporter reporter = new StatsReporter(SessionTracker.REPORT_KEY_ALT);
                                reporter.setLocationEnabled(false);
                                reporter.setSummaryEnabled(true);
                                reporter.cacheValid = true;
                                String key = TextDecoder.decode("", "");
                                String value = TextHelper.concat(userId, "");
                                reporter.put(key, value == null ? "" : value);
                                key = TextDecoder.decode("", "");
                                value = TextHelper.concatIntString(serverErrorCode, "");
                                reporter.put(key, value == null ? "" : value);
                                key = TextDecoder.decode("", "");
                                value = TextHelper.concat(skuId, "");
                                reporter.put(key, value == null ? "" : value);
                                key = TextDecoder.decode("", "");
                                value = androidx.appcompat.widget.c_2.f(orderId, "");
                                reporter.put(key, value == null ? "" : value);
                                key = TextDecoder.decode("", "");
                                value = TextHelper.concat(payload, "");
                                reporter.put(key, value == null ? "" : value);
                                key = TextDecoder.decode("", "");
                                value = TextHelper.concat(encodedExtra, "");
                                reporter.put(key, value == null ? "" : value);
                                key = TextDecoder.decode("", "");
                                value = TextHelper.concat(purchaseProductId, "");
                                reporter.put(key, value == null ? "" : value);
                                key = TextDecoder.decode("", "");
                                value = TextHelper.concat(serverOrderId, "");
                                reporter.put(key, value == null ? "" : value);
                                reporter.put(TextDecoder.decode("", ""),
                                        "null");
                                reporter.prepare();
                            }
                        }
                    }

                    StringDecoder.decode("", "");
                    // On this path, params gets no payment result, so it stays null from the reset
                    // above.
                    reportResult(true, 0L, serverErrorCode, 0L, 0L, serverData, params);

                    ConsumeListener consumeListener = listener;
                    String consumedSkuId = purchaseInfo.getSkuID();
                    boolean sdkState = params.isCreateRepairConsumeMode;

                    if (consumeCallback != null) {
                        consumeCallback.onResult(sdkState, true, consumedSkuId);
                    }
                    int failId = consumeListener.consumesOrder();
                    if (failId != 0) {
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        // A nonzero consume result is reported as 18003.
                        reportError(1, 18003L, failId, serverErrorCode, 0L, serverData, params);
                    }
                }
            }
        };

        int result;

        // A null product id has already returned -3, so only "" reaches this branch. Its -1
        // becomes -10 below.
        if (TextUtils.isEmpty(productId)) {
            result = -1;
        } else {
            QueryCallbackAdapter adapter = new QueryCallbackAdapter(queryCallback);
            HttpRequests.QueryRequest request = new HttpRequests.QueryRequest(productId, adapter);
            HttpManager.b().c(request);
            result = 0;
        }

        if (result != 0) {
            return -10;
        }
        return 0;
    }

    /**
     * Returns -2 without params or tracker, -10 for an empty sku or an empty decoded key, and 0
     * once the PayRequest is handed to HttpManager. The reply is handled by PurchaseCallback.
     */
    public int startPurchase(PurchaseInfo purchaseInfo, SdkSamsungParameter params, String token, ConsumeListener listener) {
        if (params == null || payReport == null) {
            return -2;
        }

        sessionToken = token;
        payReport.setStage(5);
        // Amount, coins and currency are recorded on the tracker as category, action and label
        // before the request goes out.
        payReport.category = params.getMoney();
        payReport.action = params.getCoins();
        payReport.label = params.getCurrency();
        params.setItemId(purchaseInfo.getSkuID());

        PurchaseCallback callback = new PurchaseCallback(this, params, listener, purchaseInfo);

        String orderId = purchaseInfo.getSkuID();
        String key = StringDecoder.decode("", "");

        int result = -2;

        // The purchase's sku serves as the order id sent in the request.
        if (TextUtils.isEmpty(orderId)) {
            result = -1;
        } else if (TextUtils.isEmpty(key)) {
            // Both -1 and this -2 are mapped to -10 below, so callers cannot tell which check
            // failed.
            result = -2;
        } else {
            PayCallbackAdapter adapter = new PayCallbackAdapter(callback);
            HttpRequests.PayRequest request = new HttpRequests.PayRequest(orderId, key, appId, channelId, adapter, sessionToken);
            HttpManager.b().c(request);
            result = 0;
        }

        if (result != 0) {
            return -10;
        }

        return 0;
    }

    /**
     * Sends an outcome report with type -1, the success flag, four codes and a message. It has the
     * same null guards as reportError, and params must likewise be non-null.
     */
    public void reportResult(boolean success, long ecode1, long ecode2, long ecode3, long ecode4, String rmsg, SdkSamsungParameter params) {
        if (reportParam == null || statusListener == null) {
            return;
        }

        reportParam.setType(-1);
        reportParam.setEcode1(ecode1);
        reportParam.setEcode2(ecode2);
        reportParam.setSucc(success);
        reportParam.setEcode3(ecode3);
        reportParam.setRmsg(rmsg);
        reportParam.setEcode4(ecode4);
        reportParam.setPendingorderId(params.getItemId());
        reportParam.setIsRepairConsumeMode(params.isRepairConsumeMode);
        statusListener.reporteData(params.getItemId(), reportParam);
    }
}
