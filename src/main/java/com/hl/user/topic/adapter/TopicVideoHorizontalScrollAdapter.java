/*
 * Binds a horizontal strip of square topic video cards, one per FeedItem, each showing that item's
 * first video. Callers set the videos list, page type and topic directly. TopicVideoClickListener
 * reads the page type and topic later, when a card is tapped. Each bind starts two image loads:
 * the card's image source, and a cover bitmap fetched through CommonsSDK that
 * TopicVideoImageLoadListener shows only when its uri matches the requested url.
 */
package com.hl.user.topic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ChatHelper;
import app.homecard.VisibilityCheck;
import app.widget5.FrescoImageView;
import app.widget5.VideoLabelView;
import app.util8.DisplayUtils;

import com.highlive.live.R;
import com.hl.homepage.view.card.BaseCard;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import feed.FeedItem;

import live.room.GameItem;

import topicmodel.Item;

import java.util.ArrayList;

public class TopicVideoHorizontalScrollAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    public ArrayList<FeedItem> videos = new ArrayList<>();
    public int pageType;
    public Item topic;
    /**
     * The default check always answers ready, so cards are marked visible to the user. Callers may
     * replace it, and a null check also counts as visible.
     */
    public VisibilityCheck visibilityCheck = new VisibilityCheck() {
        @Override
        public boolean isReady() {
            return true;
        }
    };

    public TopicVideoHorizontalScrollAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return videos == null ? 0 : videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null || !(holder instanceof TopicVideoViewHolder)) {
            return;
        }

        if (videos == null || position >= videos.size()) {
            return;
        }

        TopicVideoViewHolder vh = (TopicVideoViewHolder) holder;
        FeedItem video = videos.get(position);

        GameItem item = null;
        // An item with no videos keeps what the recycled holder showed before and gets no new
        // click listener; video.videos must not be null.
        if (video.videos.size() > 0) {
            item = video.videos.get(0);
        }

        if (item != null) {
            // The image info comes from ChatHelper for this view. Its url, source type and time
            // are filled in before the view gets it, and source type is position plus one, so the
            // first card is 1.
            final FrescoImageView.ImageInfo2 ii = ChatHelper.setImageFailure(vh.videoView, true);
            ii.url = BaseCard.getImageSource(item);
            ii.sourceType = position + 1;
            ii.timestamp = System.currentTimeMillis();

            vh.videoView.setIsVisibleToUser(visibilityCheck != null ? visibilityCheck.isReady() : true);
            vh.videoView.setImageSource(ii, null);

            final String imageUrl = item.coverUrl;
            // The listener keeps the requested url and shows the bitmap only when the loaded uri
            // equals it.
            CommonsSDK.loadBitmap(imageUrl, new TopicVideoImageLoadListener(this, imageUrl, vh));

            vh.titleText.setAppText(item.titleText);
            vh.videoInfoView.setVideoDataInfo(item);

            // An empty subtitle hides its view, and a non-empty one makes it visible again on a
            // holder that hid it during an earlier bind.
            if (TextUtils.isEmpty(item.subtitle)) {
                vh.subtitleText.setVisibility(View.GONE);
            } else {
                vh.subtitleText.setVisibility(View.VISIBLE);
                vh.subtitleText.setAppText(item.subtitle);
            }

            // A new listener on each bind makes a tap start the video this recycled card shows
            // now.
            vh.itemView.setOnClickListener(new TopicVideoClickListener(this, item, vh));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_topic_video, parent, false);
        return new TopicVideoViewHolder(v);
    }

    public static class TopicVideoViewHolder extends RecyclerView.ViewHolder {
        public final FrescoImageView videoView;
        public final VideoLabelView videoInfoView;
        public final ImageView coverImage;
        public final LMTextView titleText;
        public final LMTextView subtitleText;

        /**
         * Worked out once from display density when the class loads, and shared by every holder.
         */
        public static final int cardSize = DisplayUtils.dpToPx(160);

        public TopicVideoViewHolder(View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.video_image);
            videoInfoView = itemView.findViewById(R.id.video_label);
            coverImage = itemView.findViewById(R.id.video_cover);
            titleText = itemView.findViewById(R.id.video_title);
            subtitleText = itemView.findViewById(R.id.video_subtitle);

            // Items are square cards of a fixed size
            int layoutSize = cardSize;
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            // Layout params made here are only a fallback, since both their dimensions are
            // overwritten just below.
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            params.width = layoutSize;
            params.height = layoutSize;
            itemView.setLayoutParams(params);
        }
    }
}
