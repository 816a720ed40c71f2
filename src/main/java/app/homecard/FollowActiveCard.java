/*
 * Shows the followed-users activity strip on the home feed. onCreateViewHolder builds a
 * FollowActiveView placed with the card's x and y. onBindViewHolder takes the FollowActiveBean
 * payload of the item at the position and copies its rid into each entry. It republishes the
 * entries as viewType 1031 feed items in the HomePageDataMgr source keyed "36", then toggles the
 * container and refreshes the view's adapter.
 */
package app.homecard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;
import com.hl.user.follow.bean.FollowActiveBean;
import com.hl.user.follow.bean.FollowActiveInfo;

import com.hl.homepage.presenter.DataSource2;
import com.hl.homepage.presenter.DataSourceImpl;
import feed.FeedItem;

import app.dynamic.listener.FollowActiveView;

import java.util.ArrayList;
import java.util.List;

public class FollowActiveCard extends BaseCard {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position, Context context, String key) {
        View followActiveView = new FollowActiveView(context, this.x, this.y);
        followActiveView.setTag(R.id.aaaaoo, this);
        return new FollowViewHolder(followActiveView);
    }

    /**
     * Holder with no cached views; it only stores itself as the view's plain tag.
     */
    public static class FollowViewHolder extends RecyclerView.ViewHolder {
        public FollowViewHolder(View view) {
            super(view);
            view.setTag(this);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, Context context, String key) {
        if (viewHolder != null && viewHolder.itemView != null && context != null) {
            int state = HomePageDataMgr.state;
            HomePageDataMgr companion = HomePageDataMgr.Companion.instance;
            HomePageDataMgr.DataType dataType = HomePageDataMgr.DataType.HOME_PAGE;
            // Unlike DualCoverCard, items are looked up with the key argument, and out-of-range
            // positions do nothing.
            if (position >= 0 && position <= companion.getItems(dataType, key).size() - 1) {
                FeedItem feedItem = (FeedItem) companion.getItems(dataType, key).get(position);
                // The item view must be the FollowActiveView made in onCreateViewHolder, because
                // the cast is unchecked.
                FollowActiveView followActiveView = (FollowActiveView) viewHolder.itemView;
                if (feedItem != null) {
                    Object payload = feedItem.payload;
                    if (payload != null) {
                        FollowActiveBean bean = (FollowActiveBean) payload;
                        List<FollowActiveInfo> data = bean.data;
                        String rid = bean.rid;
                        // The "36" source is cleared before the loop because the loop only
                        // appends; each entry becomes one new item, so three entries add three
                        // items.
                        companion.clearData(String.valueOf(36));
                        if (data != null && !data.isEmpty()) {
                            for (FollowActiveInfo info : data) {
                                info.rid = rid;
                                HomePageDataMgr dataMgr = HomePageDataMgr.Companion.instance;
                                String sourceKey = String.valueOf(36);
                                // Creates and registers the source on first use, and later
                                // iterations find it in dataMap.
                                DataSource2 source = dataMgr.dataMap.get(sourceKey);
                                if (source == null) {
                                    source = new DataSourceImpl(sourceKey);
                                    dataMgr.dataMap.put(sourceKey, source);
                                }
                                ArrayList<FeedItem> items = (ArrayList) source.getData();
                                // Each entry is wrapped in a FeedItem of viewType 1031 that
                                // carries the entry as its payload.
                                FeedItem item = new FeedItem();
                                item.viewType = 1031;
                                item.payload = info;
                                items.add(item);
                            }
                            // The container is VISIBLE only when there is data and GONE otherwise,
                            // and the adapter is notified in both cases.
                            followActiveView.container.setVisibility(0);
                        } else {
                            followActiveView.container.setVisibility(8);
                        }
                        followActiveView.adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
