/*
 * Holds the suggested legions fragment's room id, empty and loading flags each also reachable by a
 * short alias, row texts, and a style field.
 */
package com.hl.legion.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.lifecycle.FlashStyle;

public class LegionSuggestedFragmentViewModel extends LegionBaseViewModel {

    public String roomId;
    public ObservableBoolean isEmpty = new ObservableBoolean(false);
    public final ObservableBoolean empty = isEmpty;
    public ObservableBoolean isLoading = new ObservableBoolean();
    public final ObservableBoolean loading = isLoading;

    public ObservableField<String> titleText = new ObservableField<>();
    public ObservableField<FlashStyle> legionInfo = new ObservableField<>();
    public ObservableField<String> nameText = new ObservableField<>();
    public ObservableField<String> levelText = new ObservableField<>();
    public ObservableField<String> descText = new ObservableField<>();

    /**
     * pageIndex starts at 0 here, while the other list view models in this package start at 1.
     */
    public int pageIndex = 0;
}
