/*
 * Drives a fragment's first-recharge payment flow and its tips dialog. Subclasses implement
 * onResult, which stores the title, source name and check flag that showPayDialog later copies
 * into a new LivePayFlow. showPayDialog wires that flow back to this controller through
 * CallbackDispatcher and FirstRechargePayHost, then starts the payment. handleResult tags a chosen
 * commodity's info JSON with a state value. It then either starts consumption on the flow's own
 * request or opens GoldCardActivity. isInvalid guards every UI entry point, so nothing is shown
 * once the fragment is detached or its activity is destroyed.
 */
package com.valnelor.video.chat.first;

import app.download2.FirstRechargePayHost;
import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.bridge3.AppBridge;
import app.download2.CallbackDispatcher;
import listener.CommodityCallback;
import app.report4.AppUtils;
import app.util8.DisplayUtils;
import app.commodity.Commodity;
import app.util2.DialogLauncher;
import app.ad.model.AdInfo;
import live.pay.LivePayFlow;
import pay2.BasePayController;
import app.util2.LocaleHelper;
import app.net.json.SessionHolder;
import app.net.json.DialogFactoryProvider;
import app.live.room2.SessionTracker;
import util.strings.StringDecoder;
import app.launch.DialogPanel;

import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.valnelor.video.chat.guide.NewUserShowGiftFraGuideDialog;
import com.valnelor.video.chat.presenter.tips.IFirstRechargeNewUserTipsPresenter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

/**
 * 首充顶层父控制器
 */
public abstract class FirstRechargeBaseController {
    /**
     * A tip containing this marker gets a tips panel whose height is capped at 70% of the screen
     * height, as set in showGiftTips.
     */
    public static final String marker = com.android.billingclient.api.c_2.m("", "", "", "", "", "");
    /**
     * The activity is read from the fragment only once, here in the constructor. If the fragment
     * was not attached yet, activity stays null and isInvalid keeps returning true.
     */
    public final Fragment fragment;
    public Activity activity;

    /**
     * While true, handleGiftAction in FirstRechargeGiftController does nothing.
     */
    public boolean isBusy;

    public int state = 0;

    //tips dialog
    public DialogPanel tipsDialog;
    /**
     * Handed to each new DialogPanel that showGiftTips builds.
     */
    public DialogPanel.Listener dialogListener;
    /**
     * Set by the subclass in onResult and copied into the pay flow by showPayDialog, so onResult
     * must run before showPayDialog for these to be current.
     */
    public String title;
    public String sourceName;
    /**
     * FirstRechargeGiftController.onResult returns early while this is null, and otherwise passes
     * it to FlashGiftsDialog.
     */
    public AdInfo userInfo;
    /**
     * Stamped each time a tips dialog is created; showGiftTips returns at once while
     * CommonsSDK.isRecent reports this time as recent.
     */
    public long lastShowTime;

    //pay dialog
    public LivePayFlow rechargeDialog;
    /**
     * Reused across calls. showPayDialog only replaces it when type is not -1, so a -1 call passes
     * the previous tracker, which is null if none was made yet.
     */
    public SessionTracker payRequest;
    public OnPayListener dismissListener;
    /** Set by live.pay.PayStatusTask when the pay flow ends: whether it went through. */
    public boolean paySucceeded;
    /** Closed by live.pay.PayStatusTask once the payment went through. */
    public LMDialogFragmentProxy payDialog;
    /** The amount live.pay.PayStatusTask hands on as recharged. */
    public int rechargeAmount;

    //new user gift tips dialog
    public NewUserShowGiftFraGuideDialog newUserGiftDialog;
    public IFirstRechargeNewUserTipsPresenter tipsPresenter;

    /**
     * FirstRechargeGiftController casts this to BottomPanelListener, so anything assigned here
     * must be of that type or handleGiftAction throws ClassCastException.
     */
    public OnRenvaTia callbackListener;
    public boolean isCheckPassed;

    public long lastRequestTime;

    static {
        StringDecoder.decode("", "");
    }

    public FirstRechargeBaseController(Fragment fragment) {
        this.fragment = fragment;
        if (fragment != null) {
            activity = fragment.getActivity();
        }
    }

    /**
     * Entry point for a result. Implementations store sourceName, title and checkPassed first,
     * because showPayDialog reads them.
     */
    public abstract void onResult(@NonNull final Object obj, final boolean checkPassed, @NonNull final String sourceName, @NonNull final String title);

    /**
     * Dropping the reference after cancelling makes the next showPayDialog build a fresh flow.
     */
    public void cancelPayDialog() {
        if (rechargeDialog != null) {
            rechargeDialog.cancelPay();
            rechargeDialog = null;
        }
    }

    /**
     * cancelPayDialog leaves rechargeDialog null, so every call that passes isInvalid cancels any
     * running flow and builds a new LivePayFlow.
     */
    public void showPayDialog(int type, CommodityCallback commodityCallback) {
        if (isInvalid()) {
            return;
        }

        cancelPayDialog();

        if (rechargeDialog == null) {
            rechargeDialog = new LivePayFlow(activity, 1, StringDecoder.decode("", ""));
        }
        rechargeDialog.title = title;
        rechargeDialog.source = sourceName;

        // Both hooks are built around this controller, so the flow's results and callbacks are
        // routed back to it.
        rechargeDialog.resultAction = new CallbackDispatcher(this, 21);
        rechargeDialog.callbacks = new FirstRechargePayHost(this);

        // -1 keeps the existing tracker, as showGiftTips does; any other type, such as 402, makes
        // a new tracker stamped with the current time.
        if (type != -1) {
            payRequest = new SessionTracker(type, StringDecoder.decode("", ""), System.currentTimeMillis(), true, false);
        }

        rechargeDialog.startPay(payRequest, commodityCallback);
    }

    /**
     * Returns true when there is no fragment or activity, the activity is destroyed, or the
     * fragment is not added.
     */
    public boolean isInvalid() {
        return fragment == null
                || activity == null
                || activity.isDestroyed()
                || !fragment.isAdded();
    }

    /**
     * The checks run in this order: recent show, then empty tip, then invalid state. Only after
     * all three pass is the pay flow restarted with a no-op callback.
     */
    public void showGiftTips(String tip, boolean hasFullScreen, boolean transparentBg) {
        boolean dialogShow = CommonsSDK.isRecent(lastShowTime);
        if (dialogShow) {
            return;
        }
        if (TextUtils.isEmpty(tip)) {
            return;
        }
        if (isInvalid()) {
            return;
        }
        showPayDialog(-1, new CommodityCallback() {
            @Override
            public void onResult(int code, String message) {

            }
        });
        // If an earlier tips dialog is still showing, it is left in place. The pay flow has
        // already been restarted by this point.
        dialogShow = tipsDialog != null && tipsDialog.isShowing();
        if (dialogShow) {
            return;
        }

        lastShowTime = System.currentTimeMillis();
        this.tipsDialog = new DialogPanel(dialogListener);
        this.tipsDialog.cancelable = true;

        // For example, with a screen height of 2400 px the panel height becomes 1680 px.
        if (tip.contains(marker)) {
            DialogPanel.Config.Builder builder = new DialogPanel.Config.Builder();
            // 获取当前屏幕的像素大小
            builder.height = (int) (DisplayUtils.metrics.heightPixels * 0.7);
            DialogPanel.Config panelConfig = new DialogPanel.Config(builder);
            tipsDialog.panelConfig = panelConfig;
        }

        if (hasFullScreen) {
            this.tipsDialog.fullScreen = true;
            this.tipsDialog.noTitle = true;
        }

        // The transparent flag only takes effect in an RTL layout; in LTR, transparentBg is
        // ignored.
        if (transparentBg) {
            boolean rtl = LocaleHelper.isRtlLayout();
            if (rtl) {
                this.tipsDialog.transparent = true;
            }
        }

        this.tipsDialog.setContent(tip);
        this.tipsDialog.setButtonText(StringDecoder.decode("", ""));
        this.tipsDialog.showDialog(fragment.getChildFragmentManager(), "");
        // The dismiss listener is attached after showDialog is called.
        this.tipsDialog.onDismissListener = new androidx.constraintlayout.core.state.h_2(this, 15);

        if (tipsPresenter != null) {
            tipsPresenter.clearTips();
        }
    }

    /**
     * Does nothing when there is no pay flow, the commodity is null or its info is null. A
     * JSONException while storing state is printed, and the method goes on.
     */
    public void handleResult(Commodity commodity, int state, int type) {
        if (rechargeDialog == null || commodity == null) {
            return;
        }
        try {
            JSONObject info = commodity.info;
            if (info == null) {
                return;
            }
            info.put(StringDecoder.decode("", ""), state);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        rechargeDialog.payType = type;
        Activity payActivity = rechargeDialog.activity;
        String appId = BasePayController.appId;
        int googlePayState;
        if (payActivity == null) {
            googlePayState = -1;
        } else {
            int status = AppUtils.getPlayServicesStatus(payActivity);
            // Works out googlePayState: -1 when there is no activity, 0 when the status is 0,
            // otherwise the status plus 100. For example, a status of 2 gives 102, and only 0 can
            // reach the consume branch.
            googlePayState = status == 0 ? 0 : status + 100;
        }

        // Consumption needs a role other than 1 or 8 and a googlePayState of 0. If the flow has no
        // payRequest in that case, nothing happens and there is no fallback to GoldCardActivity.
        if (AppBridge.getRole() != 1 && AppBridge.getRole() != 8 && googlePayState == 0) {
            if (rechargeDialog.payRequest != null) {
                rechargeDialog.showWaitDialog(true, "");
                rechargeDialog.payRequest.startConsume(commodity);
            }
        } else {
            DialogFactoryProvider session = SessionHolder.getInstance().session;
            Activity dialogActivity = rechargeDialog.activity;
            // A session of another type throws ClassCastException at the cast, and a null session
            // throws NullPointerException here, before GoldCardActivity starts.
            Objects.requireNonNull((DialogLauncher) session);
            app.dialog13.GoldCardActivity.start(dialogActivity, -1, 2, 100, null);
        }
    }

    public interface OnPayListener {
        /** Told of the first-recharge pay's result (app.live.room.ChatSdkCallback: 3 sends the gift, 2 shows the reward). */
        void onPay(int result);
    }

    /**
     * Declares no methods; FirstRechargeGiftController expects the instance held in
     * callbackListener to be a BottomPanelListener.
     */
    public interface OnRenvaTia {
    }

    public interface OnTipsListener {
    }
}
