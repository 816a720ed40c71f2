/*
 * Handles a request click on a family row of FamilyListActivity. When the group's pageSize is 500,
 * the row is hidden and a toast is shown. Otherwise NetworkUtil.c() decides between logging a
 * debug line and showing a loading state. In the second case a TokenRequest2 for the group's user
 * id, bound to a FamInviteResultListener for this activity and row, is handed to HttpManager.
 */
package com.hl.letter.view.adapter;

import android.view.View;

import app.chat4.FamilyListActivity;
import app.chat4.FamilyListActivity.PopupHolder;
import app.dispatch.FamInviteResultListener;
import gift.player.AppLog;
import app.request2.TokenRequest2;
import app.assets.ResourceHelper;
import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.util.NetworkUtil;
import com.hl.letter.view.BO.MyFamInfo;

import java.util.Objects;

public class FamRequestClickListener implements View.OnClickListener {
    public final MyFamAdapter adapter;
    public final MyFamInfo info;

    public FamRequestClickListener(MyFamAdapter myFamAdapter, MyFamInfo myFamInfo) {
        adapter = myFamAdapter;
        info = myFamInfo;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            MyFamInfo info1 = info;
            FamilyListActivity famListActivity = ((PopupHolder) adapter.listener).owner;
            // Fails with NullPointerException when the PopupHolder has no owner activity.
            Objects.requireNonNull(famListActivity);
            if (info1.groupInfo.pageSize == 500) {
                // Hiding the row takes effect only once notifyDataSetChanged rebinds the rows.
                info1.visible = false;
                famListActivity.adapter.notifyDataSetChanged();
                famListActivity.showToastText(ResourceHelper.getInstance().getString(R.string.bboonn));
            } else if (!NetworkUtil.c()) {
                AppLog.logDebug(FamilyListActivity.EXTRA_TITLE, StringDecoder.decode("", ""));
            } else {
                famListActivity.showLoadingSafely();
                TokenRequest2 tokenRequest = new TokenRequest2(info1.groupInfo.getUserInfo().userId,
                        new FamInviteResultListener(famListActivity, info1));
                HttpManager.b().c(tokenRequest);
            }


        }
    }
}
