/*
 * Shows a ranked list of AlveRelInfoData rows in a RecyclerView, with one RankViewHolder per row
 * inflated from item_obs_rank. Callers fill items, which is also reachable as dataList, and supply
 * a config. onBindViewHolder then draws each row from its list position. Positions 0 to 2 get one
 * of three badge images, later rows show the item's own rank number, and the config's rankImage,
 * when a config is set, is loaded as each row's background. Avatar and follow clicks go to
 * ClickDispatcher and ChargeLauncherListener, along with the adapter and the row's data.
 */
package com.valnelor.video.chat.presenter.alverel.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.action.ChargeLauncherListener;
import util.strings.StringDecoder;
import app.dialog3.AvatarView;
import app.dispatch.ClickDispatcher;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.report4.AppUtils;
import app.util8.DisplayUtils;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;

import com.highlive.live.R;
import com.valnelor.video.chat.presenter.alverel.bean.AlveRelConfigInfo;
import com.valnelor.video.chat.presenter.alverel.bean.AlveRelInfoData;

import java.util.ArrayList;
import java.util.List;

public class AlveRelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    /**
     * Badge URLs for list positions 0, 1 and 2; onBindViewHolder picks them by position, not by
     * the item's rank field.
     */
    public final String badge1Url = StringDecoder.decode("", ""); // 1
    public final String badge2Url = StringDecoder.decode("", ""); // 2
    public final String badge3Url = StringDecoder.decode("", ""); // 3
    public final List<AlveRelInfoData> items = new ArrayList<>();
    /**
     * dataList is the same list object as items, so adding or clearing through either name changes
     * what getItemCount reports and what gets bound; the adapter must be notified after such
     * changes.
     */
    public final List<AlveRelInfoData> dataList = items;
    /**
     * May be null; rows are then bound without loading a background image.
     */
    public AlveRelConfigInfo config;
    public OnRankItemListener listener;
    public Handler handler;

    public AlveRelListAdapter(Activity activity, AlveRelConfigInfo config) {
        this.activity = activity;
        this.config = config;
        handler = AppUtils.getHandler(activity);
    }

    public interface OnRankItemListener {
    }

    /**
     * Finds each row view once by id when the row is inflated, so binding reuses these references
     * instead of searching the view tree.
     */
    public static class RankViewHolder extends RecyclerView.ViewHolder {

        public LoadingImageView bgImage;
        public LoadingImageView badgeImage;
        public TextView rankText;
        public AvatarView avatar;
        public TextView nameText;
        public TextView scoreText;
        public View followView;
        public LabelImageView followStatus;

        public RankViewHolder(@NonNull View itemView) {
            super(itemView);
            bgImage = itemView.findViewById(R.id.rank_bg);
            avatar = itemView.findViewById(R.id.rank_avatar);
            badgeImage = itemView.findViewById(R.id.rank_badge);
            rankText = itemView.findViewById(R.id.rank_number);
            nameText = itemView.findViewById(R.id.rank_name);
            scoreText = itemView.findViewById(R.id.rank_score);
            followView = itemView.findViewById(R.id.audience_follow);
            followStatus = itemView.findViewById(R.id.follow_status);
        }
    }

    /**
     * Binds one row in a fixed order: visibility reset, background, badge by position, avatar
     * scene by VIP flag, name, score, then the follow controls. The follow views are hidden with
     * GONE when RoomInfo.isSpecialId50001 accepts followTarget, or when userId equals the
     * logged-in user id. TextUtils.equals also treats two nulls as equal. The follow click
     * listener is attached in both cases.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder,
                                 @SuppressLint("RecyclerView") int i) {

        // onCreateViewHolder only ever returns RankViewHolder, so this check passes for every
        // holder this adapter creates.
        if (viewHolder instanceof RankViewHolder) {
            // Position i indexes items directly, and getItemCount bounds it. The visibility resets
            // that follow are needed because a reused holder may still be in the state of its last
            // bind, for example with an INVISIBLE badge.
            AlveRelInfoData data = items.get(i);
            ((RankViewHolder) viewHolder).badgeImage.setVisibility(View.VISIBLE);
            ((RankViewHolder) viewHolder).rankText.setVisibility(View.GONE);
            ((RankViewHolder) viewHolder).bgImage.setVisibility(View.VISIBLE);
            // With no config the background view is still made visible, but no new image is
            // requested for it.
            if (config != null) {
                ((RankViewHolder) viewHolder).bgImage.loadWithCallback(config.rankImage, -1, null);
            }

            // Example: position 0 loads badge1Url at 26 dp square, positions 1 and 2 keep their
            // layout size, and position 3 onward hides the badge with INVISIBLE, so it still takes
            // space, and prints data.rank instead.
            if (i == 0) {
                ((RankViewHolder) viewHolder).badgeImage.loadWithCallback(badge1Url, -1, null);
                // Only position 0 enlarges the badge. getItemViewType gives each position its own
                // type, so this holder is not handed to another position.
                ViewGroup.LayoutParams layoutParams = ((RankViewHolder) viewHolder).badgeImage.getLayoutParams();
                layoutParams.width = DisplayUtils.dpToPx(26f);
                layoutParams.height = DisplayUtils.dpToPx(26f);
                ((RankViewHolder) viewHolder).badgeImage.setLayoutParams(layoutParams);
            } else if (i == 1) {
                ((RankViewHolder) viewHolder).badgeImage.loadWithCallback(badge2Url, -1, null);
            } else if (i == 2) {
                ((RankViewHolder) viewHolder).badgeImage.loadWithCallback(badge3Url, -1, null);
            } else {
                ((RankViewHolder) viewHolder).badgeImage.setVisibility(View.INVISIBLE);
                ((RankViewHolder) viewHolder).rankText.setVisibility(View.VISIBLE);
                ((RankViewHolder) viewHolder).rankText.setText(String.valueOf(data.rank));
            }

            // isVip is true only when vipFlag is exactly 1. It selects the HIVE_AVART scene,
            // otherwise DEFAULT, and both calls pass default_avatar.
            if (data.isVip()) {
                ((RankViewHolder) viewHolder).avatar.loadAvatar(data.avatarUrl,
                        R.drawable.default_avatar, AvatarView.Scene.HIVE_AVART);
            } else {
                ((RankViewHolder) viewHolder).avatar.loadAvatar(data.avatarUrl,
                        R.drawable.default_avatar, AvatarView.Scene.DEFAULT);
            }

            ((RankViewHolder) viewHolder).avatar.setOnClickListener(new ClickDispatcher(this, data, 10));

            ((RankViewHolder) viewHolder).nameText.setText(data.displayName);

            ((RankViewHolder) viewHolder).scoreText.setText(String.valueOf(data.score));

            // 关注
            if (RoomInfo.isSpecialId50001(data.followTarget)
                    || TextUtils.equals(data.userId, UserManager.instance.getUserId())) {
                ((RankViewHolder) viewHolder).followView.setVisibility(View.GONE);
                ((RankViewHolder) viewHolder).followStatus.setVisibility(View.GONE);
            } else {
                ((RankViewHolder) viewHolder).followView.setVisibility(View.VISIBLE);
                ((RankViewHolder) viewHolder).followStatus.setVisibility(View.VISIBLE);
            }

            ((RankViewHolder) viewHolder).followView.setOnClickListener(new ChargeLauncherListener(
                    this, data, i, 1));
        }
    }

    /**
     * Every view type gets the same layout and holder. Inflating with the parent but attachToRoot
     * false gives the view the parent's layout params, and RecyclerView attaches the view itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_obs_rank, viewGroup, false);
        return new RankViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type. RecyclerView's recycled pool
        // is keyed by type, so a holder is reused only for the same position.
        return position;
    }
}
