/*
 * Fallback card that inflates a fixed layout and, on bind, only records the feed entry at the
 * given position in feedItem without filling any views. The lookup indexes the manager's HOME_PAGE
 * list for the tab by position, as the other cards do. Out-of-range positions return before
 * feedItem changes.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;

import feed.FeedItem;

public class UndefinedTypeCard extends BaseCard {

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
		feedItem = data;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int layoutType, Context context, String tabName) {
		View view = LayoutInflater.from(context).inflate(R.layout.aattff, viewGroup, false);
		view.setTag(R.id.aaaaoo, this);
		UndefinedTypHolder holder = new UndefinedTypHolder(view);
		return holder;
	}

	public static class UndefinedTypHolder extends RecyclerView.ViewHolder {
		public UndefinedTypHolder(View itemView) {
			super(itemView);
			// The holder stores itself as the view's plain tag, the same way the other cards'
			// holders do.
			itemView.setTag(this);
		}

	}
}
