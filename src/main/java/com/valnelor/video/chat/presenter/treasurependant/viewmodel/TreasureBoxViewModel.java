/*
 * Holds four independent NetworkLiveData channels that each carry an ActionResult for a screen to
 * observe. The ViewModel starts no requests and keeps no other state.
 */
package com.valnelor.video.chat.presenter.treasurependant.viewmodel;

import app.core.ActionResult;

import androidx.lifecycle.ViewModel;

import com.hl.network.NetworkLiveData;

public class TreasureBoxViewModel extends ViewModel {

    public NetworkLiveData<ActionResult> boxInfoLiveData = new NetworkLiveData<>();
    public NetworkLiveData<ActionResult> openResultLiveData = new NetworkLiveData<>();
    public NetworkLiveData<ActionResult> claimResultLiveData = new NetworkLiveData<>();
    public NetworkLiveData<ActionResult> rewardResultLiveData = new NetworkLiveData<>();
}
