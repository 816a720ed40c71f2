/*
 * Builds and opens the recharge entry point for a caller. launch() hands role 9 a web recharge
 * dialog through the callback, and calls startPay when pendingPay is set or when productId matches
 * the signed-in user; otherwise it sends a request. startPay picks a store channel, wraps it in a
 * LiveRoomRankFragment filled from this object's public fields, stamps a start time into the
 * launch record and intent, and passes the page to the callback. The caller sets those fields
 * before launch(). release() drops the handler, activity, controller and intent.
 */
package app.live.room2;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.hl.common.http.HttpManager;

import util.strings.StringDecoder;

import app.report4.AppUtils;

import app.config10.RemoteConfig;

import app.bridge3.AppBridge;

import app.pay2.HuaweiPayChannel;

import pay.SamsungPayChannel;

import app.billing2.GooglePayHandler;

import app.live.ui3.WebPageFragment;

import app.dialog13.GoldCardActivity;
import app.dialog13.LiveRoomRankFragment;
import app.dialog13.PayBaseFragment;

import pay2.BasePayController;

import jsonrequest.JsonResultRequest;

import app.net3.UserManager;

/**
 * startPay sets this object as the pay page's host, which is why it implements both
 * GoldCardActivity host interfaces.
 */
public class RechargeFlow implements GoldCardActivity.PageHost, GoldCardActivity.FlowHost {

    public Activity activity = null;

    public Intent intent = null;

    public int payType;

    public short sourceId;

    public String orderId;

    public String productId;

    public String payChannel;

    public boolean autoStart;

    /** The recharge dialog's layout mode, source, sub-source and extra (PayDialogFragment hands them on) */
    public short layoutMode;
    public String source;
    public String subSource;
    public String extra;

    /**
     * Passed to the pay controller and set as the page's config; while it is null, startPay
     * records no start time.
     */
    public SessionTracker order = null;
    public Handler handler = null;
    public FlowCallback callback = null;

    /** Whether to jump to pay page directly */
    public boolean pendingPay = false;

    /**
     * Set in startPay only when order is non-null; it is zeroed once copied into statistics.
     */
    public long startTime;

    public SessionTracker.LaunchRecord statistics = new SessionTracker.LaunchRecord();

    public PayBaseFragment payPage;
    public BasePayController payManager;

    public boolean isStarted = false;

    public RechargeFlow(Activity activity, FlowCallback cb, boolean autoStart, Intent intent) {
        callback = cb;

        this.intent = intent;

        // Main-looper handler that is handed to the pay page; release() removes all its pending
        // callbacks and messages.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
        this.autoStart = autoStart;
        this.activity = activity;
    }

    /**
     * Whether paying is switched on in the remote config.
     * @return
     */
    public static boolean checkPayEnabled() {
        // A missing config value defaults to 1, so paying counts as enabled unless the config
        // holds some other number.
        boolean enabled = RemoteConfig.getInt(StringDecoder.decode("", ""), StringDecoder.decode("", ""), 1) == 1;
        if (!enabled) {
            AppUtils.logError(StringDecoder.decode("", "") + enabled);
        }
        return enabled;
    }

    /**
     * Return the payment channel type used by {@link #startPay(int)}.
     * @return 1, 2 or 3
     */
    public static int getPayType() {
        // Admin is checked first, so a caller matching both roles gets 2; a guest gets 3 and
        // everyone else 1.
        int t = AppBridge.isAdminRole() ? 2 : (AppBridge.isGuestRole() ? 3 : 1);
        return t;
    }

    public final void startPay(int payType) {
        if (callback != null) {
            callback.setLoading(true);
        }
        if (order != null) {
            startTime = System.currentTimeMillis();
        } else {
            startTime = 0;
        }
        // With no callback the flow counts as allowed, and the answer becomes the page's
        // isSelfView.
        boolean canContinue = callback == null || callback.canContinue();

        // 2 gives the Huawei channel, 3 the Samsung channel, and any other value the Google
        // handler; e.g. a guest caller of startPay(getPayType()) gets a SamsungPayChannel.
        if(payType == 2) {
            payManager = new HuaweiPayChannel(this.order, true, false);
        } else if(payType == 3) {
            payManager = new SamsungPayChannel(this.order, true, false);
        } else {
            payManager = new GooglePayHandler(this.order, true, false);
        }
        payManager.orderId = orderId;
        LiveRoomRankFragment page = new LiveRoomRankFragment(this.activity,autoStart,payManager,statistics,handler);
        // The page mode comes from the payType field, not from this method's argument.
        page.mode = this.payType;
        page.sourceType = this.sourceId;
        page.config = this.order;
        page.isSelfView = canContinue;
        page.host = this;
        page.title = productId;
        // productId also serves as the page title, and payChannel goes to presenter.orderId; both
        // presenter fields are set only when the page built a presenter.
        if(null != page.presenter){
            page.presenter.userId = productId;
        }
        if(null != page.presenter) {
            page.presenter.orderId = payChannel;
        }
        payPage = page;
        if (order != null) {
            // Falls back to now when startTime is not positive, then zeroes the field so the next
            // call computes afresh.
            long startTime = this.startTime <= 0 ? System.currentTimeMillis() : this.startTime;
            this.startTime = 0;
            if (intent != null)
                intent.putExtra(StringDecoder.decode("", ""), startTime);
            statistics.startTime = startTime;
        }
        AppUtils.logError(StringDecoder.decode("", ""));
        //show pay page
        if(null != callback) {
            // The page is delivered before loading is cleared.
            callback.onPayPageReady(payPage);
            callback.setLoading(false);
        }
    }

    public void launch() {
        if (callback != null) {
            callback.setLoading(true);
        }

        // Role 9 skips the store and gets the web recharge URL; without a callback nothing is
        // shown and loading stays raised.
        boolean isAdmin = AppBridge.getRole() == 9 ;
        if(isAdmin){
            String url = AppBridge.api.getRechargeUrl();
            if(null != callback) {
                callback.setLoading(false);
                WebPageFragment dialog = WebPageFragment.newInstanceSimple(true,url,false,"",false,0,null);
                dialog.sourceType = this.orderId;
                callback.onShowDialog(dialog);
            }
        } else {
            // pendingPay skips the user check below.
            if (pendingPay) {
                // show pay page
                if (callback != null) startPay(getPayType());
            } else {
                // need to ensure uuid is the current user's user id
                boolean isUuid = TextUtils.equals(UserManager.instance.getUserId(), productId);
                // startPay runs only with a callback and when productId equals the signed-in user
                // id; otherwise a request goes out with an ErrorDialogListener holding this flow,
                // and loading is not cleared here.
                if (callback != null && isUuid) {
                    startPay(getPayType());
                } else {
                    JsonResultRequest r = new JsonResultRequest(new ErrorDialogListener(this));
                    HttpManager.getInstance().send(r);
                }
            }
        }
    }

    /**
     * Pending handler work is removed before the handler is dropped, and the controller is
     * released before its reference is cleared.
     */
    public void release() {
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        if (this.activity != null) {
            this.activity = null;
        }
        if (this.payManager != null) {
            this.payManager.release();
            this.payManager = null;
        }
        if(null != intent) {
            intent = null;
        }
    }

    /**
     * Receives the loading state, the permission check and whichever page or dialog launch()
     * produces.
     */
    public interface FlowCallback {
        /** Return whether the flow may go on */
        public boolean canContinue();

        /** Set loading state */
        public void setLoading(boolean v);

        /** Show the web recharge dialog */
        public void onShowDialog(WebPageFragment dialog);

        /** Receive the created pay page */
        public void onPayPageReady(PayBaseFragment v);
    }

}
