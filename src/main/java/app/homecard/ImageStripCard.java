/*
 * Shows a home-page feed item that holds an ItemList as a horizontal strip of EntryItemViews
 * inside a SwipeSafeLayout. createViewHolder builds the layout in code and tags it with this card.
 * bindViewHolder finds the item by page id and position, spaces the entries from the screen width,
 * and rebuilds the strip with one entry view per brief on every bind.
 */
package app.homecard;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog3.EntryItemView;
import app.dialog3.SwipeSafeLayout;
import app.homepage.model.FondBrief;
import app.location.ItemList;
import app.util8.DisplayUtils;

import feed.FeedItem;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;

import java.util.ArrayList;

public class ImageStripCard extends BaseCard {

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position, Context context, String pageId) {
        if (viewHolder == null || viewHolder.itemView == null || context == null) {
            return;
        }

        int homeFeedCount = HomePageDataMgr.Holder.INSTANCE.getItems(HomePageDataMgr.DataType.HOME_PAGE, pageId).size();
        if (position < 0 || position > homeFeedCount - 1) {
            return;
        }

        FeedItem item = (FeedItem) HomePageDataMgr.Holder.INSTANCE.getItems(HomePageDataMgr.DataType.HOME_PAGE, pageId).get(position);
        View itemView = viewHolder.itemView;
        // currentItem is set before the data checks, so it holds this item even when the method
        // returns early and leaves the strip unchanged.
        currentItem = item;

        SwipeSafeLayout safeLayout = (SwipeSafeLayout) itemView;

        if (item == null || item.data == null) {
            return;
        }

        // The feed item for this card must carry an ItemList, because the cast here is not
        // checked.
        ItemList itemList = (ItemList) item.data;
        if (itemList.items == null || itemList.items.isEmpty()) {
            return;
        }

        ArrayList<FondBrief> fondBriefs = itemList.items;
        // Old children are removed only after the list is known to be non-empty, and then one new
        // view is added for each brief.
        safeLayout.contentLayout.removeAllViews();

        // Spread the entries evenly across the screen width when they fit
        int screenWith = DisplayUtils.getScreenWidth();
        int margin = 0;
        if (fondBriefs.size() > 0) {
            // Each entry is taken as 74 dp wide, and the spare width is split into two margins per
            // entry. At a density of 3, 74 dp is 222 px. On a 1080 px screen with three entries,
            // 414 px are left over, 414 / 6 gives 69, and the margin is 69 px. When the entries
            // are wider than the screen, the spare width is negative, the margin stays 0 and the
            // views keep their default layout params.
            int width = DisplayUtils.dpToPx(74.0f);
            int maxMargin = screenWith - fondBriefs.size() * width;
            if (maxMargin >= 0) {
                margin = (int) (maxMargin / (fondBriefs.size() * 2) + 0.5f);
            }
        }

        for (int i = 0; i < fondBriefs.size(); i++) {
            FondBrief brief = fondBriefs.get(i);
            EntryItemView itemView2 = new EntryItemView(safeLayout.contentLayout.getContext());
            if (margin != 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                // The first entry gets 2 px more at its start and the last gets 2 px more at its
                // end. A single entry gets both.
                layoutParams.setMarginStart(i == 0 ? margin + 2 : margin);
                layoutParams.setMarginEnd(i == fondBriefs.size() - 1 ? margin + 2 : margin);
                itemView2.setLayoutParams(layoutParams);
            }
            // An entry whose brief is null, or whose icon or title view is missing, is still added
            // to the strip, only left without content.
            if (!(brief == null || itemView2.iconView == null || itemView2.titleText == null)) {
                itemView2.brief = brief;
                itemView2.iconView.loadUri(Uri.parse(brief.cover), null);
                itemView2.titleText.setAppText(brief.title);
            }
            safeLayout.contentLayout.addView(itemView2);
        }

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, Context context, String pageId) {
        SwipeSafeLayout view = new SwipeSafeLayout(context);
        view.setTag(R.id.aaaaoo, this);
        return new ImageStripCardHolder(view);
    }

    public static class ImageStripCardHolder extends RecyclerView.ViewHolder {

        public ImageStripCardHolder(View itemView) {
            super(itemView);
        }
    }
}
