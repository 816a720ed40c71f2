/*
 * Holds only the text shown in a list's load-more row.
 */
package com.hl.legion.viewmodel;

import androidx.databinding.ObservableField;

/**
 * desc ：加载更多UI
 */
public class LegionListLoadMoreViewModel extends LegionBaseViewModel {
    public ObservableField<String> loadMoreText = new ObservableField<>();
}
