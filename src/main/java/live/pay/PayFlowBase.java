/*
 * Base flow for one in-app payment. startPay builds a pay controller from the session's factory,
 * wires the shared callback into it and starts it, and the callback then reports back. Query
 * completion refreshes stored commodities and their SKU details before telling the caller's
 * CommodityCallback. Item loading ends in onPayCompleted, which reports the result and posts a
 * PayStatusTask. The showing flag mirrors whether this flow's loading indicator is up, so
 * showWaitDialog can skip repeated requests. onPayCompleted assumes the instance is a LivePayFlow.
 */
package live.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import util.strings.StringDecoder;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.pay.listener.PayStatusListner;

import app.util2.PayControllerFactory;

import java.util.Collection;
import java.util.List;

import app.live.room2.ResultData;
import app.live.room2.SessionTracker;
import app.live.room2.StatusRecord;

import listener.CommodityCallback;

import app.callback4.ResultStore;

import app.commodity.Commodity;

import app.beam.util.AppEnvironment;
import app.beam.util.PayReporter;

import app.report4.AppUtils;

import item.LoadedItem;

import app.net.json.SessionHolder;

import app.assets.ResourceHelper;

import base.BaseActivity;

import pay2.BasePayController;

import app.callback9.ResultCallback;

public abstract class PayFlowBase {
    public BasePayController payRequest;
    public Activity activity;
    /**
     * Main-looper handler; PayStatusTask and ChatMessageListener post their work through it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public String channel;
    public String source;
    public int payType;
    public CommodityCallback listener;
    public boolean showing = false;

    public final ResultCallback callback = new ResultCallback() {
        @Override
        public void onResult(boolean success, boolean payCancel, String payMsg) {

        }

        @Override
        public void onError(boolean start, String detail) {
            showWaitDialog(start, detail);
        }

        @Override
        public void onProgress(String msg, int code) {

        }

        @Override
        public void onCompleted(boolean finish, int queryCode, int partialCode, String detail) {
            if (finish && payRequest != null) {
                ResultData result = ResultStore.Holder.INSTANCE.getResult(Integer.parseInt(AppEnvironment.getAppId()));
                if (result != null) {
                    List<Commodity> items = result.items;
                    // Unlike PayController, an empty item list also skips the refresh, so the
                    // listener is not told in that case.
                    if (items != null && items.size() > 0) {
                        payRequest.refreshCommodities(result.items, new CommodityCallback() {
                            @Override
                            public void onResult(int arg, String detail) {
                                // payRequest is read at callback time, so it reflects whatever
                                // cancelPay or a later startPay left there.
                                if (payRequest != null && payRequest.getAllSkuDetails() != null) {
                                    Collection skus = payRequest.getAllSkuDetails();
                                    if (skus != null && !skus.isEmpty()) {
                                        ResultStore.Holder.INSTANCE.storeResult(payRequest.getPayType(), result, skus);
                                    }
                                }

                                if (listener != null) {
                                    // The refresh's detail text is not passed on; the listener
                                    // always gets an empty message.
                                    listener.onResult(arg, "");
                                }
                            }
                        });
                    }
                }
            } else {
                AppUtils.logError(StringDecoder.decode("", "") + finish + StringDecoder.decode("", "") + queryCode + StringDecoder.decode("", "") + partialCode + StringDecoder.decode("", "") + detail);
            }
        }

        @Override
        public void onItemLoaded(boolean start, LoadedItem itemResult, int requestCode, String subCode, StatusRecord statusRecord) {
            onPayCompleted(start, itemResult, requestCode, subCode, statusRecord);
        }
    };

    /**
     * Releases the controller before clearing it and hides the indicator; a second call does
     * nothing because of the null check and the showing flag.
     */
    public void cancelPay() {
        if (payRequest != null) {
            payRequest.release();
            payRequest = null;
        }
        showWaitDialog(false, "");
    }

    public final void showWaitDialog(final boolean show, final String detail) {
        // A second show while showing is already true returns at once. The flag only changes when
        // showLoading or dismissLoading returns true, so a failed call can be retried.
        if (show == showing) {
            return;
        }

        if (activity == null) {
            return;
        }

        if (!(activity instanceof BaseActivity)) {
            return;
        }

        final BaseActivity baseActivity = (BaseActivity) activity;
        // Runs on the calling thread; a destroyed or finishing activity leaves the flag unchanged.
        if (baseActivity.destroyed || baseActivity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        if (show) {
            if (baseActivity.showLoading(TextUtils.isEmpty(detail) ? ResourceHelper.getInstance().getString(R.string.eeggkk) : detail)) {
                showing = true;
            }
        } else {
            if (baseActivity.dismissLoading()) {
                showing = false;
            }
        }


    }

    public PayFlowBase(Activity activity, int payType, String channel) {
        this.activity = activity;
    }

    public void startPay(SessionTracker tracker, CommodityCallback listener) {
        // Any earlier controller is released first, so at most one pay request per flow is live.
        if (payRequest != null) {
            payRequest.release();
            payRequest = null;
        }

        payRequest = ((PayControllerFactory) SessionHolder.getInstance().session).createPresenter(activity, 9, tracker, handler);
        payRequest.payListener = callback;
        // The same callback is set as payListener and also passed to PayStatusListner together
        // with the request.
        payRequest.startPay(activity, new PayStatusListner(payRequest, callback, null));
        payRequest.payChannel = source;
        payRequest.payType = channel;
        this.listener = listener;
    }

    protected void onPayCompleted(boolean success, LoadedItem result, int startCode, String note, StatusRecord record) {
        // pay results are only handled for the live pay flow
        LivePayFlow flow = (LivePayFlow) this;
        if (success) {
            UserManager.instance.setConfigValue(0);
        }

        // A null result logs code -10000 and reports an empty info string.
        int code = result != null ? result.code : -10000;
        String value = result != null ? result.message + result.info : StringDecoder.decode("", "");

        AppUtils.logError(StringDecoder.decode("", "") + success + StringDecoder.decode("", "") + startCode + StringDecoder.decode("", "") + code + StringDecoder.decode("", "") + value);

        PayReporter.report(flow.channel, flow.source, flow.payType, 4, result == null ? "" : result.info, success ? 1 : 0);
        // The follow-up work runs later on the main looper, after this method returns.
        flow.handler.post(new PayStatusTask(flow, success));
    }
}
