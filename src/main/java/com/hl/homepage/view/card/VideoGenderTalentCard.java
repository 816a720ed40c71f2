/*
 * Binds one home-page feed entry to a card that shows a video image, a label view, a size text and
 * an optional channel line, and builds the card's view holder. createCard inflates the layout and
 * tags the root view with this card under a resource id. The holder constructor stores itself as
 * the view's plain tag. bindCard later reads that plain tag back to reach the child views. Entries
 * come from HomePageDataMgr's HOME_PAGE list for the page key, looked up by adapter position.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.homecard.CardActionCallback;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.homecard.VideoTalentClickListener;

import app.widget5.FrescoImageView;
import app.widget5.ServerImageView;
import app.widget5.VideoLabelView;

import feed.FeedItem;

import live.room.GameItem;

public class VideoGenderTalentCard extends BaseCard {

    @Override
    public void bindCard(RecyclerView.ViewHolder holder, int position, Context context, String pageKey) {
        if (holder == null || holder.itemView == null || context == null) return;

        HomePageDataMgr dataManager = HomePageDataMgr.Holder.INSTANCE;
        // Last valid index: a list of 5 gives 4, so positions 0 to 4 pass. An empty list gives -1,
        // which rejects every position.
        int count = dataManager.getItems(HomePageDataMgr.DataType.HOME_PAGE, pageKey).size() - 1;
        if (position < 0 || position > count) return;

        FeedItem feedItem = dataManager.getItems(HomePageDataMgr.DataType.HOME_PAGE, pageKey).get(position);
        View itemView = holder.itemView;
        applyStyle(itemView);

        // Set before the holder check, so the current item changes even when the view's tag is not
        // this card's holder.
        currentItem = feedItem;

        Object tagObj = itemView.getTag();
        // Only views built by createCard carry this tag; any other view gets no child binding but
        // still reaches notifyBound.
        if (tagObj != null && tagObj instanceof VideoGenderTalentCardHolder) {
            CardActionCallback callback = getActionCallback();
            if (callback != null) callback.onItemBound(feedItem, position);

            VideoGenderTalentCardHolder vh = (VideoGenderTalentCardHolder) itemView.getTag();
            // Only the first game item of the entry is shown.
            GameItem gameItem = feedItem.items.get(0);

            FrescoImageView.ImageInfo2 imageInfo = new FrescoImageView.ImageInfo2();
            imageInfo.url = createVideoInfo(gameItem);
            // One-based position: adapter position 0 becomes 1.
            imageInfo.sourceType = position + 1;
            imageInfo.timestamp = System.currentTimeMillis();

            vh.videoPlayer.setImageSource(imageInfo, null);
            vh.videoPlayer.setOnClickListener(new VideoTalentClickListener(this, gameItem, position));

            vh.videoInfo.setVideoDataInfo(gameItem);
            vh.titleText.setAppText(gameItem.sizeText);

            // Views are recycled, so both branches set visibility; without the VISIBLE branch a
            // card once hidden would stay hidden. A null or empty channel hides the line.
            if (TextUtils.isEmpty(gameItem.channel)) {
                vh.descText.setVisibility(View.GONE);
            } else {
                vh.descText.setVisibility(View.VISIBLE);
                vh.descText.setAppText(gameItem.channel);
            }

            // The cover is loaded by rawTag, and the listener keeps this card, the game item and
            // the holder to use when loading finishes.
            CommonsSDK.loadCover(gameItem.rawTag, new GenderTalentImageLoadListener(this, gameItem, vh));
        }
        // Runs for every in-range position, whether or not the child views were bound.
        notifyBound(pageKey, feedItem, position);
    }

    @Override
    public RecyclerView.ViewHolder createCard(ViewGroup parent, int viewType, Context context, String pageKey) {
        View view = LayoutInflater.from(context).inflate(R.layout.aattqq, parent, false);
        view.setTag(R.id.aaaaoo, this);
        return new VideoGenderTalentCardHolder(view);
    }

    public static class VideoGenderTalentCardHolder extends RecyclerView.ViewHolder {
        public FrescoImageView videoPlayer;
        public VideoLabelView videoInfo;
        public ServerImageView coverView;
        public LMTextView titleText;
        public LMTextView descText;

        public VideoGenderTalentCardHolder(View itemView) {
            super(itemView);

            this.videoPlayer = itemView.findViewById(R.id.ddaaxx);
            this.videoInfo = itemView.findViewById(R.id.ffwwdd);
            this.coverView = itemView.findViewById(R.id.jjrrll);
            this.titleText = itemView.findViewById(R.id.jjnnss);
            this.descText = itemView.findViewById(R.id.jjrryy);

            BaseCard.applyColor(itemView, BaseCard.DEFAULT_COLOR);
            // Plain tag read back by bindCard; it is separate from the keyed tag set in
            // createCard.
            itemView.setTag(this);
        }
    }
}
