/*
 * Shows a two-column grid of audio list items in a home tab, filled from a HomePageApi cache under
 * the fixed key dataKey. onCreateView builds the views once and registers the adapter with that
 * cache; a swipe goes to ReloadRefreshListener, and loadData and showEmptyState post a
 * RefreshTask2 on the swipe layout. loadInitialPage resets the page index to 1 and calls
 * requestPage, which sends at most one request while the inherited loading flag is set.
 * messageHandler4 is passed with each request and forwards message code 101 to onRefreshMessage. A
 * static instance count lets onDestroy clear the shared cache only when the last instance goes
 * away.
 */
package app.ui7;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.net3.ImprovedSwipeLayout;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;
import com.hl.user.adapter.AudioListAdapter;
import com.hl.user.fra.HomeTabBaseFragment;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.util2.Analytics;

import gift.player.AppLog;
import app.feed.handlers.ReloadRefreshListener;
import app.feed.handlers.LoadMoreScrollListener3;
import app.feed.handlers.RefreshTask2;

import app.common.util.StringHelper;
import app.util8.DisplayUtils;
import live.room.GridOffsetDecoration;
import live.room.GameItem;
import live.room2.LiveRoomFragment;

public class HomeAudioFragment extends HomeTabBaseFragment {
	public static final String logTag = StringHelper.convert("", "");
	/**
	 * Shared by all instances: onCreate raises it and onDestroy lowers it, and onDestroy clears
	 * the shared cache only when it is back to 0.
	 */
	public static int instanceCount = 0;
	/**
	 * Key under which the adapter listens in dataCache and under which HomePageDataMgr keeps this
	 * section's page index and session id.
	 */
	public static final String dataKey = StringHelper.convert("", "");
	public HomePageApi dataCache = new HomePageApi();
	
	public RecyclerView recyclerView;
	public AudioListAdapter audioAdapter;
	public LMTextView emptyView;
	public Activity hostActivity14;
	public SwipeRefreshLayout refreshLayout;

	@Override
	public void setPage(int d) {
		// Calls made before onCreateView has created the adapter are dropped.
		if (audioAdapter != null) {
			audioAdapter.selectedIndex = d;
		}
	}
	@Override
	public RecyclerView.Adapter getAdapter() {
		return audioAdapter;
	}
	@Override
	public SwipeRefreshLayout getRefreshLayout() {
		return refreshLayout;
	}
	@Override
	public void onLoadFinished() {
		// Needs onCreateView to have run, since the adapter and emptyView are used without a null
		// check; only a count of 0 shows the empty view.
		if (audioAdapter.getItemCount() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}
	@Override
	public void reportVisit() {
		AppLog.logDebug(logTag);
	}

	@Override
	public void setupContent() {
		this.pageTag = logTag;
	}

	@Override
	public void onRefreshMessage(Message msg) {
		super.onRefreshMessage(msg);
	}

	public Handler messageHandler4 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Messages that arrive after the activity is gone are dropped, so no view is touched.
			if (!isActivityAlive()) {
				return;
			}
			switch (msg.what) {
			case 101:
				onRefreshMessage(msg);
				break;
			default:
				break;
			}
		}
	};
	public void requestPage(boolean isRefresh, int clientTag, int dataCount) {
		// Sets loading before the request is sent, so a second call made while the first is
		// pending returns here with no request.
		if (!isDataReady()) {
			return;
		}
		if (this.loading) {
			return;
		}
		this.loading = true;
		dataCache.requestHomeSection(dataKey, isRefresh, clientTag, dataCount, messageHandler4, messageHandler);
	}
	@Override
	public void loadData(boolean scrollTohead) {
		// Does nothing before the views exist or while the spinner is already showing, so two
		// refreshes never overlap from this path.
		if (recyclerView == null || refreshLayout == null) {
			return;
		}
		if (refreshLayout.isRefreshing()) {
			return;
		}

		if (scrollTohead) {
			recyclerView.scrollToPosition(0);
		}
		// Posting queues the task on the UI thread, so it runs after the scroll above has been
		// applied.
		this.refreshLayout.post(new RefreshTask2(this));
	}
	@Override
	public void onMessageReceived(Message msg) {
		super.onRefreshMessage(msg);
	}
	@Override
	public void showEmptyState() {
		this.refreshLayout.post(new RefreshTask2(this));
	}

	public AbsRecyclerViewAdapter.OnImageLoadListener imageListener = new AbsRecyclerViewAdapter.OnImageLoadListener() {
		@Override
		public void onImageReady(GameItem item, Bitmap bmp, int loc) {
			// Items without a packageId start nothing and are not reported; otherwise the player
			// opens with the cached data and bitmap before the click is reported.
			if (item == null || TextUtils.isEmpty(item.packageId)) {
				return;
			}
			LiveRoomFragment.startLivePlayerWithLaunchType(hostActivity14, item, dataCache, bmp, 112, -1, 112, 112);
			byte escapy = pageTracker.getItemFlag(item, (byte) 0);
			pageTracker.reportClick(StringHelper.convert("", ""), 112, item.gameKey, item.appId, (short) item.parcelInt3, (byte) 2, Analytics.getItemCategory(item),
					Analytics.getItemLabel(item), escapy, item.kind, (byte) 2);
		}
	};

	//================================ Lifecycle =================================================

	@Override
	public void onAttach(Activity hostActivity) {
		super.onAttach(hostActivity);
		// Kept for building the layout manager and adapter and for launching the player.
		this.hostActivity14 = hostActivity;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instanceCount++;
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The view tree, adapter and cache listener are created only while contentView is null, so
		// they are registered once per instance.
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.aaaapp, container, false);
			emptyView = contentView.findViewById(R.id.bbiitt);

			refreshLayout = contentView.findViewById(R.id.hhppyy);
			if (refreshLayout instanceof ImprovedSwipeLayout) {
				ImprovedSwipeLayout imLayout = (ImprovedSwipeLayout) refreshLayout;
				imLayout.setRefreshEnable(true);
				imLayout.setEnabled(true);
			}
			refreshLayout.setOnRefreshListener(new ReloadRefreshListener(this));

			recyclerView = (RecyclerView) contentView.findViewById(R.id.ggssuu);
			// The decoration's span of 2 matches the GridLayoutManager's 2 columns; the null item
			// animator turns off change animations.
			recyclerView.addItemDecoration(new GridOffsetDecoration(2, DisplayUtils.dpToPx(6f)));
			recyclerView.setLayoutManager(new GridLayoutManager(hostActivity14, 2));
			recyclerView.setItemAnimator(null);
			audioAdapter = new AudioListAdapter(hostActivity14);
			audioAdapter.displayFilter = this.visibilityChecker;
			audioAdapter.imageListener = this.imageListener;
			recyclerView.setAdapter(audioAdapter);
			dataCache.addListener(dataKey, audioAdapter);
			recyclerView.addOnScrollListener(new LoadMoreScrollListener3(this));
		}
		return contentView;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		--instanceCount;

		if (dataCache != null) {
			// With two instances, the first onDestroy leaves the count at 1 and keeps the cache;
			// the second brings it to 0, and the cache is cleared only if no listener remains
			// under dataKey.
			dataCache.removeListener(dataKey, audioAdapter);
			// the shared data is cleared only when the last instance goes away
			if ((HomePageApi.getListeners(dataKey) == null) && (audioAdapter != null) && (instanceCount == 0)) {
				// When the instance state has been saved, the method returns here and the cache is
				// kept.
				if (stateSaved) {
					return;
				}
				HomePageDataMgr dataManager = HomePageDataMgr.Holder.INSTANCE;
				dataManager.clearCache(AudioListAdapter.listKey);
				audioAdapter.notifyDataSetChanged();
				audioAdapter.notifyDataSetChanged();
			}
		}
	}
	@Override
	public void onStart() {
		super.onStart();
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onPoll(Analytics analytics) {
		// Skipped before onCreateView; otherwise visibility and exposure are both reported with
		// the list's current scroll state and items.
		if (recyclerView == null || audioAdapter == null) {
			return;
		}
		analytics.reportVisible(recyclerView.getScrollState(), recyclerView, this.audioAdapter.getHomeItems(), logTag);
		analytics.reportExposure((byte) 1, HomePageDataMgr.DataType.HOME_PAGE, dataKey, recyclerView.getScrollState(), recyclerView, audioAdapter.getHomeItems(), 0, (byte) 0, logTag);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	public static void loadInitialPage(HomeAudioFragment thisRef) {
		// Requests the first page of 30 items as a refresh, using the stored session id as the
		// client tag; requestPage checks loading again.
		if (!thisRef.loading) {
			HomePageDataMgr dataManager = HomePageDataMgr.Holder.INSTANCE;
			dataManager.setPageIndex(dataKey, 1);
			final int sessionTs = dataManager.getSessionId(dataKey);
			thisRef.requestPage(true, sessionTs, 30);
		}
	}

	/** Swipe-to-refresh only while the list rests (not while it scrolls). */
	public final void setIdle(boolean enabled) {
		// Before onCreateView the layout is null and the call is ignored.
		if (refreshLayout != null) {
			refreshLayout.setEnabled(enabled);
		}
	}
}
