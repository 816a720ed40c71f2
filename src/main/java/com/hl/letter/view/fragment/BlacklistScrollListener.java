/*
 * Scroll listener for the blacklist ListView that sets the fragment to LIST_ACTIVE on every scroll
 * state change.
 */
package com.hl.letter.view.fragment;

import android.widget.AbsListView;

public class BlacklistScrollListener implements AbsListView.OnScrollListener {
    public final BlacklistFragment fragment;

    public BlacklistScrollListener(BlacklistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        this.fragment.setMode(BlacklistFragment.BlacklistMode.LIST_ACTIVE);
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }
}
