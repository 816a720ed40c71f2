/*
 * Shows a game banner card made of a header image, a title, a subtitle, and a paged BannerView
 * with an ImageStackView indicator, all filled from a FondInfo payload. bind chooses its item list
 * the same way BannerCard does. It then fills the holder and attaches click, nickname-move and
 * page-scroll handlers. createViewHolder inflates the layout, and the holder constructor links the
 * indicator to the pager once.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.banner.ImageStackView;

import app.util2.Analytics;
import app.util2.LocaleHelper;

import app.feed.handlers.ResultCallback;

import app.homepage.model.FondInfo;

import app.group.ui.FeedListReorderer;
import app.group.ui.TopicOrderer;

import app.ui7.HomePageApi;

import app.widget5.ServerImageView;

import ui.banner.BannerView;

import feed.FeedItem;

import live.room.GameItem;

import java.util.List;

public class GameBannerCard extends BaseCard {

    /**
     * Receives the GameItem from each page scroll. It is read when the scroll happens, so it can
     * be set or cleared after binding.
     */
    public ResultCallback pageScrollListener;
    public HomePageApi bannerListener;
    public Analytics helper = new Analytics();

    @Override
    public void bind(RecyclerView.ViewHolder viewHolder, int position, Context context, String dataTag) {
        if (viewHolder == null || viewHolder.itemView == null || context == null) {
            return;
        }

        final List items;
        if (dataTag.equals(String.valueOf(1))) {
            if (CommonsSDK.isTopicEnabled()) {
                items = HomePageDataMgr.InstanceHolder.instance.getItemsOfType(HomePageDataMgr.DataType.HOME_PAGE, dataTag, TopicOrderer.class);
            } else {
                items = HomePageDataMgr.InstanceHolder.instance.getItemsOfType(HomePageDataMgr.DataType.HOME_PAGE, dataTag, FeedListReorderer.class);
            }
        } else {
            items = HomePageDataMgr.InstanceHolder.instance.getItems(HomePageDataMgr.DataType.HOME_PAGE, dataTag);
        }

        // An empty list fails the range check and returns.
        int size = items.size();
        if (position < 0 || position > size - 1) {
            return;
        }
        FeedItem feedItem = (FeedItem) items.get(position);
        if (feedItem == null) {
            return;
        }
        Object payload = feedItem.payload;
        // Any other payload type leaves the holder untouched, including listeners left from an
        // earlier bind.
        if (payload instanceof FondInfo) {
            final FondInfo data = (FondInfo) payload;
            GameBannerCardHolder cardHolder = (GameBannerCardHolder) viewHolder;
            // In right-to-left layouts the header loads data.icon, otherwise data.name; the title
            // shows data.url.
            if (LocaleHelper.isRtlLayout()) {
                cardHolder.imageView.loadImage(data.icon, 0);
            } else {
                cardHolder.imageView.loadImage(data.name, 0);
            }
            cardHolder.titleView.setAppText(data.url);
            cardHolder.banner.setBannerData(data.items);
            cardHolder.bannerIndicator.setData(data.items);

            // The subtitle is set from the first game item's sizeText only when items exist. With
            // no items, a recycled view keeps its previous subtitle.
            if (data.items != null && !data.items.isEmpty()) {
                GameItem gameItem = data.items.get(0);
                cardHolder.subtitleView.setAppText(gameItem.sizeText);
            }

            // Both handlers are created on each bind and capture the current data, so input after
            // a rebind acts on the new item.
            cardHolder.banner.setOnItemClickListener(new GameBannerCard$ItemClickHandler(this, data, context));
            cardHolder.banner.setMoveToChangeNickName(new GameBannerCard$NickNameMoveHandler(data, cardHolder));

            // The wrapper reads pageScrollListener each time it fires, and drops the event when
            // the listener is null.
            cardHolder.banner.setOnPageScroll(new ResultCallback() {
                @Override
                public void onResult(GameItem obj) {
                    if (pageScrollListener != null) {
                        pageScrollListener.onResult(obj);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup, int viewType, Context context, String dataTag) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.home_game_banner_card, viewGroup, false);
        inflate.setTag(R.id.aaaaoo, this);
        return new GameBannerCardHolder(inflate);
    }

    public static class GameBannerCardHolder extends RecyclerView.ViewHolder {

        public ServerImageView imageView;
        public BannerView banner;
        public LMTextView titleView;
        public LMTextView subtitleView;

        public ImageStackView bannerIndicator;

        public GameBannerCardHolder(View view) {
            super(view);
            banner = (BannerView) view.findViewById(R.id.game_banner_pager);
            imageView = (ServerImageView) view.findViewById(R.id.game_banner_image);
            titleView = (LMTextView) view.findViewById(R.id.game_banner_title);
            subtitleView = (LMTextView) view.findViewById(R.id.game_banner_subtitle);

            bannerIndicator = view.findViewById(R.id.game_banner_indicator);
            // The indicator is tied to the pager here, once per holder. bind only feeds the same
            // items list to both.
            bannerIndicator.setBanner(banner);

            BaseCard.bindTracking(view, BaseCard.trackingProvider);
            // Stores the holder as the plain tag, alongside the card tag kept under R.id.aaaaoo.
            view.setTag(this);
        }
    }
}
