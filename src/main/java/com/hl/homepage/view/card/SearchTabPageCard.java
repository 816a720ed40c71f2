/*
 * Binds one home-page feed entry to a tab-page search card. onCreateViewHolder inflates the layout
 * and builds a SearchPageHolder, which stores itself as the view's plain tag. bindData reads that
 * tag and takes the FeedItem at the given position of the tab's HOME_PAGE list from the
 * HomePageDataMgr singleton. It fills the badge, cover, title and description from the item's
 * first GameItem. A click listener is attached on each bind, and an exposure is reported for every
 * in-range position.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.dispatch.ChatHelper;
import feed.FeedItem;
import app.homecard.SearchTabClickListener;
import app.widget5.LoadingImageView;
import live.room.GameItem;

public class SearchTabPageCard extends HomeCommonCard {

	@Override
	public int getLayoutType() {
		return LAYOUT_TAB_PAGE;
	}

	@Override
	public void bindData(RecyclerView.ViewHolder viewHolder, int position, Context context, String tabName) {
		if (viewHolder == null || viewHolder.itemView == null || context == null) {
			return;
		}
		int initState = HomePageDataMgr.initState;
		HomePageDataMgr manager = HomePageDataMgr.SingletonHolder.INSTANCE;
		HomePageDataMgr.DataType dataType = HomePageDataMgr.DataType.HOME_PAGE;
		// An empty list gives max -1, so every position returns early without reporting exposure.
		int max = manager.getDataList(dataType, tabName).size() - 1;
		if (position < 0 || position > max) {
			return;
		}
		FeedItem data = (FeedItem) manager.getDataList(dataType, tabName).get(position);

		View itemView = viewHolder.itemView;
		setupItemView(itemView);
		Object tag2 = itemView.getTag();
		if (tag2 != null && (tag2 instanceof SearchPageHolder)) {
			SearchPageHolder holder = (SearchPageHolder) tag2;

			// Takes the first game item without a size or null check, so the list must hold at
			// least one non-null entry.
			GameItem gameItem = data.gameItems.get(0);

			StringBuilder b = new StringBuilder();
			// The badge text is built from flags by ChatHelper.appendAndSetText; its visibility is
			// set separately below.
			ChatHelper.appendAndSetText(b, gameItem.flags, "", holder.badgeText);

			holder.badgeText.setTypeface(Typeface.DEFAULT_BOLD);
			// A flags value of 0 hides the badge; any other value shows it.
			holder.badgeText.setVisibility(gameItem.flags == 0 ? View.GONE : View.VISIBLE);

			holder.coverImage.loadWithCallback(gameItem.sizeValue, 0, null);
			holder.titleText.setAppText(gameItem.sizeText);

			// If access_subtype(0, 1) returns 0, the subtitle is shown; any other result hides the
			// description view.
			if (gameItem.rawJson.access_subtype(0, 1) == 0) {
				holder.descriptionText.setText(gameItem.subtitle);
				holder.descriptionText.setVisibility(View.VISIBLE);
			} else {
				holder.descriptionText.setVisibility(View.GONE);
			}
			// The listener gets this card, the game item and the position.
			itemView.setOnClickListener(new SearchTabClickListener(this, gameItem, position));
		}
		reportExposure(tabName, data, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int layoutType, Context context, String tabName) {
		View view = LayoutInflater.from(context).inflate(R.layout.aassnn, viewGroup, false);
		// The card goes under the R.id.aaaaoo key; the holder constructor sets the plain tag that
		// bindData reads.
		view.setTag(R.id.aaaaoo, this);
		SearchPageHolder holder = new SearchPageHolder(view);
		return holder;
	}

	public static class SearchPageHolder extends HomeCommonCardHolder {

		public LoadingImageView coverImage;
		public LMTextView badgeText;
		public LMTextView titleText;
		public final TextView descriptionText;

		public SearchPageHolder(View itemView) {
			super(itemView);
			coverImage = (LoadingImageView) itemView.findViewById(R.id.ddttzz);
			badgeText = (LMTextView) itemView.findViewById(R.id.iinnnn);
			titleText = (LMTextView) itemView.findViewById(R.id.iivvvv);
			descriptionText = (TextView) itemView.findViewById(R.id.iinnoo);
			// The size comes from LAYOUT_TAB_PAGE, the same value getLayoutType returns.
			applySize(itemView, LAYOUT_TAB_PAGE);
			// bindData reads this tag to reach the holder's view fields.
			itemView.setTag(this);
		}

	}
}
