/*
 * Shows a home-page feed item whose data is a topic Item in a horizontal scroll of the topic's
 * videos. Binding hands the card's page-show listener to the view, sets the prefixed topic name as
 * the title, and sets the adapter's page type, visibility check, topic and video list before
 * refreshing it. A divider is shown above every card except the first. createViewHolder builds the
 * view in code and tags it with this card.
 */
package app.homecard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.report.ReportUtil;

import feed.FeedItem;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;
import com.hl.user.topic.adapter.TopicVideoHorizontalScrollAdapter;
import com.hl.user.topic.view.TopicVideoHorizontalScrollView;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;

import topicmodel.Item;

public class TopicVideoScrollCard extends BaseCard {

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

        TopicVideoHorizontalScrollView scrollView = (TopicVideoHorizontalScrollView) viewHolder.itemView;
        // The listener is set on every bind, before the data check, so the view has it even when
        // the item carries no topic.
        scrollView.setPageShowListener(this.pageShowListener);
        if (item != null && item.data instanceof Item) {
            Item topic = (Item) item.data;
            LMTextView titleText = scrollView.titleView;
            // The topic is stored on the view only when the title view exists. The adapter,
            // though, receives the topic either way.
            if (titleText != null) {
                scrollView.item = topic;
                titleText.setAppText(ReportUtil.withPrefix(topic.name));
            }
            TopicVideoHorizontalScrollAdapter adapter = scrollView.adapter;
            if (adapter != null) {
                // The card type is stored on the view while the page type is chosen. Type 1052
                // gives 62, and any other type gives 59.
                if ((scrollView.type = item.cardType) == 1052) {
                    adapter.pageType = 62;
                } else {
                    adapter.pageType = 59;
                }
                adapter.visibilityCheck = scrollView.pageShowListener;
                adapter.topic = topic;
                ArrayList<FeedItem> videos = topic.videos;
                // The previous videos are cleared so a recycled view does not show them. A null or
                // empty video list leaves the adapter empty, and it is refreshed anyway.
                if (adapter.videos != null) {
                    adapter.videos.clear();
                }
                if (videos != null && videos.size() > 0) {
                    adapter.videos.addAll(videos);
                }
                scrollView.adapter.notifyDataSetChanged();
            }
        }
        View dividerView = scrollView.placeholderView;
        if (dividerView != null) {
            // The divider depends only on the position: it is hidden at position 0 and shown at
            // every later position, whether or not the item had a topic.
            dividerView.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, Context context, String pageId) {
        TopicVideoHorizontalScrollView scrollView = new TopicVideoHorizontalScrollView(context);
        scrollView.setTag(R.id.aaaaoo, this);
        return new TopicVideoScrollCardHolder(scrollView, null);
    }

    public static class TopicVideoScrollCardHolder extends RecyclerView.ViewHolder {

        public TopicVideoScrollCardHolder(View itemView, Object o) {
            super(itemView);
        }
    }
}
