/*
 * Gives NFT screens five observable result channels, all created when the view model is built.
 * fetchNft is the only method here that sends a request, and its outcome reaches observers through
 * nftResult.
 */
package com.hl.nft.viewmodel;

import app.core.ActionResult;

import androidx.lifecycle.ViewModel;

import com.hl.common.http.HttpManager;
import com.hl.network.NetworkLiveData;

import app.remote.StatusRequest;

public class NFTViewModel extends ViewModel {

    public NetworkLiveData<ActionResult> nftResult;
    public NetworkLiveData<ActionResult> nftListResult;
    public NetworkLiveData<ActionResult> nftDetailResult;
    public NetworkLiveData<ActionResult> nftCollectionResult;
    public NetworkLiveData<ActionResult> nftOwnerResult;

    public NFTViewModel() {
        nftResult = new NetworkLiveData<>();
        nftListResult = new NetworkLiveData<>();
        nftDetailResult = new NetworkLiveData<>();
        nftCollectionResult = new NetworkLiveData<>();
        nftOwnerResult = new NetworkLiveData<>();
    }

    /**
     * The code is wrapped in a status request whose liveData points at nftResult, and the shared
     * HTTP manager sends it. Observers of nftResult receive the response.
     */
    public void fetchNft(String code) {
        StatusRequest request = new StatusRequest(code);
        request.liveData = nftResult;
        HttpManager.getInstance().sendRequest(request);
    }

}
