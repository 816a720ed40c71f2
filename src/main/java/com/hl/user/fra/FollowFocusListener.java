/*
 * Turns focus changes on FollowFra's search input into one of four search states. The state
 * depends on whether the field gained or lost focus and whether it holds text at that moment, and
 * it is passed to the owning FollowFra through updateSearchState.
 */
package com.hl.user.fra;

import android.view.View;

import util.strings.StringDecoder;

public class FollowFocusListener implements View.OnFocusChangeListener {
    public final FollowFra follow;

    public FollowFocusListener(FollowFra fra) {
        this.follow = fra;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The text is read again on every focus change, so a field holding only spaces still
            // counts as non-empty.
            if (!follow.searchInput.getText().toString().isEmpty()) {
                follow.updateSearchState(FollowFra.SearchState.FOCUSED_WITH_TEXT);
            } else {
                follow.updateSearchState(FollowFra.SearchState.FOCUSED_EMPTY);
            }
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");

        } else {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            if (!follow.searchInput.getText().toString().isEmpty()) {
                follow.updateSearchState(FollowFra.SearchState.BLURRED_WITH_TEXT);
            } else {
                follow.updateSearchState(FollowFra.SearchState.BLURRED_EMPTY);
            }
        }
    }
}
