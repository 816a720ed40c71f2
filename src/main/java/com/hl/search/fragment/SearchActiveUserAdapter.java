/*
 * RecyclerView adapter that lists ActiveUser entries from dataSource.items, marking the first
 * three positions with rank icons and showing each user's name, avatar and follow state. Tapping a
 * row logs an enter event and asks the session, cast to DialogLauncher, to open that user's live
 * room. The follow button flips the user's followed flag locally, redraws the row, logs the change
 * and sends the request. The request's callbacks are empty, so the local state is not reverted if
 * it fails. Each ViewHolder keeps the user it is bound to, so its listeners, created once per
 * holder, act on the current item.
 */
package com.hl.search.fragment;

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

/**
 * 热门用户适配器
 */

public class SearchActiveUserAdapter extends RecyclerView.Adapter {

    /**
     * A null source or null item list gives a count of 0; binding reads items by adapter position.
     */
    public LocationListRequest.LocationItemList dataSource;

    @Override
    public int getItemCount() {
        if (dataSource != null && dataSource.items != null) {
            return dataSource.items.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHoder hoder = (MyViewHoder) holder;
        // Positions 0 to 2 get distinct rank drawables; the default case hides the icon so a
        // recycled holder does not keep an old badge.
        switch (position) {
            case 0: {
                hoder.rankIcon.setVisibility(View.VISIBLE);
                hoder.rankIcon.setImageResource(R.drawable.bbmmyy);
                break;
            }
            case 1: {
                hoder.rankIcon.setVisibility(View.VISIBLE);
                hoder.rankIcon.setImageResource(R.drawable.bbmmzz);
                break;
            }
            case 2: {
                hoder.rankIcon.setVisibility(View.VISIBLE);
                hoder.rankIcon.setImageResource(R.drawable.bbnnaa);
                break;
            }
            default: {
                hoder.rankIcon.setVisibility(View.GONE);
                break;
            }
        }
        ActiveUser activeUser = dataSource.items.get(position);
        // Binding replaces the stored user, so the listeners below always act on the most recently
        // bound item.
        hoder.user = activeUser;
        if (activeUser != null) {
            if (!TextUtils.isEmpty(activeUser.name))
                hoder.nameView.setAppText(activeUser.name);

            // Only followed == 1 counts as followed; any other value shows the not-followed
            // drawables.
            if (activeUser.followed == 1) {
                hoder.followButton.setImageResource(R.drawable.bbkkhh);
                hoder.followButton.setBackgroundResource(R.drawable.eessdd);
            } else {
                hoder.followButton.setImageResource(R.drawable.bbyyff);
                hoder.followButton.setBackgroundResource(R.drawable.eessee);
            }
            // hiveAvatar selects the avatar scene; both scenes use the same placeholder.
            if (activeUser.hiveAvatar)
                hoder.avatarView.loadAvatar(activeUser.avatar, R.drawable.aawwtt, AvatarView.Scene.HIVE_AVART);
            else
                hoder.avatarView.loadAvatar(activeUser.avatar, R.drawable.aawwtt, AvatarView.Scene.DEFAULT);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = VcallUtils.inflateLayout(parent, R.layout.aaiirr, parent, false);
        MyViewHoder myViewHoder = new MyViewHoder(view);
        return myViewHoder;
    }

    public class MyViewHoder extends RecyclerView.ViewHolder {
        public final LoadingImageView rankIcon;
        public final AvatarView avatarView;
        public final LMTextView nameView;
        public final LoadingImageView followButton;
        public ActiveUser user;

        public MyViewHoder(View itemView) {
            super(itemView);
            rankIcon = itemView.findViewById(R.id.eekkjj);
            avatarView = itemView.findViewById(R.id.ggwwii);
            nameView = itemView.findViewById(R.id.iiqqkk);
            followButton = itemView.findViewById(R.id.eekkkk);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.reportEnter(user.source, user.userId, user.roomId, user.sessionId, "", 12, true);
                    ((DialogLauncher) SessionHolder.getInstance().session).enterLiveRoom(v.getContext(), user.userId, user.roomId, user.sessionId, null,
                            28, false, 0);
                }
            });
            followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: followed 1 becomes 0 and is logged with code 20; followed 0 becomes
                    // 1 and is logged with code 13.
                    int chage = user.followed == 1 ? 0 : 1;
                    user.followed = chage;
                    Analytics.reportFollow(user.userId, user.roomId, user.sessionId, "", chage == 1 ? 13 : 20, false);
                    // Rebinding this position redraws the follow drawables from the new followed
                    // value before the network request is sent.
                    getOuter().notifyItemChanged(getAdapterPosition());
                    AnalyticsReporter.reportEvent(2, 4, user.userId, UserManager.instance.getUserId(), -1);
                    // The request is sent with the already-toggled state, so it asks for follow
                    // when followed is now 1.
                    NetRequest.sendSimpleRequest(user.userId, user.followed == 1, new ResultCallback() {
                        @Override
                        public void onSuccess(@Nullable Object obj, boolean updateFlag) {
                        }

                        @Override
                        public void onFailure(Object obj, boolean updateFlag) {
                        }
                    });
                }
            });
        }

        /**
         * Gives the inner listeners access to the enclosing adapter so they can call
         * notifyItemChanged.
         */
        final SearchActiveUserAdapter getOuter() {
            return SearchActiveUserAdapter.this;
        }
    }
}
