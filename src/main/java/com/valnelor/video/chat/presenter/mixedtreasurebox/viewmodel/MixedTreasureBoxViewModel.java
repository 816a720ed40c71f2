/*
 * Holds two network-backed LiveData results, one named for treasure box info and one for the
 * result of opening a box.
 */
package com.valnelor.video.chat.presenter.mixedtreasurebox.viewmodel;

import app.core.ActionResult;

import androidx.lifecycle.ViewModel;

import com.hl.network.NetworkLiveData;

public class MixedTreasureBoxViewModel extends ViewModel {

    public NetworkLiveData<ActionResult> treasureBoxInfo = new NetworkLiveData<>();
    public NetworkLiveData<ActionResult> treasureBoxOpenResult = new NetworkLiveData<>();
}
