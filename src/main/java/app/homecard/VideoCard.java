/*
 * Shows a home-page feed item as a video card inflated from a layout. VideoCardHolder finds the
 * child views once and stores itself as the view's plain tag, and createViewHolder tags the view
 * with this card under a fixed id key. bindViewHolder takes the first GameItem of the feed item
 * and sets the cover image, the video label, an optional corner image, the flash-styled title and
 * an optional description. It then sets a click listener for that item and position. setListener
 * stores the CardEventCallback that other code reads from the listener field.
 */
package app.homecard;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ChatHelper;
import app.flash.FlashView;
import app.lifecycle.FlashStyle;
import app.net3.BadgeStyle;
import app.util8.DisplayUtils;
import app.widget5.FrescoImageView;
import app.widget5.ServerImageView;
import app.widget5.VideoLabelView;

import feed.FeedItem;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import live.room.GameItem;

public class VideoCard extends BaseCard {

    public CardEventCallback listener;

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position, Context context, String pageId) {
        if (viewHolder == null || viewHolder.itemView == null || context == null) {
            return;
        }

        int homeFeedCount = HomePageDataMgr.Holder.INSTANCE.getItems(HomePageDataMgr.DataType.HOME_PAGE, pageId).size();
        if (position < 0 || position > homeFeedCount - 1) {
            return;
        }

        FeedItem item = (FeedItem) HomePageDataMgr.Holder.INSTANCE.getItems(HomePageDataMgr.DataType.HOME_PAGE, pageId).get(position);

        View itemView = viewHolder.itemView;
        bindItemView(itemView);
        currentItem = item;

        // The holder is read from the plain tag set in the VideoCardHolder constructor. The card
        // itself is stored under a separate keyed tag, so both tags coexist on the same view.
        Object holderObj = itemView.getTag();
        if (holderObj instanceof VideoCardHolder) {
            VideoCardHolder holder = (VideoCardHolder) holderObj;
            // Only the first element of item.items is shown. The feed item must be non-null and
            // have at least one element, and a null first element skips all the binding below.
            GameItem bag = item.items.get(0);
            if (bag != null) {
                holder.player.setIsVisibleToUser(this.isVisibleToUser());
                FrescoImageView.ImageInfo2 imgInfo = ChatHelper.setImageFailure(holder.player, true);
                imgInfo.url = getImageUrl(bag);
                // sourceType is the one-based position, so position 0 gives 1. The timestamp is
                // the time of this bind.
                imgInfo.sourceType = position + 1;
                imgInfo.timestamp = System.currentTimeMillis();
                holder.player.setImageSource(imgInfo, null);
                holder.videoView.setVisibility(View.VISIBLE);
                holder.videoView.setVideoDataInfo(bag);
                // The corner image is hidden when rawTag is empty. Otherwise it is shown, told
                // whether the card is visible to the user, and loaded from rawTag.
                if (TextUtils.isEmpty(bag.rawTag)) {
                    holder.coverView.setVisibility(View.GONE);
                } else {
                    holder.coverView.setVisibility(View.VISIBLE);
                    holder.coverView.setIsVisibleToUser(this.isVisibleToUser());
                    holder.coverView.loadImage(bag.rawTag, 0);
                }

                if (holder.titleView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.titleView.getLayoutParams();
                    // This reads the corner image visibility set just above, so the order matters.
                    // The title starts 8 dp in when the corner image is hidden and 1 dp in when it
                    // is shown.
                    layoutParams.setMarginStart(DisplayUtils.dpToPx(holder.coverView.getVisibility() == View.GONE ? 8.0f : 1.0f));
                    holder.titleView.setLayoutParams(layoutParams);
                }
                holder.titleView.setText(bag.sizeText);
                // The flash style comes from the banner's meta. With no banner, null is passed to
                // fromFlash.
                BadgeStyle flash = bag.bannerInfo != null ? bag.bannerInfo.meta : null;
                holder.titleView.applyFlashConfig(FlashStyle.fromFlash(flash), FlashStyle.ofColorAnimated(-1, true));
                if (TextUtils.isEmpty(bag.channel)) {
                    holder.descText.setVisibility(View.GONE);
                } else {
                    holder.descText.setVisibility(View.VISIBLE);
                    holder.descText.setAppText(bag.channel);
                }
                // A new listener is built on each bind with the current item and position, so a
                // recycled view never reports the item it showed before.
                holder.itemView.setOnClickListener(new CardCallbackClickListener(this, bag, position));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, Context context, String pageId) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.hhpp, parent, false);
        itemView.setTag(R.id.aaaaoo, this);
        return new VideoCardHolder(itemView);
    }

    @Override
    public void setListener(CardEventCallback listener2) {
        this.listener = listener2;
    }

    public static class VideoCardHolder extends RecyclerView.ViewHolder {

        public FrescoImageView player;
        public VideoLabelView videoView;
        public LMTextView descText;
        public ServerImageView coverView;
        public FlashView titleView;

        public VideoCardHolder(View itemView) {
            super(itemView);
            this.player = (FrescoImageView) itemView.findViewById(R.id.bbjjkk);
            this.videoView = (VideoLabelView) itemView.findViewById(R.id.bbjjii);
            this.descText = itemView.findViewById(R.id.bbjjnn);
            this.coverView = itemView.findViewById(R.id.bbjjmm);
            this.titleView = itemView.findViewById(R.id.bbjjll);
            // The title size is fixed at 16 here, once per holder, and not on each bind.
            this.titleView.setTextSize(16.0f);
            setupCardView(itemView, BaseCard.DEFAULT_TAG);
            // bindViewHolder finds this holder through this plain tag. If it is removed, binding
            // skips all content.
            itemView.setTag(this);
        }
    }

}
