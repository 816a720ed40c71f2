/*
 * Shows one page of the video list: it builds a YouTubeVideoListAdapter over the page data it was
 * given, registers itself for that data's UICallback events and shows loading through a
 * SwipeRefreshLayout. onViewCreated wires everything and starts the first load only while the data
 * is still INITIALIZED, so a view recreated over loaded data reuses its items. Row clicks reach
 * the navigator through FragmentItemClickListener.
 */
package com.valnelor.video.chat.youtube.uplive.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.highlive.live.R;
import com.hl.user.fra.BaseFra;
import com.valnelor.video.chat.youtube.uplive.YouTubeVideoPageData;
import com.valnelor.video.chat.youtube.uplive.YouTubeVideoPageManager;

import app.youtube.list.VideoListItemDecoration;
import app.youtube.list.VideoListLoadMoreListener;
import app.youtube.list.VideoListRefreshListener;

public class YouTubeVideoListFragment extends BaseFra implements YouTubeVideoPageData.UICallback {
   public RecyclerView recyclerView;
   public SwipeRefreshLayout refreshLayout;
   public YouTubeVideoListAdapter listAdapter;
   public YouTubeVideoPageManager navigator;
   /**
    * This is the same object the adapter and the click listener read from.
    */
   public YouTubeVideoPageData pageData;

   public YouTubeVideoListFragment(YouTubeVideoPageManager navigator, YouTubeVideoPageData pageData) {
      super();
      this.navigator = navigator;
      this.pageData = pageData;
   }

   @Override
   public void onPageReset() {
   }

   @Override
   public void onPageEmpty() {
   }

   @Override
   public void onDataChanged() {
      // The callback can arrive before onViewCreated has built the adapter, in which case the
      // notify is skipped.
      if (this.listAdapter != null) {
         this.listAdapter.notifyDataSetChanged();
      }

   }

   @Override
   public void onLoadFinished() {
      // Relies on refreshLayout having been set in onViewCreated.
      this.refreshLayout.setRefreshing(false);
   }

   @Override
   public void onRefreshRequested() {
      // Scrolls to the top before showing the refresh spinner.
      this.recyclerView.scrollToPosition(0);
      this.refreshLayout.setRefreshing(true);
   }

   @Override
   @Nullable
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      return inflater.inflate(R.layout.aaddrr, (ViewGroup)null);
   }

   @Override
   public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.refreshLayout = view.findViewById(R.id.ggttjj);
      this.recyclerView = view.findViewById(R.id.eennaa);
      this.listAdapter = new YouTubeVideoListAdapter(this.pageData);
      this.recyclerView.setAdapter(this.listAdapter);
      this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
      this.recyclerView.addItemDecoration(new VideoListItemDecoration(this));
      this.pageData.register(this, this);
      // Data that is already loading but has no items yet gets the spinner straight away, by the
      // same steps as onRefreshRequested.
      if (this.pageData.status == YouTubeVideoPageData.PageStatus.LOADING && this.pageData.items.size() == 0) {
         this.recyclerView.scrollToPosition(0);
         this.refreshLayout.setRefreshing(true);
      }

      if (this.pageData.status == YouTubeVideoPageData.PageStatus.INITIALIZED) {
         // Only fresh data triggers a load here; data in any other status is shown as it stands.
         this.pageData.load(true, null);
      }

      // The scroll, refresh and click listeners are attached only after the adapter and the data
      // registration are in place.
      this.recyclerView.addOnScrollListener(new VideoListLoadMoreListener(this));
      this.refreshLayout.setOnRefreshListener(new VideoListRefreshListener(this));
      this.listAdapter.itemClickListener = new FragmentItemClickListener(this);
   }
}
