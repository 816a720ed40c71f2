/*
 * Shows the same home-page feed list, read from the HomePageDataMgr singleton on every query, but
 * hands creating and binding to BaseCard subclasses built by GlobalCardFactory. A card kind's
 * CardType ordinal doubles as the RecyclerView view type, so getItemViewType and
 * onCreateViewHolder must agree on that mapping. On each bind the card is taken from its view's
 * tag and given its extra state: a VideoLastCard gets the page index as labelMode, and a
 * VideoGameCard gets cardCallback. Stable ids are derived from each feed item's hashCode.
 */
package app.home.adapter;

import app.homecard.CardActionCallback;
import app.widget5.FrescoImageView;
import app.report4.AppUtils;
import live.room.GameItem;
import feed.FeedItem;
import util.strings.StringDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;
import com.hl.homepage.view.card.VideoGameCard;
import com.hl.homepage.view.card.VideoLastCard;
import com.hl.homepage.view.card.GlobalCardFactory;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import java.util.ArrayList;

public class HomeListAdapter extends AbsRecyclerViewAdapter implements HomePageDataMgr.DataChangeListener {
    public Context context;
    public int selectedIndex = 0;
    /**
     * Only item clicks are forwarded, and only when imageListener is set. Capture updates and
     * item-bound events are accepted and ignored.
     */
    public CardActionCallback cardCallback = new CardActionCallback() {
        @Override
        public void onItemClicked(GameItem item, Bitmap bitmap, int position) {
            if (imageListener != null) {
                imageListener.onImageReady(item, bitmap, position);
            }
        }

        @Override
        public void onCaptureUpdated(FrescoImageView.ImageInfo2 imageInfo) {

        }

        @Override
        public void onItemBound(FeedItem feed, int position) {

        }
    };

    public HomeListAdapter(Context context) {
        this.context = context;
        // With stable ids, RecyclerView matches rows across notifyDataSetChanged by getItemId, so
        // the same feed item must keep producing the same id.
        setHasStableIds(true); // 启用稳定ID支持
    }

    @Override
    public void notifyDataChanged() {
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        ArrayList<FeedItem> mItems = HomePageDataMgr.Holder.instance.getList(HomePageDataMgr.DataType.HOME_PAGE, StringDecoder.decode("", ""));
        // A missing list counts as zero rows instead of throwing.
        return mItems != null ? mItems.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        ArrayList<FeedItem> mItems = HomePageDataMgr.Holder.instance.getList(HomePageDataMgr.DataType.HOME_PAGE, StringDecoder.decode("", ""));
        // The id is the feed item's hashCode widened to long. Two items with equal hash codes
        // therefore share an id.
        return mItems.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        ArrayList<FeedItem> mItems = HomePageDataMgr.Holder.instance.getList(HomePageDataMgr.DataType.HOME_PAGE, StringDecoder.decode("", ""));
        if (mItems != null && position < mItems.size()) {
            FeedItem item = mItems.get(position);
            // isVideoLast is checked first, so it wins over type 1. Items matching neither get the
            // base adapter's view type, which onCreateViewHolder still uses as a CardType index.
            if (item.isVideoLast) {
                return BaseCard.CardType.CARD_VIDEO_LAST.ordinal();
            }
            if (item.type == 1) {
                return BaseCard.CardType.CARD_VIDEO_GAME.ordinal();
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public void setPageIndex(int index) {
        this.selectedIndex = index;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager lm = (GridLayoutManager) manager;
            lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Rows default to two spans. Only an in-range item with type 1 gets one span,
                    // and a missing list or out-of-range position keeps two.
                    int spanCount = 2;
                    ArrayList<FeedItem> mItems = HomePageDataMgr.Holder.instance.getList(HomePageDataMgr.DataType.HOME_PAGE, StringDecoder.decode("", ""));
                    if (mItems != null && position >= 0 && position < mItems.size()) {
                        FeedItem item = mItems.get(position);
                        if (item.type == 1) {
                            spanCount = 1;
                        }
                    }
                    return spanCount;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder != null && holder.itemView != null) {
            View itemView = holder.itemView;
            // Binding goes through the BaseCard stored in the view's tag. A view without such a
            // tag is left unbound.
            Object object = itemView.getTag(R.id.aaaaoo);
            if (object != null && object instanceof BaseCard) {
                BaseCard baseCard = (BaseCard) object;
                if (baseCard instanceof VideoLastCard) {
                    ((VideoLastCard) baseCard).labelMode = this.selectedIndex;
                } else if (baseCard instanceof VideoGameCard) {
                    // 视频游戏卡片设置回调
                    ((VideoGameCard) baseCard).cardCallback = cardCallback;
                }
                // The handler is reassigned on every bind, before bindCard, so the card uses a
                // handler for the current context.
                baseCard.handler = AppUtils.getHandler(this.context);
                baseCard.bindCard(holder, position, context, StringDecoder.decode("", ""));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is used directly as an index into CardType.values(). A value outside that
        // range throws ArrayIndexOutOfBoundsException.
        BaseCard baseCard = GlobalCardFactory.createCard(BaseCard.CardType.values()[viewType]);
        return baseCard.createCard(parent, viewType, context, StringDecoder.decode("", ""));
    }

}
