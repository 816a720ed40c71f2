/*
 * Receives the result of the follow request that ContactListAdapter.onClick sends for one
 * FollowItem and its row view. On success it posts a FavoriteToggleRunnable to the activity's
 * handler, which inverts the item's flag again and redraws the icon. On failure it copies the
 * returned item's followed flag into the hasRecharged field of the first room whose uid matches.
 */
package app.contacts;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import app.common.CommonStrings;
import app.dialog10.ResultCallback;
import app.net3.RoomInfo;
import app.report4.AppUtils;
import app.user.list.FollowItem;

public class FavoriteCallback implements ResultCallback {
    public final ContactListAdapter adapter;
    public final FollowItem item;
    public final View view;

    public FavoriteCallback(ContactListAdapter contactListAdapter, FollowItem followItem, View view2) {
        this.adapter = contactListAdapter;
        this.item = followItem;
        this.view = view2;
    }

    @Override
    public void onSuccess(Object backToMainData, boolean isListOperation) {
        Activity activity = this.adapter.activity;
        String value = CommonStrings.VALUE;
        AppUtils.getHandler(activity).post(new FavoriteToggleRunnable(this));
    }

    @Override
    public void onFailure(Object backToMainData, boolean isListOperation) {
        // Only a FollowItem equal to this callback's item is applied; a null result or any other
        // object is ignored.
        if (backToMainData != null && (backToMainData instanceof FollowItem)) {
            FollowItem toggleDate = (FollowItem) backToMainData;
            if (toggleDate.equals(this.item)) {
                List<RoomInfo> list = this.adapter.items;
                if (list != null) {
                    for (RoomInfo info : list) {
                        if (info != null && TextUtils.equals(info.getUid(), toggleDate.userId)) {
                            if (toggleDate.followed) {
                                info.hasRecharged = true;
                                // The loop stops at the first matching room, so any later room
                                // with the same uid keeps its old value.
                                return;
                            } else {
                                info.hasRecharged = false;
                                return;
                            }
                        }
                    }
                }
            }
        }
    }
}
