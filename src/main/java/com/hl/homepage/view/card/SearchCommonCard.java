/*
 * Binds one home-page feed entry whose payload is a PageResult into a SearchVideoItemView, which
 * holds its own title view and a video adapter. onCreateViewHolder builds that view and tags it
 * with this card. bindData looks the entry up by position in the manager's HOME_PAGE list for the
 * tab. It then chooses the title from the result's pageIndex and refills the adapter's video list
 * from the result's items. The cast of itemView assumes the holder came from this card's
 * onCreateViewHolder.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;

import feed.FeedItem;
import app.ui.widget.SearchVideoItemView;
import app.vcall.ninebeam.VcallUtils;
import pagedata.PageResult;

import java.util.ArrayList;

public class SearchCommonCard extends BaseCard {

	@Override
	public void bindData(RecyclerView.ViewHolder viewHolder, int position, Context context, String tabName) {
		if (viewHolder == null || viewHolder.itemView == null || context == null) {
			return;
		}
		int initState = HomePageDataMgr.initState;
		HomePageDataMgr manager = HomePageDataMgr.SingletonHolder.INSTANCE;
		HomePageDataMgr.DataType dataType = HomePageDataMgr.DataType.HOME_PAGE;
		// max is the last valid index, so an empty list gives -1 and every position returns early
		// without touching the view.
		int max = manager.getDataList(dataType, tabName).size() - 1;
		if (position < 0 || position > max) {
			return;
		}
		FeedItem data = (FeedItem) manager.getDataList(dataType, tabName).get(position);

		SearchVideoItemView itemView = (SearchVideoItemView) viewHolder.itemView;

		if (data != null && data.payload != null && (data.payload instanceof PageResult)) {
			PageResult topic = (PageResult) data.payload;

			if(itemView.titleView != null) {
				itemView.topic = topic;
				// pageIndex 2 and 3 each show a fixed string resource, and 4 and 5 clear the
				// title. Any other value leaves whatever text the recycled view already shows.
				switch (topic.pageIndex) {
					case 2:
						VcallUtils.setTextFromId(R.string.hhggdd, itemView.titleView);
						break;

					case 3:
						VcallUtils.setTextFromId(R.string.hhggcc, itemView.titleView);
						break;

					case 4:
					case 5:
						itemView.titleView.setAppText(null);
						break;

					default:
						break;
				}
			}

			if (itemView.adapter != null) {
				itemView.adapter.sceneType = topic.pageIndex;
				itemView.adapter.playConfig = topic;

				ArrayList<FeedItem> list = topic.items;
				// The list is emptied before it is refilled so a recycled view does not keep the
				// previous entry's videos. A null or empty items list leaves the adapter empty
				// after the refresh.
				if (itemView.adapter.videoList != null) {
					itemView.adapter.videoList.clear();
				}
				if (list != null && list.size() > 0) {
					itemView.adapter.videoList.addAll(list);
				}
				itemView.adapter.notifyDataSetChanged();
			}
		}
		itemView.setOnVideoClickListener(null);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int layoutType, Context context, String tabName) {
		View view = new SearchVideoItemView(context, x, attrStyle);
		view.setTag(R.id.aaaaoo, this);

		SearchCommonCardHolder holder = new SearchCommonCardHolder(view);
		return holder;
	}

	public static class SearchCommonCardHolder extends RecyclerView.ViewHolder {

		public SearchCommonCardHolder(View itemView) {
			super(itemView);
		}

	}
}
