/*
 * Holds two network-backed live data streams of action results, one for details and one for
 * status.
 */
package com.valnelor.video.chat.presenter.act.viewmodel;

import app.core.ActionResult;

import androidx.lifecycle.ViewModel;

import com.hl.network.NetworkLiveData;

public class ActViewModel extends ViewModel {

    public NetworkLiveData<ActionResult> detailLiveData = new NetworkLiveData<>();

    public NetworkLiveData<ActionResult> statusLiveData = new NetworkLiveData<>();
}
