/*
 * Holds the home menu popup's visibility flags for the create, share, invite and setting items, a
 * checked flag, and the MenuCallback the popup invokes.
 */
package com.hl.legion.viewmodel;

import androidx.databinding.ObservableBoolean;

import app.widget5.LegionMenuPopup;

public class LegionPopHomeMenuViewModel extends LegionBaseViewModel {

    public ObservableBoolean isCreateVisible = new ObservableBoolean();
    public ObservableBoolean isShareVisible = new ObservableBoolean();
    public ObservableBoolean isInviteVisible = new ObservableBoolean();
    public ObservableBoolean isSettingVisible = new ObservableBoolean();
    public ObservableBoolean checked = new ObservableBoolean();
    /**
     * Null until assigned by its owner.
     */
    public LegionMenuPopup.MenuCallback menuItem;
}
