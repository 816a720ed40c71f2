/*
 * Runs a server-side purchase flow for an in-app billing order and reports each outcome through a
 * shared status listener. startPurchase asks the server to create an order, then stores the
 * returned order ID and payload on the PurchaseInfo and starts the purchase through the
 * ConsumeListener. verifyPurchase and submitReceipt send the purchase data and its signature to
 * the server; on acceptance they notify the callback, consume the order and, in submitReceipt's
 * case, go on to consumeWithRetry. Each network call returns at once with a local result code, and
 * the real outcome arrives later in an anonymous callback. That callback may retry by calling the
 * same method again with a smaller count. All reports overwrite one ReportParameter, keyed by
 * pendingOrderId, and the callbacks share instance and static fields such as orderInfo, consumable
 * and consumeResult.
 */
package app.billing2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;

import com.hl.common.http.HttpManager;
import com.hl.pay.base.ReportParameter;
import com.hl.pay.listener.PayStatusListner;
import com.valnelor.money.google.GoogleParameter;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import api.request3.ApiUtils;
import api.request3.CancelForwarder;
import api.request3.ForwardingCallback;
import api.request3.ProgressForwarder;
import api.request3.ResponseData;
import api.request3.ResultForwarder;
import api.request3.UrlRequests;
import app.AppRuntime;
import app.callback9.ResultCallback;
import app.format.TextHelper;
import app.listener2.MediaUtils;
import app.live.room2.SessionTracker;
import app.report2.ReportUtils;
import app.util6.StringCodec;
import consume.ConsumeListener;
import order.OrderRecord;
import payment.PurchaseInfo;
import util.strings.StringDecoder;

public class PurchaseHandler {
    /**
     * Set from the PurchaseInfo SKU in consumeWithRetry and submitReceipt. It is the key for every
     * report and the tip passed to the callback, so a later call on the same handler changes what
     * earlier callbacks report.
     */
    public String pendingOrderId;
    /**
     * verifyPurchase writes false when its reply code is 50 and true otherwise. consumeWithRetry
     * reads it in stop or repair mode to pick a successful or failed consume report, then sets it
     * back to true after reading false.
     */
    public boolean consumable = true;
    /**
     * Written by the verifyPurchase reply callback and read by both verifyPurchase and
     * submitReceipt callbacks. It is shared across requests, so it holds whichever reply last
     * assigned it.
     */
    public ApiUtils.ResultStatus orderInfo;
    public String lastOrderId;
    public boolean stopped;
    public boolean enabled = true;
    /** Whether the remote pay switch has been read into enabled (GooglePayHandler reads it once). */
    public boolean configChecked;
    /**
     * Reset to an empty string at the start of each startPurchase reply; the value it holds when
     * startPurchase sends its request goes out as one request field.
     */
    public String productCode;
    /**
     * Receives every report built in this class; the constructor also hands it the SessionTracker.
     */
    public PayStatusListner statusListener;
    public String transactionId;
    /**
     * Static, so it is shared by every handler. It holds the last result of listener.purchase in
     * startPurchase or listener.consumesOrder in submitReceipt, and failure reports quote it as a
     * code and in the message.
     */
    public static int consumeResult;
    /**
     * Static and filled once per process by the first constructor that can read the package info;
     * while it is empty, each new handler tries again.
     */
    public static String versionText;
    /**
     * One parameter object reused by reportConsume, reportFailure and reportStatus. Each method
     * overwrites only the fields it sets, so a field it skips (etype, or the success flag) keeps
     * the value from the previous report.
     */
    public final ReportParameter reportParam;
    /**
     * Static device info, fetched only while it is still empty.
     */
    public static String sessionId;
    /**
     * Step tracker whose stage each method advances: 5 at startPurchase, 6 before the purchase
     * call, 7 at verify or submit, 98 for a repair verify, 9 at consume.
     */
    public final SessionTracker reporter;
    public String receiptData;
    /**
     * Gets onProgress from consume replies and onResult when verify or submit is accepted; each
     * use checks it for null first.
     */
    public ResultCallback callback;

    /**
     * Uses the given tracker, or makes a new one stamped with the current time and the two flags.
     * status must be non-null because it is used before any check. The constructor also fills the
     * static version text and session ID when they are empty.
     */
    public PurchaseHandler(SessionTracker tracker, ResultCallback callback, boolean flag1, boolean flag2, PayStatusListner status) {
        this.statusListener = status;
        this.reportParam = new ReportParameter();
        if (tracker != null) {
            this.reporter = tracker;
        } else {
            this.reporter = new SessionTracker(0, StringDecoder.decode("", ""), System.currentTimeMillis(), flag1, flag2);
        }
        status.setGPBillingReporter(this.reporter);
        // Guarded by emptiness, so the package lookup and formatting run only until one handler
        // succeeds.
        if (TextUtils.isEmpty(versionText)) {
            Context context = AppRuntime.application;
            String text = "";
            try {
                // -1 means MediaUtils has not cached the version yet; the first lookup stores both
                // the code and the name for later handlers.
                if (MediaUtils.versionCode == -1) {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    MediaUtils.versionCode = packageInfo.versionCode;
                    MediaUtils.versionName = packageInfo.versionName;
                }
                int versionCode = MediaUtils.versionCode;
                // Splits the version code into four numbers for the format pattern; for example
                // 12345678 gives 12345678/10000000=1, 123%100=23, 1234%10=4 and
                // 12345678%10000=5678.
                text = String.format(Locale.US, StringCodec.encode("", ""),
                        versionCode / 10000000,
                        versionCode / 100000 % 100,
                        versionCode / 10000 % 10,
                        versionCode % 10000);
            } catch (PackageManager.NameNotFoundException e) {
                // the version text stays empty when the package cannot be looked up
            }
            // On a failed lookup this stores an empty string, which keeps the guard above open for
            // the next constructor.
            versionText = text;
        }
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = ReportUtils.getDeviceInfo();
        }
        this.callback = callback;
    }

    /**
     * Asks the server to confirm consumption of the order named by the server order ID. It returns
     * -1 for a null argument or tracker, -2 for a missing server order ID, and 0 once the request
     * is sent; 0 does not mean success. A failing reply retries by recursion with retry-1, so
     * retry 3 allows up to four requests.
     */
    public int consumeWithRetry(final PurchaseInfo paymentInfo, final GoogleParameter payParameter, final int retry, final ConsumeListener _con) {

        if (paymentInfo == null || payParameter == null || reporter == null) {
            return -1;
        }

        // Set before the order ID check, so even a -2 return changes the key used by later
        // reports.
        pendingOrderId = paymentInfo.getSkuID();
        reporter.setStage(9);

        if (TextUtils.isEmpty(paymentInfo.getServerOrderID())) {
            return -2;
        }

        // Runs when the reply arrives; status 1 is the success path, and any other status leads to
        // a retry or a final failure.
        ApiUtils.ResponseCallback _onResultCallback = new ApiUtils.ResponseCallback() {
            @Override
            public void onResult(int status, Object result) {

                // A result that is not an ApiResponse, or null, leaves response null; a parsed
                // body of another type leaves responseData null. Both cases end in the 28001
                // report when status is 1.
                ApiUtils.ApiResponse response = null;
                String errMessage = null;
                ResponseData responseData = null;
                try {
                    response = (ApiUtils.ApiResponse) result;
                    responseData = (ResponseData) response.parsed;
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // The raw result's text is kept only as the response message attached to failure
                // reports.
                if (result != null) {
                    try {
                        if (result.getClass().isAssignableFrom(String.class)) {
                            errMessage = (String) result;
                        } else {
                            errMessage = result.toString();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // 0 stands for "no response code" when the result could not be read.
                int code = 0;
                if (response != null) {
                    code = response.code;
                }

                if (1 == status) {
                    if (response == null || responseData == null) {
                        reportFailure(1, 28001, code, 0, 0, StringDecoder.decode("", ""), errMessage, payParameter);
                        return;
                    }

                    // Progress is passed on only for a positive count.
                    if (responseData.count > 0 && callback != null) {
                        callback.onProgress(pendingOrderId, responseData.count);
                    }

                    // In stop or repair mode the outcome is reported as a consume event (type 1),
                    // and the consumable flag left by verifyPurchase decides its success value. A
                    // false flag is used once and then reset.
                    if (payParameter.isStopPayment || payParameter.isRepairConsumeMode) {
                        if (consumable) {
                            reportConsume(PurchaseHandler.this, true, null, responseData, 1, 0, 0, 0, 0, null, null, null, payParameter);
                        } else {
                            consumable = true;
                            reportConsume(PurchaseHandler.this, false, null, null, 1, 0, 0, 0, 0, null, null, null, payParameter);
                        }
                    } else {
                        reportStatus(true, 0, code, 0, 0, null, null, payParameter);
                    }
                } else {
                    // Reports 28004 with the remaining count before recursing. A nonzero return
                    // means the retry request was never sent (for example -2), which is reported
                    // as 28005.
                    if (retry > 0) {
                        reportStatus(false, 28004, code, 0, 0, StringDecoder.decode("", "") + retry + StringDecoder.decode("", "") + status, errMessage, payParameter);
                        int retryResult = consumeWithRetry(paymentInfo, payParameter, retry - 1, _con);
                        if (retryResult != 0) {
                            reportFailure(1, 28005, retryResult, code, 0, StringDecoder.decode("", "") + status, errMessage, payParameter);
                        }
                    } else {
                        // Retries are used up, so the final failure is 28006.
                        reportFailure(1, 28006, code, 0, 0, StringDecoder.decode("", "") + status, errMessage, payParameter);
                    }
                }


            }
        };

        String serverOrderID = paymentInfo.getServerOrderID();
        int result = -1;
        // Always true here because of the check above. The reply comes back later through the
        // ProgressForwarder, so 0 only means the request was queued.
        if (!TextUtils.isEmpty(serverOrderID)) {
            ProgressForwarder _fwd = new ProgressForwarder(_onResultCallback);
            HttpManager.getInstance().send(
                    new ApiUtils.UserInfoRequest(serverOrderID, _fwd));
            result = 0;
        }

        return result;

    }

    /**
     * Sends the purchase data and a signature to the server for verification. It returns -1 for a
     * null argument, -10 when the payload is missing or nothing could be sent, and 0 once the
     * request is queued. A rejected reply recurses with remain-1 until remain reaches 0.
     */
    public final int verifyPurchase(final PurchaseInfo info, final GoogleParameter parameter, final ConsumeListener listener, final int remain) {
        if (info == null || parameter == null) {
            return -1;
        }

        if (parameter.isRepairConsumeMode) {
            reporter.setStage(98);
        } else {
            reporter.setStage(7);
        }

        final String skuID = info.getSkuID();

        String transactionData = info.getInAppPurchaseData();
        String signature = info.getInAppPurchaseSignature();
        // 3 marks purchase data with the payload merged in; such data is sent with a digest as signature
        int transactionSource;

        // When a payload exists and the data lacks the decoded key, the payload is added to the
        // purchase JSON under that key. If the JSON cannot be parsed, the data stays unchanged,
        // yet the source is still marked 3 and a digest signature is computed.
        if (!TextUtils.isEmpty(transactionData) && info.getPayLoad() != null && !transactionData.contains(StringDecoder.decode("", ""))) {
            try {
                JSONObject obj = new JSONObject(transactionData);
                obj.putOpt(StringDecoder.decode("", ""), info.getPayLoad().toString());
                transactionData = obj.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            transactionSource = 3;
        } else {
            transactionSource = 0;
        }

        // A null payload is checked only after the merge step; it is reported as 18000 and nothing
        // is sent.
        if (info.getPayLoad() == null) {
            reportFailure(1, 18000, 0, 0, 0, StringDecoder.decode("", "") + parameter.isCreateRepairConsumeMode + StringDecoder.decode("", ""), "", parameter);
            return -10;
        }

        final String orderId = info.getServerOrderID();
        parameter.getTransactionID();


        // Writes the shared orderInfo. Any empty desc or msg is filled with the server order ID or
        // the SKU, so later readers always have both.
        ApiUtils.ResponseCallback _onResult = new ApiUtils.ResponseCallback() {
            @Override
            public void onResult(int status, Object result) {
                ApiUtils.ApiResponse response = null;
                try {
                    response = (ApiUtils.ApiResponse) result;
                    // If this reply cannot be parsed, orderInfo is not reassigned and keeps
                    // whatever an earlier reply left in it.
                    orderInfo = (ApiUtils.ResultStatus) response.parsed;
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                String errMsg = null;
                if (result != null) {
                    try {
                        if (result.getClass().isAssignableFrom(String.class)) {
                            errMsg = (String) result;
                        } else {
                            errMsg = result.toString();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                int code = 0;
                if (response != null) {
                    code = response.code;
                }

                if (orderInfo != null) {
                    if (TextUtils.isEmpty(orderInfo.desc)) {
                        orderInfo.desc = orderId;
                    }

                    if (TextUtils.isEmpty(orderInfo.msg)) {
                        orderInfo.msg = skuID;
                    }
                }

                if (1 == status) {
                    if (response == null || orderInfo == null) {
                        reportFailure(1, 18001, code, 0, 0, StringDecoder.decode("", "") + parameter.isCreateRepairConsumeMode + StringDecoder.decode("", ""), errMsg, parameter);
                        return;
                    }

                    // This is reported as 15007, but the method does not return here, so the
                    // success path below still runs.
                    if ((reporter == null || info == null || listener == null)) {
                        reportFailure(1, 15007, consumeResult, status, 0, StringDecoder.decode("", "") + consumeResult, "", parameter);
                    }

                    reportStatus(true, 0, code, 0, 0, null, null, parameter);

                    notifyCallback(PurchaseHandler.this, skuID, true, parameter.isCreateRepairConsumeMode);

                    // Clearing the payload means a later verify on this PurchaseInfo stops at the
                    // null-payload check with 18000.
                    info.setPayLoad(null);
                    int rzlt = listener.consumesOrder();
                    // A reply code of 50 leaves consumable false for the next consumeWithRetry in
                    // stop or repair mode.
                    if (code == 50) {
                        consumable = false;
                    } else {
                        consumable = true;
                    }
                    if (rzlt != 0) {
                        reportFailure(1, 18002, rzlt, code, 0, StringDecoder.decode("", "") + parameter.isCreateRepairConsumeMode + StringDecoder.decode("", ""), errMsg, parameter);
                    }
                } else {
                    // A non-success status still counts as accepted when orderInfo says success.
                    // It then notifies, reports and consumes the same way, without clearing the
                    // payload or touching consumable.
                    if (orderInfo != null && orderInfo.success) {
                        String tip = skuID;
                        boolean createRepair = parameter.isCreateRepairConsumeMode;
                        if (callback != null) {
                            callback.onResult(createRepair, true, tip);
                        }
                        reportStatus(true, 0, code, 0, 0, StringDecoder.decode("", ""), errMsg, parameter);
                        int rst = listener.consumesOrder();
                        if (rst != 0) {
                            reportFailure(1, 18003, rst, code, 0, StringDecoder.decode("", "") + status + StringDecoder.decode("", "") + parameter.isCreateRepairConsumeMode, errMsg, parameter);
                        }
                    } else if (remain > 0) {
                        reportStatus(false, 18004, code, 0, 0, StringDecoder.decode("", "") + remain + StringDecoder.decode("", "") + status, errMsg, parameter);
                        int retryResult = verifyPurchase(info, parameter, listener, remain - 1);
                        if (retryResult != 0) {
                            reportFailure(1, 18005, retryResult, code, 0, StringDecoder.decode("", "") + status + StringDecoder.decode("", "") + parameter.isCreateRepairConsumeMode, errMsg, parameter);
                        }
                    } else {
                        // No retries are left and the order was not accepted, so the final failure
                        // is 18006.
                        reportFailure(1, 18006, code, 0, 0, StringDecoder.decode("", "") + status + StringDecoder.decode("", "") + parameter.isCreateRepairConsumeMode, errMsg, parameter);
                    }
                }


            }
        };

        String packageName = parameter.getPackageName();
        info.getPayLoad();

        int result;

        // The local codes -1 (no data) and -2 (no signature, or encoding failed) both become -10
        // at the end.
        if (TextUtils.isEmpty(transactionData)) {
            result = -1;
        } else if (TextUtils.isEmpty(signature)) {
            result = -2;
        } else {
            String orderData = null;
            byte[] orderBytes = null;
            try {
                // The charset name is decoded at run time; any failure leaves orderBytes null and
                // ends in result -2.
                orderBytes = transactionData.getBytes(StringDecoder.decode("", ""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }

            if (orderBytes != null && orderBytes.length > 0) {
                // Flag 0 is Base64.DEFAULT, which wraps the output with line breaks.
                orderData = Base64.encodeToString(orderBytes, 0);
                if (TextUtils.isEmpty(orderData)) {
                    orderData = null;
                }
            }

            if (TextUtils.isEmpty(orderData)) {
                result = -2;
            } else {
                // For merged data the device signature is replaced by a digest. Matches of a
                // decoded pattern are stripped from the Base64 text, the package name is added,
                // and the result is hashed.
                if (transactionSource == 3) {
                    orderData = orderData.replaceAll(StringDecoder.decode("", ""), "");
                    String combined = ((TextHelper) null).concat(orderData, packageName);
                    String algorithm = StringDecoder.decode("", "");

                    if (combined != null && combined.length() > 0) {
                        try {
                            // An unknown algorithm name sets signature to null, and the request
                            // below is still sent with that null signature.
                            MessageDigest digest = MessageDigest.getInstance(algorithm);
                            digest.update(combined.getBytes());
                            byte[] digestBytes = digest.digest();

                            StringBuffer sb = new StringBuffer();
                            // Hex-encodes the digest two characters per byte: the mask maps byte
                            // -1 to 255, giving "ff", and byte 10 gives "a", padded to "0a".
                            for (int i = 0; i < digestBytes.length; i++) {
                                String entry = Integer.toHexString(digestBytes[i] & 0xFF);
                                if (entry.length() == 1) {
                                    sb.append('0');
                                }
                                sb.append(entry);
                            }
                            signature = sb.toString();
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                            signature = null;
                        }
                    } else {
                        signature = null;
                    }
                }

                // The transaction source goes with the request, so the server can tell a digest
                // (3) from a device signature (0).
                ResultForwarder fwd = new ResultForwarder(_onResult);
                HttpManager.getInstance().send(
                        new ApiUtils.ReportRequest(orderData, signature, fwd, transactionSource));
                result = 0;
            }
        }

        if (result != 0) {
            return -10;
        }
        return 0;

    }

    /**
     * Asks the server to create an order for the product. It returns -1 for a null parameter or
     * tracker, -10 for an empty product ID or decoded key, and 0 once the request is queued. The
     * reply fills in the PurchaseInfo and calls listener.purchase.
     */
    public final int startPurchase(final PurchaseInfo info, final GoogleParameter parameter, String transaction, String signature, String extra, final ConsumeListener listener) {
        if (parameter == null || reporter == null) {
            return -1;
        }

        reporter.setStage(5);
        // The reporter keeps the price, coin amount and currency so later reports can include
        // them.
        if (parameter.getInAppSkuDetail() != null) {
            reporter.category =parameter.getMoney();
            reporter.action =parameter.getCoins();
            reporter.label =parameter.getCurrency();
        } else {
            reporter.category =parameter.getMoney();
            reporter.action =parameter.getCoins();
            reporter.label =parameter.getCurrency();
        }

        ApiUtils.ResponseCallback _onResult = new ApiUtils.ResponseCallback() {
            @Override
            public void onResult(final int status, final Object result) {

                ApiUtils.ApiResponse response = null;
                ApiUtils.PayloadInfo dt = null;
                productCode = "";

                try {
                    response = (ApiUtils.ApiResponse) result;
                    dt = (ApiUtils.PayloadInfo) response.parsed;
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                String desc = null;
                if (result != null) {
                    try {
                        if (result.getClass().isAssignableFrom(String.class)) {
                            desc = (String) result;
                        } else {
                            desc = result.toString();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                int code = 0;
                if (response != null) {
                    code = response.code;
                }

                // Only status 1 continues. The reply must carry a non-empty title and extraJson
                // and a non-null extra, or it is reported as 15003 and dropped.
                if (1 == status) {
                    if (response == null || dt == null) {
                        reportFailure(1, 15002, code, 0, 0, StringDecoder.decode("", ""), desc, parameter);
                        return;
                    }

                    if (TextUtils.isEmpty(dt.title) || TextUtils.isEmpty(dt.extraJson) || dt.extra == null) {
                        reportFailure(1, 15003, code, 0, 0, StringDecoder.decode("", ""), desc, parameter);
                        return;
                    }


                    if (reporter == null || info == null || listener == null) {
                        reportFailure(1, 15005, consumeResult, code, 0, StringDecoder.decode("", "") + consumeResult, desc, parameter);
                        return;
                    }

                    // The title becomes both the trace ID and the server order ID, and extraJson
                    // becomes the payload. These are the two values that consumeWithRetry and
                    // verifyPurchase later require.
                    reporter.traceId =dt.title;
                    reporter.sourceTag = null;
                    info.setCurrentUserId(dt.summary);
                    String jsonPayload = dt.extraJson;
                    info.setPayLoad(jsonPayload);
                    info.setServerOrderID(dt.title);

                    reportStatus(true, 0, code, 0, 0, null, null, parameter);

                    // The stage moves to 6 only after the order data is stored, just before the
                    // purchase call.
                    reporter.setStage(6);

                    if (listener != null) {
                        // Stored in the static field, so failure reports from other handlers can
                        // read this value.
                        consumeResult = listener.purchase(false, info);
                    }

                    if (consumeResult != 0) {
                        reportFailure(1, 15004, consumeResult, code, 0, StringDecoder.decode("", "") + consumeResult, desc, parameter);
                    }
                } else {
                    // Any non-success status is final here; order creation has no retry.
                    reportFailure(1, 15001, status, code, 0, StringDecoder.decode("", "") + status, desc, parameter);
                }


            }
        };

        // An empty decoded key gives -2, and an empty product ID leaves -1; both become -10.
        String _key = StringDecoder.decode("", "");
        String productId = info.getProductId();
        String code = productCode;

        int result = -1;
        if (!TextUtils.isEmpty(productId)) {
            if (TextUtils.isEmpty(_key)) {
                result = -2;
            } else {
                ForwardingCallback forwarder = new ForwardingCallback(_onResult);
                HttpManager.getInstance().send(
                        new ApiUtils.MultiFieldRequest(productId, _key, transaction,
                                signature, code, forwarder));
                result = 0;
            }
        }

        if (result != 0) {
            return -10;
        }
        return 0;

    }

    /**
     * Sends the purchase data, signature, server order ID and transaction ID as an encoded POST.
     * It returns -1 for a null argument or tracker, -10 for an empty SKU, data or signature, and 0
     * once the request is queued. An accepted reply consumes locally and then runs
     * consumeWithRetry with three retries.
     */
    public int submitReceipt(final PurchaseInfo purchase, final GoogleParameter parameter, final ConsumeListener listener, final int remain) {
        if (reporter == null || parameter == null || purchase == null) {
            return -1;
        }

        reporter.setStage(7);

        pendingOrderId = purchase.getSkuID();
        String base64Key = purchase.getInAppPurchaseData();
        String signature = purchase.getInAppPurchaseSignature();
        final String orderId = parameter.getServer_order_id();
        final String url = parameter.getTransactionID();


        ApiUtils.ResponseCallback onResult = new ApiUtils.ResponseCallback() {
            @Override
            public void onResult(int status, Object result) {

                ApiUtils.ApiResponse response = null;
                try {
                    response = (ApiUtils.ApiResponse) result;
                    UrlRequests.JsonInfo dt = (UrlRequests.JsonInfo) response.parsed;
                    // a well-formed reply clears the previous order status
                    orderInfo = null;
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                String desc = null;
                if (result != null) {
                    try {
                        if (result.getClass().isAssignableFrom(String.class)) {
                            desc = (String) result;
                        } else {
                            desc = result.toString();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                int code = 0;
                if (response != null) {
                    code = response.code;
                }

                // A missing tracker, purchase or listener is reported as 15008, and the reply is
                // dropped before any status handling.
                if (reporter == null || purchase == null || listener == null) {
                    reportFailure(1, 15008, consumeResult, status, 0, StringDecoder.decode("", "") + consumeResult, "", parameter);
                    return;
                }

                // Fills an empty desc with the server order ID and an empty msg with the pending
                // SKU, the same way verifyPurchase does.
                if (orderInfo != null) {
                    if (TextUtils.isEmpty(orderInfo.desc)) {
                        orderInfo.desc = orderId;
                    }

                    if (TextUtils.isEmpty(orderInfo.msg)) {
                        orderInfo.msg = pendingOrderId;
                    }
                }

                if (1 == status) {
                    if (response == null || orderInfo == null) {
                        reportFailure(1, 19001, code, 0, 0, StringDecoder.decode("", "") + parameter.isCreateRepairConsumeMode + StringDecoder.decode("", ""), desc, parameter);
                        return;
                    }

                    reportStatus(true, 0, code, 0, 0, null, null, parameter);

                    String tip = pendingOrderId;
                    boolean fg = parameter.isCreateRepairConsumeMode;
                    if (callback != null) {
                        callback.onResult(fg, true, tip);
                    }

                    // A failed local consume is reported as 19002, but the server consume below
                    // still starts; its return value is not checked on this path.
                    consumeResult = listener.consumesOrder();
                    if (consumeResult != 0) {
                        reportFailure(1, 19002, 0, code, 0, StringDecoder.decode("", "") + parameter.isCreateRepairConsumeMode + StringDecoder.decode("", ""), desc, parameter);
                    }

                    consumeWithRetry(purchase, parameter, 3, listener);

                } else {
                    // The success report's response message joins the pending SKU, the server
                    // order ID and the transaction ID.
                    if (orderInfo != null && orderInfo.success) {
                        String message = StringDecoder.decode("", "");
                        StringBuilder builder = new StringBuilder();
                        ((TextHelper) null).append(builder, pendingOrderId, "", "");
                        ((TextHelper) null).append(builder, orderId, "", "");
                        reportStatus(true, 0, code, 0, 0, message, builder.append(url).toString(), parameter);
                        String tip = pendingOrderId;
                        boolean fg = parameter.isCreateRepairConsumeMode;
                        if (callback != null) {
                            callback.onResult(fg, true, tip);
                        }

                        // A nonzero return means the consume request was not sent, for example
                        // because the server order ID is empty, and is reported as 19003.
                        int rsl = consumeWithRetry(purchase, parameter, 3, listener);
                        if (rsl != 0) {
                            reportFailure(1, 19003, rsl, code, 0, StringDecoder.decode("", "") + status + StringDecoder.decode("", "") + parameter.isCreateRepairConsumeMode, desc, parameter);
                        }
                    } else if (remain > 0) {
                        // Reports 19004 with the remaining count, then resubmits with remain-1. A
                        // nonzero return means that retry was not sent, which is reported as
                        // 19005.
                        reportStatus(false, 19004, code, 0, 0, StringDecoder.decode("", "") + remain + StringDecoder.decode("", "") + status, desc, parameter);
                        int rs = submitReceipt(purchase, parameter, listener, remain - 1);
                        if (rs != 0) {
                            reportFailure(1, 19005, rs, code, 0, StringDecoder.decode("", "") + status + StringDecoder.decode("", "") + parameter.isCreateRepairConsumeMode, desc, parameter);
                        }
                    } else {
                        reportFailure(1, 19006, code, 0, 0, StringDecoder.decode("", "") + status + StringDecoder.decode("", "") + parameter.isCreateRepairConsumeMode, desc, parameter);
                    }
                }
            }

        };

        String skuID = pendingOrderId;
        int result = -1;


        // Inner codes: -1 for an empty SKU, -2 for empty data, -3 for an empty signature; each is
        // returned as -10.
        if (!TextUtils.isEmpty(skuID)) {
            if (TextUtils.isEmpty(base64Key)) {
                result = -2;
            } else if (TextUtils.isEmpty(signature)) {
                result = -3;
            } else {
                CancelForwarder _fwd = new CancelForwarder(onResult);
                HttpManager.getInstance().send(
                        new UrlRequests.EncodedPostRequest(skuID, base64Key, signature, orderId,
                                url, _fwd));
                result = 0;
            }
        }

        if (result != 0) return -10;

        return 0;
    }

    /**
     * Builds a type 1 report with the success flag and four codes, clears both messages, and
     * stamps the pending SKU and repair-mode settings before handing the shared parameter to the
     * listener. Nothing happens if the handler's parameter or listener, or the given parameter, is
     * null.
     */
    public static void reportConsume(PurchaseHandler handler, boolean success, OrderRecord record, Object data, int kind, long code1, long code2, long code3, long code4, String errorMessage, String responseMessage, Object extra, GoogleParameter parameter) {

        if (handler.reportParam != null && handler.statusListener != null && parameter != null) {
            handler.reportParam.setType(1);
            handler.reportParam.setEcode1(code1);
            handler.reportParam.setEcode2(code2);
            handler.reportParam.setSucc(success);
            handler.reportParam.setEcode3(code3);
            handler.reportParam.setRmsg(null);
            handler.reportParam.setEmsg(null);
            handler.reportParam.setEcode4(code4);
            handler.reportParam.setPendingorderId(handler.pendingOrderId);
            handler.reportParam.setIsRepairConsumeMode(parameter.isRepairConsumeMode);
            handler.reportParam.setIsSilenceRepairConsumeMode(parameter.isSilenceRepairConsumeMode);
            handler.reportParam.setSilenceRepairConsumeCount(parameter.silenceRepairConsumeCount);
            handler.statusListener.reporteData(handler.pendingOrderId, handler.reportParam);
        }
    }

    /**
     * Builds a type 0 report with the error type, four codes and both messages. The success flag
     * is not set here, so it keeps the value from the previous report.
     */
    public void reportFailure(int errorType, long code1, long code2, long code3, long code4, String errorMessage, String responseMessage, GoogleParameter parameter) {

        if (parameter != null && reportParam != null && statusListener != null) {

            reportParam.setEtype(errorType);
            reportParam.setType(0);
            reportParam.setEcode1(code1);
            reportParam.setEcode2(code2);
            reportParam.setEcode3(code3);
            reportParam.setEcode4(code4);
            reportParam.setRmsg(responseMessage);
            reportParam.setEmsg(errorMessage);
            reportParam.setPendingorderId(pendingOrderId);
            reportParam.setIsRepairConsumeMode(parameter.isRepairConsumeMode);
            reportParam.setIsSilenceRepairConsumeMode(parameter.isSilenceRepairConsumeMode);
            reportParam.setSilenceRepairConsumeCount(parameter.silenceRepairConsumeCount);
            statusListener.reporteData(pendingOrderId, reportParam);
        }
    }

    /**
     * Builds a type -1 report with the success flag, codes and messages. The error type is not set
     * here, so it keeps the value from the last failure report.
     */
    public void reportStatus(boolean success, long code1, long code2, long code3, long code4, String errorMessage, String responseMessage, GoogleParameter parameter) {
        if (parameter != null && reportParam != null && statusListener != null) {
            reportParam.setType(-1);
            reportParam.setEcode1(code1);
            reportParam.setEcode2(code2);
            reportParam.setSucc(success);
            reportParam.setEcode3(code3);
            reportParam.setRmsg(responseMessage);
            reportParam.setEmsg(errorMessage);
            reportParam.setEcode4(code4);
            reportParam.setPendingorderId(pendingOrderId);
            reportParam.setIsRepairConsumeMode(parameter.isRepairConsumeMode);
            reportParam.setIsSilenceRepairConsumeMode(parameter.isSilenceRepairConsumeMode);
            reportParam.setSilenceRepairConsumeCount(parameter.silenceRepairConsumeCount);
            statusListener.reporteData(pendingOrderId, reportParam);
        }
    }

    /**
     * Forwards createRepair and the SKU to the handler's callback with true as the second
     * argument; does nothing when there is no callback.
     */
    public static void notifyCallback(PurchaseHandler handler, String skuID, boolean success, boolean createRepair) {
        ResultCallback target = handler.callback;
        if (target != null) {
            target.onResult(createRepair, true, skuID);
        }
    }
}
