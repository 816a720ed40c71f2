/*
 * Lists active users in search results, one row each with avatar, name and a follow button, taken
 * from the items of the LocationItemList in userData. Tapping a row reports the click and opens
 * that user's live room. Tapping follow flips the stored follow flag at once, rebinds the row and
 * sends the new state to the server.
 */
package com.hl.search.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.ad.model.AnalyticsReporter;
import app.dialog10.NetRequest;
import app.dialog10.ResultCallback;
import app.dialog3.AvatarView;
import app.homepage.model.ActiveUser;
import app.location.LocationListRequest;
import app.net.json.SessionHolder;
import app.net3.UserManager;
import app.util2.Analytics;
import app.util2.DialogLauncher;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.LoadingImageView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class SearchActiveUserAdapterNew extends RecyclerView.Adapter {
    /**
     * Set directly by callers; a null object or a null item list shows zero rows, and callers must
     * notify the adapter after replacing it.
     */
    public LocationListRequest.LocationItemList userData;

    @Override
    public int getItemCount() {
        if (userData == null || userData.items == null) {
            return 0;
        }
        return userData.items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = VcallUtils.inflateLayout(parent, R.layout.aaiirr, parent, false);
        return new MyViewHoder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHoder vh = (MyViewHoder) holder;
        ActiveUser up = userData.items.get(position);
        // The holder's user is assigned before the null check so both click handlers act on
        // whatever item this row now holds.
        vh.user = up;

        if (up == null) {
            return;
        }
        if (!TextUtils.isEmpty(up.name)) {
            vh.nameView.setAppText(up.name);
        }
        // A followed value of 1 hides the button; any other value shows it.
        if (up.followed == 1) {
            vh.followButton.setVisibility(View.GONE);
        } else {
            vh.followButton.setVisibility(View.VISIBLE);
        }

        //头像
        if (up.hiveAvatar) {
            vh.avatarView.loadAvatar(up.avatar, R.drawable.aawwtt, AvatarView.Scene.HIVE_AVART);
        } else {
            vh.avatarView.loadAvatar(up.avatar, R.drawable.aawwtt, AvatarView.Scene.DEFAULT);
        }
    }

    public class MyViewHoder extends RecyclerView.ViewHolder {
        public final AvatarView avatarView;
        public final LMTextView nameView;
        public final LoadingImageView followButton;
        /**
         * This row's current user, replaced on every bind and read by both click listeners.
         */
        public ActiveUser user;

        public MyViewHoder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.ggwwii);
            nameView = itemView.findViewById(R.id.iiqqkk);
            followButton = itemView.findViewById(R.id.eekkkk);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the click with code 12, then enters the room through the session,
                    // cast to DialogLauncher, with launch code 28.
                    Analytics.reportUserClick(user.source, user.userId, user.roomId, user.sessionId, "", 12, true);
                    ((DialogLauncher) SessionHolder.getInstance().session).enterLiveRoom(v.getContext(),
                            user.userId, user.roomId, user.sessionId, null, 28, false, 0);
                }
            });

            followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int oldFollowState = user.followed;
                    // Toggles the flag in place: followed 0 becomes 1 with report code 13 and a
                    // follow request, while followed 1 becomes 0 with code 20 and an unfollow
                    // request.
                    int time = oldFollowState == 1 ? 20 : 13;
                    user.followed = oldFollowState == 1 ? 0 : 1;
                    int newFollowState = user.followed;
                    Analytics.reportFollowClick(user.userId, user.roomId, user.sessionId, "", time, false);
                    // Rebinding applies the new flag right away, so after a follow the button
                    // disappears before the server replies.
                    notifyItemChanged(getAdapterPosition());
                    AnalyticsReporter.reportEvent(2, 4, user.userId, UserManager
                            .instance.getUserId(), -1);
                    // Both callbacks are empty, so a failed request leaves the locally toggled
                    // flag unchanged.
                    NetRequest.sendSimpleRequest(user.userId, newFollowState == 1, new ResultCallback() {
                        @Override
                        public void onSuccess(@Nullable Object data, boolean remote) {

                        }

                        @Override
                        public void onFailure(Object data, boolean remote) {

                        }
                    });
                }
            });
        }
    }
}
