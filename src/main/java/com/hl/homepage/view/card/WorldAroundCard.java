/*
 * Draws a world "around" row from the first video of a feed item. createViewHolder inflates the
 * layout and tags the view with this card, for reuse by CardFactory, and with a WorldAroundHolder.
 * bindViewHolder finds the FeedItem at the position in HomePageDataMgr's home-page list for
 * dataId, fills the holder, attaches a WorldAroundItemClickListener and reports a show. The
 * listener later reads clickCallback, pageInfo and logger from this card.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core2.CountryResolver;
import app.dialog.callback.ResultCallback;
import app.dispatch.ChatHelper;
import app.ui7.HomePageApi;
import app.util2.Analytics;
import app.widget5.BitmapSafeImageView;
import app.widget5.FrescoImageView;
import app.widget5.SafeImageView;
import app.widget5.VideoLabelView;
import app.common.util.StringHelper;

import feed.FeedItem;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;

import live.room.GameItem;

/**
 * 功能：世界周围直播间卡片
 **/
public class WorldAroundCard extends HomeCommonCard {
    /**
     * Optional; WorldAroundItemClickListener calls it with the video and position after it starts
     * the live room.
     */
    public ResultCallback clickCallback;
    public HomePageApi pageInfo;//该卡片的所属页面信息
    /**
     * Each card has its own Analytics instance, which the click listener uses to report clicks.
     */
    public Analytics logger = new Analytics();

    static {
        StringHelper.convert("", "");
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, Context context, String dataId) {
        View view = LayoutInflater.from(context).inflate(R.layout.hhtt, parent, false);
        // The R.id.aaaaoo tag lets CardFactory.createCardFromView return this card for the view.
        // The holder constructor then sets the plain tag.
        view.setTag(R.id.aaaaoo, this);
        WorldAroundHolder holder = new WorldAroundHolder(view);
        return holder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Context context, String dataId) {
        //参数合法性检查
        if(holder == null || holder.itemView == null || context == null){
            return;
        }
        int dataVersion = HomePageDataMgr.dataVersion;
        HomePageDataMgr dataMgr = HomePageDataMgr.Holder.INSTANCE;
        HomePageDataMgr.DataType type = HomePageDataMgr.DataType.HOME_PAGE;
        // The size is used only for the range check; the list is fetched again to read the item.
        // For example, with 5 items positions 0 to 4 bind. With 0 items the test becomes position
        // <= -1 and nothing binds or reports.
        final int itemCount = dataMgr.getCardList(type, dataId).size();
        if(position >= 0 && position <= itemCount - 1){
            FeedItem item = (FeedItem) dataMgr.getCardList(type, dataId).get(position);
            View contentView = holder.itemView;
            attachView(contentView);
            this.cardItem = item;
            // getTag() without a key returns the holder stored by WorldAroundHolder's constructor.
            // If it is missing, the views are left as they are but the show is still reported
            // below.
            Object tag = contentView.getTag();
            if(tag != null && tag instanceof WorldAroundHolder){
                ArrayList<GameItem> items = item.videoList;
                // Only the first video is shown. A null or empty list leaves the row's views as
                // the last bind left them.
                if(items != null && items.size() > 0){
                    WorldAroundHolder worldHolder = (WorldAroundHolder) tag;
                    GameItem eventItem = item.videoList.get(0);
                    if(eventItem != null){
                        worldHolder.coverView.setVisibility(View.VISIBLE);
                        worldHolder.titleText.setAppText(eventItem.sizeText);
                        worldHolder.coverView.setVideoDataInfo(eventItem);
                        // The flag image key comes from the video's shareText. An empty key hides
                        // the subtitle view instead of loading an image.
                        String url = CountryResolver.formatRegionKey(eventItem.shareText);
                        if(TextUtils.isEmpty(url)) {
                            worldHolder.subtitleView.setVisibility(View.GONE);
                        } else {
                            worldHolder.subtitleView.loadImage(url, 0);
                        }
                        // Visibility is passed in before the new image source is set.
                        worldHolder.videoView.setIsVisibleToUser(isVisibleToUser());

                        FrescoImageView.ImageInfo2 imageInfo = ChatHelper.setImageFailure(worldHolder.videoView, true);
                        imageInfo.url = BaseCard.getCoverUrl(eventItem);
                        // sourceType is 1-based, so position 0 gives 1 and position 4 gives 5.
                        imageInfo.sourceType = position + 1;
                        imageInfo.timestamp = System.currentTimeMillis();
                        worldHolder.videoView.setImageSource(imageInfo, null);

                        // A new listener is made on every bind so it holds this bind's video and
                        // position, not those of a view recycled earlier.
                        contentView.setOnClickListener(new WorldAroundItemClickListener(this, context, eventItem, worldHolder, position));
                    }

                }
            }

            // Runs for every position in range, even when no video was bound.
            reportShow(dataId, item, position);
        }
    }

    @Override
    public int getViewType() {
        return BaseCard.VIEW_TYPE_WORLD_AROUND;
    }

    /**
     * Static nested holder, so it keeps no reference to a card. It also looks up two more views
     * that it does not keep.
     */
    public static class WorldAroundHolder extends HomeCommonCard.HomeCommonCardHolder {
        public FrescoImageView videoView;
        public VideoLabelView coverView;
        public LMTextView titleText;
        public SafeImageView subtitleView;

        public WorldAroundHolder(final View view) {
            super(view);
            videoView = view.findViewById(R.id.ddaaxx);
            coverView = view.findViewById(R.id.ffwwdd);
            titleText = view.findViewById(R.id.iiss);
            subtitleView = view.findViewById(R.id.iirr);
            TextView microInfoText = view.findViewById(R.id.bbttyy);
            BitmapSafeImageView labelView = view.findViewById(R.id.bbttxx);

            // Tags the view with the same view type that getViewType returns.
            BaseCard.setViewType(view, BaseCard.VIEW_TYPE_WORLD_AROUND);
            // This plain tag is what bindViewHolder reads back as the holder.
            view.setTag(this);
        }
    }
}
