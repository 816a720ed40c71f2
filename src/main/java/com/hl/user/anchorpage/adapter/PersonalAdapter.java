/*
 * Renders an anchor's personal page as cards whose rows come from the shared HomePageDataMgr list
 * for the key built from pageId and pageType. The list is looked up again on every count, type,
 * span and bind call rather than cached here. getItemViewType turns each FeedItem into a CardType
 * ordinal, onCreateViewHolder turns that ordinal back into a card via GlobalCardFactory, and
 * onBindViewHolder hands the card room info or the page index before binding. A data-change
 * callback rebinds every row.
 */
package com.hl.user.anchorpage.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net3.RoomInfo;

import app.homecard.GroupCard;
import app.homecard.RankCard;
import app.homecard.SocialAccountCard;

import app.report4.AppUtils;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;
import com.hl.homepage.view.card.GlobalCardFactory;
import com.hl.homepage.view.card.VideoLastCard;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import feed.FeedItem;

import java.util.ArrayList;

public class PersonalAdapter extends AbsRecyclerViewAdapter implements HomePageDataMgr.DataChangeListener
{

    public Context context;
    /**
     * pageId and pageType together form the data-manager key, so count, type, span and bind all
     * read the same list.
     */
    public int pageType;
    public String pageId;
    /**
     * Room data pushed into rank, group and social-account cards at bind time; it stays null until
     * a caller assigns it.
     */
    public RoomInfo roomInfo;

    /**
     * Holds the page index from setPageIndex, not an adapter position; VideoLastCard receives it
     * as its label mode.
     */
    public int position = 0;

    public PersonalAdapter(Context context, int pageType, String pageId) {
        this.context = context;
        this.pageType = pageType;
        this.pageId = pageId;
    }

    @Override
    public void onDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // No list for this key yet means an empty adapter rather than an error.
        ArrayList<FeedItem> items = HomePageDataMgr.InstanceHolder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE, HomePageDataMgr.buildKey(pageId, pageType));
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        ArrayList<FeedItem> items = HomePageDataMgr.InstanceHolder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE, HomePageDataMgr.buildKey(pageId, pageType));
        if (items != null && position < items.size()) {
            FeedItem item = items.get(position);
            // The video-last flag wins over the type code, so an item with type 1071 and
            // isVideoLast set still becomes CARD_VIDEO_LAST.
            if (item.isVideoLast)
            {
                return BaseCard.CardType.CARD_VIDEO_LAST.ordinal();
            }
            else
            {
                switch(item.type)
                {
                    case 1070:
                        return BaseCard.CardType.CARD_ANCHOR_PERSONAL_BOARD.ordinal();
                    case 1071:
                        return BaseCard.CardType.CARD_ANCHOR_PERSONAL_BADGE.ordinal();
                    case 1072:
                        return BaseCard.CardType.CARD_ANCHOR_PERSONAL_TAG.ordinal();
                    case 1073:
                        return BaseCard.CardType.CARD_ANCHOR_PERSONAL_MSG.ordinal();
                }
            }
        }
        // Returned as an ordinal because onCreateViewHolder indexes CardType.values() with it;
        // unknown codes, a missing list or a position past its end get the undefined card.
        return BaseCard.CardType.CARD_UNDEFINED_TYPE_CARD.ordinal();
    }

    @Override
    public void setPageIndex(int page)
    {
        this.position = page;
    }



    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Span sizes are set only when the RecyclerView already has a GridLayoutManager at attach
        // time.
        if (layoutManager instanceof GridLayoutManager)
        {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
            {
                @Override
                public int getSpanSize(int position)
                {
                    ArrayList<FeedItem> items = HomePageDataMgr.InstanceHolder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE, HomePageDataMgr.buildKey(pageId, pageType));
                    if (items != null && position < items.size())
                    {
                        FeedItem item = items.get(position);
                        // Video-last items, types 1071 to 1073 and positions with no item take 3
                        // spans; board items (1070) and unknown types take 1.
                        if (item.isVideoLast)
                        {
                            return 3;
                        }
                        else
                        {
                            switch (item.type)
                            {
                                case 1070:
                                    return 1;
                                case 1071:
                                    return 3;
                                case 1072:
                                    return 3;
                                case 1073:
                                    return 3;
                                default:
                                    return 1;
                            }
                        }
                    }
                    return 3;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (holder != null && holder.itemView != null)
        {
            // Only views whose tag under this id is a BaseCard are bound, and that card instance
            // is reused from the view.
            Object tag = holder.itemView.getTag(R.id.aaaaoo);
            if (tag instanceof BaseCard) {
                BaseCard card = (BaseCard)tag;
                // Each card type reads a different field, so the same roomInfo goes into whichever
                // one this card has; VideoLastCard gets the page index instead.
                if (card instanceof RankCard) {
                    ((RankCard) card).accountData = this.roomInfo;
                }else if (card instanceof GroupCard){
                    ((GroupCard) card).itemGroup = this.roomInfo;
                }else if (card instanceof SocialAccountCard){
                    ((SocialAccountCard) card).info = this.roomInfo;
                }else if (card instanceof VideoLastCard){
                    ((VideoLastCard) card).labelMode = this.position;
                }
                card.setExtraData(null);
                card.handler = AppUtils.getHandler(context);
                // bindView receives the same key used to fetch the list, after extra data is
                // cleared and a handler from the context attached.
                card.bindView(holder, position, context, HomePageDataMgr.buildKey(pageId, pageType));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // viewType must be a valid CardType ordinal as produced by getItemViewType.
        BaseCard card = GlobalCardFactory.createCard(BaseCard.CardType.values()[viewType]);
        return card.createViewHolder(parent, viewType, context, HomePageDataMgr.buildKey(pageId, pageType));
    }



}
