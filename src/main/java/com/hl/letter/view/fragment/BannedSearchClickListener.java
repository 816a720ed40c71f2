/*
 * Click handler that sets the banned list fragment to SEARCH mode on every click, whatever view
 * was clicked.
 */
package com.hl.letter.view.fragment;

import android.view.View;

public class BannedSearchClickListener implements View.OnClickListener {
    public final BannedListFragment fragment;

    public BannedSearchClickListener(BannedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.setMode(BannedListFragment.BannedMode.SEARCH);
    }
}
