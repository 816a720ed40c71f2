/*
 * On click, when the adapter has a listener, flags the owning FamilyListActivity for refresh,
 * opens GroupDetailActivity for the group's user id with 5 as the third argument, and reports a
 * group stat.
 */
package com.hl.letter.view.adapter;

import android.view.View;

import app.chat4.FamilyListActivity;
import app.chat4.FamilyListActivity.PopupHolder;
import app.invite.GroupDetailActivity;

import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.letter.view.BO.MyFamInfo;

public class FamMessageClickListener implements View.OnClickListener {
    public final MyFamAdapter adapter;
    public final MyFamInfo info;

    public FamMessageClickListener(MyFamAdapter myFamAdapter, MyFamInfo myFamInfo) {
        adapter = myFamAdapter;
        info = myFamInfo;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            GroupDetailBo groupInfo = info.groupInfo;
            // The adapter's listener must be a PopupHolder; its owner activity launches the detail
            // screen.
            PopupHolder powerListener = (PopupHolder) adapter.listener;
            powerListener.owner.needsRefresh = true;
            GroupDetailActivity.start(powerListener.owner, groupInfo.getUserInfo().userId, 5);
            FamilyListActivity.reportGroupStat((byte) 2);
        }
    }
}
