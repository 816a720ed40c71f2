/*
 * Forwards BannedAdapter events to its BannedListFragment. A selected user string goes to the
 * fragment's static selectUser, and a ban request switches the fragment to LIST_ACTIVE mode.
 */
package com.hl.letter.view.fragment;

import com.hl.letter.view.adapter.BannedAdapter;

public class BannedAdapterBridge implements BannedAdapter.BannedListener {
    public final BannedListFragment fragment;

    public BannedAdapterBridge(BannedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserSelected(String str) {
        BannedListFragment.selectUser(this.fragment, str);
    }

    @Override
    public void onBanRequested() {
        this.fragment.setMode(BannedListFragment.BannedMode.LIST_ACTIVE);
    }
}
