/*
 * Holds two NetworkLiveData of ActionResult that StickerUpPresenter observes: stickerData receives
 * the sticker list request's result, stateData a second result stream.
 */
package com.valnelor.video.chat.presenter.sticker.viewmodel;

import app.core.ActionResult;

import androidx.lifecycle.ViewModel;

import com.hl.network.NetworkLiveData;

/**
 * 便签贴图ViewModel
 */
public class StickerViewModel extends ViewModel {

    public NetworkLiveData<ActionResult> stickerData = new NetworkLiveData<>();

    public NetworkLiveData<ActionResult> stateData = new NetworkLiveData<>();

}
