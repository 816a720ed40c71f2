package com.valnelor.video.chat.vcall.partymode;

import app.core.ActionResult;

import androidx.lifecycle.ViewModel;

import com.hl.network.NetworkLiveData;

public class PartyModeViewModel extends ViewModel {

    public NetworkLiveData<ActionResult> partyInfoLiveData = new NetworkLiveData<>();
    public NetworkLiveData<ActionResult> priceLiveData = new NetworkLiveData<>();
    /** The party's music and backgrounds, as the party dialog's request brings them. */
    public NetworkLiveData<ActionResult> liveData = new NetworkLiveData<>();
}
