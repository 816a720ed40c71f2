/*
 * Binds a followed video entry of the home feed. bindViewHolder reads the group's unfiltered item
 * list, finds the holder through the view's plain tag, and shows the entry's first GameItem. It
 * binds the inherited labels, preview image, video info and a name, then attaches a click
 * listener. onCreateViewHolder inflates the layout and stores this card under a keyed tag.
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
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.List;

import feed.FeedItem;

import app.widget5.FrescoImageView;
import app.widget5.VideoLabelView;

import live.room.GameItem;

import app.homecard.VideoFollowClickListener;

public class VideoFollowCard extends HomeCommonCard{
	
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int pos, Context context, String groupId) {
		if (holder == null || holder.itemView == null || context == null) {
			return;
		}
    	View view = holder.itemView;
    	List<FeedItem> items = HomePageDataMgr.getInstance().getItems(HomePageDataMgr.DataType.HOME_PAGE, groupId);
    	// itemCount here is the last valid index, so an empty list gives -1 and every position
    	// returns.
    	int itemCount = items.size() - 1;
    	if(pos < 0 || pos > itemCount) return;
    	// The list is fetched from the manager a second time for the lookup.
    	FeedItem bag = HomePageDataMgr.getInstance().getItems(HomePageDataMgr.DataType.HOME_PAGE, groupId).get(pos);
    	resetView(view);
		Object tag = view.getTag();
		// Without a holder the entry is still tracked, but nothing is bound.
		if (tag == null || !(tag instanceof VideoFollowCardHolder)) {
			trackItem(groupId, bag, pos);
			return;
		}
		VideoFollowCardHolder  holder2 = (VideoFollowCardHolder) tag;
		GameItem first = bag.items.get(0);
		bindLabels(first, holder2);
		// A fresh info object: the URL comes from BaseCard.buildLink and sourceType is the
		// one-based position (pos 2 gives 3). No load callback is passed.
		FrescoImageView.ImageInfo2 info = new FrescoImageView.ImageInfo2();
		info.url = BaseCard.buildLink(first);
		info.sourceType = pos + 1;
		info.timestamp = System.currentTimeMillis();
		holder2.videoView.setIsVisibleToUser(isUserVisible());
		holder2.videoView.setImageSource(info, null);
		holder2.videoInfoView.setVideoDataInfo(first);
		// The name is reserveA, or sizeText when reserveA is empty.
		String nameValue = TextUtils.isEmpty(first.reserveA) ? first.sizeText : first.reserveA;
		holder2.nameView.setAppText(nameValue);
		// The listener gets this card, the first GameItem and the position of this bind.
		view.setOnClickListener(new VideoFollowClickListener(this, first, pos));
		trackItem(groupId, bag, pos);
    }

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layoutType, Context context, String groupId) {
		View view= LayoutInflater.from(context).inflate(R.layout.bbxxoo,parent,false);
		view.setTag(R.id.aaaaoo, this);
		return new VideoFollowCardHolder(view);
	}

	public static class VideoFollowCardHolder extends HomeCommonCardHolder {

		public final FrescoImageView videoView;
		public final LMTextView nameView;
		public final VideoLabelView videoInfoView;

		public VideoFollowCardHolder(View convertView) {
			super(convertView);
			videoView = convertView.findViewById(R.id.ddaaxx);
			nameView = convertView.findViewById(R.id.jjkkbb);
			videoInfoView = convertView.findViewById(R.id.ffwwdd);
			BaseCard.applyStyle(convertView, DEFAULT_STYLE);
			convertView.setTag(this);
		}
	}

}
