/*
 * Binds one home-feed entry to a card with a video preview, label, title, cover and follow button.
 * createCard inflates the layout and builds VideoFollowRecommendCardHolder, which stores itself as
 * the view's plain tag. bindCard looks up the FeedItem by page key and position in the shared
 * HomePageDataMgr, reads that holder back from the tag and fills it from the entry's first
 * GameItem. The follow icon and button background come from updateFollowState, which bindCard
 * calls with the item's flag. Fresh click listeners are attached on every bind.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.homecard.VideoFollowRecommendClickListener;

import app.widget5.BitmapSafeImageView;
import app.widget5.FrescoImageView;
import app.widget5.ServerImageView;
import app.widget5.VideoLabelView;

import app.util8.DisplayUtils;

import feed.FeedItem;

import live.room.GameItem;

public class VideoFollowRecommendCard extends HomeCommonCard {
    public static final int DEFAULT_VIEW_TYPE = 0;
    /** 关注请求的结果回到主线程处理（FollowResultCallback）。 */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void bindCard(RecyclerView.ViewHolder holder, int pos, Context cxt, String key) {
        // A missing holder, item view or context ends the bind before anything is read or drawn.
        if (holder == null ||
                holder.itemView == null ||
                cxt == null) {
            return;
        }
        HomePageDataMgr homePageDataMgr = HomePageDataMgr.Holder.INSTANCE;
        // count is the last valid index, so an empty list gives -1 and every position fails the
        // range check below, skipping the bind and notifyBound.
        int count = homePageDataMgr.getItems(HomePageDataMgr.DataType.HOME_PAGE, key).size() - 1;
        if (pos >= 0 && pos <= count) {
            FeedItem data = homePageDataMgr.getItems(HomePageDataMgr.DataType.HOME_PAGE, key).get(pos);
            View itemView = holder.itemView;
            // Styling is applied before the tag check, so the view is restyled even when it holds
            // a different holder type.
            applyStyle(itemView);
            Object tag = itemView.getTag();
            // The tag is set in the holder's constructor. A view with any other tag skips the view
            // updates, but notifyBound below still runs for an in-range position.
            if (tag != null &&
                    tag instanceof VideoFollowRecommendCardHolder) {
                VideoFollowRecommendCardHolder viewHolder = (VideoFollowRecommendCardHolder) tag;
                // Assumes data.items has at least one element; only the first GameItem feeds this
                // card.
                GameItem item = data.items.get(0);
                viewHolder.videoInfo.setVideoDataInfo(item);
                viewHolder.titleText.setAppText(item.sizeText);

                // parcelFlag3 is passed as the followed flag, so true selects the followed icon
                // and background.
                updateFollowState(viewHolder, item.parcelFlag3);

                // The cover loads asynchronously, and the callback keeps the card, item and holder
                // it needs to apply the result.
                CommonsSDK.loadCover(item.rawTag, new ImageLoadCallback(this, item, viewHolder));

                FrescoImageView.ImageInfo2 imageConfig = new FrescoImageView.ImageInfo2();
                imageConfig.url = createVideoInfo(item);
                // sourceType is the one-based position: pos 0 sends 1, and pos 4 sends 5.
                imageConfig.sourceType = pos + 1;
                imageConfig.timestamp = System.currentTimeMillis();

                viewHolder.videoPlayer.setIsVisibleToUser(isVisibleToUser());
                viewHolder.videoPlayer.setImageSource(imageConfig, null);

                // Both listeners are rebuilt on each bind, so a recycled view acts on the item it
                // currently shows rather than an earlier one.
                viewHolder.followButton.setOnClickListener(new VideoFollowClickListener(this, viewHolder, item, cxt));
                itemView.setOnClickListener(new VideoFollowRecommendClickListener(this, item, pos));
            }
            // Runs for every in-range position, whether or not the holder matched.
            notifyBound(key, data, pos);
        }
    }


    /**
     * Ignores a null holder. Both branches set the icon and the background, so a recycled view
     * never keeps the previous item's follow look.
     */
    public final void updateFollowState(VideoFollowRecommendCardHolder holder, boolean followed) {
        if (holder == null) return;
        if (followed) {
            holder.followIcon.setImageResource(R.drawable.bbkkuu);
            holder.followButton.setBackgroundResource(R.drawable.bbkknn);
        }  else {
            holder.followIcon.setImageResource(R.drawable.ffbbaa);
            holder.followButton.setBackgroundResource(R.drawable.bbkkmm);
        }
    }

    @Override
    public RecyclerView.ViewHolder createCard(ViewGroup parent, int cardType, Context context, String key) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.bbxxqq, parent, false);
        // The card is stored under a keyed tag, leaving the plain tag free for the holder that
        // bindCard reads.
        view.setTag(R.id.aaaaoo, this);
        RecyclerView.ViewHolder holder = new VideoFollowRecommendCardHolder(view);
        return holder;
    }

    public static class VideoFollowRecommendCardHolder extends HomeCommonCard.HomeCommonCardHolder {
        public final FrescoImageView videoPlayer;
        public final VideoLabelView videoInfo;
        public final LMTextView titleText;
        public final View followButton;
        public final BitmapSafeImageView followIcon;
        public final ServerImageView badgeView;

        /**
         * Looks up each child view once, so binds reuse the references instead of searching the
         * tree again.
         */
        public VideoFollowRecommendCardHolder(View itemView) {
            super(itemView);
            this.videoPlayer = itemView.findViewById(R.id.ddaaxx);
            this.videoInfo = itemView.findViewById(R.id.ffwwdd);
            this.badgeView = itemView.findViewById(R.id.jjrrll);
            this.titleText = itemView.findViewById(R.id.jjnnss);
            this.followButton = itemView.findViewById(R.id.follow_btn);
            this.followIcon = itemView.findViewById(R.id.bbvvrr);

            ConstraintLayout levelContainer = itemView.findViewById(R.id.bbuuii);
            itemView.findViewById(R.id.hhzzrr);
            DisplayUtils.dpToPx(54f);
            // The level container's visibility is fixed when the holder is created from
            // CommonsSDK.isEnabled(), and bindCard never changes it.
            boolean enableLevel = CommonsSDK.isEnabled();
            if (!enableLevel) {
                if (levelContainer != null) levelContainer.setVisibility(View.GONE);
            } else {
                if (levelContainer != null) levelContainer.setVisibility(View.VISIBLE);
            }

            BaseCard.applyColor(itemView, BaseCard.DEFAULT_COLOR);
            // This self-tag is what bindCard casts back to reach the child views.
            itemView.setTag(this);

        }

    }
}
