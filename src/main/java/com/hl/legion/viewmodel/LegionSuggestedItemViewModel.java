/*
 * Holds one suggested list tab's list, detail, join and quit network results, joined, selected and
 * empty flags, and a page index that starts at 1. primaryCallback and secondaryCallback are the
 * quitResult and detailResult objects themselves, so a response sent to either alias reaches
 * observers of the original field.
 */
package com.hl.legion.viewmodel;

import app.core.ActionResult;

import androidx.databinding.ObservableBoolean;

import com.hl.network.NetworkLiveData;

public class LegionSuggestedItemViewModel extends LegionBaseViewModel {

    public NetworkLiveData<ActionResult> listResult = new NetworkLiveData<>();
    public NetworkLiveData<ActionResult> detailResult = new NetworkLiveData<>();
    public NetworkLiveData<ActionResult> joinResult = new NetworkLiveData<>();
    public NetworkLiveData<ActionResult> quitResult = new NetworkLiveData<>();
    // 加载更多时请求结果送到只追加、不清空列表的 LiveData（列表类型 1：quitResult，其余：detailResult）
    public final NetworkLiveData<ActionResult> primaryCallback = quitResult;
    public final NetworkLiveData<ActionResult> secondaryCallback = detailResult;

    public ObservableBoolean isJoined = new ObservableBoolean(false);
    public final ObservableBoolean joined = isJoined;
    public ObservableBoolean isSelected = new ObservableBoolean(false);
    /**
     * All three flags start false; joined is the same object as isJoined.
     */
    public ObservableBoolean showEmpty = new ObservableBoolean(false);

    public int pageIndex = 1;
}
