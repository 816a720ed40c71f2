/*
 * Renders each entry of a YouTubeVideoPageData items list as a row inflated from one layout,
 * filling a thumbnail and three text views through the Holder. The item count is read live from
 * the list, so owners call notifyDataSetChanged after the list changes. Each bind attaches an
 * ItemClickHandler carrying the row's position and entry, which forwards the click to whatever
 * itemClickListener is set at that moment.
 */
package com.valnelor.video.chat.youtube.uplive.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.valnelor.video.chat.youtube.uplive.YouTubeVideoPageData;

import app.config2.ConfigEntry;

import app.vcall.ninebeam.VcallUtils;

import app.widget5.SafeImageView;

import util.strings.StringDecoder;

import app.assets.ResourceHelper;

public class YouTubeVideoListAdapter extends RecyclerView.Adapter {
   public YouTubeVideoPageData pageData;
   /**
    * The owning fragment assigns this after attaching the adapter; while it is null, clicks are
    * dropped.
    */
   public YouTubeVideoListAdapter.OnItemClickListener itemClickListener;

   public YouTubeVideoListAdapter(YouTubeVideoPageData pageData) {
      super();
      this.pageData = pageData;
   }

   @Override
   public int getItemCount() {
      return this.pageData.items.size();
   }

   @Override
   public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
      YouTubeVideoListAdapter.Holder holder = (YouTubeVideoListAdapter.Holder)viewHolder;
      // Guards the get below, so a position past the current list is left unbound instead of
      // throwing.
      if (position < this.getItemCount()) {
         ConfigEntry item = this.pageData.items.get(position);
         // Without a detail object only the placeholder drawable is shown; otherwise its elements
         // value is loaded as the image source, with the same placeholder.
         if (item.detail != null) {
            holder.thumbnail.loadImage((String) item.detail.elements, R.drawable.aawwii);
         } else {
            holder.thumbnail.loadResourceId(R.drawable.aawwii);
         }

         holder.title.setText(item.url);
         holder.subtitle.setText(item.type);
         // The details line is built as: resource string, space, level, space, a decoded string,
         // space, summary.
         StringBuffer text = new StringBuffer();
         text.append(ResourceHelper.getInstance().getString(R.string.jjbbxx));
         text.append(" ");
         // Values of 1000 and more are shown divided by 1000, followed by a suffix
         if (item.level >= 1000) {
            // For example, 999 is appended unchanged, while 1000 and above take this branch.
            text.append(item.level / 1000 + StringDecoder.decode("", ""));
         } else {
            text.append(item.level);
         }

         text.append(" ").append(StringDecoder.decode("", "")).append(" ").append(item.summary);
         holder.details.setText(text.toString());
         // A fresh handler is created on each bind, so a recycled view reports the position and
         // entry it was last bound to.
         viewHolder.itemView.setOnClickListener(new ItemClickHandler(this, position, item));
      }

   }

   @Override
   @NonNull
   public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view = VcallUtils.inflateLayout(parent, R.layout.aaddss, parent, false);
      return new YouTubeVideoListAdapter.Holder(view);
   }

   public interface OnItemClickListener {
      void onItemClick(int position, ConfigEntry item);
   }

   public class Holder extends RecyclerView.ViewHolder {
      public SafeImageView thumbnail;
      public TextView subtitle;
      public TextView title;
      public TextView details;

      public Holder(View view) {
         super(view);
         this.thumbnail = view.findViewById(R.id.aarryy);
         this.subtitle = view.findViewById(R.id.hhyyzz);
         this.title = view.findViewById(R.id.iiaaii);
         this.details = view.findViewById(R.id.aaxxgg);
      }
   }
}
