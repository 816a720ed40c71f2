/*
 * Shows a three-column grid of videos for one tag and opens a tapped item's live room.
 * setArguments must come before onCreateView, because tagType and tagId are read there and drive
 * the adapter, the HomePageApi listener key and each request. Replies reach dataHandler, which
 * refreshes the adapter and advances pageNo on success, then schedules a poll. onPoll reports a
 * show event for each visible card that holds exactly one game. onDestroy removes pending
 * messages, releases the adapter's tab and unregisters the listener under the same tagId.
 */
package com.hl.search.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;
import com.hl.search.adapter.SearchVideoAdapter;

import app.util2.Analytics;

import app.live.room.BasePollFragment;

import java.util.List;

import util.strings.StringDecoder;

import app.lifecycle2.ListenerRegistry;

import app.home.ui.ResultDispatcher;

import app.logging.FileLogger;

import live.room.GridMasonryDecoration;
import live.room.GameItem;

import app.search.listeners.SearchTagScrollListener;

import app.ui7.VisibleItemUtils;
import app.ui7.HomePageApi;

import live.room2.LiveRoomFragment;

import app.util8.DisplayUtils;

import feed.FeedItem;

public class SearchTagDataFragment extends BasePollFragment {

	public static final String TAG = StringDecoder.decode("", "");
	public String tagId;
	public RecyclerView recyclerView;
	public SearchVideoAdapter videoAdapter;

	public int tagType;
	/**
	 * Set to 0 by a forced reload and raised once per successful reply, so it is the next page to
	 * request.
	 */
	public int pageNo = 0;
	/**
	 * Holds the hasRemoteUpdate flag of the last successful reply.
	 */
	public boolean pageCount;

	public final HomePageApi dataManager = new HomePageApi();
	
	public AbsRecyclerViewAdapter.OnImageLoadListener itemClickListener = new TagCallback();

	/** Opens the tapped item's live room; the room's result comes back to ResultDispatcher (kind 1), which reads this tag through outer. */
	public class TagCallback implements AbsRecyclerViewAdapter.OnImageLoadListener {
		public final SearchTagDataFragment outer = SearchTagDataFragment.this;

		@Override
		public void onImageReady(GameItem bag, Bitmap bitmap, int position) {
			int listenerId = ListenerRegistry.ListenerRegistryHolder.instance.register(SearchTagDataFragment.this, new ResultDispatcher(this, 1));
			// tagId was built with String.valueOf of an int, so parsing it back returns the
			// original number, e.g. 17 -> "17" -> 17.
			LiveRoomFragment.startLivePlayerWithTraffic(SearchTagDataFragment.this.getActivity(), bag, dataManager, null, Integer.parseInt(tagId), -1, tagType, 9, -1, listenerId);
		}
	}
	public final Handler dataHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Messages that arrive after the activity is gone are ignored before any logging or
			// view work.
			if (!isActivityAlive()) return;
			FileLogger.logMessage(TAG, StringDecoder.decode("", "") + msg);
			// Only Result2 payloads are processed; other messages are just logged.
			if (msg != null && msg.obj != null && msg.obj instanceof HomePageApi.Result2) {
				HomePageApi.Result2 res = (HomePageApi.Result2) msg.obj;
				if (res.status == 1) {
					pageCount = res.hasRemoteUpdate;
					// A reply without cache switches the adapter to display mode 1.
					if (!res.hasCache && videoAdapter != null) {
						videoAdapter.displayMode = 1;
					}
					if (videoAdapter != null) videoAdapter.notifyDataSetChanged();
					++pageNo;
				}
				// A poll is scheduled after every Result2, even when status is not 1.
				schedulePoll(true);
			}
		}
	};

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.bbqqrr, container, false);
		this.contentView = rootView;
		recyclerView = (RecyclerView) rootView;
		recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
		// Three columns with 6 dp spacing, converted to pixels.
		recyclerView.addItemDecoration(new GridMasonryDecoration(3, DisplayUtils.dpToPx(6.0F)));
		videoAdapter = new SearchVideoAdapter(this.getActivity(), tagId);
        // Registered under tagId and removed in onDestroy with the same key and adapter.
        dataManager.addListener(tagId, videoAdapter);
		videoAdapter.imageListener = itemClickListener;
		recyclerView.setAdapter(videoAdapter);
		recyclerView.addOnScrollListener(new SearchTagScrollListener(this));
		// The first load is forced, so it starts from page 0.
		loadData(true);
		return this.contentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears queued replies so none of them reach views after destroy.
		dataHandler.removeCallbacksAndMessages(null);
		if (videoAdapter != null) {
			HomePageDataMgr.Holder.instance.releaseTab(videoAdapter.tabKey);
		}
        if (dataManager != null) dataManager.removeListener(tagId, videoAdapter);
	}

	@Override
	public void setArguments(@Nullable Bundle bundle) {
		super.setArguments(bundle);
		// Assumes a non-null bundle; the int tag id is stored as a string.
		tagType  = bundle.getInt(StringDecoder.decode("", ""));
		tagId    = String.valueOf(bundle.getInt(StringDecoder.decode("", "")));
	}

	@Override
	public void onPoll(Analytics tracker) {
		List<FeedItem> list = VisibleItemUtils.getVisibleCards(recyclerView, HomePageDataMgr.Holder.instance.getTabData(HomePageDataMgr.DataType.HOME_PAGE, this.tagId));
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				FeedItem card = list.get(i);
				// Cards with zero or several games are not reported.
				if (card.games != null && card.games.size() == 1) {
					GameItem game = card.games.get(0);
					Analytics.reportItemShow(game.remark, game.appId, game.iconPathCache, game.bannerPathCache, StringDecoder.decode("", ""), 1, true);
				}
			}
		}
	}

	@Override
	public void setupContent() {
		pageTag = TAG;
	}

	public void loadData(boolean forceReload) {
		// A forced reload starts again at page 0; otherwise the request goes on from pageNo, so
		// after two successful replies loadData(false) asks for page 2.
		if (forceReload) pageNo = 0;  // 从服务器拉取所有数据
		dataManager.requestGameList(dataHandler, forceReload, tagId, pageNo, 20, tagType);
	}

    /** The list's scroll listener: report the visible items once the list is idle, not while it scrolls. */
    public void setRefreshEnabled(boolean enabled) {
        schedulePoll(enabled);
    }
}
