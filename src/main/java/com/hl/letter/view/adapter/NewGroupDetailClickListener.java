/*
 * On a normal click, hands the row's groupInfo to the adapter listener's onGroupLongClick, and
 * skips the call when no listener is set.
 */
package com.hl.letter.view.adapter;

import android.view.View;

import com.hl.letter.view.BO.MyFamInfo;

public class NewGroupDetailClickListener implements View.OnClickListener {
    public final NewGroupAdapter adapter;
    public final MyFamInfo info;

    public NewGroupDetailClickListener(NewGroupAdapter newGroupAdapter, MyFamInfo myFamInfo) {
        adapter = newGroupAdapter;
        info = myFamInfo;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onGroupLongClick(info.groupInfo);
        }
    }
}
