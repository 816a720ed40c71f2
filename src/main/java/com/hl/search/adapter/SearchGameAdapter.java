/*
 * Shows search game results as tiles, each built from the first GameItem of a FeedItem in
 * gameList: a cover, a title, a subtitle that falls back to a string resource, and an optional
 * image from rawTag. Tapping a tile starts the live player with a capture of the cover and a scene
 * code chosen from playConfig, then calls itemClickListener and sends a report with the game key
 * and app id. playConfig, sourceType, sourceSubType and itemClickListener are read when a tile is
 * clicked, not when it is bound, so callers can set them at any point before a click.
 */
package com.hl.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import callback.ItemResultCallback;
import app.preview.gl.AppHelper;
import app.ui7.HomePageApi;
import app.util8.DisplayUtils;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.FrescoImageView;
import app.widget5.ServerImageView;
import app.widget5.VideoLabelView;

import feed.FeedItem;

import com.highlive.live.R;
import com.hl.homepage.view.card.BaseCard;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import util.strings.StringDecoder;

import live.room.GameItem;
import live.room2.LiveRoomFragment;

import pagedata.PageResult;

import java.util.ArrayList;

public class SearchGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Starts empty; callers fill or replace it and then notify, and a null list shows no rows.
     */
    public ArrayList<FeedItem> gameList;

    public SearchGameAdapter(Context context) {
        this.context = context;
        gameList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return gameList == null ? 0 : gameList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null || !(holder instanceof SearchGameViewHolder)) {
            return;
        }
        if (gameList == null || position >= gameList.size()) {
            return;
        }
        SearchGameViewHolder vh = (SearchGameViewHolder) holder;
        FeedItem feedItem = gameList.get(position);

        GameItem bag = null;
        // Only the first GameItem is shown; an empty item list returns before any view is touched,
        // leaving any recycled content in place.
        if (feedItem.items.size() > 0) {
            bag = feedItem.items.get(0);
        }
        if (bag == null) {
            return;
        } else {
            // A plain ImageInfo2 whose sourceType is the 1-based row, so position 2 gives 3.
            FrescoImageView.ImageInfo2 config = new FrescoImageView.ImageInfo2();
            config.url = BaseCard.getCoverUrl(bag);
            config.sourceType = position + 1;
            config.timestamp = System.currentTimeMillis();
            vh.videoCard.setImageSource(config, null);
            // The status label is always hidden in this list.
            vh.statusView.setVisibility(View.GONE);

            vh.titleView.setAppText(bag.sizeText);
            // Without a channel the subtitle shows a fixed string resource instead of staying
            // blank.
            if (!TextUtils.isEmpty(bag.channel)) {
                vh.subtitleView.setAppText(bag.channel);
            } else {
                VcallUtils.setTextFromId(R.string.ddvvrr, vh.subtitleView);
            }

            // coverView is shown only when rawTag has text and is hidden otherwise, so a recycled
            // row drops the image of its previous item.
            if (!TextUtils.isEmpty(bag.rawTag)) {
                vh.coverView.setVisibility(View.VISIBLE);
                vh.coverView.loadImage(bag.rawTag, 0);
            } else {
                vh.coverView.setVisibility(View.GONE);
            }

            // A final copy of the item for the click listener; position is captured as well, so
            // the callback receives the index from bind time.
            final GameItem clickedBag = bag;
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int sceneType;
                    // Scene 57 applies only when playConfig exists and its pageIndex is 5; a null
                    // playConfig or any other page gives 45.
                    if (playConfig != null && playConfig.pageIndex == 5) {
                        sceneType = 57;
                    } else {
                        sceneType = 45;
                    }
                    // The player receives a capture of the cover currently shown, plus the
                    // adapter's sourceType and sourceSubType as they are at click time.
                    LiveRoomFragment.startLivePlayerWithLaunchType(context, clickedBag,
                        new HomePageApi(), vh.videoCard.getCapture(),
                        sceneType, -1, sourceType, sourceSubType);

                    // Called after the player launch, with the item and its bind-time position.
                    if (itemClickListener != null) {
                        itemClickListener.onResult(clickedBag, position);
                    }

                    String action = StringDecoder.decode("", "");
                    String actionParam = StringDecoder.decode("", "");
                    // The report comes after the launch and the listener call and carries the
                    // game's key and app id.
                    AppHelper.reportBasicFourFields(2, action, actionParam,
                            clickedBag.gameKey, clickedBag.appId);
                }
            });
        }
    }

    public static class SearchGameViewHolder extends RecyclerView.ViewHolder {
        /**
         * Tile width in pixels; the height is the width divided by 1.78 and truncated, so a width
         * of 332 px gives 186.
         */
        public static final int itemWidth = DisplayUtils.dpToPx(166.0F);
        public static final int itemHeight = (int) (itemWidth / 1.78f);
        public final View thumbnailContainer;
        public final FrescoImageView videoCard;
        public final VideoLabelView statusView;
        public final LMTextView titleView;
        public final LMTextView subtitleView;
        public final ServerImageView coverView;
        public final View infoContainer;

        public SearchGameViewHolder(View itemView) {
            super(itemView);
            // The params of both containers are read directly below, so the layout must contain
            // both of these ids.
            thumbnailContainer = itemView.findViewById(R.id.aarrzz);
            infoContainer = itemView.findViewById(R.id.ggyyyy);
            videoCard = itemView.findViewById(R.id.hhssii);
            statusView = itemView.findViewById(R.id.ffwwdd);
            titleView = itemView.findViewById(R.id.jjaaww);
            subtitleView = itemView.findViewById(R.id.jjaayy);
            coverView = itemView.findViewById(R.id.jjrrll);

            // The thumbnail is forced to the fixed width and height; when it has no params, new
            // ones are created before resizing.
            ViewGroup.LayoutParams thumbnailContainerLayoutParams = thumbnailContainer.getLayoutParams();
            if (thumbnailContainerLayoutParams == null) {
                thumbnailContainerLayoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            thumbnailContainerLayoutParams.width = itemWidth;
            thumbnailContainerLayoutParams.height = itemHeight;
            thumbnailContainer.setLayoutParams(thumbnailContainerLayoutParams);

            ViewGroup.LayoutParams infoContainerLayoutParams = infoContainer.getLayoutParams();
            if (infoContainerLayoutParams == null) {
                infoContainerLayoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // The info area matches the thumbnail width but keeps a wrap-content height, so its
            // height follows its content.
            infoContainerLayoutParams.width = itemWidth;
            infoContainerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            infoContainer.setLayoutParams(infoContainerLayoutParams);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.aaggnn, parent, false);
        return new SearchGameViewHolder(itemView);
    }

    /**
     * Read on each click to choose the scene code; it may be null, which selects the default
     * scene.
     */
    public PageResult playConfig;

    public byte sourceType;
    public byte sourceSubType;
    public ItemResultCallback itemClickListener;
}
