/*
 * On click, reports the id of the bound Account2 to the BannedAdapter's listener through
 * onUserSelected.
 */
package com.hl.letter.view.adapter;

import android.view.View;

import app.userlist2.Account2;

public class BannedUnbanClickListener implements View.OnClickListener {
    public final BannedAdapter adapter;
    public final Account2 holder;

    public BannedUnbanClickListener(BannedAdapter bannedAdapter, Account2 account2) {
        adapter = bannedAdapter;
        holder = account2;
    }

    @Override
    public void onClick(View v) {
        final Account2 account = holder;
        // The adapter's listener must already be set when this runs, since it is used without a
        // null check.
        adapter.listener.onUserSelected(account.id);
    }
}
