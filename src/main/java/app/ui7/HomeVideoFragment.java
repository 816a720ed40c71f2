/*
 * Shows a three-column video feed in a home tab, filled from a HomePageApi cache under a key built
 * from channelId. Refreshes start from the swipe listener, loadData, refreshFeed, onResume or a
 * FlagParam event, and each reaches fetchFeed, which resets the page index to 1 and, unless a load
 * is in flight, requests the first 30 items through requestData. Results reach onRefreshMessage
 * through messageHandler3 (code 101) or onMessageReceived; a status of 1 either starts a refresh
 * that was deferred in onResume or clears resumeRefresh and the parent tab's flag. onDestroy
 * clears the adapter's cache, unregisters it and drops pending messages.
 */
package app.ui7;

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
import com.hl.common.http.HttpManager;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;
import com.hl.user.adapter.VideoNewAdapter;
import com.hl.user.fra.HomeTabBaseFragment;

import app.util2.Analytics;

import app.feed.handlers.BannerItemClickListener;
import app.feed.handlers.HomeRefreshListener2;
import app.feed.handlers.HomeScrollListener2;
import app.feed.handlers.ZensaVanCallback;
import app.feed.handlers.CacheUpdateCallback;

import app.format.TextHelper;
import app.common.util.StringHelper;
import app.util8.DisplayUtils;
import app.selvitec.params.FlagParam;
import app.lifecycle2.ListenerRegistry;
import app.widget5.EmptyView;
import app.logging.FileLogger;
import app.vcall.ninebeam.VcallUtils;
import app.location.ZensaVanRequest;
import app.reporting.ReportManager;
import live.room.GridMasonryDecoration;
import live.room.GameItem;
import live.room2.LiveRoomFragment;
import user.settings.AccountEvent;
import user.settings.GenderSetting;
import callback.DataCallback;

public class HomeVideoFragment extends HomeTabBaseFragment {

	public static final String logTag = StringHelper.convert("", "");

	public HomePageApi dataCache = new HomePageApi();

	public RecyclerView recyclerView;
	public VideoNewAdapter videoAdapter;
	public SwipeRefreshLayout refreshLayout;
	public EmptyView emptyView;
	/**
	 * When true, onResume starts a refresh, and the next result with status 1 resets it and clears
	 * the tab flag on dataCallback.
	 */
	public boolean resumeRefresh = false;
	public DataCallback dataCallback;

	/**
	 * Set to 9 in onCreateView; the same value forms the listener key and the page-index key, so
	 * registration and removal must use it unchanged.
	 */
	public int channelId;
	/**
	 * Becomes true when the ZensaVanRequest is sent and is not reset in this class.
	 */
	public boolean requesting = false;
	public int scrollState;
	/**
	 * Set in onResume when a refresh is already running; onRefreshMessage then starts another
	 * refresh on the next result with status 1.
	 */
	public boolean refreshRequested = false;

	@Override
	public void setPage(int d) {
		if (videoAdapter != null) {
			videoAdapter.lastCardPosition = d;
		}
	}
	@Override
	public RecyclerView.Adapter getAdapter() {
		return videoAdapter;
	}
	@Override
	public SwipeRefreshLayout getRefreshLayout() {
		return refreshLayout;
	}
	@Override
	public void onLoadFinished() {
		// A single item still counts as empty: 1 item shows the empty view, 2 or more hide it.
		if (videoAdapter.getItemCount() <= 1) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}
	@Override
	public void setupContent() {
		this.pageTag = logTag;
	}
	@Override
	public boolean isBlkPage() {
		return true;
	}
	@Override
	public void onDataRefreshed() {
		HomePageDataMgr dataManager = HomePageDataMgr.Holder.INSTANCE;
		// Refreshes only when the session state for the current gender code has expired.
		if (dataManager.getSessionState(GenderSetting.getGenderCode()).isExpired()) {
			refreshFeed();
		}
	}
	public void onEventMainThread(FlagParam event) {
		// Null events and events after the activity is gone are ignored; otherwise the list goes
		// to the top and reloads.
		if (event != null && this.isActivityAlive()) {
			this.loadData(true);
		}
	}
	public void onEventMainThread(AccountEvent event) {
	}
	@Override
	public void onRefreshMessage(Message msg) {
		// Example: a Result2 with status 1 while refreshRequested is true shows the spinner and
		// calls fetchFeed(1); with refreshRequested false and resumeRefresh true, the flag is
		// cleared instead.
		if (msg != null && msg.obj instanceof HomePageApi.Result2) {
			HomePageApi.Result2 resObj = (HomePageApi.Result2) msg.obj;
			if (resObj.status == 1) {
				if (refreshRequested) {
					refreshLayout.setRefreshing(true);
					fetchFeed(1);
				} else if (resumeRefresh) {
					resumeRefresh = false;
					if (dataCallback != null) {
						((HomeTabFragment) dataCallback).setTabFlag(logTag, false);
					}
				}
			}
		}

		// The base class handles every message, whatever its type or status.
		super.onRefreshMessage(msg);
	}

	public Handler messageHandler3 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Drops results that arrive after the activity is gone.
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
	@Override
	public void onMessageReceived(Message msg) {
		this.onRefreshMessage(msg);
	}

	@Override
	public void loadData(boolean scrollTohead) {
		// Does nothing before the views exist or while a refresh is showing, so two refreshes
		// never overlap from this path.
		if (recyclerView == null || refreshLayout == null) {
			return;
		}
		if (refreshLayout.isRefreshing()) {
			return;
		}

		if (scrollTohead) {
			recyclerView.scrollToPosition(0);
		}
		// Callers use flag 3 here, 2 in refreshFeed and 1 on resume; fetchFeed passes it through
		// to requestData unchanged.
		refreshLayout.setRefreshing(true);

		fetchFeed(3);
	}
	@Override
	public void showEmptyState() {
		this.refreshFeed();
	}
	public void requestData(boolean isRefresh, int clientTag, int dataCount, int paramFlag) {
		// Logs loading and isRefresh before the guard, so skipped calls are logged too.
		FileLogger.logMessage(logTag, StringHelper.convert("", "") + loading + StringHelper.convert("", "") + isRefresh);
		if (loading) {
			return;
		}
		this.loading = true;
		// The current gender code is sent as a string together with paramFlag, and messageHandler3
		// receives the result.
		dataCache.requestHomeCached(messageHandler3, isRefresh, clientTag, dataCount, "" + GenderSetting.getGenderCode(), paramFlag, messageHandler);
	}
	@Override
	public String getPageName() {
		return StringHelper.convert("", "");
	}

	public final void refreshFeed() {
		FileLogger.logMessage(logTag, StringHelper.convert("", ""));
		// Runs on the UI thread after the current message; markPaused is called before the spinner
		// is shown and the fetch starts.
		refreshLayout.post(new Runnable() {
			@Override
			public void run() {
				FileLogger.logMessage(StringHelper.convert("", ""), StringHelper.convert("", ""));
				markPaused();
				refreshLayout.setRefreshing(true);
				fetchFeed(2);
			}
		});
	}
	public final void fetchFeed(int paramFlag) {
		FileLogger.logMessage(logTag, StringHelper.convert("", "") + paramFlag);
		VcallUtils.logFlag(new StringBuilder().append(StringHelper.convert("", "")), loading, logTag);
		// With a load in flight no new request is made, but the page state and the one-time
		// request below still run.
		if (!loading) {
			this.needsRefresh = true;
			HomePageDataMgr dataManager = HomePageDataMgr.Holder.INSTANCE;
			dataManager.setPageIndex("" + channelId, 1);
			// The value computed from channelId and dataManager is used as the client tag of the
			// refresh request.
			int headSession = twitter4j.c_2.b(new StringBuilder(), channelId, "", dataManager);
			requestData(true, headSession, 30, 1);
		}
		ReportManager.getInstance().setPageState(3);
		// the task banner is requested only once per fragment
		if (!requesting) {
			requesting = true;
			// Callback receives this fragment so the response can update it.
			ZensaVanRequest tReq = new ZensaVanRequest(104, new ZensaVanCallback(this));
			HttpManager.getInstance().execute(tReq);
		}
	}


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		s40.g_2.c().o(this);
	}
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.aaddgg, container, false);
			refreshLayout = contentView.findViewById(R.id.hhppyy);
			if (refreshLayout instanceof ImprovedSwipeLayout) {
				ImprovedSwipeLayout imLayout = (ImprovedSwipeLayout) refreshLayout;
				imLayout.setEnabled(true);
				imLayout.setRefreshEnable(true);
			}
			refreshLayout.setOnRefreshListener(new HomeRefreshListener2(this));

			recyclerView = (RecyclerView) contentView.findViewById(R.id.ggssuu);
			// channelId must be set before the listener key is built below; the adapter gets the
			// shared visibility filter, banner and image listeners.
			videoAdapter = new VideoNewAdapter(this.hostActivity);
			videoAdapter.displayFilter = visibilityChecker;
			videoAdapter.bannerCallback = new BannerItemClickListener(this);
			videoAdapter.imageListener = this.imageListener;
			channelId = 9;
			dataCache.addListener(TextHelper.appendIntAndString(new StringBuilder(), channelId, ""), videoAdapter);
			// The decoration's span of 3 matches the layout manager's 3 columns.
			recyclerView.setLayoutManager(new GridLayoutManager(this.hostActivity, 3));
			recyclerView.addItemDecoration(new GridMasonryDecoration(3, DisplayUtils.dpToPx(6f)));
			recyclerView.setAdapter(videoAdapter);
			recyclerView.setItemAnimator(null);
			recyclerView.addOnScrollListener(new HomeScrollListener2(this));

			emptyView = (EmptyView) contentView.findViewById(R.id.bbiijj);
		}
		return contentView;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		s40.g_2.c().q(this);
		// The cache is cleared for the adapter's category on every destroy unless the instance
		// state was saved; no instance count is checked here.
		if (videoAdapter != null && !stateSaved) {
			videoAdapter.dataManager.clearCache("" + videoAdapter.categoryId);
			videoAdapter.notifyDataSetChanged();
			videoAdapter.notifyDataSetChanged();
		}
		if (dataCache != null) {
			// Removal rebuilds the same key from channelId as onCreateView used for registration.
			dataCache.removeListener(TextHelper.appendIntAndString(new StringBuilder(), channelId, ""), videoAdapter);
		}
		if (refreshLayout != null && refreshLayout.isRefreshing()) {
			refreshLayout.setRefreshing(false);
		}
		if (messageHandler3 != null) {
			// Removes every pending message and callback, so no result reaches onRefreshMessage
			// after destroy.
			messageHandler3.removeCallbacksAndMessages(null);
		}
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
		// If a refresh is already running, it is not restarted here; the repeat is deferred
		// through refreshRequested.
		if (resumeRefresh && refreshLayout != null) {
			if (!refreshLayout.isRefreshing()) {
				refreshLayout.setRefreshing(true);
				fetchFeed(1);
			} else {
				// a refresh is already running; repeat it once its result arrives
				refreshRequested = true;
			}
		}
	}
	@Override
	public void onStart() {
		super.onStart();
	}
	@Override
	public void onStop() {
		super.onStop();
	}
	@Override
	public void onPoll(Analytics analytics) {
		// Uses the stored scrollState field rather than the RecyclerView's live state, with 17 as
		// the exposure code also used for clicks.
		if (recyclerView != null && videoAdapter != null) {
			analytics.reportVisible(this.scrollState, recyclerView, this.videoAdapter.getNewItems(), StringHelper.convert("", ""));
			analytics.reportExposure((byte) 1, HomePageDataMgr.DataType.HOME_PAGE, TextHelper.appendIntAndString(new StringBuilder(), channelId, ""), scrollState, recyclerView, videoAdapter.getNewItems(), 17, (byte) 0, StringHelper.convert("", ""));
		}
	}

	public AbsRecyclerViewAdapter.OnImageLoadListener imageListener = new AbsRecyclerViewAdapter.OnImageLoadListener() {
		@Override
		public void onImageReady(GameItem item, Bitmap bmp, int loc) {
			// Without a packageId no player opens, but the click is still reported; the fragment
			// is registered with ListenerRegistry and the returned id is passed to the player.
			if (!TextUtils.isEmpty(item.packageId)) {
				int listenerId = ListenerRegistry.instance.register(HomeVideoFragment.this, CacheUpdateCallback.INSTANCE);
				LiveRoomFragment.startLivePlayerWithTraffic(hostActivity, item, dataCache, bmp, 9, -1, 2, 2, -1, listenerId);
			}
			byte escapy = pageTracker.getItemFlag(item, (byte) 0);
			pageTracker.reportClick(StringHelper.convert("", ""), 17, item.gameKey, item.appId, Analytics.getPositionCode(StringHelper.convert("", ""), loc), (byte) 3, Analytics.getItemCategory(item),
					Analytics.getItemLabel(item), escapy, item.kind, (byte) 2);
		}
	};

	/** Swipe-to-refresh only while the list rests (not while it scrolls). */
	public final void setScrollIdle(boolean enabled) {
		// Before onCreateView the layout is null and the call is ignored.
		if (refreshLayout != null) {
			refreshLayout.setEnabled(enabled);
		}
	}
}
