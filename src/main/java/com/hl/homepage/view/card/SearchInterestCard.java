/*
 * Binds one home-page feed entry to a search-interest card in a RecyclerView. onCreateViewHolder
 * inflates the layout and builds a SearchInterestCardHolder, which stores itself as the view's
 * plain tag. bindData reads that tag back to reach the child views. It takes the FeedItem at the
 * given position of the tab's HOME_PAGE list from the HomePageDataMgr singleton and fills the card
 * from its first GameItem. It then attaches image-load and click listeners and reports an
 * exposure.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.dispatch.ChatHelper;
import feed.FeedItem;
import loader.ImageLoadHelper;
import app.util2.ChatUtils;
import app.widget5.FrescoImageView;
import app.widget5.ServerImageView;
import app.widget5.VideoLabelView;
import live.room.GameItem;

import java.util.ArrayList;

public class SearchInterestCard extends BaseCard {

	@Override
	public int getLayoutType() {
		int smallIconSize = ChatUtils.getSmallIconSize();
		return smallIconSize;
	}

	@Override
	public void bindData(RecyclerView.ViewHolder viewHolder, int position, Context context, String tabName) {
		// A null holder, view or context returns before any exposure is reported.
		if (viewHolder == null || viewHolder.itemView == null || context == null) {
			return;
		}
		int initState = HomePageDataMgr.initState;
		HomePageDataMgr manager = HomePageDataMgr.SingletonHolder.INSTANCE;
		HomePageDataMgr.DataType dataType = HomePageDataMgr.DataType.HOME_PAGE;
		// max is the last valid index; an empty list gives -1, so every position is rejected.
		int max = manager.getDataList(dataType, tabName).size() - 1;
		if (position < 0 || position > max) {
			return;
		}
		FeedItem mFeedItem = (FeedItem) manager.getDataList(dataType, tabName).get(position);

		View itemView = viewHolder.itemView;
		setupItemView(itemView);
		Object tag1 = itemView.getTag();
		// The SearchInterestCardHolder constructor sets this tag; a view with another tag or none
		// skips binding but still reports exposure below.
		if (tag1 != null && (tag1 instanceof SearchInterestCardHolder)) {
			SearchInterestCardHolder holder = (SearchInterestCardHolder) tag1;

			// Stores the bound item on the card, which both listeners below receive.
			this.feedItem = mFeedItem;

			ArrayList<GameItem> gameItems = mFeedItem.gameItems;
			// Only the first game item is shown; a null or empty list leaves the views unchanged.
			if (gameItems != null && gameItems.size() > 0) {
				GameItem item = mFeedItem.gameItems.get(0);
				if (item != null) {
					FrescoImageView.ImageInfo2 info2 = ChatHelper.setImageFailure(holder.videoPlayer, true);
					info2.url = getCoverUrl(item);
					// sourceType is one-based: position 0 gives 1, position 3 gives 4.
					info2.sourceType = position + 1;
					info2.timestamp = System.currentTimeMillis();
					holder.videoPlayer.setSource(1);
					holder.videoPlayer.setImageSource(info2, null);

					String rawTag1 = item.rawTag;
					// The listener holds this card, the item and the holder, so the load result
					// can be applied to this holder's views.
					SearchInterestImageLoadListener loadListener = new SearchInterestImageLoadListener(this, item, holder);
					String loaderTag = ImageLoadHelper.TAG;
					CommonsSDK.loadImage(rawTag1, loadListener);

					holder.titleView.setAppText(item.sizeText);

					holder.videoInfoView.setVideoDataInfo(item);

					String channel = item.channel;
					// A null or empty channel hides the subtitle, so no blank line remains.
					if (TextUtils.isEmpty(channel)) {
						holder.subtitleView.setVisibility(View.GONE);
					} else {
						holder.subtitleView.setVisibility(View.VISIBLE);
						holder.subtitleView.setAppText(channel);
					}
					// A new click listener is made on each bind, so it captures the current item
					// and position.
					itemView.setOnClickListener(new SearchInterestClickListener(this, context, item, holder, position));
				}
			}
		}
		// Reported for every in-range position, even when the tag check or the game item checks
		// fail.
		reportExposure(tabName, mFeedItem, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int layoutType, Context context, String tabName) {
		View view = LayoutInflater.from(context).inflate(R.layout.aattyy, viewGroup, false);
		// The card is stored under the R.id.aaaaoo key, separate from the plain tag the holder
		// sets.
		view.setTag(R.id.aaaaoo, this);
		SearchInterestCardHolder holder = new SearchInterestCardHolder(view);
		return holder;
	}

	public static class SearchInterestCardHolder extends RecyclerView.ViewHolder {
		public final FrescoImageView videoPlayer;
		public final VideoLabelView videoInfoView;

		public final ServerImageView coverView;
		public final LMTextView titleView;
		public final LMTextView subtitleView;

		public SearchInterestCardHolder(View itemView) {
			super(itemView);
			videoPlayer = (FrescoImageView) itemView.findViewById(R.id.ddaaxx);
			videoInfoView = (VideoLabelView) itemView.findViewById(R.id.ffwwdd);

			coverView = (ServerImageView) itemView.findViewById(R.id.jjrrll);
			titleView = (LMTextView) itemView.findViewById(R.id.jjnnss);
			subtitleView = (LMTextView) itemView.findViewById(R.id.jjrryy);
			// Uses the same small icon size that getLayoutType returns.
			applySize(itemView, ChatUtils.getSmallIconSize());
			// bindData reads this plain tag to recover the holder.
			itemView.setTag(this);
		}

	}
}
