/*
 * Holds the rankings page's two tab flags, with the first tab selected at start, plus refresh and
 * switch signals that carry no payload.
 */
package com.hl.legion.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

/**
 * desc ：排行榜页面
 */
public class LegionRankingsViewModel extends LegionBaseViewModel {

    public ObservableBoolean isFirstTab = new ObservableBoolean(true);
    public ObservableBoolean isSecondTab = new ObservableBoolean(false);

    public MutableLiveData<Void> refreshEvent = new MutableLiveData<>();
    public MutableLiveData<Void> switchEvent = new MutableLiveData<>();
}
