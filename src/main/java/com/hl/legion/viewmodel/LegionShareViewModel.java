/*
 * Holds the share panel's text, its copied, shared and second-page flags, all starting false, and
 * a share signal that carries no payload.
 */
package com.hl.legion.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

public class LegionShareViewModel extends LegionBaseViewModel {
    public ObservableField<String> shareText = new ObservableField<>();
    public ObservableBoolean isCopied = new ObservableBoolean(false);
    public ObservableBoolean isShared = new ObservableBoolean(false);
    public ObservableBoolean secondPageSelected = new ObservableBoolean(false);
    public MutableLiveData<Void> shareEvent = new MutableLiveData<>();
}
