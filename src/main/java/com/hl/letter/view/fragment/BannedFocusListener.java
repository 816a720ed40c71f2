/*
 * Maps focus changes on the banned list's search field to one of four fragment modes. The mode
 * depends on whether the field gained or lost focus and whether its text is empty.
 */
package com.hl.letter.view.fragment;

import android.view.View;

public class BannedFocusListener implements View.OnFocusChangeListener {
    public final BannedListFragment fragment;

    public BannedFocusListener(BannedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        if (z) {
            // The text is read at the moment focus changes. For example, gaining focus with "a"
            // typed gives FOCUS_TEXT, and losing focus on an empty field gives BLUR_EMPTY.
            if (!this.fragment.searchField.getText().toString().isEmpty()) {
                this.fragment.setMode(BannedListFragment.BannedMode.FOCUS_TEXT);
            } else {
                this.fragment.setMode(BannedListFragment.BannedMode.FOCUS_EMPTY);
            }
        } else if (!this.fragment.searchField.getText().toString().isEmpty()) {
            this.fragment.setMode(BannedListFragment.BannedMode.BLUR_TEXT);
        } else {
            this.fragment.setMode(BannedListFragment.BannedMode.BLUR_EMPTY);
        }
    }
}
