/*
 * Runs the live room recharge page's product loading and purchase results. loadRechargeList
 * delivers a cached product list first when allowed, then asks the server. onProductsLoaded stores
 * results in shared caches and, on the handler's thread, binds them to the view and calls
 * requestRecharge, which has the pay controller refresh store details for the items. innerListener
 * sits between the pay controller and outerListener: it reports pay events, refreshes products
 * after a successful setup, and after a purchase shows toasts, schedules an order query, resets
 * first-recharge state, or shows a failure or tip dialog. The constructor registers with
 * EventDispatcher, so VIP update events refresh the saved user and can open the upgrade dialog.
 */
package app.live.room2;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.main.MainApplication;

import app.callback4.ResultStore;

import app.codec.TextHelper;

import app.commodity.Commodity;
import app.commodity.SkuDetail;

import app.config10.RemoteConfig;

import app.util2.ActivityCallbacks;
import core.AppInfo;
import core.RechargeCache;

import util.strings.StringDecoder;

import events.EventDispatcher;

import jsonrequest.PayFailReportRequest;

import launcher.PageNavigator;

import app.dialog10.LevelUpDialogManager;

import app.listener2.Callback;

import app.bridge.AppNavigator;

import app.net3.RoomInfo;
import app.net3.UserManager;

import pageview.RechargePageView;

import app.callback9.ResultCallback;

import item.LoadedItem;

import pay2.BasePayController;

import app.settings3.PrefsStore;

import app.report4.AppUtils;

import app.timer.DelayedStateHolder;

import live.room.LiveRoomActivity;

import app.AppRuntime;

import app.net.json.SessionHolder;

import app.singleton.AppSingleton;

import app.util8.ToastCompat;

import app.dialog13.LiveRoomRankFragment;
import app.badge.listener.RechargeResultDialog;
import app.dialog13.RechargeTipDialog;

import app.vip.VipUpdateContent;

import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.valnelor.money.RechargeBaseDialogFragment;
import com.tallavik.immsgmodel.BaseContent;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Live room recharge page orchestrator.
 */
public class RechargePage implements ActivityCallbacks {
    public Activity activity;

    public String userId;

    public String orderId;

    public Handler handler;

    /**
     * Latest product list: its items drive the store refresh and its title is used as the product
     * id.
     */
    public ResultData rechargeList;
    public SessionTracker listener = null;
    public BasePayController payManager = null;
    public RechargePageView view;

    public Commodity rechargeInfo;

    /**
     * Holds the failure result dialog; while it is non-null a second one is not opened.
     */
    public RechargeResultDialog vipDialog = null;

    public boolean isLoading = false;

    public LevelUpDialogManager vipUpgradeHelper;

    public boolean isRequesting = false;

    public int payType = 1;

    public BaseDialog lmDialog;

    /**
     * Timing record on which the methods below stamp phaseStart, phaseEnd, queueStart and endTime
     * before it goes into pay event reports.
     */
    public SessionTracker.LaunchRecord phase;

    /**
     * Key events are never consumed here.
     */
    @Override
    public boolean onKeyEvent(int i) {
        return false;
    }

    public RechargePage(Activity activity, BasePayController payManager, Handler handler,
                        boolean isLoading, int payType, short productType, SessionTracker.LaunchRecord phase,
                        SessionTracker page, ResultCallback callback, RechargePageView pageEvents) {
        this.activity = activity;
        this.payManager = payManager;
        this.handler = handler;
        this.isLoading = isLoading;
        this.payType = payType;
        this.phase = phase;
        this.listener = page;
        this.outerListener = callback;
        this.view = pageEvents;
        vipUpgradeHelper = new LevelUpDialogManager(activity);
        // Registration lets onEventMainThread receive VipUpdateContent events.
        EventDispatcher.getDefault().register(this);
    }

    public RechargeTipDialog payDialog;
    public ResultCallback outerListener;

    /**
     * requestRecharge sets this by compareAndSet, so only one caller can start a store refresh
     * while it is true.
     */
    public AtomicBoolean requestFlag = new AtomicBoolean(false);

    /**
     * Each method does its own handling, then forwards the same arguments to outerListener when
     * there is one.
     */
    public ResultCallback innerListener = new ResultCallback() {
        @Override
        public void onResult(boolean success, boolean consumed, String message) {
            // The config reset is posted to the handler and skipped if the activity is gone by
            // then; outerListener is called right away, before that posted work runs.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isActivityAlive() && success && consumed) {
                        UserManager.instance.setConfigValue(0);
                    }
                }
            });
            if (outerListener != null) {
                outerListener.onResult(success, consumed, message);
            }
        }

        @Override
        public void onError(boolean visible, String message) {
            if (outerListener != null) {
                outerListener.onError(visible, message);
            }
        }

        @Override
        public void onProgress(String message, int state) {
            if (outerListener != null) {
                outerListener.onProgress(message, state);
            }
        }

        @Override
        public void onCompleted(boolean success, int code, int subCode, String message) {
            AppUtils.logError(StringDecoder.decode("", "") + success
                    + StringDecoder.decode("", "") + code + StringDecoder.decode("", "")
                    + message);
            // A successful setup with the controller's flag set leads to a store query. Any other
            // outcome records the end time and reports event 4001 on failure, or 4002 when setup
            // succeeded but the flag is unset.
            if (success && payManager != null && payManager.flag) {
                int size = 0;
                if (rechargeList != null && rechargeList.items != null) {
                    size = rechargeList.items.size();
                }
                // only query the store when there is something to query
                if (size > 0) {
                    // queueStart marks when the store query began; it is skipped when the list is
                    // empty.
                    phase.queueStart = System.currentTimeMillis();
                    requestRecharge(RechargePage.this, true);
                }
            } else {
                AppUtils.logError(StringDecoder.decode("", ""));
                phase.endTime = System.currentTimeMillis();
                if (payManager != null) {
                    if (!success) {
                        payManager.reportPayEvent(false, phase, 4001L, code, subCode, 0L,
                                StringDecoder.decode("", "") + payManager.flag, message);
                    } else {
                        payManager.reportPayEvent(false, phase, 4002L, code, subCode, 0L,
                                StringDecoder.decode("", "") + payManager.flag, message);
                    }
                }
            }
            if (outerListener != null) {
                outerListener.onCompleted(success, code, subCode, message);
            }
        }

        @Override
        public void onItemLoaded(boolean success, LoadedItem error, int resultCode, String purchaseOrderId,
                                 StatusRecord info) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isActivityAlive()) {
                        return;
                    }
                    boolean isType1 = info.type == 1;
                    // Error code 544000 ends handling silently, with no toast and no call to
                    // outerListener.
                    if (!success && error != null && error.code == 544000) {
                        return;
                    }
                    // Type 1 has its own toast pair and stops on failure, so the failure dialogs
                    // below apply only to other types.
                    if (isType1) {
                        ToastCompat.show(MainApplication.context, success ? R.string.ggzzbb : R.string.ggzzaa, 0);
                        if (!success) {
                            return;
                        }
                    } else {
                        ToastCompat.show(MainApplication.context, success ? R.string.iibbff : R.string.gguuvv, 0);
                    }
                    if (success) {
                        // The order is queried 1.5 seconds after success.
                        handler.postDelayed(new QueryOrderTask(RechargePage.this), 1500);
                        int bonusCount;
                        // A firstCharge that is not a number counts as 0. A positive one, e.g.
                        // "3", clears the user's first-recharge state and restarts the delayed
                        // state holder at state 0.
                        try {
                            bonusCount = Integer.parseInt(rechargeInfo.firstCharge);
                        } catch (Exception e) {
                            e.printStackTrace();
                            bonusCount = 0;
                        }
                        if (bonusCount > 0) {
                            UserManager.instance.getUser().firstRechargeState = 0;
                            DelayedStateHolder rewardManager = DelayedStateHolder.Holder.INSTANCE;
                            rewardManager.setState(0);
                            rewardManager.start(false, 0L);
                        }
                        UserManager.instance.setConfigValue(0);
                    } else if (!RechargeBaseDialogFragment.isWebMode()
                            && !RechargeBaseDialogFragment.isSpecialProduct(getProductId())
                            && !RechargeBaseDialogFragment.isSdkMode() && !RechargeBaseDialogFragment.isGameMode()) {
                        // This branch covers failure outside web, SDK and game modes for
                        // non-special products. The result dialog is used only when the activity
                        // is alive, is not a LiveRoomActivity and a remote config switch equals 1;
                        // otherwise a long toast is shown.
                        boolean showResultDialog = false;
                        if (isActivityAlive() && !(activity instanceof LiveRoomActivity)) {
                            String channel = AppInfo.channel;
                            if (RemoteConfig.getInt(TextHelper.decode("", ""),
                                    TextHelper.decode("", ""), 0) == 1) {
                                showResultDialog = true;
                            }
                        }
                        if (showResultDialog) {
                            RechargeResultDialog.RechargeResult result = RechargeResultDialog.RechargeResult.FAILED;
                            // Only one result dialog is created while vipDialog is set; its
                            // dismiss listener gets this page.
                            if (vipDialog == null && isActivityAlive()) {
                                RechargeResultDialog dialog = new RechargeResultDialog(activity, result);
                                vipDialog = dialog;
                                dialog.onDismissListener = new DialogDismissListener(RechargePage.this);
                                dialog.show4();
                                if (result == RechargeResultDialog.RechargeResult.SUCCESS) {
                                    PrefsStore prefs = PrefsStore.getInstance(MainApplication.context);
                                    long currentTimeMillis = System.currentTimeMillis();
                                    prefs.putLong(PrefsStore.KEY_RECHARGE_RESULT_TIME, currentTimeMillis);
                                }
                            }
                        } else {
                            ToastCompat.show(MainApplication.context.getApplicationContext(), R.string.gguuvv, 1);
                        }
                    } else {
                        // Failure in web, SDK or game mode or for a special product. Web and SDK
                        // modes report it to the server, using the error's order id and code when
                        // an error exists, else the purchase order id and -10000.
                        if (RechargeBaseDialogFragment.isWebMode() || RechargeBaseDialogFragment.isSdkMode()) {
                            PayFailReportRequest request = new PayFailReportRequest(
                                    error != null ? error.orderId : purchaseOrderId,
                                    error != null ? error.code : -10000,
                                    error != null ? error.message + error.info : StringDecoder.decode("", ""),
                                    null);
                            HttpManager.getInstance().send(request);
                        }
                        // SDK mode toasts and navigates with PageNavigator.open(activity, 7, 1);
                        // the other modes here show the tip dialog.
                        if (RechargeBaseDialogFragment.isSdkMode()) {
                            ToastCompat.show(MainApplication.context.getApplicationContext(), R.string.gguuvv, 1);
                            PageNavigator.open(activity, 7, 1);
                        } else {
                            showPayDialog(0);
                        }
                    }
                    // Runs inside the posted task, so outerListener hears of the item only if the
                    // activity was alive and no early return happened.
                    if (outerListener != null) {
                        outerListener.onItemLoaded(success, error, resultCode, purchaseOrderId, info);
                    }
                }
            });
        }
    };

    /**
     * Starts a store refresh for the page's items. It returns early when there is no controller or
     * the list is empty, or when the first item already has a SKU detail; e.g. items [A, B] where
     * A has a detail skip the refresh even if B has none.
     */
    public static void requestRecharge(RechargePage page, boolean resetFlagFirst) {
        if (page.payManager == null || page.rechargeList == null || page.rechargeList.items == null
                || page.rechargeList.items.isEmpty()) {
            AppUtils.logError(StringDecoder.decode("", "")
                    + (page.payManager == null) + StringDecoder.decode("", "") + (page.rechargeList == null));
            return;
        }
        Commodity item0 = page.rechargeList.items.get(0);
        if (item0 != null && page.findRechargeItem(item0.productId) != null) {
            AppUtils.logError(StringDecoder.decode("", ""));
            return;
        }
        // compareAndSet lets only one caller through while the flag is false; later callers log
        // and return.
        if (!page.requestFlag.compareAndSet(false, true)) {
            AppUtils.logError(StringDecoder.decode("", ""));
            return;
        } else {
            AppUtils.logError(StringDecoder.decode("", ""));
        }
        // TaskCallback gets the page and resetFlagFirst.
        page.payManager.refreshCommodities(page.rechargeList.items, new TaskCallback(page, resetFlagFirst));
    }

    /**
     * Activity results go to the controller's process manager when it exists, and are never
     * reported as handled.
     */
    @Override
    public boolean onActivityResult3(int requestCode, int resultCode, @Nullable Intent data) {
        if (this.payManager.processMgr != null) {
            this.payManager.processMgr.onActivityResult2(requestCode, resultCode, data);
        }
        return false;
    }

    /**
     * The code and the end of the load phase are recorded at once. Non-null data also replaces
     * RechargeCache's list; the requireNonNull calls throw if the session config or the
     * AppSingleton instance is null.
     */
    public final void onProductsLoaded(final int code, final int payType, final ResultData data) {
        phase.extra = code;
        phase.phaseEnd = System.currentTimeMillis();

        if (data != null) {
            Objects.requireNonNull((AppNavigator) SessionHolder.getInstance().config);
            RechargeCache.getInstance().rechargeList = data;
            Objects.requireNonNull(AppSingleton.getInstance());
        }

        // Only code 1 with data replaces rechargeList, stores it in ResultStore under payType and
        // starts a store refresh; the view is rebound in every case, so a failure rebinds the
        // previous list.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (code == 1 && data != null) {
                    rechargeList = data;
                    if (rechargeList != null) {
                        AppUtils.logError(StringDecoder.decode("", ""));
                        ResultStore.Holder.INSTANCE.storeResult(payType, rechargeList, null);
                    }
                    requestRecharge(RechargePage.this, true);
                }
                if (view != null) {
                    ((LiveRoomRankFragment) view).bindPageData(rechargeList, false);
                }
            }
        });

    }

    /**
     * Returns null for an empty id or when no controller exists; otherwise the controller looks up
     * its SKU detail.
     */
    public SkuDetail findRechargeItem(String str) {
        if (!TextUtils.isEmpty(str) && this.payManager != null) {
            return this.payManager.findSkuDetail(str);
        } else {
            return null;
        }
    }

    /**
     * With flag true and a non-empty cached list for the controller's pay type, the cache is
     * delivered first. The server request is still sent, so onProductsLoaded can run twice and the
     * server's list replaces the cached one.
     */
    public void loadRechargeList(boolean flag) {
        this.phase.phaseStart = System.currentTimeMillis();
        int payType = this.payManager.getPayType();

        // cache first
        ResultData result = ResultStore.Holder.INSTANCE.getResult(payType);
        if (flag && result != null && result.items != null && !result.items.isEmpty()) {
            AppUtils.logError(StringDecoder.decode("", "") + result.items.size());
            onProductsLoaded(1, payType, result);
        }

        Callback callback = new Callback() {
            @Override
            public void onResult(int code, Object data) {
                // Anything other than code 1 with a ResultData counts as failure: event 3001 is
                // reported with the code, then onProductsLoaded gets null data.
                if (code == 1 && (data instanceof ResultData)) {
                    onProductsLoaded(code, payType, (ResultData) data);
                } else {
                    // stats report
                    if (payManager != null) {
                        AppUtils.logError(StringDecoder.decode("", "")
                                + code);
                        payManager.reportPayEvent(false, phase, 3001L, code, 0L, 0L,
                                StringDecoder.decode("", ""), "");
                    }
                    onProductsLoaded(code, payType, null);
                }
            }
        };
        JsonRequest request = null;
        // Pay type 300 uses JsonRequest, which also takes isLoading; every other type uses
        // DefaultJsonRequest.
        if (payType == 300) {
            request = new JsonRequest(payType, callback, this.isLoading);
        } else {
            request = new DefaultJsonRequest(payType, callback);
        }
        HttpManager.getInstance().send(request);
    }

    public final void showPayDialog(int paths) {
        if (!isActivityAlive()) {
            return;
        }
        // A new tip dialog is made only when none exists or the last one is no longer showing, so
        // repeated failures do not stack dialogs.
        if (payDialog == null || !payDialog.isShowing()) {
            payDialog = new RechargeTipDialog(activity, paths, getProductId());
            payDialog.show4();
        }
    }

    /**
     * Before any list is loaded this is an empty string.
     */
    public String getProductId() {
        return rechargeList != null ? rechargeList.title : "";
    }

    /** The pay channel RechargeFlow hands in (it stores it as orderId). */
    public String getPayChannel() {
        return orderId;
    }

    /** Whether the store's setup has succeeded (PayStatusListner sets the controller's flag). */
    public boolean isReady() {
        return payManager != null && payManager.flag;
    }

    /**
     * Destroyed or finishing activities count as gone, and posted UI work checks this before
     * touching dialogs.
     */
    public final boolean isActivityAlive() {
        return activity != null && !activity.isDestroyed() && !activity.isFinishing();
    }

    public void onEventMainThread(VipUpdateContent vipUpdateContent) {
        RoomInfo userBase;
        // Copies the update field by field onto a new VipLevelInfo, saves it on the current user,
        // updates the marquee and rebinds the view's VIP info.
        if (vipUpdateContent != null) {
            BaseContent.VipLevelInfo vipLevelInfo = new BaseContent.VipLevelInfo();
            vipLevelInfo.signature = vipUpdateContent.vipPageUrl;
            vipLevelInfo.rank = vipUpdateContent.vipType;
            vipLevelInfo.level = vipUpdateContent.vipLevel;
            vipLevelInfo.country = vipUpdateContent.vipBoderColor;
            vipLevelInfo.headFrameUrl = vipUpdateContent.vipColorEnd;
            vipLevelInfo.avatarUrl = vipUpdateContent.vipColorStart;
            vipLevelInfo.nickName = vipUpdateContent.vipUrl;
            vipLevelInfo.coins = vipUpdateContent.vExp;
            vipLevelInfo.points = vipUpdateContent.vNextTotalExp;
            vipLevelInfo.extraOne = vipUpdateContent.minLevel;
            vipLevelInfo.extraTwo = vipUpdateContent.maxLevel;
            vipLevelInfo.tagOne = vipUpdateContent.vCardColorStart;
            vipLevelInfo.tagTwo = vipUpdateContent.vCardColorEnd;
            vipLevelInfo.tagThree = vipUpdateContent.vMsgBorderColor;
            vipLevelInfo.tagFour = vipUpdateContent.vBorder;
            vipLevelInfo.tagFive = vipUpdateContent.vBgColor;
            vipLevelInfo.tagSix = vipUpdateContent.vBgLeftIcon;
            vipLevelInfo.tagSeven = vipUpdateContent.vBgRightIcon;
            vipLevelInfo.tagEight = vipUpdateContent.vDeltaExp;
            vipLevelInfo.tagNine = vipUpdateContent.vRechargeTips;
            vipLevelInfo.extraThree = vipUpdateContent.vCardMaxLevelIsSvip;
            vipLevelInfo.itemList = (ArrayList) vipUpdateContent.nextPrivileges;
            userBase = UserManager.instance.getUser();
            userBase.vipLevelInfo = vipLevelInfo;
            UserManager.instance.save(userBase);
            UserManager.instance.setMarquee(vipUpdateContent.marquee);
            if (view != null) {
                ((LiveRoomRankFragment) view).bindVipInfo();
            }
        }
        // The upgrade dialog opens only when isUpgrade equals a decoded flag and the top
        // activity's name contains neither of two decoded markers; the result and tip dialogs are
        // dismissed first.
        if (vipUpdateContent != null && StringDecoder.decode("", "").equals(vipUpdateContent.isUpgrade)
                && vipUpgradeHelper != null) {
            Objects.requireNonNull((AppNavigator) SessionHolder.getInstance().config);
            String addLogStack = ((app.util2.ActivityLifecycleTracker2) AppRuntime.activityTracker).getTopActivityName();
            if (!addLogStack.contains(StringDecoder.decode("", ""))
                    && !addLogStack.contains(StringDecoder.decode("", ""))) {
                if (vipDialog != null) {
                    vipDialog.dismiss();
                }
                if (payDialog != null) {
                    payDialog.dismiss();
                }
                vipUpgradeHelper.show(vipUpdateContent);
            }
        }
    }
}
