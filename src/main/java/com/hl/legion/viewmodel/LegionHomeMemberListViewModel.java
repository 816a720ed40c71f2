/*
 * Holds one home member row: its room id, name, level, an empty flag and a checked flag that
 * starts false.
 */
package com.hl.legion.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class LegionHomeMemberListViewModel extends LegionBaseViewModel {
    public String roomId;

    public ObservableBoolean isEmpty = new ObservableBoolean(false);

    public ObservableField<String> nameText = new ObservableField<>();
    public ObservableField<Integer> levelValue = new ObservableField<>();
    /**
     * isChecked is a boxed Boolean field initialised to false, so it is non-null until something
     * sets null.
     */
    public ObservableField<Boolean> isChecked = new ObservableField<>(false);
}
