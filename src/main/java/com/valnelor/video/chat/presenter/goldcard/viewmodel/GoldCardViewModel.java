/*
 * Holds one NetworkLiveData of ActionResult, created with the view model, so observers keep it
 * across configuration changes.
 */
package com.valnelor.video.chat.presenter.goldcard.viewmodel;

import app.core.ActionResult;

import androidx.lifecycle.ViewModel;

import com.hl.network.NetworkLiveData;

public class GoldCardViewModel extends ViewModel {
    public NetworkLiveData<ActionResult> goldCardLiveData;

    public GoldCardViewModel() {
        goldCardLiveData = new NetworkLiveData<>();
    }
}
