/*
 * Binds the first GameItem of a feed entry into an image card with a title, a subtitle, an
 * optional label icon, and a click listener on the whole item view. An empty title or subtitle is
 * cleared and made INVISIBLE, so the layout keeps its space, while a missing label hides its frame
 * with GONE. The cover image is set up with a type, a retry-after-failure flag and the card's
 * current visibility before its source is set. The holder fixes the item height to defaultHeight
 * when it is created and registers itself as the view's tag for binding to find.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;

import cover.CoverInfo;
import feed.FeedItem;
import app.homecard.GoldGameCaptureClickListener;
import live.room.GameItem;
import app.widget5.FrescoImageView;
import app.widget5.LabelImageView;

public class GoldGameCard extends BaseCard {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position, Context context, String key) {
        if (h == null || h.itemView == null || context == null) {
            return;
        }
        int size = HomePageDataMgr.Holder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE , key).size();
        // Only indexes 0 to size - 1 pass; an empty list returns for every position.
        if ((position >= 0 && position <= size - 1) == false) {
            return;
        }

        FeedItem item = HomePageDataMgr.Holder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE , key).get(position);
        View itemView = h.itemView;

        Object tag = itemView.getTag();
        if (tag != null && tag instanceof CardHolder) {
            if (item != null) {
                CardHolder FeedCard = (CardHolder) tag;
                // Requires gameItems to hold at least one entry; only the first is shown, and any
                // others are ignored.
                GameItem card = item.gameItems.get(0);
                String appName = card.channel;
                // The text is cleared as well as hidden, so a recycled view does not keep the
                // previous item's subtitle behind an invisible view.
                if (!TextUtils.isEmpty(appName)) {
                    FeedCard.subtitleText.setText(appName);
                    FeedCard.subtitleText.setVisibility(View.VISIBLE);
                } else {
                    FeedCard.subtitleText.setText("");
                    FeedCard.subtitleText.setVisibility(View.INVISIBLE);
                }
                String nick = card.sizeText;
                if (!TextUtils.isEmpty(nick)) {
                    FeedCard.titleText.setText(nick);
                    FeedCard.titleText.setVisibility(View.VISIBLE);
                } else {
                    FeedCard.titleText.setText("");
                    FeedCard.titleText.setVisibility(View.INVISIBLE);
                }
                CoverInfo detailInfo = card.detailInfo;
                // The label frame is shown only when detailInfo exists and has a non-empty
                // iconUrl; otherwise the whole frame is removed from the layout.
                if (detailInfo != null && !TextUtils.isEmpty(detailInfo.iconUrl)) {
                    FeedCard.labelLayout.setVisibility(View.VISIBLE);
                    FeedCard.tagView.loadWithCallback(detailInfo.iconUrl, R.drawable.aaddaa, null);
                } else {
                    FeedCard.labelLayout.setVisibility(View.GONE);
                }

                FrescoImageView.ImageInfo2 imageInfo = new FrescoImageView.ImageInfo2();
                imageInfo.url = BaseCard.getImageUrl(card);
                // The source type is derived from the position, one-based: position 0 gives 1 and
                // position 4 gives 5.
                imageInfo.sourceType = position + 1;
                imageInfo.timestamp = System.currentTimeMillis();
                FeedCard.imageView.setType(2);
                FeedCard.imageView.setRetryAfterFailed(true);
                // Visibility is read from the card at bind time, so the image view learns whether
                // the list is currently shown to the user.
                FeedCard.imageView.setIsVisibleToUser(isVisibleToUser());
                FeedCard.imageView.setImageSource(imageInfo, null);
                // The listener receives the holder, the game item and the position from this bind.
                itemView.setOnClickListener(new GoldGameCaptureClickListener(this, FeedCard, card, position));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position, Context context, String key) {
        View view = LayoutInflater.from(context).inflate(R.layout.aaiiii, viewGroup, false);
        view.setTag(R.id.aaaaoo, this);
        return new CardHolder(view);
    }

    public static class CardHolder extends RecyclerView.ViewHolder {
        public FrescoImageView imageView;
        public TextView titleText;
        public TextView subtitleText;
        public FrameLayout labelLayout;
        public LabelImageView tagView;

        public CardHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.jjlljj);
            titleText = itemView.findViewById(R.id.jjllmm);
            subtitleText = itemView.findViewById(R.id.ccaakk);
            labelLayout = itemView.findViewById(R.id.bbzzuu);
            tagView = itemView.findViewById(R.id.bbzzvv);
            // The height is applied once at creation, so every view from this holder type shares
            // it.
            setViewHeight(itemView, defaultHeight);
            itemView.setTag(this);
        }
    }
}
