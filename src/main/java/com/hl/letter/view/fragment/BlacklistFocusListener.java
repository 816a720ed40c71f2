/*
 * Maps focus changes on the blacklist search field to one of four fragment modes. The mode is
 * chosen from whether focus was gained or lost and whether the field holds any text.
 */
package com.hl.letter.view.fragment;

import android.view.View;

public class BlacklistFocusListener implements View.OnFocusChangeListener {
    public final BlacklistFragment fragment;

    public BlacklistFocusListener(BlacklistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        if (z) {
            // The text is checked when focus changes. For example, focusing a field containing "x"
            // gives FOCUS_TEXT, and blurring an empty one gives BLUR_EMPTY.
            if (!this.fragment.searchField.getText().toString().isEmpty()) {
                this.fragment.setMode(BlacklistFragment.BlacklistMode.FOCUS_TEXT);
            } else {
                this.fragment.setMode(BlacklistFragment.BlacklistMode.FOCUS_EMPTY);
            }
        } else if (!this.fragment.searchField.getText().toString().isEmpty()) {
            this.fragment.setMode(BlacklistFragment.BlacklistMode.BLUR_TEXT);
        } else {
            this.fragment.setMode(BlacklistFragment.BlacklistMode.BLUR_EMPTY);
        }
    }
}
