package com.hl.legion.viewmodel;

import app.core.ActionResult;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import app.net3.ApiManager;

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

    public SafeDialog loadingDialog;
    public CountdownTimer firstTask;
    public CountdownTimer secondTask;

    public void requestSearch(String roomId) {
        if (!TextUtils.isEmpty(roomId)) {
            hasSearchVisible.set(true);
            ApiManager.BaseRequest request = new LegionHomeDetailRequest(roomId);
            request.resultLiveData = homeResult;
            HttpManager.getInstance().enqueue(request);
        }
    }

    public void requestReload() {
        reloadEvent.setValue(null);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (null != firstTask) {
            firstTask.listener = null;
            firstTask.cancel();
            firstTask = null;
        }
        if (null != secondTask) {
            secondTask.listener = null;
            secondTask.cancel();
            secondTask = null;
        }
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
