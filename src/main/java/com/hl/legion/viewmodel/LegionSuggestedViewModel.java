/*
 * Holds the suggested page's two tab flags, with the first tab selected at start, and refresh and
 * switch signals that carry no payload.
 */
package com.hl.legion.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

/**
 * desc ：军团推荐ViewModel
 */
public class LegionSuggestedViewModel extends LegionBaseViewModel {

    public ObservableBoolean isFirstTab = new ObservableBoolean(true);
    public ObservableBoolean isSecondTab = new ObservableBoolean(false);
    public MutableLiveData<Void> refreshEvent = new MutableLiveData<>();
    public MutableLiveData<Void> switchEvent = new MutableLiveData<>();
}
