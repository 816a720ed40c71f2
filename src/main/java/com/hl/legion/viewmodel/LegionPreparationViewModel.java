/*
 * Holds the preparation page's refresh signal, its list request result, and a page index that
 * starts at 1.
 */
package com.hl.legion.viewmodel;

import app.core.ActionResult;

import androidx.lifecycle.MutableLiveData;

import com.hl.network.NetworkLiveData;

public class LegionPreparationViewModel extends LegionBaseViewModel {

    public MutableLiveData<Void> refreshEvent = new MutableLiveData<>();
    public NetworkLiveData<ActionResult> listResult = new NetworkLiveData<>();

    public int pageIndex = 1;
}
