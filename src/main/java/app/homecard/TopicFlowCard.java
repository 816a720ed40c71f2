/*
 * Shows a home-page feed item whose data is a list of topics in a TopicFlowView. Binding stores
 * the item and the list on the view, has the view's flow helper render the list into its content
 * view, and picks the title string from the card type. createViewHolder builds the view in code
 * and tags it with this card.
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
import com.hl.user.topic.view.TopicFlowView;

import java.util.List;

public class TopicFlowCard extends BaseCard {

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

        // The item view must be a TopicFlowView, and it is cast before the data checks.
        TopicFlowView topicFlowView = (TopicFlowView) viewHolder.itemView;
        if (feedItem == null || feedItem.data == null) {
            return;
        }
        topicFlowView.currentItem = feedItem;
        // The data is cast unchecked to a raw List. The same list object is kept on the view and
        // passed to render.
        List topicList = topicFlowView.items = (List) feedItem.data;
        topicFlowView.flowHelper.render(topicList, topicFlowView.contentView, context);
        int cardType = feedItem.cardType;
        // Only card types 1050, 1047 and 1051 set a title. For any other type the title view keeps
        // its current text, which on a recycled view can come from an earlier bind.
        if (cardType == 1050) {
            VcallUtils.setTextFromId(R.string.iiggcc, topicFlowView.titleView);
        } else if (cardType == 1047) {
            VcallUtils.setTextFromId(R.string.iiggaa, topicFlowView.titleView);
        } else if (cardType == 1051) {
            VcallUtils.setTextFromId(R.string.iiffyy, topicFlowView.titleView);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, Context context, String pageId) {
        TopicFlowView topicFlowView = new TopicFlowView(context);
        topicFlowView.setTag(R.id.aaaaoo, this);
        return new TopicFlowCardHolder(topicFlowView, null);
    }

    public static class TopicFlowCardHolder extends RecyclerView.ViewHolder {

        /**
         * The second argument is ignored, so callers pass null.
         */
        public TopicFlowCardHolder(View itemView, Object o) {
            super(itemView);
        }
    }
}
