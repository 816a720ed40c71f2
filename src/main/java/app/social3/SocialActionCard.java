/*
 * Home-page feed card that shows a title and an optional action button, both chosen by the integer
 * in the feed item's ValueHolder payload. createViewHolder inflates the layout and tags the root
 * view twice: with the card under a key, and with the holder as its plain tag. bind looks up the
 * item at the given position in HomePageDataMgr's home-page list for the page and checks the
 * holder tag and the payload type. It then sets the title and the action's visibility and attaches
 * a SocialActionClick to handle taps.
 */
package app.social3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;
import com.hl.user.social.AbstractSocialPage;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.common.util.StringHelper;
import app.home.cache.VCallTextIterator;
import app.match.ValueHolder;
import app.text.TextViewUtils;

import feed.FeedItem;

public class SocialActionCard extends BaseCard {

    /**
     * Caches the two text views once; setTag(this) lets bind get the holder back from the item
     * view.
     */
    public static class SocialActionHolder extends RecyclerView.ViewHolder {

        public final LMTextView titleView;

        public final LMTextView actionView;

        public SocialActionHolder(final View v) {
            super(v);
            titleView = v.findViewById(R.id.hhkkqq);
            actionView = v.findViewById(R.id.hhkkjj);
            v.setTag(this);
        }

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int type, Context ctx, String page) {
        // Inflate view
        View cardView = LayoutInflater.from(ctx).inflate(R.layout.aassxx, parent, false);
        // The keyed tag links the view to this card and leaves the plain tag free for the holder.
        cardView.setTag(R.id.aaaaoo, this);

        // Create and return view holder
        SocialActionHolder silverCard = new SocialActionHolder(cardView);

        return silverCard;
    }

    @Override
    public void bind(RecyclerView.ViewHolder rowHolder, int postion, Context ctx, String page) {

        if ((null == rowHolder) || (null == rowHolder.itemView) || (null == ctx)) { return; }

        HomePageDataMgr dataMgr = HomePageDataMgr.Companion.getInstance();
        int size = dataMgr.getDataList(HomePageDataMgr.DataType.HOME_PAGE, page).size();

        // Rejects positions outside 0..size-1: with 3 items, position 3 or -1 returns before any
        // view is touched.
        if (postion < 0 || postion > size - 1) {
            return;
        }

        final FeedItem item = (FeedItem) dataMgr.getDataList(HomePageDataMgr.DataType.HOME_PAGE, page).get(postion);
        final View view = rowHolder.itemView;

        // Stored before the tag and payload checks, so the card records the item even when nothing
        // gets bound.
        feedItem = item;

        Object tag = view.getTag();
        if (null == tag || !(tag instanceof SocialActionHolder)) {
            return;
        }

        final Object val = item.payload;
        if (null == val || !(val instanceof ValueHolder)) { return; }

        SocialActionHolder holder = (SocialActionHolder) tag;
        ValueHolder wallet = (ValueHolder) val;

        // Values 1 to 3 pick the title string. Value 1 always hides the action, while 2 and 3 hide
        // it only when the shared social page cache has the flag. Any other value leaves the title
        // and visibility as the recycled view had them.
        switch (wallet.value) {
            case 1:
                TextViewUtils.setTextFromId(R.string.hhrrmm, holder.titleView);
                holder.actionView.setVisibility(View.GONE);
                break;
            case 2:
                TextViewUtils.setTextFromId(R.string.hhrrll, holder.titleView);
                holder.actionView.setVisibility(((AbstractSocialPage) VCallTextIterator.getInstance().cache).hasFlag(StringHelper.convert("","")) ? View.GONE : View.VISIBLE);
                break;
            case 3:
                TextViewUtils.setTextFromId(R.string.hhrrkk, holder.titleView);
                holder.actionView.setVisibility(((AbstractSocialPage) VCallTextIterator.getInstance().cache).hasFlag(StringHelper.convert("","")) ? View.GONE : View.VISIBLE);
                break;
        }

        // A listener is set for every value, even when the action is hidden; SocialActionClick
        // only reacts to 2 and 3.
        holder.actionView.setOnClickListener(new SocialActionClick(this, wallet, ctx));

    }

}
