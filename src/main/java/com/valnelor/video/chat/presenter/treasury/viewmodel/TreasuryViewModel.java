/*
 * Holds two ActionResult channels: TreasuryViewDialog routes its info request's response into
 * infoLiveData and its claim request's response into actionLiveData.
 */
package com.valnelor.video.chat.presenter.treasury.viewmodel;

import app.core.ActionResult;

import androidx.lifecycle.ViewModel;

import com.hl.network.NetworkLiveData;

public class TreasuryViewModel extends ViewModel {

    public NetworkLiveData<ActionResult> infoLiveData = new NetworkLiveData<>();
    public NetworkLiveData<ActionResult> actionLiveData = new NetworkLiveData<>();

}
