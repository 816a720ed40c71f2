/*
 * Shows the shared HomePageDataMgr's HOME_PAGE list for dataKey as RecyclerView cards, reading
 * that list again from the singleton on every count and view-type query instead of keeping a copy.
 * getItemViewType maps each FeedItem to a BaseCard.CardType ordinal, and onCreateViewHolder turns
 * that ordinal back into a card through CardFactory. onBindViewHolder takes the card from the item
 * view's tag, sets its per-bind state and calls bind. Gold game card clicks reach the inherited
 * imageListener through imageListener2.
 */
package app.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;
import com.hl.homepage.view.card.CardFactory;
import com.hl.homepage.view.card.GoldGameCard;
import com.hl.homepage.view.card.VideoLastCard;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import app.homecard.CardActionCallback;

import app.report4.AppUtils;

import app.widget5.FrescoImageView;

import feed.FeedItem;

import live.room.GameItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页卡片页数据适配器
 */
public class HomePageAdapter extends AbsRecyclerViewAdapter implements HomePageDataMgr.DataChangeListener{
    /**
     * Selects which HOME_PAGE list this adapter reads, and is handed to every card at create and
     * bind time.
     */
    public String dataKey;
    public Context context;

    /**
     * Copied into VideoLastCard.labelMode only when a row is bound, so a change reaches only rows
     * bound afterwards.
     */
    public int tabPosition=0;

    public HomePageAdapter(Context context, String dataKey) {
        this.context = context;
        this.dataKey = dataKey;
    }

    @Override
    public void onDataChanged() {
        // The manager reports no changed ranges, so every row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        List<FeedItem> cards = HomePageDataMgr.Holder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE, dataKey);
        // A missing list counts as zero rows.
        if (cards == null) {
            return 0;
        }
        return cards.size();
    }

    @Override
    public int getItemViewType(int position) {
        ArrayList<FeedItem> cards = HomePageDataMgr.Holder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE, dataKey);
        // A missing list or a stale position falls back to the undefined card type, so
        // onCreateViewHolder still gets a valid ordinal.
        if (cards == null || position >= cards.size()) {
            return  BaseCard.CardType.CARD_UNDEFINED_TYPE_CARD.ordinal();
        }
        FeedItem f = cards.get(position);
        // isLast is checked before type, so a trailing item gets the last-video card whatever its
        // type is.
        if(f.isLast){
            return BaseCard.CardType.CARD_VIDEO_LAST.ordinal();
        }
        // For example, type 1020 gives the banner ordinal, and an unlisted type such as 5 gives
        // the undefined ordinal.
        switch (f.type) {
            case 1:
                return  BaseCard.CardType.CARD_GOLD_GAME.ordinal();
            case 1020:
                return  BaseCard.CardType.CARD_BANNER_ITEM.ordinal();
            case 1046:
                return  BaseCard.CardType.CARD_GAME_OPERATION_ITEM.ordinal();
        }

        return  BaseCard.CardType.CARD_UNDEFINED_TYPE_CARD.ordinal();
    }

    @Override
    public void setPageIndex(int position) {
       this.tabPosition=position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (holder!=null&&holder.itemView!=null) {
            // The card is read from the R.id.aaaaoo tag on the item view; a view whose tag is not
            // a BaseCard is left unbound.
            Object object = holder.itemView.getTag(R.id.aaaaoo);
            if (object instanceof BaseCard) {
                BaseCard card = (BaseCard) object;
                if(card instanceof VideoLastCard){
                    ((VideoLastCard)card).labelMode = tabPosition;
                }else  if(card  instanceof GoldGameCard){
                    // Only gold game cards get the forwarding callback.
                    card.cardActionCallback = imageListener2;
                }
                card.displayFilter = displayFilter;
                // The handler is fetched again on every bind rather than once.
                card.handler = AppUtils.getHandler(context);
                card.bind(holder, position, context, dataKey);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType must be an ordinal produced by getItemViewType; any other value makes
        // values()[viewType] throw ArrayIndexOutOfBoundsException.
        return CardFactory.createCard(BaseCard.CardType.values()[viewType]).createViewHolder(parent, viewType, context, dataKey);


    }
     /**
      * Forwards item clicks to the inherited imageListener when one is set; bind and capture
      * events are ignored.
      */
     public CardActionCallback imageListener2=new CardActionCallback(){

        @Override
        public void onItemClicked(GameItem item, Bitmap bitmap, int cardType) {
            if(imageListener!=null){
                imageListener.onImageReady(item,bitmap,cardType);
            }
        }

        @Override
        public void onItemBound(FeedItem f, int cardType) {

        }

        @Override
        public void onCaptureUpdated(FrescoImageView.ImageInfo2 info) {

        }
    };

}
