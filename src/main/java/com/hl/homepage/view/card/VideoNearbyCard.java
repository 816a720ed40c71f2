/*
 * Binds a nearby-style video card. bindItem looks up the FeedItem at the position in
 * HomePageDataMgr's HOME_PAGE list, keyed by dataType as a string, and takes its first GameItem.
 * It then fills the VideoNearbyCardHolder stored as the view's tag: it loads the cover through a
 * retry configuration, builds a caption from the game's tagText and attaches a click listener.
 * createViewHolder sets up that tag, and getLayoutType reports the same nearby layout type that
 * the holder applies.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.assets.ResourceHelper;
import app.dispatch.ChatHelper;
import app.widget5.FrescoImageView;
import app.widget5.ServerImageView;

import feed.FeedItem;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;

import live.room.GameItem;

public class VideoNearbyCard extends HomeCommonCard {
    /**
     * Selects which data list this card reads; it is turned into a string key, so 3 becomes "3".
     */
    public int dataType;

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, Context context, String str) {
        if (holder == null || holder.itemView == null || context == null) {
            return;
        }

        int marker = HomePageDataMgr.initMarker;
        HomePageDataMgr instance = HomePageDataMgr.Companion.instance;
        HomePageDataMgr.DataType homePageType = HomePageDataMgr.DataType.HOME_PAGE;
        // The list key comes from dataType, not from the str argument, which is only passed on to
        // onItemBound; an empty list makes every position return early.
        int size = instance.getDataList(homePageType, "" + dataType).size();
        if (position < 0 || position > size - 1) {
            return;
        }

        FeedItem item = (FeedItem) instance.getDataList(homePageType, "" + dataType).get(position);
        View itemView = holder.itemView;
        initItemView(itemView);
        // currentItem is set before the holder check, so it changes even when nothing is bound.
        currentItem = item;

        Object tag = itemView.getTag();
        if (tag != null && tag instanceof VideoNearbyCardHolder) {
            ArrayList<GameItem> gameItems = item.gameItems;
            // Only the first GameItem is used; without games the view keeps what it showed before.
            if (gameItems != null && gameItems.size() > 0) {
                VideoNearbyCardHolder videoNearbyCardHolder = (VideoNearbyCardHolder) tag;
                GameItem gameItem = item.gameItems.get(0);
                videoNearbyCardHolder.videoView.setIsVisibleToUser(isCardVisible());
                videoNearbyCardHolder.videoView.setType(1);
                FrescoImageView.ImageInfo2 retryConfig = ChatHelper.setImageFailure(videoNearbyCardHolder.videoView, true);
                retryConfig.url = BaseCard.getCoverUrl(gameItem);
                // sourceType is the 1-based position, so position 0 becomes 1; no load listener is
                // passed.
                retryConfig.sourceType = position + 1;
                retryConfig.timestamp = System.currentTimeMillis();
                videoNearbyCardHolder.videoView.setImageSource(retryConfig, null);
                // An empty tagText gives the plain caption string; otherwise tagText is inserted
                // into the formatted string.
                videoNearbyCardHolder.nearbyText.setAppText(TextUtils.isEmpty(gameItem.tagText) ? ResourceHelper.getInstance().getString(R.string.ffaacc) : ResourceHelper.getInstance().getFormattedString(R.string.ffaadd, gameItem.tagText));
                // The tag view is hidden on every bind in this card.
                videoNearbyCardHolder.tagView.setVisibility(View.GONE);
                bindIconLabel(gameItem, videoNearbyCardHolder);
                itemView.setOnClickListener(new VideoNearbyClickListener(this, videoNearbyCardHolder, gameItem, position));
            }
        }
        // Runs after every bind that passed the position check, even when no holder or game was
        // found.
        onItemBound(str, item, position);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int position, Context context, String str) {
        // attachToRoot false lets RecyclerView attach the view itself; the keyed tag points back
        // to this card.
        View inflate = LayoutInflater.from(context).inflate(R.layout.bbooff, parent, false);
        inflate.setTag(R.id.aaaaoo, this);
        return new VideoNearbyCardHolder(inflate);
    }

    @Override
    public int getLayoutType() {
        // Matches the layout type applied in VideoNearbyCardHolder's constructor.
        return BaseCard.LAYOUT_TYPE_NEARBY;
    }

    public static class VideoNearbyCardHolder extends HomeCommonCardHolder {
        public final LMTextView nearbyText;
        public final ServerImageView tagView;
        public final FrescoImageView videoView;

        public VideoNearbyCardHolder(View view) {
            super(view);
            this.videoView = (FrescoImageView) view.findViewById(R.id.ddaaxx);
            this.tagView = (ServerImageView) view.findViewById(R.id.ccxxgg);
            this.nearbyText = (LMTextView) view.findViewById(R.id.jjrryy);
            BaseCard.applyLayoutType(view, BaseCard.LAYOUT_TYPE_NEARBY);
            // bindItem finds the holder through this tag.
            view.setTag(this);
        }
    }
}
