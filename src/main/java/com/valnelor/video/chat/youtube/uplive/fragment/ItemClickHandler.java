/*
 * A per-row click listener built at bind time, holding that row's position and entry for the
 * adapter's item listener.
 */
package com.valnelor.video.chat.youtube.uplive.fragment;

import android.view.View;

import app.config2.ConfigEntry;

public class ItemClickHandler implements View.OnClickListener {
   public final YouTubeVideoListAdapter adapter;
   public final int position;
   public final ConfigEntry item;

   public ItemClickHandler(YouTubeVideoListAdapter adapter, int position, ConfigEntry item) {
      super();
      this.adapter = adapter;
      this.position = position;
      this.item = item;
   }

   @Override
   public void onClick(View view) {
      // The listener is looked up at click time, so one assigned after binding still fires; with
      // none set the click does nothing.
      if (this.adapter.itemClickListener != null) {
         this.adapter.itemClickListener.onItemClick(this.position, this.item);
      }

   }
}
