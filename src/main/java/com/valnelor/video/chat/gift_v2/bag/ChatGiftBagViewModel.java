/*
 * Holds one network-backed live result for the chat gift bag screen.
 */
package com.valnelor.video.chat.gift_v2.bag;

import app.core.ActionResult;

import androidx.lifecycle.ViewModel;

import com.hl.network.NetworkLiveData;

public class ChatGiftBagViewModel extends ViewModel {
    public NetworkLiveData<ActionResult> bagData = new NetworkLiveData<>();
}
