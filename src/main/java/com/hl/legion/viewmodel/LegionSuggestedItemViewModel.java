package com.hl.legion.viewmodel;

import app.core.ActionResult;

import androidx.databinding.ObservableBoolean;

import com.hl.network.NetworkLiveData;

public class LegionSuggestedItemViewModel extends LegionBaseViewModel {

    public NetworkLiveData<ActionResult> listResult = new NetworkLiveData<>();
    public NetworkLiveData<ActionResult> detailResult = new NetworkLiveData<>();
    public NetworkLiveData<ActionResult> joinResult = new NetworkLiveData<>();
    public NetworkLiveData<ActionResult> quitResult = new NetworkLiveData<>();
    // 加载更多时请求结果送到与第一页相同的 LiveData（列表类型 1：listResult，其余：joinResult）
    public final NetworkLiveData<ActionResult> primaryCallback = listResult;
    public final NetworkLiveData<ActionResult> secondaryCallback = joinResult;

    public ObservableBoolean isJoined = new ObservableBoolean(false);
    public final ObservableBoolean joined = isJoined;
    public ObservableBoolean isSelected = new ObservableBoolean(false);
    public ObservableBoolean showEmpty = new ObservableBoolean(false);

    public int pageIndex = 1;
}
