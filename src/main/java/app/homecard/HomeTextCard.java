/*
 * Home-feed card that shows one line of text. createViewHolder inflates the layout and tags the
 * root with this card under R.id.aaaaoo, and HomeTextHolder stores itself as the plain tag.
 * bindData finds the FeedItem at the position in the home feed list for liveType, records it as
 * currentItem, and picks one of two string resources from the ContactListItem key. A key that
 * matches neither case leaves the holder's views unchanged.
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

import feed.FeedItem;
import app.model14.ContactListItem;
import app.vcall.ninebeam.VcallUtils;
import app.text.TextDecoder;

/**
 * 描述：首页的文字卡片
 */
public class HomeTextCard extends BaseCard {

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position, Context context, String liveType) {
        if (holder == null || holder.itemView == null) {
            return;
        }
        if (context == null) {
            return;
        }

        // The feed list is read once for the bounds check and again for the item. A position
        // outside 0..size-1 skips binding; for example, position 5 on a five-item list, or any
        // position on an empty list, where size-1 is -1.
        if (position >= 0 && position <= HomePageDataMgr.Holder.INSTANCE.getFeedList(HomePageDataMgr.DataType.HOME_PAGE, liveType).size()-1) {
            FeedItem item = (FeedItem) HomePageDataMgr.Holder.INSTANCE
                    .getFeedList(HomePageDataMgr.DataType.HOME_PAGE, liveType).get(position);
            HomeTextHolder contactCardHolder = null;
            View itemView = holder.itemView;
            currentItem = item;
            Object obj = itemView.getTag();
            // The holder comes from the plain tag set in the HomeTextHolder constructor; if that
            // tag was replaced, currentItem is still updated but no view changes.
            if (obj != null && obj instanceof HomeTextHolder) {
                contactCardHolder = (HomeTextHolder) obj;
                if (item.data != null && item.data instanceof ContactListItem) {
                    // 先比较哈希值，再比较 key 本身，区分两种文案
                    String key = ((ContactListItem) item.data).key;
                    // A null key throws here. The cheap hash comparison filters first, and equals
                    // then confirms, because different strings can share a hash code.
                    int hashCode = key.hashCode();
                    if (hashCode == 54 && key.equals(TextDecoder.decode("", ""))) {
                        // The action view is hidden for the row at position 0 and shown for every
                        // later row.
                        contactCardHolder.actionView.setVisibility(position > 0?View.VISIBLE: View.GONE);
                        VcallUtils.setTextFromId(R.string.bbzzww, contactCardHolder.textView);
                    } else if (hashCode == 57 && key.equals(TextDecoder.decode("", ""))) {
                        contactCardHolder.actionView.setVisibility(position > 0?View.VISIBLE: View.GONE);
                        VcallUtils.setTextFromId(R.string.ddyyww, contactCardHolder.textView);
                    }
                }
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int position, Context context,String liveType) {
        View contactView = LayoutInflater.from(context).
                inflate(R.layout.bbyyhh, parent, false);
        contactView.setTag(R.id.aaaaoo,this);
        return new HomeTextHolder(contactView);
    }

    /**
     * Looks up its views once and stores itself as the root view's plain tag, which is how
     * bindData finds it again for a recycled view.
     */
    public static class HomeTextHolder extends RecyclerView.ViewHolder {
        public final LMTextView textView;
        public final View actionView;

        public HomeTextHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.bbvvuu);
            actionView = itemView.findViewById(R.id.ddggxx);
            itemView.setTag(this);
        }
    }
}
