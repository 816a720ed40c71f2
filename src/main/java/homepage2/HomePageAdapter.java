/*
 * Feeds the home page RecyclerView straight from the HomePageDataMgr singleton: count, ids and
 * view types are read from the HOME_PAGE list under listKey on every call, with no local copy, and
 * onDataChanged redraws everything. Each row is a BaseCard that GlobalCardFactory builds from the
 * view type and that bind finds again through a view tag. On bind, dual-cover cards get the click
 * callback and video-last cards get the current loadState.
 */
package homepage2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;
import com.hl.homepage.view.card.GlobalCardFactory;
import com.hl.homepage.view.card.VideoLastCard;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import feed.FeedItem;
import app.homecard.CardActionCallback;
import app.homecard.DualCoverCard;

import app.report4.AppUtils;
import util.strings.StringDecoder;
import app.widget5.FrescoImageView;

import live.room.GameItem;

import java.util.ArrayList;

public class HomePageAdapter extends AbsRecyclerViewAdapter implements HomePageDataMgr.DataChangeListener {

    public Context context;
    public String listKey;
    /**
     * Set by the activity's handler (1 on success, 2 on failure) and by setPageIndex; passed to
     * VideoLastCard as labelMode on bind.
     */
    public int loadState = 0;

	public HomePageAdapter(Context context){
        this.context = context;
        listKey = StringDecoder.decode("", "");
        // Ids come from item hash codes; setHasStableIds must be called before the adapter has
        // observers, which calling it in the constructor ensures.
        setHasStableIds(true);
	}

    @Override
    public void onDataChanged() {
        notifyDataSetChanged();
    }

	@Override
	public int getItemCount() {
		ArrayList<FeedItem> items = HomePageDataMgr.Holder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE, listKey);
        // A missing list counts as zero rows.
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
	}

    @Override
    public long getItemId(int position) {
        ArrayList<FeedItem> items = HomePageDataMgr.Holder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE, listKey);
        FeedItem item = items.get(position);
        return item.hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        ArrayList<FeedItem> items = HomePageDataMgr.Holder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE, listKey);
        if (items == null || position >= items.size()) {
            return -1;
        }
        FeedItem item = items.get(position);

        // isVideoLast is checked first, so it wins over any type; type 1 maps to the PK card, 1020
        // to the banner item, and anything else to -1.
        if (item.isVideoLast) {
            return BaseCard.CardType.CARD_VIDEO_LAST.ordinal();
        }else if (item.type == 1) {
            return BaseCard.CardType.CARD_PK.ordinal();
        }else if (item.type == 1020) {
            return BaseCard.CardType.CARD_BANNER_ITEM.ordinal();
        }

        return -1;
    }

    /**
     * Stores the value in loadState, the field that bind passes on to VideoLastCard.
     */
    @Override
    public void setPageIndex(int index) {
        loadState = index;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null || holder.itemView == null)return;
        // Item views whose tag is not a BaseCard are left unbound.
        Object card = holder.itemView.getTag(R.id.aaaaoo);
        if (card != null && card instanceof BaseCard) {
            BaseCard baseCard = (BaseCard)card;
            if (baseCard instanceof DualCoverCard) {
                baseCard.actionCallback = imageCallback;
            } else if (baseCard instanceof VideoLastCard) {
                ((VideoLastCard)baseCard).labelMode = loadState;
            }
            baseCard.uiHandler = AppUtils.getHandler(context);
            baseCard.bindViewHolder(holder, position, context, listKey);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the ordinal that getItemViewType returned, mapped back to its CardType.
        BaseCard.CardType type = BaseCard.CardType.values()[viewType];
        BaseCard card = GlobalCardFactory.createCard(type);
        RecyclerView.ViewHolder holder = card.createViewHolder(parent, viewType, context, listKey);
        return holder;

    }

    public CardActionCallback imageCallback = new CardActionCallback() {
        @Override
        public void onItemClicked(GameItem gift, Bitmap bitmap, int position) {
            // Clicks reach the listener only when imageListener is set, as the home page does in
            // onCreate.
            if (imageListener != null) {
                imageListener.onImageReady(gift,bitmap,position);
            }
        }

        @Override
        public void onItemBound(FeedItem items, int position) {
        }

        @Override
        public void onCaptureUpdated(FrescoImageView.ImageInfo2 failure) {
        }
    };
}
