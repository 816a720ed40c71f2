/*
 * The search screen: it obtains SEARCH page data from the navigator's pageDataMap, shows its items
 * through YouTubeVideoListAdapter and toggles an empty-state view whenever the data changes.
 * Unlike the main list, it starts no load when the view is created and disables pull-to-refresh,
 * keeping the SwipeRefreshLayout only as a loading indicator driven by the UICallback methods. The
 * search field gets an editor action listener, scrolling gets a load-more listener, and row clicks
 * go to the navigator through SearchItemClickListener. The keyboard is hidden when the fragment is
 * destroyed.
 */
package com.valnelor.video.chat.youtube.uplive.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.highlive.live.R;
import com.hl.user.fra.BaseFra;
import com.valnelor.video.chat.youtube.uplive.YouTubeVideoPageData;
import com.valnelor.video.chat.youtube.uplive.YouTubeVideoPageManager;

import app.youtube.list.SearchEditorActionListener;
import app.youtube.list.SearchListItemDecoration;
import app.youtube.list.SearchListLoadMoreListener;

import app.push3.PushNotificationManager;

import util.strings.StringDecoder;

public class YouTubeVideoSearchListFragment extends BaseFra implements YouTubeVideoPageData.UICallback {
   public RecyclerView recyclerView;
   public EditText searchInput;
   public ConstraintLayout emptyView;
   public YouTubeVideoListAdapter listAdapter;
   public YouTubeVideoPageManager navigator;
   public SwipeRefreshLayout refreshLayout;
   public YouTubeVideoPageData pageData;

   public YouTubeVideoSearchListFragment(YouTubeVideoPageManager navigator) {
      super();
      this.navigator = navigator;
      // Reuse the cached search page data, creating it on first use
      YouTubeVideoPageData data = navigator.pageDataMap.get(StringDecoder.decode("", ""));
      if (data == null) {
         data = new YouTubeVideoPageData(YouTubeVideoPageData.PageType.SEARCH, StringDecoder.decode("", ""));
         // The get and the put use the same decoded key, so later fragments built from this
         // navigator find this object and reuse its items and keyword.
         navigator.pageDataMap.put(StringDecoder.decode("", ""), data);
      }

      this.pageData = data;
   }

   @Override
   public void onPageReset() {
   }

   @Override
   public void onPageEmpty() {
   }

   @Override
   public void onLoadFinished() {
      this.refreshLayout.setRefreshing(false);
   }

   @Override
   public void onRefreshRequested() {
      this.recyclerView.scrollToPosition(0);
      this.refreshLayout.setRefreshing(true);
   }

   @Override
   @Nullable
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      return inflater.inflate(R.layout.aaddtt, (ViewGroup)null);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Closing the screen also drops the soft keyboard and takes focus off the search field.
      this.hideKeyboard();
   }

   @Override
   public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.searchInput = view.findViewById(R.id.hhddll);
      this.recyclerView = view.findViewById(R.id.eennaa);
      this.emptyView = view.findViewById(R.id.bbiiff);
      this.refreshLayout = view.findViewById(R.id.ggttjj);
      // Disabling the layout stops the swipe gesture, while setRefreshing in onLoadFinished and
      // onRefreshRequested still shows or hides the spinner.
      this.refreshLayout.setEnabled(false);
      this.listAdapter = new YouTubeVideoListAdapter(this.pageData);
      this.recyclerView.setAdapter(this.listAdapter);
      this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
      this.recyclerView.addItemDecoration(new SearchListItemDecoration(this));
      // No initial load is requested here, unlike the main list fragment; the list shows whatever
      // the shared data already holds.
      this.pageData.register(this, this);
      this.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
      this.recyclerView.addOnScrollListener(new SearchListLoadMoreListener(this));
      this.listAdapter.itemClickListener = new SearchItemClickListener(this);
   }

   @Override
   public void onDataChanged() {
      if (this.listAdapter != null) {
         this.listAdapter.notifyDataSetChanged();
      }

      // The empty view shows only for a loaded, empty result that is not an empty search query
      byte showEmpty;
      if (this.pageData.status == YouTubeVideoPageData.PageStatus.NORMAL && this.pageData.items.size() == 0) {
         if (this.pageData.pageType == YouTubeVideoPageData.PageType.SEARCH && TextUtils.isEmpty(this.pageData.keyword)) {
            showEmpty = 0;
         } else {
            showEmpty = 1;
         }
      } else {
         showEmpty = 0;
      }

      // 0 is View.VISIBLE and 8 is View.GONE. For example, NORMAL status with no items and a
      // non-empty keyword shows the view, while the same result with an empty keyword, or a
      // LOADING status, hides it.
      if (showEmpty != 0) {
         this.emptyView.setVisibility(0);
      } else {
         this.emptyView.setVisibility(8);
      }

   }

   public void hideKeyboard() {
      // searchInput is null when the view was never created, since onDestroy can run without it.
      if (this.searchInput != null) {
         PushNotificationManager.hideSoftInputAndFocus(this.getContext(), this.searchInput);
      }

   }
}
