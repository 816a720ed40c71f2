/*
 * Shows a section header row with a title, a subtitle and a "more" button in the home-page search
 * list. onCreateViewHolder inflates the layout and keeps the card under a keyed tag, while the
 * holder stores itself as the view's plain tag. bindData reads the holder back from that plain tag
 * and records the entry in feedItem. When the payload is a HeadResult, bindData also gives the
 * more button a click listener built from this card and the context.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import feed.FeedItem;
import app.homecard.SearchHeadClickListener;
import pagedata.HeadResult;

public class SearchHeadCard extends BaseCard {

	public long lastClickTime;
	/** “更多”打开兴趣列表时带上的来源。 */
	public byte sourceType;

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
		// feedItem is set before the holder check, so it follows the bound position even when the
		// view carries no matching holder.
		feedItem = data;

		View itemView = viewHolder.itemView;
		Object viewTag = itemView.getTag();
		// The holder is recovered from the plain tag that its constructor fills, so a view built
		// any other way is skipped.
		if (viewTag != null && (viewTag instanceof SearchHeadCardHolder)) {
			SearchHeadCardHolder holder = (SearchHeadCardHolder) viewTag;

			if (data.payload != null && (data.payload instanceof HeadResult)) {
				HeadResult topic = (HeadResult) data.payload;

				// A new listener is attached on every bind, replacing the one a recycled view had
				// for its previous entry.
				holder.moreButton.setOnClickListener(new SearchHeadClickListener(this, context));
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int layoutType, Context context, String tabName) {
		View view = LayoutInflater.from(context).inflate(R.layout.bbzzmm, viewGroup, false);
		view.setTag(R.id.aaaaoo, this);
		SearchHeadCardHolder holder = new SearchHeadCardHolder(view);
		return holder;
	}

	public static class SearchHeadCardHolder extends RecyclerView.ViewHolder {

		public final LMTextView titleText;
		public final View moreButton;
		public final View subtitleView;

		public SearchHeadCardHolder(View itemView) {
			super(itemView);
			titleText = (LMTextView) itemView.findViewById(R.id.ccooff);
			moreButton = itemView.findViewById(R.id.ffjjff);
			subtitleView = itemView.findViewById(R.id.ttww);
			// Setting the plain tag here is what lets bindData find the holder again. The card's
			// own tag uses a key, so the two tags do not collide.
			itemView.setTag(this);
		}

	}
}
