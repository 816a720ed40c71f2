/*
 * Holds one NetworkLiveData of ActionResult inside a ViewModel, so the data lives as long as the
 * ViewModel does.
 */
package com.valnelor.video.chat.presenter.wishlist.viewmodel;

import app.core.ActionResult;

import androidx.lifecycle.ViewModel;

import com.hl.network.NetworkLiveData;

public class WishListViewModel extends ViewModel {
    public NetworkLiveData<ActionResult> wishListLiveData = new NetworkLiveData<>();
}
