/*
 * The search-list counterpart of the main list's click listener: it builds a VideoItem from the
 * search page id, the entry's title and the position, adds a trailing true flag, and passes it to
 * the navigator.
 */
package com.valnelor.video.chat.youtube.uplive.fragment;

import com.valnelor.video.chat.youtube.uplive.VideoItem;

import app.config2.ConfigEntry;

public class SearchItemClickListener implements YouTubeVideoListAdapter.OnItemClickListener {
   public final YouTubeVideoSearchListFragment fragment;

   public SearchItemClickListener(YouTubeVideoSearchListFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public void onItemClick(int position, ConfigEntry item) {
      VideoItem videoItem = new VideoItem(this.fragment.pageData.pageId, item.title, position, true);
      this.fragment.navigator.selectVideo(videoItem);
   }
}
