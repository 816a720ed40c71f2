/*
 * Holds the bindable fields of one member row: room and user ids, name, avatar, level, role,
 * contribution, three texts, and online, selected and manager flags, all of which start false.
 */
package com.hl.legion.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

/**
 * do : 成员列表的viewModel对象
 */
public class LegionMemberListViewModel extends LegionBaseViewModel {

    public String roomId;
    public String uid;

    public ObservableField<String> nameText = new ObservableField<>();
    public ObservableField<String> avatarUrl = new ObservableField<>();
    /**
     * The Integer fields start null, so bindings must cope with a level, role or contribution that
     * has not been set yet.
     */
    public ObservableField<Integer> levelValue = new ObservableField<>();
    public ObservableField<Integer> roleValue = new ObservableField<>();
    public ObservableField<Integer> contributionValue = new ObservableField<>();
    public ObservableField<String> titleText = new ObservableField<>();
    public ObservableField<String> subtitleText = new ObservableField<>();
    public ObservableField<String> tagText = new ObservableField<>();

    public ObservableBoolean isOnline = new ObservableBoolean(false);
    public ObservableBoolean isSelected = new ObservableBoolean(false);
    public ObservableBoolean isManager = new ObservableBoolean(false);
}
