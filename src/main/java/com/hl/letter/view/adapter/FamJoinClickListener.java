/*
 * Opens a family's chat from the family list. It opens the group's detail page instead when
 * joinCount is negative and the list's user is someone other than UserManager's current user.
 * Before the chat starts, group fields are copied into the group's UserInfo, which ChatActivity
 * receives with request code 201, and a member stat is reported.
 */
package com.hl.letter.view.adapter;

import android.text.TextUtils;
import android.view.View;

import app.chat4.ChatActivity;
import app.chat4.FamilyListActivity;
import app.chat4.FamilyListActivity.PopupHolder;
import app.invite.GroupDetailActivity;

import com.hl.letter.data.UserInfo;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.letter.view.BO.MyFamInfo;

import app.net3.UserManager;

public class FamJoinClickListener implements View.OnClickListener {
    public final MyFamAdapter adapter;
    public final MyFamInfo info;

    public FamJoinClickListener(MyFamAdapter myFamAdapter, MyFamInfo myFamInfo) {
        adapter = myFamAdapter;
        info = myFamInfo;
    }

    @Override
    public void onClick(View v) {
        MyFamAdapter.AdapterListener listener = adapter.listener;
        if (listener != null) {
            GroupDetailBo groupInfo = info.groupInfo;
            PopupHolder powerListener = (PopupHolder)listener;
            powerListener.owner.needsRefresh = true;
            // A negative joinCount alone does not divert the click. The activity's userId must
            // also be non-empty and differ from UserManager's id; otherwise the chat path below
            // runs.
            if (groupInfo.joinCount < 0) {
                FamilyListActivity famListActivity = powerListener.owner;
                String userId = famListActivity.userId;
                if (null != userId
                    && !TextUtils.isEmpty(userId)
                    && !((PopupHolder)listener).owner.userId.equals(UserManager.instance.getUserId())) {
                    // Returns so that no chat opens and no member stat is reported on this path.
                    GroupDetailActivity.start(((PopupHolder)listener).owner, groupInfo.getUserInfo().userId, 1);
                    return;
                }
            }

            // These fields are written onto whatever object getUserInfo returns. followCount is
            // always set to 4, and credit, fansCount and region take rank, groupLevel and
            // groupNotice.
            UserInfo userInfo = groupInfo.getUserInfo();
            userInfo.followCount = 4;
            userInfo.credit = groupInfo.rank;
            userInfo.fansCount = groupInfo.groupLevel;
            userInfo.region = groupInfo.groupNotice;
            ChatActivity.startChatForResult(((PopupHolder)listener).owner, 201, userInfo, 3, false);
            FamilyListActivity.reportMemberStat((byte) 2);
        }
    }
}
