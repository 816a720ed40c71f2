/*
 * Binds a home-page feed item to a card built from a fixed layout. Binding only passes the item
 * view to the base card and records the current item.
 */
package app.homecard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.vcall.ninebeam.VcallUtils;

import feed.FeedItem;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;

public class EmptyCard2 extends BaseCard {
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position, Context context, String pageId) {
        // Binding needs a holder that has a view, and a context; without them the call returns
        // before any lookup.
        if (viewHolder == null || viewHolder.itemView == null || context == null) {
            return;
        }

        int homeFeedCount = HomePageDataMgr.Holder.INSTANCE.getItems(HomePageDataMgr.DataType.HOME_PAGE, pageId).size();
        // The position is checked against the current size of the home-page feed for this page id.
        // A stale position left over after the feed shrank returns without binding and avoids an
        // index error on the get below.
        if (position < 0 || position > homeFeedCount - 1) {
            return;
        }

        FeedItem feedItem = (FeedItem) HomePageDataMgr.Holder.INSTANCE.getItems(HomePageDataMgr.DataType.HOME_PAGE, pageId).get(position);

        bindItemView(viewHolder.itemView);
        currentItem = feedItem;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, Context context, String pageId) {
        View itemView = VcallUtils.inflateLayout(parent, R.layout.hhqq, parent, false);
        // The view is tagged with this card under a fixed id key, so the card can be found from
        // the view.
        itemView.setTag(R.id.aaaaoo, this);
        return null;
    }
}
