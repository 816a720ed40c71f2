/*
 * Binds a home-page feed item whose payload is a ContactItem to a single-image card.
 * createViewHolder records the context and inflates the view, and the holder is stored as the
 * view's tag. bindData finds the item in HomePageDataMgr, loads the contact's value as the image
 * and attaches a CardClickListener that carries the contact's key. createViewHolder must run
 * before any click, because the listener opens the web page with the context field.
 */
package app.homecard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import feed.FeedItem;
import app.request2.ContactPageRequest;
import util.strings.StringDecoder;
import app.widget5.SafeImageView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;

public class ItemCard extends BaseCard {
    /**
     * Set in createViewHolder; CardClickListener reads it to start WebActivity.
     */
    public Context context;
    public String cardType = StringDecoder.decode("", "");

    @Override
    public void bindData(RecyclerView.ViewHolder viewHolder, int position, Context context, String type) {
        if (viewHolder == null || viewHolder.itemView == null || context == null) {
            return;
        }

        int mod = HomePageDataMgr.mode;
        final HomePageDataMgr shared = HomePageDataMgr.Holder.instance;
        HomePageDataMgr.DataType pageType = HomePageDataMgr.DataType.HOME_PAGE;
        // The lookup uses the cardType field, not the type argument.
        int cardsSize = shared.getCards(pageType, cardType).size();
        if (position < 0 || position > cardsSize - 1) {
            return;
        }

        final FeedItem item = (FeedItem) shared.getCards(pageType, cardType).get(position);

        final View itemView = viewHolder.itemView;

        currentItem = item;

        Object viewTag = itemView.getTag();
        if (viewTag == null || !(viewTag instanceof ItemHolder)) {
            return;
        }

        Object obj = item.payload;

        // Any other payload type leaves the image and its earlier click listener untouched.
        if (obj instanceof ContactPageRequest.ContactItem) {
            ContactPageRequest.ContactItem cctivity = (ContactPageRequest.ContactItem) obj;
            final String key = cctivity.key;
            String userPic = cctivity.value;

            // load images
            final SafeImageView view = ((ItemHolder) viewTag).playerView;
            view.setIsVisibleToUser(true);
            view.loadImage(userPic, 0);
            // key becomes the page opened on click, and item is passed on to the card's
            // eventCallback.
            view.setOnClickListener(new CardClickListener(ItemCard.this, key, item));
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup, int type, Context context, String cardStyle) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.home_card_item, viewGroup, false);
        view.setTag(R.id.aaaaoo, this);
        return new ItemHolder(view);
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public SafeImageView playerView;

        public ItemHolder(View itemView) {
            super(itemView);

            playerView = (SafeImageView) itemView.findViewById(R.id.item_card_image);
            itemView.setTag(this);
        }
    }
}
