/*
 * Holds only a refresh signal LiveData that carries no payload.
 */
package com.hl.legion.viewmodel;

import androidx.lifecycle.MutableLiveData;

public class LegionPowerSquareActViewModel extends LegionBaseViewModel {
    public MutableLiveData<Void> refreshEvent = new MutableLiveData<>();
}
