/*
 * Click handler for one group row: when the adapter's listener is set, it passes the GroupDetailBo
 * held by the MyFamInfo given at construction to itemClicked; with no listener the click does
 * nothing.
 */
package com.hl.user.adapter;

import android.view.View;

import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.letter.view.BO.MyFamInfo;

public class InviteGroupClickListener implements View.OnClickListener {
    public final MyFamInfo groupInfo;
    public final InviteGroupListFamAdapter adapter;

    public InviteGroupClickListener(InviteGroupListFamAdapter adapter, MyFamInfo info) {
        this.adapter = adapter;
        groupInfo = info;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            GroupDetailBo group = this.groupInfo.groupInfo;
            adapter.listener.itemClicked(group);
        }
    }
}
