/*
 * Holds one rank list row: room and legion ids, name, style, score, rank, level and time texts, a
 * top flag, and a numeric rank.
 */
package com.hl.legion.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.lifecycle.FlashStyle;

public class LegionRankListViewModel extends LegionBaseViewModel {

    public String roomId;
    public String legionId;

    public ObservableField<String> nameText = new ObservableField<>();
    public ObservableField<FlashStyle> rankInfo = new ObservableField<>();
    public ObservableField<String> scoreText = new ObservableField<>();
    public ObservableField<String> rankText = new ObservableField<>();
    public ObservableField<String> levelText = new ObservableField<>();
    public ObservableField<String> timeText = new ObservableField<>();

    public ObservableBoolean isTop = new ObservableBoolean(false);
    /**
     * rankValue is null until set, while isTop starts false.
     */
    public ObservableField<Integer> rankValue = new ObservableField<>();
}
