/*
 * Click handler for the admin message list fragment. If the fragment has a listener, it tells that
 * listener's owner to refresh its list and then switch on selection mode.
 */
package com.hl.letter.view.fragment;

import android.view.View;

import app.live.room.AdminMsgFragmentState;

public class AdminMsgClickListener implements View.OnClickListener {
    public final AdminMsgListFragment fragment;

    public AdminMsgClickListener(AdminMsgListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.listener != null) {
            // The cast requires the fragment's listener to be an
            // AdminMsgFragmentState.AdminMsgListener; any other type throws ClassCastException
            // here.
            AdminMsgFragmentState.AdminMsgListener adminMsgListener = (AdminMsgFragmentState.AdminMsgListener) this.fragment.listener;
            adminMsgListener.owner.refreshList(false, false);
            adminMsgListener.owner.setSelectionMode(true);
        }
    }
}
