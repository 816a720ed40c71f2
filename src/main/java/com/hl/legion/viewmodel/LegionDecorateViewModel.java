/*
 * Holds the bindable text and selection state of one decorate item, plus an optional countdown
 * timer that the owner may set. When the view model is cleared, the timer is detached from its
 * listener, cancelled and released.
 */
package com.hl.legion.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.util2.CountdownTimer;

public class LegionDecorateViewModel extends LegionBaseViewModel {

    public ObservableField<String> titleText = new ObservableField<>();
    public ObservableField<String> subtitleText = new ObservableField<>();
    public ObservableField<String> priceText = new ObservableField<>();
    public ObservableField<String> levelText = new ObservableField<>();
    public ObservableBoolean isSelected = new ObservableBoolean();

    public CountdownTimer pendingTask;

    @Override
    public void onCleared() {
        super.onCleared();
        if (null != pendingTask) {
            // The listener is dropped before cancel, so the timer keeps no path back to the page
            // once this view model is gone.
            pendingTask.listener = null;
            pendingTask.cancel();
            // Nulling the field makes a repeated onCleared skip the block instead of cancelling
            // twice.
            pendingTask = null;
        }
    }
}
