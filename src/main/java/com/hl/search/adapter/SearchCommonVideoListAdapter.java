/*
 * Shows search video results as fixed square tiles, each built from the first GameItem of a
 * FeedItem in videoList. Binding fills the cover image, starts a cover load through CommonsSDK,
 * sets the title, label and an optional subtitle, and attaches a click listener. Both the cover
 * and click listeners receive this adapter along with the item data and holder. The public fields
 * at the end are left for callers to set; no method here reads them.
 */
package com.hl.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import callback.ItemResultCallback;
import app.dispatch.ChatHelper;
import pagedata.PageResult;
import app.util8.DisplayUtils;
import app.widget5.FrescoImageView;
import app.widget5.ServerImageView;
import app.widget5.VideoLabelView;

import feed.FeedItem;

import com.highlive.live.R;
import com.hl.homepage.view.card.BaseCard;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import live.room.GameItem;

import java.util.ArrayList;

public class SearchCommonVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Tile side in pixels, computed once when the class loads; the height equals it, so every tile
     * is square.
     */
    public static final int itemWidth =
            DisplayUtils.dpToPx(108.0F);
    public static final int itemHeight = itemWidth;
    public Context context;
    /**
     * Starts empty and is filled or replaced by callers; a null list counts as zero items.
     */
    public ArrayList<FeedItem> videoList;

    public SearchCommonVideoListAdapter(Context context) {
        this.context = context;
        videoList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return videoList == null ? 0 : videoList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null || !(holder instanceof SearchCommonViewHolder)) {
            return;
        }
        if (videoList == null || position >= videoList.size()) {
            return;
        }
        SearchCommonViewHolder vh = (SearchCommonViewHolder) holder;
        FeedItem feedItem = videoList.get(position);

        GameItem bag = null;
        // Only the first GameItem is shown; a FeedItem with no items returns early, and the holder
        // keeps whatever it showed before.
        if (feedItem.items.size() > 0) {
            bag = feedItem.items.get(0);
        }
        if (bag == null) {
            return;
        } else {
            // sourceType is the 1-based row, so position 0 gives 1, and the timestamp records when
            // the row was bound.
            FrescoImageView.ImageInfo2 config = ChatHelper.setImageFailure(vh.videoCard, true);
            config.url = BaseCard.getCoverUrl(bag);
            config.sourceType = position + 1;
            config.timestamp = System.currentTimeMillis();
            vh.videoCard.setImageSource(config, null);

            String gifSrc = bag.rawTag;
            // The cover loads asynchronously; its listener is given the source string and the
            // holder along with the adapter.
            CommonsSDK.loadCover(gifSrc, new CoverLoadListener(this, gifSrc, vh));

            vh.titleView.setAppText(bag.sizeText);
            vh.videoInfoView.setVideoDataInfo(bag);
            // An empty channel hides the subtitle and a non-empty one shows it, so a recycled row
            // never keeps the visibility of its previous item.
            if (TextUtils.isEmpty(bag.channel)) {
                vh.subtitleView.setVisibility(View.GONE);
            } else {
                vh.subtitleView.setVisibility(View.VISIBLE);
                vh.subtitleView.setAppText(bag.channel);
            }
            // The position passed here is the index at bind time and stays that value until the
            // row is bound again.
            vh.itemView.setOnClickListener(new SearchItemClickListener(this, bag, vh, position));
        }
    }

    public static class SearchCommonViewHolder extends RecyclerView.ViewHolder {
        public final FrescoImageView videoCard;
        public final VideoLabelView videoInfoView;
        public final ServerImageView coverView;
        public final LMTextView titleView;
        public final LMTextView subtitleView;

        public SearchCommonViewHolder(View itemView) {
            super(itemView);
            videoCard = itemView.findViewById(R.id.ddaaxx);
            videoInfoView = itemView.findViewById(R.id.ffwwdd);
            coverView = itemView.findViewById(R.id.jjrrll);
            titleView = itemView.findViewById(R.id.jjnnss);
            subtitleView = itemView.findViewById(R.id.jjrryy);

            // The inflated params are overridden with the fixed tile size; when the view has no
            // params, new wrap-content params are created and then resized.
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            params.width = itemWidth;
            params.height = itemHeight;
            itemView.setLayoutParams(params);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.aassmm, parent, false);
        return new SearchCommonViewHolder(itemView);
    }

    /**
     * Public settings that no method in this class reads; callers set them.
     */
    public PageResult playConfig;
    public byte sourceType;
    public byte sourceSubType;
    public int sceneType;
    public ItemResultCallback clickListener;
}
