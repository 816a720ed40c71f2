/*
 * Binds a home-page feed entry carrying a PageResult into a SearchGameItemView whose adapter shows
 * a game list. The entry is fetched by position from the manager's HOME_PAGE list for the tab, as
 * in the other search cards. The title is then set from the result's pageIndex, and the adapter's
 * gameList is replaced with the result's items before the adapter is told to redraw.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;

import feed.FeedItem;
import app.ui.widget.SearchGameItemView;
import app.vcall.ninebeam.VcallUtils;
import pagedata.PageResult;

import java.util.ArrayList;

public class SearchGameCard extends BaseCard {

	@Override
	public void bindData(RecyclerView.ViewHolder viewHolder, int position, Context context, String tabName) {
		if (viewHolder == null || viewHolder.itemView == null || context == null) {
			return;
		}
		int initState = HomePageDataMgr.initState;
		HomePageDataMgr manager = HomePageDataMgr.SingletonHolder.INSTANCE;
		HomePageDataMgr.DataType dataType = HomePageDataMgr.DataType.HOME_PAGE;
		int max = manager.getDataList(dataType, tabName).size() - 1;
		if (position < 0 || position > max) {
			return;
		}
		FeedItem data = (FeedItem) manager.getDataList(dataType, tabName).get(position);

		SearchGameItemView itemView = (SearchGameItemView) viewHolder.itemView;

		if (data != null && data.payload != null && (data.payload instanceof PageResult)) {
			PageResult topic = (PageResult) data.payload;
			itemView.topic = topic;

			// Only pageIndex 5 clears the title. Every other value, for example 2 or 3, shows the
			// same fixed string resource.
			if (topic.pageIndex == 5) {
				itemView.titleView.setAppText(null);
			} else {
				VcallUtils.setTextFromId(R.string.hhggaa, itemView.titleView);
			}

			if (itemView.adapter != null) {
				itemView.adapter.playConfig = topic;

				ArrayList<FeedItem> list = topic.items;
				// Clearing first keeps a recycled view from mixing the old games with the new
				// ones. When items is null or empty, the list stays empty after
				// notifyDataSetChanged.
				if (itemView.adapter.gameList != null) {
					itemView.adapter.gameList.clear();
				}
				if (list != null && list.size() > 0) {
					itemView.adapter.gameList.addAll(list);
				}
				itemView.adapter.notifyDataSetChanged();
			}
		}
		itemView.setOnVideoClickListener(null);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int layoutType, Context context, String tabName) {
		View view = new SearchGameItemView(context, x, attrStyle);
		view.setTag(R.id.aaaaoo, this);

		SearchGameCardHolder holder = new SearchGameCardHolder(view);
		return holder;
	}

	public static class SearchGameCardHolder extends RecyclerView.ViewHolder {

		public SearchGameCardHolder(View itemView) {
			super(itemView);
		}

	}
}
