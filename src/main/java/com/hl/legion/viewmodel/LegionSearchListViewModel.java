/*
 * Holds one search result row: its LegionSearchModel, name, level, id and description texts, and a
 * joined flag also reachable as joined.
 */
package com.hl.legion.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.hl.legionmodel.LegionSearchModel;

public class LegionSearchListViewModel extends LegionBaseViewModel {
    public LegionSearchModel searchModel;

    public ObservableField<String> nameText = new ObservableField<>();
    public ObservableField<String> levelText = new ObservableField<>();
    public ObservableField<String> idText = new ObservableField<>();
    public ObservableField<String> descText = new ObservableField<>();

    /**
     * The no-argument ObservableBoolean starts false.
     */
    public ObservableBoolean isJoined = new ObservableBoolean();
    public final ObservableBoolean joined = isJoined;
}
