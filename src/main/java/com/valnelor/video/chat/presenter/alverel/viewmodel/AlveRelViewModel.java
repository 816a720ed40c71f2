/*
 * Sends a rank request for a vid and uid through the shared HTTP manager, and exposes network
 * LiveData holders for results. The static block runs once, when the class is first initialised.
 */
package com.valnelor.video.chat.presenter.alverel.viewmodel;

import app.core.ActionResult;

import androidx.lifecycle.ViewModel;

import util.strings.StringDecoder;

import app.alverel.AlveRelInfoRequest;

import com.hl.common.http.HttpManager;
import com.hl.network.NetworkLiveData;

public class AlveRelViewModel extends ViewModel {
    public NetworkLiveData<ActionResult> rankResult = new NetworkLiveData<>();

    public NetworkLiveData<ActionResult> secondRankResult = new NetworkLiveData<>();

    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    public void requestRank(String vid, String uid) {

        AlveRelInfoRequest alveRelInfoRequest = new AlveRelInfoRequest(vid, uid);
        // Binding rankResult before sending lets the request publish its outcome there, so
        // repeated calls all report into the same holder.
        alveRelInfoRequest.liveData = rankResult;
        HttpManager.getInstance().send(alveRelInfoRequest);
    }
}
