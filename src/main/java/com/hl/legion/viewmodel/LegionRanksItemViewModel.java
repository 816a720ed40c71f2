/*
 * Holds one rankings tab's list, detail, join and quit network results, a selection flag also
 * reachable as selected, and a page index starting at 1.
 */
package com.hl.legion.viewmodel;

import app.core.ActionResult;

import androidx.databinding.ObservableBoolean;

import com.hl.network.NetworkLiveData;

public class LegionRanksItemViewModel extends LegionBaseViewModel {

    public NetworkLiveData<ActionResult> listResult = new NetworkLiveData<>();
    public NetworkLiveData<ActionResult> detailResult = new NetworkLiveData<>();
    public NetworkLiveData<ActionResult> joinResult = new NetworkLiveData<>();
    public NetworkLiveData<ActionResult> quitResult = new NetworkLiveData<>();


    public ObservableBoolean isSelected = new ObservableBoolean(false);
    public final ObservableBoolean selected = isSelected;

    /**
     * Starts at 1 and is not changed in this class.
     */
    public int pageIndex = 1;
}
