/*
 * Holds one network result LiveData for a box check, reachable under two field names that refer to
 * the same object, so either name sees the same result.
 */
package com.hl.legion.viewmodel;

import app.core.ActionResult;

import androidx.lifecycle.ViewModel;

import com.hl.network.NetworkLiveData;

public class LegionBoxCheckViewModel extends ViewModel {

    public NetworkLiveData<ActionResult> boxCheckResult = new NetworkLiveData<>();
    public final NetworkLiveData<ActionResult> boxResult = boxCheckResult;
}
