/*
 * Binds a home-page feed entry whose payload is a CountryList into a SearchGlobalItemView,
 * replacing the contents of the view's country adapter. onCreateViewHolder creates the view and
 * tags it with this card. bindData finds the entry by position in the manager's HOME_PAGE list for
 * the tab and copies its countries into the adapter. An entry with any other payload type leaves
 * the view as it was.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.user.global.presenter.bo.CountryBo;

import feed.FeedItem;
import app.ui.widget.SearchGlobalItemView;
import pagedata.CountryList;

import java.util.ArrayList;

public class SearchGlobalCard extends BaseCard {

	@Override
	public void bindData(RecyclerView.ViewHolder viewHolder, int position, Context context, String tabName) {
		if (viewHolder == null || viewHolder.itemView == null || context == null) {
			return;
		}
		int initState = HomePageDataMgr.initState;
		HomePageDataMgr manager = HomePageDataMgr.SingletonHolder.INSTANCE;
		HomePageDataMgr.DataType dataType = HomePageDataMgr.DataType.HOME_PAGE;
		// size() - 1 is the last index, so on an empty list max is -1 and any position returns
		// early.
		int max = manager.getDataList(dataType, tabName).size() - 1;
		if (position < 0 || position > max) {
			return;
		}
		FeedItem data = (FeedItem) manager.getDataList(dataType, tabName).get(position);

		SearchGlobalItemView itemView = (SearchGlobalItemView) viewHolder.itemView;

		if (data != null && data.payload != null && (data.payload instanceof CountryList)) {
			CountryList countryList = (CountryList) data.payload;

			if (itemView.adapter != null) {

				ArrayList<CountryBo> list = countryList.countries;
				// The adapter's own list is emptied and refilled rather than replaced. A null or
				// empty countries list therefore leaves it empty.
				if (itemView.adapter.countries != null) {
					itemView.adapter.countries.clear();
				}
				if (list != null && list.size() > 0) {
					itemView.adapter.countries.addAll(list);
				}
				itemView.adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int layoutType, Context context, String tabName) {
		View view = new SearchGlobalItemView(context, x, attrStyle);
		view.setTag(R.id.aaaaoo, this);

		SearchGlobalCardHolder holder = new SearchGlobalCardHolder(view);
		return holder;
	}

	public static class SearchGlobalCardHolder extends RecyclerView.ViewHolder {

		public SearchGlobalCardHolder(View itemView) {
			super(itemView);
		}

	}
}
