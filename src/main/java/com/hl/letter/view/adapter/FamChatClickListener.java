/*
 * On click, flags the owning FamilyListActivity for refresh and opens GroupEditActivity for the
 * clicked family, identified by the userId in the group's user info.
 */
package com.hl.letter.view.adapter;

import android.view.View;

import app.chat4.FamilyListActivity.PopupHolder;
import app.invite.GroupEditActivity;

import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.letter.view.BO.MyFamInfo;

public class FamChatClickListener implements View.OnClickListener {
    public final MyFamAdapter adapter;
    public final MyFamInfo info;

    public FamChatClickListener(MyFamAdapter myFamAdapter, MyFamInfo myFamInfo) {
        adapter = myFamAdapter;
        info = myFamInfo;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            GroupDetailBo groupInfo = info.groupInfo;
            // The adapter's listener must be a FamilyListActivity.PopupHolder; its owner activity
            // launches the editor.
            PopupHolder powerListener = (PopupHolder) adapter.listener;
            powerListener.owner.needsRefresh = true;
            GroupEditActivity.start(powerListener.owner, groupInfo.getUserInfo().userId);
        }
    }
}
