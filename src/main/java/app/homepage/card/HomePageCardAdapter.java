/*
 * Feeds home page cards to a RecyclerView directly from the HomePageDataMgr singleton list
 * selected by dataKey. It reads that list again on every count, id, type and span query and keeps
 * no copy of its own. When the manager calls onDataChanged, the whole list is redrawn. Each item's
 * flags pick a BaseCard.CardType, and that type's ordinal is the view type GlobalCardFactory turns
 * back into a card. At bind time the card is taken from the holder's view tag, given its callbacks
 * and state, and asked to bind itself.
 */
package app.homepage.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import feed.FeedItem;
import app.homecard.CardActionCallback;
import app.report4.AppUtils;
import util.strings.StringDecoder;
import app.widget5.FrescoImageView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;
import com.hl.homepage.view.card.GlobalCardFactory;
import com.hl.homepage.view.card.VideoLastCard;
import com.hl.homepage.view.card.VideoSevenVcallCard;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import live.room.GameItem;

import java.util.ArrayList;
import java.util.List;

// 首页卡片适配器
public class HomePageCardAdapter extends AbsRecyclerViewAdapter implements HomePageDataMgr.DataListener {

    public Context context;
    public String dataKey;
    public int currentPosition = 0;
    /**
     * Only clicks are passed on, and only while imageListener is set; bind and capture events are
     * ignored.
     */
    public CardActionCallback cardListener = new CardActionCallback() {
        @Override
        public void onItemClicked(GameItem gameItem, Bitmap bitmap, int labelMode) {
            if (imageListener != null) {
                imageListener.onImageReady(gameItem, bitmap, labelMode);
            }
        }

        @Override
        public void onItemBound(FeedItem feedItem, int index) {
        }

        @Override
        public void onCaptureUpdated(FrescoImageView.ImageInfo2 event) {
        }
    };

    public HomePageCardAdapter(Context context) {
        this.context = context;
        this.dataKey = StringDecoder.decode("", "");
        // Stable ids come from getItemId, so RecyclerView can match rows across the full refreshes
        // that onDataChanged triggers.
        setHasStableIds(true);
    }

    @Override
    public void onDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        ArrayList<FeedItem> data = HomePageDataMgr.Companion.instance.getDataList(HomePageDataMgr.DataType.HOME_PAGE, dataKey);
        // A missing list counts as empty.
        return data != null ? data.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // RecyclerView asks only for positions below getItemCount, so the list is assumed present
        // here; the item's hashCode is used as its id.
        return HomePageDataMgr.Companion.instance.getDataList(HomePageDataMgr.DataType.HOME_PAGE, dataKey).get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        List<FeedItem> items = HomePageDataMgr.Companion.instance.getDataList(HomePageDataMgr.DataType.HOME_PAGE, dataKey);
        if (items != null && position < items.size()) {
            FeedItem item = items.get(position);
            // isVideoLast takes priority over cardStyle, so an item with isVideoLast set and
            // cardStyle 1 becomes CARD_VIDEO_LAST; any other item, or a position out of range,
            // gets the undefined type.
            if (item.isVideoLast) {
                return BaseCard.CardType.CARD_VIDEO_LAST.ordinal();
            } else if (item.cardStyle == 1) {
                return BaseCard.CardType.CARD_SEVEN_VCALL.ordinal();
            } else {
                return BaseCard.CardType.CARD_UNDEFINED_TYPE_CARD.ordinal();
            }
        }
        return BaseCard.CardType.CARD_UNDEFINED_TYPE_CARD.ordinal();
    }

    @Override
    public void setPageIndex(int position) {
        // Kept for later binds, where it becomes a VideoLastCard's labelMode; cards already bound
        // keep the old value until they are bound again.
        currentPosition = position;
    }

    public ArrayList<FeedItem> getCards() {
        return HomePageDataMgr.Companion.instance.getDataList(HomePageDataMgr.DataType.HOME_PAGE, dataKey);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Other layout managers get no span lookup.
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    List<FeedItem> cards = getCards();
                    // Style 1 cards take one span; every other card and any out-of-range position
                    // take two.
                    if (cards != null && position >= 0 && position < cards.size() && cards.get(position).cardStyle == 1) {
                        return 1;
                    }
                    return 2;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null && holder.itemView != null) {
            // The card object is expected in the item view's tag; a holder without a BaseCard
            // there is left unbound.
            Object card = holder.itemView.getTag(R.id.aaaaoo);
            if (card != null && card instanceof BaseCard) {
                BaseCard baseCard = (BaseCard) card;
                if (baseCard instanceof VideoSevenVcallCard) {
                    baseCard.actionCallback = cardListener;
                    ((VideoSevenVcallCard) baseCard).dataKey = dataKey;
                } else if (baseCard instanceof VideoLastCard) {
                    ((VideoLastCard) baseCard).labelMode = currentPosition;
                }
                Context ctx = context;
                String s = AppUtils.SYS_VER;
                // The handler is assigned before bindData runs, so the card already has it while
                // binding.
                baseCard.handler = AppUtils.getHandler(ctx);
                baseCard.bindData(holder, position, context, dataKey);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is an ordinal from getItemViewType, so CardType.values()[viewType] gives back
        // the card type for the factory to build.
        return GlobalCardFactory.createCard(BaseCard.CardType.values()[viewType]).createHolder(parent, viewType, context, dataKey);
    }
}
