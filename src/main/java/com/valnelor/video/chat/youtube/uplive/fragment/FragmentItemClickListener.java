/*
 * Turns a click on a row of the main video list into a VideoItem holding the fragment's page id,
 * the entry's title and the row position, and hands it to the fragment's navigator.
 */
package com.valnelor.video.chat.youtube.uplive.fragment;

import com.valnelor.video.chat.youtube.uplive.VideoItem;

import app.config2.ConfigEntry;

public class FragmentItemClickListener implements YouTubeVideoListAdapter.OnItemClickListener {
   public final YouTubeVideoListFragment fragment;

   public FragmentItemClickListener(YouTubeVideoListFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public void onItemClick(int position, ConfigEntry item) {
      VideoItem videoItem = new VideoItem(this.fragment.pageData.pageId, item.title, position);
      this.fragment.navigator.selectVideo(videoItem);
   }
}
