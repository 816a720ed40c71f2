package com.valnelor.video.chat.presenter.nortalio.viewmodel;

import app.core.ActionResult;

import androidx.lifecycle.ViewModel;

import com.hl.network.NetworkLiveData;

/** Holds the answer of the NortaLio (pk) config request that NortaLioPresenter sends and observes. */
public class NortaLioViewModel extends ViewModel {
    public NetworkLiveData<ActionResult> nortaLioLiveData;

    public NortaLioViewModel() {
        nortaLioLiveData = new NetworkLiveData<>();
    }
}
