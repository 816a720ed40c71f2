/*
 * Handles taps on the follow button of a nearby-user row. If the current user is not high level,
 * it shows a login prompt dialog and logs an analytics event instead. Otherwise the row's
 * statusType picks the action. A value of 0 sends a batch request for that user through
 * NearbyUserCallback, with a ResultCallback bound to this listener. Any other value starts a chat
 * as caller, built from the row's fields. The holder's item is read at click time, so the listener
 * follows whatever item the recycled holder was last bound to.
 */
package com.hl.user.adapter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.chat4.ChatActivity;

import app.net3.RoomInfo;
import app.net3.UserManager;

import com.hl.common.http.HttpManager;
import com.hl.letter.data.UserInfo;

import app.dialog.LoginPromptDialog;

import app.util2.DialogLauncher;
import app.util2.Analytics;

import app.feed.handlers.BatchRequest;
import app.feed.handlers.NearbyUserCallback;
import app.feed.handlers.PresenterHolder;

import java.util.ArrayList;
import java.util.Objects;

import app.user.list.NearByPromptListener;

import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;

import app.format.TextHelper;

public class ItemClickListener implements View.OnClickListener {

    public final NearByUserListAdapter.ViewHolder viewHolder ;

    /**
     * The adapter argument is not stored; the adapter is reached later through
     * viewHolder.getAdapter().
     */
    public ItemClickListener(NearByUserListAdapter.ViewHolder holder, NearByUserListAdapter nearByUserListAdapter) {
        this.viewHolder = holder;
    }

    /**
     * Reused across clicks: it is created on first use, then cleared and refilled with the single
     * tapped user id before each request.
     */
    public ArrayList<String> userIds;

    @Override
    public void onClick(View v) {
        if (!UserManager.Companion.getUser().isHighLevel()) {
            NearByUserListAdapter adapter = viewHolder.getAdapter();
            new LoginPromptDialog(adapter.activity, LoginPromptDialog.OriginType.DEFAULT, new NearByPromptListener(adapter)).show();
            Analytics.trackEvent(15211);
            return;
        }
        // A holder that has not been bound yet has no item, so the tap does nothing.
        if(viewHolder.item == null){
            return;
        }
        if(viewHolder.item.statusType == 0){
            if(userIds == null ){
                userIds = new ArrayList<>();
            }
            userIds.clear();
            userIds.add(viewHolder.item.userId);
            Analytics.trackEvent(31101);
            UserInfo param = new UserInfo( );
            param.account = viewHolder.item.subtitle;
            param.avatarUrl = viewHolder.item.avatarUrl;
            param.userId = viewHolder.item.userId;
            PresenterHolder py = new PresenterHolder(new ResultCallback(ItemClickListener.this));
            NearbyUserCallback  userCallback = new NearbyUserCallback(py,param);
            BatchRequest request = new BatchRequest(userCallback,userIds,0,false);
            HttpManager.getInstance().send(request);
        }else{
            if(viewHolder.getAdapter().activity != null){
                Analytics.trackEvent(31102);
                // The row is packed into a RoomInfo and converted with UserInfo.fromRemote.
                // Besides the copied fields, accountType is fixed at 2 and hasRecharged is derived
                // from specialId.
                RoomInfo param = new RoomInfo();
                param.winCount = viewHolder.item.specialId;
                param.shopName = TextHelper.appendIntAndString(new StringBuilder(), viewHolder.item.nameCode, "");
                param.note = viewHolder.item.avatarUrl;
                param.extraInfo = viewHolder.item.extraInfo;
                param.nickname = viewHolder.item.subtitle;
                param.gender = String.valueOf(viewHolder.item.typeCode);
                param.key = viewHolder.item.userId;
                param.accountType = 2;
                param.hasRecharged = RoomInfo.isSpecialId50001(viewHolder.item.specialId);
                if(param.nickname == null){
                    String fallback = RoomInfo.errorTag;
                }
                DialogFactoryProvider session = SessionHolder.getInstance().session;
                FragmentActivity activity = viewHolder.getAdapter().activity;
                // requireNonNull throws if the session has not been set, before the chat is
                // started.
                Objects.requireNonNull((DialogLauncher) session);
                ChatActivity.startChatAsCaller(activity, 101, UserInfo.fromRemote(param), 11);
            }
        }
    }
}
