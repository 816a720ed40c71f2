/*
 * Card for an empty follow section. onCreateViewHolder inflates its layout, stores this card under
 * a keyed tag, and the holder sets itself as the plain tag. bindViewHolder checks the position
 * against the group's unfiltered list, reads the entry, and changes no views.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;

import java.util.List;

import feed.FeedItem;

public class VideoFollowEmptyCard extends HomeCommonCard{
	
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int pos, Context context, String groupId) {
		if (holder == null || holder.itemView == null || context == null) {
			return;
		}
    	List<FeedItem> items = HomePageDataMgr.getInstance().getItems(HomePageDataMgr.DataType.HOME_PAGE, groupId);
    	int itemCount = items.size() - 1;
    	// The last valid index is size - 1, so an empty list rejects every position.
    	if(pos < 0 || pos > itemCount) return;
    	FeedItem bag = HomePageDataMgr.getInstance().getItems(HomePageDataMgr.DataType.HOME_PAGE, groupId).get(pos);
    }

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layoutType, Context context, String groupId) {
		View view= LayoutInflater.from(context).inflate(R.layout.bbxxpp,parent,false);
		view.setTag(R.id.aaaaoo, this);
		return new VideoFollowEmptyCardHolder(view);
	}

	/**
	 * Holds no child views; it only places itself in the plain tag.
	 */
	public static class VideoFollowEmptyCardHolder extends HomeCommonCardHolder {

		public VideoFollowEmptyCardHolder(View convertView) {
			super(convertView);
			convertView.setTag(this);
		}
	}

}
