/*
 * Holds the bindable state of the my-legion page and its details layout: texts, image addresses,
 * flags, privilege, trial and level data, monthly figures, countdown timers and dialogs.
 * requestSearch enqueues a LegionHomeDetailRequest whose ActionResult lands in homeResult.
 * createEvent, shareEvent, reloadEvent and the close events are only fired here with null, and the
 * page observes them to act. Many public final fields are a second name for an earlier field, the
 * same object, so a write through one name is seen through the other. onCleared cancels and
 * releases all four timers and dismisses the loading dialog if it is showing.
 */
package com.hl.legion.viewmodel;

import app.core.ActionResult;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import app.net3.ApiManager;

import app.listener2.Callback;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.network.NetworkLiveData;

import app.util2.CountdownTimer;

import app.format2.UiHelper;

import app.legion.request.LegionHomeDetailRequest;

import app.assets.ResourceHelper;

import app.ui.dialog.SafeDialog;

import app.lifecycle.FlashStyle;

/**
 * desc ：我的军团
 */
public class LegionHomeFragmentViewModel extends LegionBaseViewModel {

    public final String pageTag = UiHelper.appendStrings(new StringBuilder(), "", "");
    public String searchKeyword;

    /**
     * The empty-state text is read from a string resource while the view model is constructed, so
     * ResourceHelper must already be usable at that point.
     */
    public ObservableField<String> emptyText = new ObservableField<>(ResourceHelper.getInstance().getString(R.string.ddggll));
    public ObservableField<String> nameText = new ObservableField<>();
    public ObservableField<String> levelText = new ObservableField<>();
    public ObservableField<FlashStyle> rankInfo = new ObservableField<>();
    public ObservableField<String> titleText = new ObservableField<>();
    public ObservableField<String> subtitleText = new ObservableField<>();

    public ObservableField<String> descText = new ObservableField<>();
    public ObservableField<String> memberCountText = new ObservableField<>();
    public ObservableField<String> scoreText = new ObservableField<>();
    public ObservableField<String> rankText = new ObservableField<>();
    public ObservableField<String> timeText = new ObservableField<>();
    public ObservableField<String> contributionText = new ObservableField<>();
    public ObservableField<String> noticeText = new ObservableField<>();
    public ObservableField<String> introText = new ObservableField<>();
    public ObservableField<String> idText = new ObservableField<>();
    public ObservableField<String> iconUrl = new ObservableField<>();
    public ObservableField<String> bannerUrl = new ObservableField<>();
    public ObservableField<String> shareText = new ObservableField<>();
    public ObservableField<Integer> levelValue = new ObservableField<>();
    public ObservableField<Integer> memberCount = new ObservableField<>();
    public ObservableField<Integer> rankValue = new ObservableField<>();

    public ObservableBoolean hasSearchVisible = new ObservableBoolean(true);
    public ObservableBoolean isLoading = new ObservableBoolean(false);
    public ObservableBoolean isEmptyVisible = new ObservableBoolean(false);
    public ObservableBoolean isJoined = new ObservableBoolean(false);
    /**
     * isOwner starts true, while isManager, isJoined and the other role flags start false, until
     * the page sets them.
     */
    public ObservableBoolean isOwner = new ObservableBoolean(true);
    public ObservableBoolean isManager = new ObservableBoolean(false);
    public ObservableBoolean isMenuShown = new ObservableBoolean(false);
    public ObservableBoolean isRefreshing = new ObservableBoolean(false);

    public MutableLiveData<Void> createEvent = new MutableLiveData<>();
    public MutableLiveData<Void> shareEvent = new MutableLiveData<>();
    public MutableLiveData<Void> reloadEvent = new MutableLiveData<>();

    public NetworkLiveData<ActionResult> homeResult = new NetworkLiveData<>();
    public NetworkLiveData<ActionResult> searchResult = new NetworkLiveData<>();

    {
        hasSearchVisible.set(true);
    }

    // 详情页（LegionHomeDetailsObserver）写、布局（FragmentLegionHomeDetailsLayoutBindingImpl）读的名字：
    // 已有的值以同一对象出现在这些名字下
    public final ObservableField<String> name = nameText;
    public final ObservableField<String> title = titleText;
    public final ObservableField<String> subtitle = subtitleText;
    public final ObservableField<String> level = levelText;
    public final ObservableField<String> icon = iconUrl;
    public final ObservableField<String> banner = bannerUrl;
    public final ObservableField<FlashStyle> flashStyle = rankInfo;
    public final ObservableBoolean hasSearch = hasSearchVisible;
    public final ObservableBoolean loading = isLoading;
    public final ObservableBoolean isEmpty = isEmptyVisible;
    public final ObservableBoolean menuShown = isMenuShown;
    public final ObservableBoolean refreshing = isRefreshing;

    /** 当前军团 id 与等级图标地址的前缀。 */
    public String legionId;
    public String resourceBaseUrl;
    public ObservableField<String> avatar = new ObservableField<>();
    public ObservableField<String> announcement = new ObservableField<>();
    /**
     * content and announcement are one object, so the layout's content binding shows whatever is
     * written to announcement.
     */
    public final ObservableField<String> content = announcement;
    public ObservableField<String> displayIdText = new ObservableField<>();
    public ObservableBoolean isLeader = new ObservableBoolean(false);
    public ObservableBoolean legionFull = new ObservableBoolean(false);
    public ObservableBoolean applied = new ObservableBoolean(false);
    public ObservableBoolean loadFailed = new ObservableBoolean(false);
    // 特权
    public ObservableBoolean hasPrivilege = new ObservableBoolean(false);
    public ObservableField<String> privilegeIcon = new ObservableField<>();
    public ObservableField<String> privilegeTitle = new ObservableField<>();
    // 考察期：进度与剩余时间（不足一天时由 trialTimer 每秒更新）
    public ObservableBoolean inTrial = new ObservableBoolean(false);
    public ObservableField<String> trialProgressText = new ObservableField<>();
    public ObservableField<String> trialRemainingText = new ObservableField<>();
    /**
     * countdownText and trialRemainingText are the same field, so each timer tick written to one
     * appears in bindings to the other.
     */
    public final ObservableField<String> countdownText = trialRemainingText;
    /**
     * The page creates this timer and assigns it here; onCleared detaches its listener, cancels it
     * and sets the field to null.
     */
    public CountdownTimer trialTimer;
    // 等级
    public ObservableField<String> levelIconUrl = new ObservableField<>();
    public ObservableField<String> levelBadge = new ObservableField<>();
    public ObservableField<String> levelName = new ObservableField<>();
    public ObservableField<Integer> levelStartColor = new ObservableField<>();
    public ObservableField<Integer> levelEndColor = new ObservableField<>();
    /**
     * The gradient colour names and the level colour fields share objects, and both are null until
     * set, so bindings must handle a missing colour.
     */
    public final ObservableField<Integer> gradientStartColor = levelStartColor;
    public final ObservableField<Integer> gradientEndColor = levelEndColor;
    public ObservableField<Integer> levelProgress = new ObservableField<>();
    public final ObservableField<Integer> progress = levelProgress;
    // 本月经验、排名与剩余时间（不足一天时由 monthTimer 每秒更新）
    public ObservableField<Long> monthExp = new ObservableField<>();
    public ObservableField<String> monthRankText = new ObservableField<>();
    public ObservableField<String> monthRemainingText = new ObservableField<>();
    public final ObservableField<String> countdownTime = monthRemainingText;
    /**
     * Same lifecycle as trialTimer: the page assigns it, and onCleared cancels it and drops it.
     */
    public CountdownTimer monthTimer;
    // 布局（FragmentLegionHomeDetailsLayoutBindingImpl）显示的文字与图片地址
    public ObservableField<String> header = new ObservableField<>();
    public ObservableField<String> footer = new ObservableField<>();
    public ObservableField<String> flag = new ObservableField<>();
    public ObservableField<String> joinLabel = new ObservableField<>();
    public ObservableField<String> button = new ObservableField<>();
    public ObservableField<String> buttonType = new ObservableField<>();
    public ObservableField<String> buttonRight = new ObservableField<>();
    public ObservableField<String> emblem = new ObservableField<>();
    public ObservableField<String> logo = new ObservableField<>();
    // 布局点击时发出（值为 null）
    public MutableLiveData<Void> closeBannerEvent = new MutableLiveData<>();
    public MutableLiveData<Void> closeMenuEvent = new MutableLiveData<>();
    /** 布局点击时创建并显示的详情弹窗。 */
    public SafeDialog detailDialog;

    /**
     * The dialog and the two tasks are held here so that they live as long as the view model, and
     * onCleared releases each one.
     */
    public SafeDialog loadingDialog;
    public CountdownTimer firstTask;
    public CountdownTimer secondTask;

    /**
     * Sends a detail request only for a non-empty roomId; when roomId is null or empty, nothing is
     * sent and hasSearchVisible stays as it was.
     */
    public void requestSearch(String roomId) {
        if (!TextUtils.isEmpty(roomId)) {
            hasSearchVisible.set(true);
            ApiManager.BaseRequest request = new LegionHomeDetailRequest(roomId);
            // liveData is set before enqueue, so the response is routed to homeResult observers
            // instead of being dropped.
            request.liveData = homeResult;
            HttpManager.getInstance().enqueue(request);
        }
    }

    public void requestReload() {
        // Only signals the reload; the observer performs it. setValue requires the main thread.
        reloadEvent.setValue(null);
    }

    /** 布局的 flashView、actionButton、typeButton 点击时：发出 shareEvent（页面打开本军团的网页）。 */
    public void handleAction() {
        shareEvent.setValue(null);
    }

    /** 布局提交按钮发出的 LegionDetailRequest 的结果：发出 createEvent（页面重新请求详情）。 */
    public final Callback requestCallback = new Callback() {
        @Override
        public void onResult(int code, Object result) {
            // postValue works from any thread, so this callback does not need to be invoked on the
            // main thread.
            createEvent.postValue(null);
        }
    };

    @Override
    public void onCleared() {
        super.onCleared();
        if (null != firstTask) {
            // Each timer follows the same order: drop the listener, cancel, then null the field,
            // so no callback runs into a cleared view model and a second clear finds nothing left.
            firstTask.listener = null;
            firstTask.cancel();
            firstTask = null;
        }
        if (null != secondTask) {
            secondTask.listener = null;
            secondTask.cancel();
            secondTask = null;
        }
        if (null != trialTimer) {
            trialTimer.listener = null;
            trialTimer.cancel();
            trialTimer = null;
        }
        if (null != monthTimer) {
            monthTimer.listener = null;
            monthTimer.cancel();
            monthTimer = null;
        }
        // The dialog is dismissed only while it is showing, but the field is cleared in either
        // case, so the dialog is never reused after clearing.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
