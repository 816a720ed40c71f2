/*
 * From a kingdom list row, opens the group's detail page when joinCount is negative. Otherwise it
 * copies rank, group level and notice into the group's UserInfo and starts ChatActivity, passing
 * 204 as both the request code and the fourth argument.
 */
package com.hl.letter.view.adapter;

import android.app.Activity;
import android.view.View;

import app.chat4.ChatActivity;
import app.invite.GroupDetailActivity;

import com.hl.letter.data.UserInfo;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.letter.view.BO.MyFamInfo;

public class KingdomJoinClickListener implements View.OnClickListener {
    public final KingdomListAdapter adapter;
    public final MyFamInfo info;

    public KingdomJoinClickListener(KingdomListAdapter kingdomListAdapter, MyFamInfo myFamInfo) {
        adapter = kingdomListAdapter;
        info = myFamInfo;
    }

    @Override
    public void onClick(View v) {
        GroupDetailBo groupInfo = info.groupInfo;
        if (groupInfo.joinCount < 0) {
            GroupDetailActivity.start(adapter.context, groupInfo.getUserInfo().userId, 1);
        } else {
            UserInfo userInfo = groupInfo.getUserInfo();
            userInfo.followCount = 4;
            userInfo.credit = groupInfo.rank;
            userInfo.fansCount = groupInfo.groupLevel;
            userInfo.region = groupInfo.groupNotice;
            // The adapter's context must be an Activity here, since the chat is started for a
            // result.
            ChatActivity.startChatForResult((Activity)adapter.context, 204, userInfo, 204, false);
        }
    }
}
