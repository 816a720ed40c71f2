/*
 * Holds boxLiveData, which TelneVelDayPresenter observes and assigns as the liveData of each
 * CofferInfoTask it submits.
 */
package com.valnelor.video.chat.presenter.telnevel.viewmodel;

import app.core.ActionResult;

import androidx.lifecycle.ViewModel;

import com.hl.network.NetworkLiveData;

public class TelneVelViewModel extends ViewModel {
    public NetworkLiveData<ActionResult> boxLiveData;

    public TelneVelViewModel() {
        new NetworkLiveData<>();
        new NetworkLiveData<>();
        boxLiveData = new NetworkLiveData<>();
    }


}
