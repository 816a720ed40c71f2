/*
 * Binds one home-page feed item to an app-recommend card view. createViewHolder inflates the
 * layout, and AppCardHolder stores itself as the view's plain tag. bindData later looks the item
 * up in the shared HomePageDataMgr, reads that tag back to reach the views, and fills them from
 * the item's first GameItem. Clicks go to AppCaptureListener, which reports through this card's
 * actionCallback.
 */
package app.homecard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;

import app.dispatch.ChatHelper;
import feed.FeedItem;
import util.strings.StringDecoder;
import app.widget5.FrescoImageView;
import live.room.GameItem;

public class AppRecommendCard extends BaseCard {
    public String cardType = StringDecoder.decode("", "");

    @Override
    public void bindData(RecyclerView.ViewHolder viewHolder, int position, Context context, String type) {
        if (viewHolder == null || viewHolder.itemView == null || context == null) {
            return;
        }

        int mod = HomePageDataMgr.mode;
        final HomePageDataMgr shared = HomePageDataMgr.Holder.instance;
        HomePageDataMgr.DataType type1 = HomePageDataMgr.DataType.HOME_PAGE;
        // Cards are looked up under this card's own cardType field, not under the type argument.
        int cardsSize = shared.getCards(type1, cardType).size();
        // Valid positions run from 0 to size-1, so with three cards, position 3 returns without
        // binding anything.
        if (position < 0 || position > cardsSize - 1) {
            return;
        }
        final FeedItem item = (FeedItem) shared.getCards(type1, cardType).get(position);

        final View itemView = viewHolder.itemView;
        // currentItem is set before the tag and items checks, so it changes even when binding
        // stops early.
        currentItem = item;

        Object viewTag = itemView.getTag();
        if (viewTag == null || !(viewTag instanceof AppCardHolder)) {
            return;
        }

        ArrayList<GameItem> items = item.items;
        if (items == null || items.size() == 0) {
            return;
        }

        AppCardHolder holder = (AppCardHolder) viewTag;
        // Only the first GameItem is shown and any further entries are ignored.
        GameItem bag = item.items.get(0);

        final FrescoImageView.ImageInfo2 imageInfo = ChatHelper.setImageFailure(holder.cardImage, true);
        imageInfo.url = bag.downloadUrl;
        // The image request carries this card's adapter position and the time of this bind.
        imageInfo.sourceType = position;
        imageInfo.timestamp = System.currentTimeMillis();
        holder.cardImage.setIsVisibleToUser(AppRecommendCard.this.isVisibleToUser());
        holder.cardImage.setImageSource(imageInfo, null);

        // A new listener is attached on every bind, so a click reports the GameItem of the latest
        // bind.
        holder.rootView.setOnClickListener(new AppCaptureListener(this, holder, bag));
        holder.titleText.setAppText(bag.sizeText);
        holder.subtitleText.setAppText(bag.channel);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup, int type, Context context, String cardStyle) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_card_app_recommend, viewGroup, false);
        // The card is stored under a keyed tag, kept apart from the plain tag that AppCardHolder
        // sets and bindData reads.
        view.setTag(R.id.aaaaoo, this);
        return new AppCardHolder(view);
    }

    public static class AppCardHolder extends RecyclerView.ViewHolder {
        public LMTextView subtitleText;
        public View rootView;
        public LMTextView titleText;
        public FrescoImageView cardImage;

        public AppCardHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.cardImage = (FrescoImageView) itemView.findViewById(R.id.app_card_image);
            this.titleText = (LMTextView) itemView.findViewById(R.id.app_card_title);
            this.subtitleText = (LMTextView) itemView.findViewById(R.id.app_card_subtitle);
            itemView.setTag(this);
        }
    }
}
