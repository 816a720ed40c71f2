/*
 * Turns payment status codes and report payloads into UI callbacks and session-report calls on the
 * main thread. onPaymentStatusListner handles status codes and routes the report code to
 * reporteData. reporteData copies the payload into a ReportParameter, caches its consume-mode
 * flags and dispatches on its type to stopConsume, abortConsume, endStep or the reporter. Stop and
 * abort read the cached flags to choose what the UI hears and clear some of them afterwards, while
 * endStep reads them to decide whether the reporter is finished. setGPBillingReporter must run
 * before reports that touch the reporter.
 */
package com.hl.pay.listener;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.AppRuntime;
import app.callback9.ResultCallback;
import app.format.TextHelper;
import app.model6.ValueHolder;
import app.report4.AppUtils;
import app.task5.MainHandler;
import app.util2.ChatUtils;
import app.util8.ToastCompat;
import api.request3.ResponseData;
import app.live.room2.DialogShowTask;
import app.live.room2.PayStatusHolder;
import app.live.room2.RechargePage;
import app.live.room2.SessionTracker;
import app.live.room2.StatusRecord;
import paystatus.PayStatusCallback;
import log.Logger2;
import pay2.BasePayController;
import item.LoadedItem;
import util.strings.StringDecoder;

import com.hl.pay.base.ReportParameter;

import java.util.Objects;
import java.util.UUID;

public class PayStatusListner implements PayStatusCallback {
    public static final int PAY_STOP_CODE_NO_REPAIR = 40001;
    private final BasePayController payManger;
    private ResultCallback innerPayUICallback;
    private SessionTracker mReporter;
    /**
     * Consume-mode flags and silent count cached from the latest report; stopConsume and
     * abortConsume clear some of them after use.
     */
    private boolean mIsRepairConsumeMode;
    private boolean mIsSilenceRepairConsumeMode;
    private int mSilenceRepairConsumeCount;
    private ReportParameter reportParameter;
    /**
     * Main-looper handler for every callback; it is null after onDestroy, so each post first
     * checks it and returns early.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    public String skuId;
    private String pendingorder_id;
    private final PayFlowListener listner;

    public PayStatusListner(
        @NonNull BasePayController payManager,
        @NonNull ResultCallback innerPayUICallback, PayFlowListener listner
    ) {
        this.payManger = payManager;
        this.innerPayUICallback = innerPayUICallback;
        this.listner = listner;
        reportParameter = new ReportParameter();
    }

    /**
     * Drops queued runnables and nulls the handler and UI callback, so later status codes do
     * nothing and stop or abort paths return at their first post without finishing the reporter.
     */
    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (innerPayUICallback != null) {
            innerPayUICallback = null;
        }
    }

    /**
     * All handling runs in a runnable on the main thread. Code 666666666 is a report: holder.label
     * becomes the sku and holder.payload the report body. Every other code first sends
     * onError(false, "") and then a completion or abort.
     */
    @Override
    public void onPaymentStatusListner(final int code, final ValueHolder holder) {
        if (handler == null)
            return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (code == 666666666) {
                    reporteData(holder.label, holder.payload);
                    return;
                }
                if (innerPayUICallback != null) {
                    innerPayUICallback.onError(false, "");
                }
                switch (code) {
                    case 101:
                        if (listner != null) {
                            // The listener must be a PayStatusHolder or this cast throws. The page
                            // reloads its recharge list and, unless order restore is skipped, gets
                            // its saved order state and extra put back on its pay controller.
                            RechargePage room = ((PayStatusHolder) listner).room;
                            if (room.payManager != null) {
                                room.payManager.flag = true;
                            }
                            room.loadRechargeList(false);
                            RechargePage page = ((PayStatusHolder) listner).room;
                            Objects.requireNonNull(page);
                            if (!ChatUtils.skipOrderRestore) {
                                BasePayController controller = page.payManager;
                                controller.orderState = page.savedOrderState;
                                controller.orderExtra = page.savedOrderExtra;
                            }
                        }
                        // Code 101 is the only status code reported as a success.
                        if (innerPayUICallback != null) {
                            innerPayUICallback.onCompleted(true, 0, 0, null);
                        }
                        break;
                    // Code 130000 and any unlisted code report failure with the holder's type and
                    // message, always under code 130000.
                    case 130000:
                        if (innerPayUICallback != null) {
                            innerPayUICallback.onCompleted(
                                false, holder.type, 130000, holder.message);
                        }
                        break;
                    case 544000:
                        if (listner != null) {
                            PayStatusHolder statusHolder = (PayStatusHolder) listner;
                            Objects.requireNonNull(statusHolder);
                            // Shows the dialog and queues a second error notice, then aborts with
                            // etype 1 and ecode1 544000, which becomes the result item's code.
                            MainHandler.post(new DialogShowTask(statusHolder));
                            if (handler == null)
                                return;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (innerPayUICallback != null) {
                                        innerPayUICallback.onError(false, "");
                                    }
                                }
                            });
                            abortConsume(1, 544000, 0, 0, 0, "", "");
                        }
                        break;
                    default:
                        if (innerPayUICallback != null) {
                            innerPayUICallback.onCompleted(
                                false, holder.type, 130000, holder.message);
                        }
                }
            }
        });
    }

    /**
     * A null payload only posts a failed completion with type -1 and code 130000. Otherwise the
     * payload's fields are copied onto the stored ReportParameter, and the mode flags and pending
     * order id are cached before the switch, so the chosen step sees this report's values.
     */
    public void reporteData(String skuId, Object payload) {
        if (payload == null) {
            if (handler == null)
                return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (innerPayUICallback != null) {
                        innerPayUICallback.onCompleted(
                            false, -1, 130000, StringDecoder.decode("", ""));
                    }
                }
            });
            return;
        }
        this.skuId = skuId;
        this.reportParameter = (ReportParameter) AppUtils.copyFields(payload, reportParameter);
        final int reportType = reportParameter.getType();
        final int etype = reportParameter.getEtype();
        final long ecode1 = reportParameter.getEcode1();
        final long ecode2 = reportParameter.getEcode2();
        final long ecode3 = reportParameter.getEcode3();
        final long ecode4 = reportParameter.getEcode4();
        final int reprotState = reportParameter.getReprotState();
        final String rmsg = reportParameter.getRmsg();
        final String emsg = reportParameter.getEmsg();
        this.mIsRepairConsumeMode = reportParameter.getIsRepairConsumeMode();
        this.mIsSilenceRepairConsumeMode = reportParameter.getIsSilenceRepairConsumeMode();
        this.mSilenceRepairConsumeCount = reportParameter.getSilenceRepairConsumeCount();
        this.pendingorder_id = reportParameter.getPendingorderId();
        final Object paymentResult = reportParameter.getPaymentResult();
        switch (reportType) {
            case 1:
                boolean success = reportParameter.getSucc();
                // The result item passed is null, so addIabResultInfo returns it unchanged and the
                // UI receives a null item.
                stopConsume(success, null, paymentResult, etype, ecode1, ecode2, ecode3, ecode4, emsg, rmsg);
                return;
            case 2:
                // Cases 2, 3 and 4 call the reporter without a null check, so setGPBillingReporter
                // must have run first.
                mReporter.begin(skuId, null, null, null);
                return;
            case 3:
                mReporter.setStage(reprotState);
                return;
            case 4:
                // Start a new request id for the reporter
                Objects.requireNonNull(mReporter);
                mReporter.requestId = UUID.randomUUID().toString();
                Logger2.info(StringDecoder.decode("", "") + mReporter.requestId);
                return;
            case -1:
                boolean succ = reportParameter.getSucc();
                // Finishes the report without any UI callback.
                endStep(succ, ecode1, ecode2, ecode3, ecode4, emsg, rmsg == null ? "" : rmsg);
                return;
            default:
                abortConsume(etype, ecode1, ecode2, ecode3, ecode4, emsg, rmsg == null ? "" : rmsg);
                return;
        }
    }

    /**
     * The repair flag sets the record type before it is cleared at the end. In silent repair mode
     * the UI item callback is skipped, but endStep still runs.
     */
    private void stopConsume(final boolean success, final LoadedItem result, final Object paymentResult,
                             final int etype, final long ecode1, final long ecode2, final long ecode3, final long ecode4, final String emsg, final String rmsg) {
        // The sku is captured now so the posted callback uses this report's sku even if a later
        // report replaces the field.
        final String sku = this.skuId;
        final LoadedItem result1 = addIabResultInfo(this.pendingorder_id, result);
        if (handler == null)
            return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (innerPayUICallback != null) {
                    innerPayUICallback.onError(false, "");
                }
            }
        });
        if (!mIsSilenceRepairConsumeMode) {
            final StatusRecord record = new StatusRecord();
            if (mIsRepairConsumeMode) {
                record.type = 1;
            } else {
                record.type = 0;
            }
            // Only a ResponseData result fills the record's total, selected id, status and tag;
            // anything else leaves them at their defaults.
            if (paymentResult != null && paymentResult instanceof ResponseData) {
                ResponseData response = (ResponseData) paymentResult;
                record.total = response.total;
                record.selectedId = response.selectedId;
                record.status = response.status;
                record.tag = response.tag;
            }
            if (handler == null)
                return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (innerPayUICallback != null) {
                        innerPayUICallback.onItemLoaded(success, result1, etype, sku, record);
                    }
                }
            });
        }
        mIsRepairConsumeMode = false;
        endStep(success, ecode1, ecode2, ecode3, ecode4, emsg, rmsg);
    }

    /**
     * In silent repair mode the reporter is finished only when the silent count is above zero, so
     * a count of 0 reports nothing; outside it the reporter is always finished and must be set.
     */
    private void endStep(boolean success, long ecode1, long ecode2, long ecode3, long ecode4, String emsg, String rmsg) {
        if (mIsSilenceRepairConsumeMode) {
            if (mSilenceRepairConsumeCount > 0)
                mReporter.finish(success, ecode1, ecode2, ecode3, ecode4, emsg, rmsg);
        } else {
            mReporter.finish(success, ecode1, ecode2, ecode3, ecode4, emsg, rmsg);
        }
    }

    private LoadedItem addIabResultInfo(String pendingorderId, LoadedItem result) {
        // A null result or reporter returns the input unchanged. Otherwise the item gets the
        // pending order id and an info string built from the reporter's session id, request id,
        // stage and count, in that order.
        if (result == null || mReporter == null) return result;
        result.orderId = pendingorderId;

        if (mReporter != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode("", ""));
            TextHelper.appendPair(sb, mReporter.sessionId, "", "");
            TextHelper.appendPair(sb, mReporter.requestId, "", "");
            twitter4j.c_2.r(sb, mReporter.stage, "", "");
            sb.append(mReporter.count);
            result.info = sb.toString();
        }
        return result;
    }

    public void setGPBillingReporter(SessionTracker reporter) {
        this.mReporter = reporter;
    }

    private void abortConsume(final int etype, final long ecode1, final long ecode2, final long ecode3, final long ecode4, final String emsg, String rmsg) {
        // A toast needs the flag and a non-empty message. With the flag off the message is logged
        // with rmsg. With the flag on and an empty message nothing is shown or logged.
        if (ChatUtils.showErrorToast && emsg != null && emsg.length() > 0) {
            if (handler == null)
                return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastCompat.showToast(
                        AppRuntime.getContext(), emsg, 0);
                }
            });
        } else if (!ChatUtils.showErrorToast) {
            Logger2.error(emsg + "\n" + rmsg);
        }
        // The error code is narrowed to int for the item, so values outside the int range wrap;
        // 544000 fits unchanged.
        final LoadedItem result = addIabResultInfo(
            pendingorder_id, new LoadedItem((int) ecode1, StringDecoder.decode("", "")));
        if (handler == null)
            return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (innerPayUICallback != null) {
                    innerPayUICallback.onError(false, "");
                }
            }
        });
        // In repair mode the flag is cleared on both the listener and the stored parameter, and
        // the UI gets no item. Outside repair and silent modes the UI gets a failed item with a
        // record whose start and end times are ecode2 and ecode3. In silent mode neither happens.
        if (mIsRepairConsumeMode) {
            mIsRepairConsumeMode = false;
            reportParameter.setIsRepairConsumeMode(false);
        } else if (!mIsSilenceRepairConsumeMode) {
            final StatusRecord record = new StatusRecord();
            record.type = 0;
            record.startTime = ecode2;
            record.endTime = ecode3;
            if (handler == null)
                return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (innerPayUICallback != null) {
                        innerPayUICallback.onItemLoaded(
                            false, result, etype, skuId, record);
                    }
                }
            });
            mIsSilenceRepairConsumeMode = false;
            reportParameter.setIsSilenceRepairConsumeMode(false);
        }
        // Every abort that reaches this point is reported to endStep as a failure.
        endStep(false, ecode1, ecode2, ecode3, ecode4, emsg, rmsg == null ? "" : rmsg);
    }

    /**
     * Has no members; the status code handlers cast it to PayStatusHolder to reach the recharge
     * page.
     */
    public interface PayFlowListener {
    }
}
