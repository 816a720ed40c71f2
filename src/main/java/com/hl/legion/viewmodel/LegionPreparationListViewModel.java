/*
 * Holds one preparation list row: the LegionNoFinishModel behind it, four text fields, and a
 * visibility flag that starts true.
 */
package com.hl.legion.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.hl.legionmodel.LegionNoFinishModel;

public class LegionPreparationListViewModel extends LegionBaseViewModel {
    /**
     * Null until the row is bound to a model.
     */
    public LegionNoFinishModel noFinishModel;

    public ObservableField<String> titleText = new ObservableField<>();
    public ObservableField<String> subtitleText = new ObservableField<>();
    public ObservableField<String> timeText = new ObservableField<>();
    public ObservableField<String> statusText = new ObservableField<>();

    public ObservableBoolean isVisible = new ObservableBoolean(true);
}
