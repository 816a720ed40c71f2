/*
 * Passes the whole bound MyFamInfo to the NewGroupAdapter listener's onInviteClick, and does
 * nothing when the adapter has no listener.
 */
package com.hl.letter.view.adapter;

import android.view.View;

import com.hl.letter.view.BO.MyFamInfo;

public class NewGroupActionClickListener implements View.OnClickListener {
    public final NewGroupAdapter adapter;
    public final MyFamInfo info;

    public NewGroupActionClickListener(NewGroupAdapter newGroupAdapter, MyFamInfo myFamInfo) {
        adapter = newGroupAdapter;
        info = myFamInfo;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            NewGroupAdapter.GroupActionListener listener = adapter.listener;
            listener.onInviteClick(info);
        }
    }
}
