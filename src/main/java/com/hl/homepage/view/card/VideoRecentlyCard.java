/*
 * Binds a home-page feed entry to a recently-viewed video card. bindViewHolder fetches the entry
 * at position from the dataKey list. When the view's tag is a VideoFollowCardHolder, it fills the
 * holder from the entry's first GameItem: labels, thumbnail, video info, title, subtitle, click
 * listener, and a bold tag text with a badge. notifyBound runs for every in-range position,
 * whether or not the holder matched. createViewHolder inflates the layout, and the holder
 * constructor fixes the thumbnail height to cardHeight.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import live.room.GameItem;
import app.dispatch.ChatHelper;
import app.homecard.VideoRecentlyClickListener;
import feed.FeedItem;
import app.widget5.FrescoImageView;
import app.widget5.LoadingImageView;
import app.widget5.VideoLabelView;

public class VideoRecentlyCard extends HomeCommonCard {

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holderObj, int position, Context context, String dataKey) {
        if (holderObj == null || holderObj.itemView == null || context == null) {
            return;
        }
        // Positions outside 0..size-1 return without notifyBound; for an empty list every position
        // does.
        int size = HomePageDataMgr.Companion.instance.getDataList(HomePageDataMgr.DataType.HOME_PAGE, dataKey).size();
        if (position < 0 || position > size - 1) {
            return;
        }
        // 设置最近首页数据
        FeedItem feed = HomePageDataMgr.Companion.instance.getDataList(HomePageDataMgr.DataType.HOME_PAGE, dataKey).get(position);
        View view = holderObj.itemView;
        Object holder = view.getTag();
        if (holder != null && holder instanceof VideoFollowCardHolder) {
            VideoFollowCardHolder followHolder = (VideoFollowCardHolder) holder;
            // Only the first bag is read, and get(0) is called without a check, so bags must hold
            // at least one item here.
            GameItem bag = feed.bags.get(0);
            bindLabels(bag,followHolder);
            FrescoImageView.ImageInfo2 config = new FrescoImageView.ImageInfo2();
            config.url = getThumbUrl(bag);
            // sourceType is position plus one, so the first card reports 1, while the other cards
            // here pass the raw position.
            config.sourceType = (position + 1);
            config.timestamp = System.currentTimeMillis();

            followHolder.videoView.setIsVisibleToUser(isVisibleToUser());
            followHolder.videoView.setImageSource(config, null);
            // findViewById returns null when the layout has no view with that id, and in that case
            // the video info is skipped.
            if(followHolder.videoInfoView!=null)
                followHolder.videoInfoView.setVideoDataInfo(bag);
            // The title uses reserveA and falls back to sizeText only when reserveA is null or
            // empty.
            followHolder.titleText.setAppText(TextUtils.isEmpty(bag.reserveA) ? bag.sizeText : bag.reserveA);
            followHolder.subtitleText.setAppText(bag.channel);

            view.setOnClickListener(new VideoRecentlyClickListener(this,bag,position));

            // hasFlagSet chooses the tag source: flags with the ffddnn badge, or otherwise
            // shareType with the ffddpp badge; both write into tagText through a fresh
            // StringBuilder and make it bold.
            if (bag.hasFlagSet()){
                ChatHelper.appendAndSetText(new StringBuilder(), bag.flags, "",followHolder.tagText);
                followHolder.tagText.setTypeface(Typeface.DEFAULT_BOLD);
                followHolder.badgeView.setImageResource(R.drawable.ffddnn);
            } else {
                ChatHelper.appendAndSetText(new StringBuilder(), bag.shareType, "",followHolder.tagText);
                followHolder.tagText.setTypeface(Typeface.DEFAULT_BOLD);
                followHolder.badgeView.setImageResource(R.drawable.ffddpp);
            }
        }
        notifyBound(dataKey, feed, position);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, Context context, String dataKey) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.bbxxss, parent, false);
        itemView.setTag(R.id.aaaaoo, this);
        return new VideoFollowCardHolder(itemView);
    }

    public static class VideoFollowCardHolder extends HomeCommonCard.HomeCommonCardHolder {
        public final FrescoImageView videoView;
        public final VideoLabelView videoInfoView;
        public final LMTextView titleText;
        public final LMTextView subtitleText;
        public LoadingImageView badgeView;
        public LMTextView tagText;
        public VideoFollowCardHolder(View view) {
            super(view);
            videoView = view.findViewById(R.id.ddaaxx);
            titleText = view.findViewById(R.id.jjkkbb);
            subtitleText = view.findViewById(R.id.jjjjyy);
            videoInfoView = view.findViewById(R.id.ffwwdd);
            badgeView = view.findViewById(R.id.bbllpp);
            tagText = view.findViewById(R.id.jjttaa);
            // 应用动态样式
            BaseCard.applyCardStyle(view, CARD_TYPE_VIDEO_RECENT);
            // After applyCardStyle has run, this reuses the thumbnail's layout params if it has
            // any, or else creates MATCH_PARENT by WRAP_CONTENT params; either way it forces the
            // height to cardHeight.
            ViewGroup.LayoutParams params = videoView.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            params.height = cardHeight;
            videoView.setLayoutParams(params);
            // 设置tag
            view.setTag(this);
        }
    }
}
