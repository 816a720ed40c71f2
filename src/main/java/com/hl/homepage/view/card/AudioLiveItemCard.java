/*
 * Renders one audio live entry of the home page feed inside a RecyclerView. createViewHolder
 * inflates the card layout and tags the root with this card; the holder then finds its child views
 * and stores itself as the root's plain tag. bind looks up the feed item by dataTag and position
 * in the shared home page data manager and reads its first game item. It fills the cover image,
 * the optional corner image, the title and the subtitle, and installs a click listener.
 * onItemBound runs for every in-range position, whether or not the holder tag or the game list was
 * usable.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;

import app.dispatch.ChatHelper;
import app.widget5.FrescoImageView;
import app.widget5.SafeImageView;

import feed.FeedItem;

import live.room.GameItem;

public class AudioLiveItemCard extends HomeCommonCard {
    @Override
    public void bind(RecyclerView.ViewHolder viewHolder, int position, Context context, String dataTag) {
        if (viewHolder == null || viewHolder.itemView == null || context == null) {
            return;
        }

        HomePageDataMgr jInstance = HomePageDataMgr.InstanceHolder.instance;
        // The list is fetched once for its size and again for the item. The check rejects
        // positions outside 0 to size-1, so an empty list returns here.
        int size = jInstance.getItems(HomePageDataMgr.DataType.HOME_PAGE, dataTag).size();

        if (position < 0 || position > size - 1) {
            return;
        }

        FeedItem item = jInstance.getItems(HomePageDataMgr.DataType.HOME_PAGE, dataTag).get(position);
        View view = viewHolder.itemView;
        prepareView(view);

        Object tag = view.getTag();
        // The holder is read back from the view tag set in the holder constructor, not from the
        // viewHolder argument.
        if (tag instanceof AudioLiveItemCardHolder) {
            AudioLiveItemCardHolder holder = (AudioLiveItemCardHolder) tag;
            // currentItem is set before the games check, so it tracks the bound feed item even
            // when that item has no games.
            currentItem = item;
            ArrayList<GameItem> gameItems = item.games;
            if (gameItems != null && gameItems.size() > 0) {
                GameItem gameItem = item.games.get(0);

                bindLabels(gameItem, holder);

                // sourceType carries the 1-based position, so position 0 sends 1. timestamp is the
                // bind time in milliseconds.
                FrescoImageView.ImageInfo2 imageRequest = ChatHelper.setImageFailure(holder.audioPlayer, true);
                imageRequest.url = buildUrl(gameItem);
                imageRequest.sourceType = position + 1;
                imageRequest.timestamp = System.currentTimeMillis();
                holder.audioPlayer.setIsVisibleToUser(isVisibleToUser());
                holder.audioPlayer.setSource(0);
                holder.audioPlayer.setImageSource(imageRequest, null);

                // The corner image is shown only when rawTag is set. Otherwise it is hidden, so a
                // recycled view does not keep the previous item's image.
                if (TextUtils.isEmpty(gameItem.rawTag)) {
                    holder.followButton.setVisibility(View.GONE);
                } else {
                    holder.followButton.setVisibility(View.VISIBLE);
                    holder.followButton.setIsVisibleToUser(isVisibleToUser());
                    holder.followButton.loadImage(gameItem.rawTag, 0);
                }

                holder.titleView.setAppText(gameItem.sizeText);

                // Subtitle visibility is set on both branches, for the same recycling reason.
                if (TextUtils.isEmpty(gameItem.channel)) {
                    holder.subtitleView.setVisibility(View.GONE);
                } else {
                    holder.subtitleView.setVisibility(View.VISIBLE);
                    holder.subtitleView.setAppText(gameItem.channel);
                }

                // A new listener is created on each bind and captures this card, the holder, the
                // game item and the position.
                view.setOnClickListener(new AudioLiveItemClickListener(this, holder, gameItem, position));
            }
        }
        onItemBound(dataTag, item, position);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup, int viewType, Context context, String dataTag) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.home_audio_live_item_card, viewGroup, false);
        // Tags the root with this card under R.id.aaaaoo, a key separate from the plain tag the
        // holder sets on itself.
        inflate.setTag(R.id.aaaaoo, this);
        return new AudioLiveItemCardHolder(inflate);
    }

    public static class AudioLiveItemCardHolder extends HomeCommonCard.HomeCommonCardHolder {

        public final FrescoImageView audioPlayer;
        public final SafeImageView followButton;
        public final LMTextView titleView;
        public final LMTextView subtitleView;

        public AudioLiveItemCardHolder(View view) {
            super(view);
            audioPlayer = (FrescoImageView) view.findViewById(R.id.audio_player);
            followButton = (SafeImageView) view.findViewById(R.id.follow_button);
            titleView = (LMTextView) view.findViewById(R.id.title_view);
            subtitleView = (LMTextView) view.findViewById(R.id.subtitle_view);

            // When the inherited label container is a ConstraintLayout Group, it is made to
            // control the label background, text and icon together, and it starts hidden.
            if (labelContainer instanceof Group) {
                ((Group) labelContainer).setReferencedIds(new int[]{
                        R.id.label_layout_bg,
                        R.id.label_txt,
                        R.id.label_icon});
                labelContainer.setVisibility(View.GONE);
            }

            BaseCard.bindTracking(view, BaseCard.trackingProvider);

            // Storing the holder as the plain tag is what lets bind find it with getTag.
            view.setTag(this);
        }
    }
}
