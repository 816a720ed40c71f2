/*
 * Click handler that sets the banned list fragment to MODE_SWITCH on every click, whatever view
 * was clicked.
 */
package com.hl.letter.view.fragment;

import android.view.View;

public class BannedModeClickListener implements View.OnClickListener {
    public final BannedListFragment fragment;

    public BannedModeClickListener(BannedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.setMode(BannedListFragment.BannedMode.MODE_SWITCH);
    }
}
