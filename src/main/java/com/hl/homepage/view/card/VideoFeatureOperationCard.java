/*
 * Binds a task-system banner entry of the home feed. bindViewHolder picks the group's list the
 * same way the other home cards do, finds the holder through the view's plain tag, and reads the
 * entry's extra. Only a TaskSystemBannerItemData extra gets its banner image, border, title, task
 * report and click listener. Any other extra is only tracked. The holder caches four views and
 * sets itself as the plain tag that binding relies on.
 */
package com.hl.homepage.view.card;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.tasksystem.banner.TaskSystemBannerItemData;

import java.util.List;

import app.widget5.SafeImageView;

import feed.FeedItem;

import app.group.ui.TopicOrderer;
import app.group.ui.FeedListReorderer;
import app.group.ui.OperationGotoTarget;
import app.common.util.StringHelper;
import app.net3.UserManager;
import app.analytics2.TaskReporter;
import constants.Constants;

public class VideoFeatureOperationCard extends BaseCard {

	/**
	 * Public field typed by OperationListener, an interface that declares no methods.
	 */
	public OperationListener operationListener;

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder holder, int pos, Context context, String groupId) {
		if (holder == null || holder.itemView == null || context == null) {
			return;
		}

		List<FeedItem> items;
		// Group "1" uses a list filtered by TopicOrderer under the new layout, or by
		// FeedListReorderer otherwise. Other groups read the unfiltered list.
		if (groupId.equals(String.valueOf(1))) {
			if (CommonsSDK.isNewLayout()) {
				items = HomePageDataMgr.getInstance().getItemsFiltered(HomePageDataMgr.DataType.HOME_PAGE, groupId,
						TopicOrderer.class);
			} else {
				items = HomePageDataMgr.getInstance().getItemsFiltered(HomePageDataMgr.DataType.HOME_PAGE, groupId,
						FeedListReorderer.class);
			}
		} else {
			items = HomePageDataMgr.getInstance().getItems(HomePageDataMgr.DataType.HOME_PAGE, groupId);
		}

		int itemCount = items.size();

		// An out-of-range position returns before tracking. An empty list rejects every position.
		if(pos < 0 || pos > itemCount - 1) return;
		FeedItem bag =  items.get(pos);
    	final View view = holder.itemView;
    	resetView(view);
		Object tag = view.getTag();
		// An entry whose view has no holder is still tracked, but nothing is bound.
		if (tag == null || !(tag instanceof VideoFeatureOperationCardHolder)) {
			trackItem(groupId, bag, pos);
			return;
		}
		final VideoFeatureOperationCardHolder  viewHolder = (VideoFeatureOperationCardHolder) tag;
		cardItem = bag;
		if(bag.extra != null && bag.extra instanceof TaskSystemBannerItemData) {
			final TaskSystemBannerItemData data = (TaskSystemBannerItemData) bag.extra;
			String imgUri = data.img;
			// With an empty img the banner view is not reloaded.
			if(!TextUtils.isEmpty(imgUri)) {
				viewHolder.bannerImage.setIsVisibleToUser(isUserVisible());
				viewHolder.bannerImage.loadUri(Uri.parse(imgUri), null);
			}
			// The border and the title area are each shown only when their text is non-empty, and
			// hidden otherwise, because holders are reused.
			if (!TextUtils.isEmpty(data.officialLiveBorder)) {
				viewHolder.borderImage.setVisibility(View.VISIBLE);
				viewHolder.borderImage.loadImage(data.officialLiveBorder, 0);
			} else {
				viewHolder.borderImage.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(data.officialLiveTitle)) {
				viewHolder.titleContainer.setVisibility(View.VISIBLE);
				viewHolder.titleView.setAppText(data.officialLiveTitle);
			} else {
				viewHolder.titleContainer.setVisibility(View.GONE);
			}


			if (!TextUtils.isEmpty(data.id)) {
				StringHelper.convert("", "");
				ContentValues cv = new ContentValues();
				cv.put(StringHelper.convert("", ""), 1);
				String userColumn = StringHelper.convert("", "");
				String userId = UserManager.INSTANCE.getUserId();
				if (userId == null) userId = "";
				String userIdSecurity = TextUtils.isEmpty(userId) ? userId : userId.replace(Constants.getValue("", ""),
						Constants.getValue("", ""));
				cv.put(userColumn, userIdSecurity);
				String dataColumn = StringHelper.convert("", "");
				String id = data.id;
				if (id == null) id = "";
				String idSecurity = TextUtils.isEmpty(id) ? id : id.replace(Constants.getValue("", ""),
						Constants.getValue("", ""));
				cv.put(dataColumn, idSecurity);
			}
			// The index is parsed from order. If parsing fails, it falls back to pos - 1 for pos
			// above 1, or to 1. For example, pos 4 with order "x" reports 3, and pos 0 reports 1.
			int index = 1;
			try {
				if (pos > 1) {
					index = pos - 1;
				}
				index = Integer.parseInt(data.order);
			} catch (Exception e) {

			}

			// The report runs on every bind, so a card that binds again reports again. The target
			// page comes from OperationGotoTarget built on the same data.
			TaskReporter.reportTask(data.url,
					data.title, index, 1,
					data.id, data.img, new OperationGotoTarget(data).getPage());
			// The click listener gets this card, the context, the banner data and the position.
			view.setOnClickListener(
					new ZensaVanClickListener(this, context, data, pos));
		}
		trackItem(groupId, bag, pos);
    }
    
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layoutType, Context context, String groupId) {
		View view = LayoutInflater.from(context)
				.inflate(R.layout.aaqqww, parent, false);
		view.setTag(R.id.aaaaoo, this);
		return new VideoFeatureOperationCardHolder(view);
	}

	public interface OperationListener {
		
	}
	
	/**
	 * Caches the banner image, border image, title area and title text, then stores itself as the
	 * plain tag that bindViewHolder reads.
	 */
	public static class VideoFeatureOperationCardHolder extends RecyclerView.ViewHolder {

		public final SafeImageView bannerImage;
		public SafeImageView borderImage;
		public View titleContainer;
		public LMTextView titleView;

		public VideoFeatureOperationCardHolder(View convertView) {
			super(convertView);

			bannerImage = convertView.findViewById(R.id.ddaaxx);
			borderImage = convertView.findViewById(R.id.ccyycc);
			titleContainer = convertView.findViewById(R.id.ttww);
			titleView = convertView.findViewById(R.id.jjnnss);
			BaseCard.applyStyle(convertView, DEFAULT_STYLE);
			convertView.setTag(this);
		}
	}
	
}
