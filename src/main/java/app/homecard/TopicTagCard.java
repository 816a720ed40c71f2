/*
 * Shows a home-page feed item whose data is a list of topics in a SearchTopicView. Binding sets
 * the title and divider from the card type, then copies the topics into the view's adapter and
 * refreshes it. A final step adjusts the divider for type 1047 cards by position. createViewHolder
 * builds the view in code and tags it with this card.
 */
package app.homecard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.widget.SearchTopicView;
import app.vcall.ninebeam.VcallUtils;

import feed.FeedItem;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;
import com.hl.search.adapter.SearchTopicAdapter;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

public class TopicTagCard extends BaseCard {

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position, Context context, String pageId) {
        if (viewHolder == null || viewHolder.itemView == null || context == null) {
            return;
        }

        int homeFeedCount = HomePageDataMgr.Holder.INSTANCE.getItems(HomePageDataMgr.DataType.HOME_PAGE, pageId).size();
        if (position < 0 || position > homeFeedCount - 1) {
            return;
        }

        FeedItem feedItem = (FeedItem) HomePageDataMgr.Holder.INSTANCE.getItems(HomePageDataMgr.DataType.HOME_PAGE, pageId).get(position);
        SearchTopicView topicView = (SearchTopicView) viewHolder.itemView;
        // When the item or its data is null, the content is left as it was. The divider step at
        // the end still runs, using whatever topicInfo the view kept from an earlier bind.
        if (feedItem != null && feedItem.data != null) {
            topicView.topicInfo = feedItem;
            int titleRes;
            boolean showDivider;
            // Type 1050 uses one title and hides the divider. Every other type uses the other
            // title and shows the divider.
            if (feedItem.cardType == 1050) {
                titleRes = R.string.iiggcc;
                showDivider = false;
            } else {
                titleRes = R.string.iiffyy;
                showDivider = true;
            }
            LMTextView titleText = topicView.titleText;
            if (titleText != null) {
                VcallUtils.setTextFromId(titleRes, titleText);
            }
            View dividerView = topicView.emptyView;
            if (dividerView != null) {
                dividerView.setVisibility(showDivider ? View.VISIBLE : View.GONE);
            }
            // The data is cast unchecked to a raw List. The list is kept on the view and its
            // elements are copied into the adapter.
            List topics = (List) feedItem.data;
            topicView.topics = topics;
            SearchTopicAdapter adapter = topicView.adapter;
            if (adapter != null && topics != null) {
                // The adapter list is created on first use, then cleared and refilled, so topics
                // from a recycled view do not remain. A null topic list leaves the adapter
                // unchanged.
                if (adapter.items == null) {
                    adapter.items = new ArrayList<>();
                }
                adapter.items.clear();
                adapter.items.addAll(topics);
                adapter.notifyDataSetChanged();
            }
        }
        // Cards of type 1047 show the divider only when they are not the first item
        View divider = topicView.emptyView;
        if (divider != null) {
            FeedItem shownItem = topicView.topicInfo;
            // This runs after the choice by type, so for type 1047 it replaces the divider shown
            // by default. For example, a 1047 card at position 0 hides the divider and one at
            // position 3 shows it, while a 1050 card keeps the divider hidden at any position.
            if (shownItem != null && shownItem.cardType == 1047) {
                divider.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, Context context, String pageId) {
        SearchTopicView topicView = new SearchTopicView(context);
        topicView.setTag(R.id.aaaaoo, this);
        return new TopicTagCardHolder(topicView);
    }

    public static class TopicTagCardHolder extends RecyclerView.ViewHolder {

        public TopicTagCardHolder(View itemView) {
            super(itemView);
        }
    }
}
