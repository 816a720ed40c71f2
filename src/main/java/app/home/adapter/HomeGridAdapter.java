/*
 * Turns the home-page feed list held by the shared HomePageDataMgr singleton into RecyclerView
 * rows of two kinds: header rows and image cards. Every count, view-type and span query re-reads
 * the list from the singleton using listKey, so the adapter keeps no copy and only redraws when
 * notifyDataChanged runs. Items flagged isVideoLast become headers, whose title and divider depend
 * on selectedIndex. Every other item becomes a card with a main image, video label, title,
 * optional subtitle and optional cover bitmap. A card click passes the image captured from the
 * view to imageListener, which comes from the base adapter.
 */
package app.home.adapter;

import app.format.TextHelper;
import app.listener2.Callback;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.FrescoImageView;
import app.widget5.VideoLabelView;
import app.chat6.StateHolder;
import live.room.GameItem;
import feed.FeedItem;
import util.strings.StringDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;
import com.hl.live.utils.CommonsSDK;
import com.hl.live.utils.classload.ImageUtils;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;

public class HomeGridAdapter extends AbsRecyclerViewAdapter implements HomePageDataMgr.DataChangeListener {
    /**
     * Shared by every card and computed once when the class loads. The computeIndex result plus
     * 0.5 is scaled by 1.33 and then truncated by the int cast. For example, a result of 160.0
     * gives 160.5 × 1.33 = 213.465, which becomes 213.
     */
    public static final int cardHeight = (int) ((TextHelper.computeIndex(27.0F, DisplayUtils.getScreenWidth(), 2) + 0.5F) * 1.33F);
    public Context context;
    public LayoutInflater inflater;
    /**
     * Read only when a header is bound. Changing it through setPageIndex does not refresh rows
     * already on screen.
     */
    public int selectedIndex = 0;
    public String listKey;

    public HomeGridAdapter(Context context, String listKey) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // the key passed in is not used; the list key is always the decoded constant
        this.listKey = StringDecoder.decode("", "");
    }

    @Override
    public void notifyDataChanged() {
        // The DataChangeListener callback carries no position data, so the whole list is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count comes from the live list in the singleton, so it matches whatever
        // getItemViewType and onBindViewHolder will index next.
        final ArrayList<FeedItem> mItems = HomePageDataMgr.Holder.instance.getList(HomePageDataMgr.DataType.HOME_PAGE, listKey);
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        final ArrayList<FeedItem> mItems = HomePageDataMgr.Holder.instance.getList(HomePageDataMgr.DataType.HOME_PAGE, listKey);
        // Type 1 marks an isVideoLast header and type 2 a card. onCreateViewHolder builds a card
        // only for 2 and a header for anything else.
        return mItems.get(position).isVideoLast ? 1 : 2;
    }

    @Override
    public void setPageIndex(int index) {
        this.selectedIndex = index;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets custom span sizes; any other layout manager keeps its own
        // layout.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager lm = (GridLayoutManager) manager;
            lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    final ArrayList<FeedItem> items = HomePageDataMgr.Holder.instance.getList(HomePageDataMgr.DataType.HOME_PAGE, listKey);
                    if (position < items.size()) {
                        // Items with type 1 take one span and all others take two. A position past
                        // the end of the list falls back to one span.
                        return items.get(position).type == 1 ? 1 : 2;
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder header = (HeaderViewHolder) holder;
            // For page indexes 1 and 2 the divider is made INVISIBLE, so it keeps its space in the
            // layout. For any other index it is shown.
            if (selectedIndex == 1) {
                header.titleView.setAppText(R.string.iiuucc);
                header.divider.setVisibility(View.INVISIBLE);
            } else if (selectedIndex == 2) {
                header.titleView.setAppText(R.string.iibbnn);
                header.divider.setVisibility(View.INVISIBLE);
            } else {
                header.titleView.setAppText(R.string.iiuubb);
                header.divider.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof CardViewHolder) {
            CardViewHolder card = (CardViewHolder) holder;
            final ArrayList<FeedItem> mItems = HomePageDataMgr.Holder.instance.getList(HomePageDataMgr.DataType.HOME_PAGE, listKey);
            // Only the first GameItem of the feed item is shown on the card.
            final GameItem item = mItems.get(position).items.get(0);
            FrescoImageView.ImageInfo2 imageInfo = new FrescoImageView.ImageInfo2();
            String url = BaseCard.toImageUrl(item);
            imageInfo.url = url;
            // sourceType is one-based, so the card at position 0 gets 1. The timestamp records the
            // time of this bind.
            imageInfo.sourceType = position + 1;
            imageInfo.timestamp = System.currentTimeMillis();
            card.card.setImageSource(imageInfo, new Callback() {
                @Override
                public void onResult(int code, Object args) {

                }
            });
            // A new listener is set on every bind, capturing this bind's item and position, so a
            // recycled view never reports its previous item.
            card.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is attached to card.card, which is a FrescoImageView, so the
                    // cast of v holds.
                    Bitmap bitmap = ((FrescoImageView) v).getCapture();
                    if (imageListener != null) {
                        imageListener.onImageReady(item, bitmap, position);
                    }
                }
            });
            card.videoView.setVideoDataInfo(item);
            card.titleView.setAppText(item.sizeText);
            // TextUtils.isEmpty treats null and "" alike, so the subtitle row is removed from the
            // layout whenever channel has no text.
            if (TextUtils.isEmpty(item.channel)) {
                card.subtitleView.setVisibility(View.GONE);
            } else {
                card.subtitleView.setVisibility(View.VISIBLE);
                card.subtitleView.setAppText(item.channel);
            }

            CommonsSDK.loadImage(item.rawTag, new ImageUtils.ImageLoadListener() {
                @Override
                public void onLoadComplete(String imageUri, View view, Bitmap loadedImage) {
                    // The cover is shown only when a bitmap arrived and the loaded URI equals the
                    // requested rawTag. Otherwise it is hidden, so a stale cover from a recycled
                    // view does not stay visible.
                    if (loadedImage != null && imageUri.equals(item.rawTag)) {
                        card.coverView.setVisibility(View.VISIBLE);
                        card.coverView.setImageBitmap(loadedImage);
                    } else {
                        card.coverView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onLoadFailed(String imageUri, View view, StateHolder failReason) {
                    // On a failed load the cover is hidden rather than left with an earlier image.
                    card.coverView.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the inflater applies no layout params from the parent.
        // Card height is then set explicitly from cardHeight.
        if (viewType == 2) {
            View v = inflater.inflate(R.layout.aattzz, null);
            BaseCard.setCardHeight(v, cardHeight);
            return new CardViewHolder(v);
        } else {
            View v = inflater.inflate(R.layout.aattrr, null);
            return new HeaderViewHolder(v);
        }
    }

    /**
     * Caches the header's title and divider views so binding needs no lookups.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public LMTextView titleView;
        public LinearLayout divider;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = (LMTextView) itemView.findViewById(R.id.jjggqq);
            divider = (LinearLayout) itemView.findViewById(R.id.ccxxss);
        }
    }

    /**
     * Caches the five card views once per inflated layout for reuse on every bind.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {
        public FrescoImageView card;
        public VideoLabelView videoView;
        public BitmapSafeImageView coverView;
        public LMTextView titleView;
        public LMTextView subtitleView;

        public CardViewHolder(View itemView) {
            super(itemView);
            card = (FrescoImageView) itemView.findViewById(R.id.ddaaxx);
            videoView = (VideoLabelView) itemView.findViewById(R.id.ffwwdd);
            coverView = (BitmapSafeImageView) itemView.findViewById(R.id.jjrrll);
            titleView = (LMTextView) itemView.findViewById(R.id.jjnnss);
            subtitleView = (LMTextView) itemView.findViewById(R.id.jjrryy);
        }
    }
}
