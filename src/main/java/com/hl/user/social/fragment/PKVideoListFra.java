/*
 * Shows a single-column list of channel 69 items loaded through HomePageApi, with the same
 * lifecycle handling as the grid fragment but no user strip and no pull or paging control.
 * loadData and showEmptyState post a PKVideoRefreshRunnable on the refresh layout. loadData4 sends
 * requestGifts, and the reply comes back as message 101 on handler, which routes it to
 * onRefreshMessage. The static activeCount decides in onDestroy whether the adapter data is
 * cleared.
 */
package com.hl.user.social.fragment;

import app.ui7.HomePageApi;
import live.room.GridMasonryDecoration;
import social.listeners.PKVideoItemClickListener;
import social.listeners.PKVideoRefreshListener;
import social.listeners.PKVideoRefreshRunnable;
import social.listeners.PKVideoScrollListener;
import gift.player.AppLog;
import app.util2.Analytics;
import app.common.util.StringHelper;
import app.util8.DisplayUtils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.user.fra.HomeTabBaseFragment;
import com.hl.user.social.adapter.SocialPKVideoAdapter;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class PKVideoListFra extends HomeTabBaseFragment {

    /**
     * Shared by every instance: it goes up in onCreate and down in onDestroy, and data is cleared
     * only when it reaches 0.
     */
    public static int activeCount = 0;

    public static final String TAG9 = StringHelper.convert("", "");

    /**
     * Channel key, used as a string such as "69" for listener registration and HomePageDataMgr
     * lookups.
     */
    public int channelId = 69;

    public RecyclerView recyclerView;
    public SocialPKVideoAdapter adapter;
    public HomePageApi dataLoader;

    public LMTextView emptyView;
    public SwipeRefreshLayout swipeRefresh;


    public PKVideoListFra() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated only once and then reused; a new adapter and HomePageApi are still created on
        // each call.
        if (null == contentView) {
            contentView = inflater.inflate(R.layout.aabbzz, container, false);
        }
        View rootView = contentView;

        recyclerView = rootView.findViewById(R.id.ggeevv);
        emptyView = rootView.findViewById(R.id.ggeeuu);
        swipeRefresh = rootView.findViewById(R.id.ggeeww);

        adapter = new SocialPKVideoAdapter(getActivity());
        adapter.displayFilter = visibilityChecker;
        adapter.imageListener = new PKVideoItemClickListener(this);
        dataLoader = new HomePageApi();
        // Loaded pages for this channel reach the adapter through this registration; onDestroy
        // removes it.
        dataLoader.addListener(channelId+"", adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        recyclerView.addItemDecoration(new GridMasonryDecoration(1, DisplayUtils.dpToPx(6.0f)));
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(new PKVideoRefreshListener(this));

        recyclerView.addOnScrollListener(new PKVideoScrollListener(this));

        return contentView;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeCount++;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activeCount--;
        if (dataLoader != null) {
            dataLoader.removeListener(channelId + "", adapter);
            // Data is cleared only if no listener is left for the channel, no instance is still
            // alive and state was not saved.
            if (HomePageApi.getListeners(channelId + "") == null) {
                if (adapter != null && 0 == activeCount && !stateSaved) {
                    adapter.clearData();
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // Drops a pending message 101 so that handleMessage does not run after destroy.
        Handler handlerRef = handler;
        if (handlerRef != null) {
            handlerRef.removeCallbacksAndMessages(null);
        }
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
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void reportVisit() {
        AppLog.logDebug(TAG9);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void loadData(boolean refresh) {
        // Does nothing before the views are bound or while a refresh is already spinning; a
        // refresh first scrolls to the top.
        if (recyclerView == null || swipeRefresh == null) {
            return;
        }

        if (swipeRefresh.isRefreshing()) {
            return;
        }

        if (refresh) {
            recyclerView.scrollToPosition(0);
        }

        swipeRefresh.post(new PKVideoRefreshRunnable(this));
    }

    @Override
    public void showEmptyState() {
        swipeRefresh.post(new PKVideoRefreshRunnable(this));
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return swipeRefresh;
    }

    @Override
    public void onLoadFinished() {
        // The empty view is visible exactly when the adapter holds 0 items.
        if (adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefreshMessage(Message msg) {
        super.onRefreshMessage(msg);
    }

    @Override
    public void onMessageReceived(Message msg) {
        super.onRefreshMessage(msg);
    }

    /**
     * Returns early unless the data is ready and no load is running; loading stays true after this
     * method returns.
     */
    public final void loadData4(boolean isReload) {
        if (!isDataReady()) {
            return;
        }

        if (loading) {
            return;
        }

        loading = true;
        // A reload sets the channel's load type to 1 before the page index is read from
        // HomePageDataMgr.
        if (isReload) {
            HomePageDataMgr.getInstance().setLoadType(channelId + "", 1);
        }
        HomePageDataMgr dataMgr = HomePageDataMgr.getInstance();
        int pageIndex = twitter4j.c_2.b(new StringBuilder(), channelId, "", dataMgr);
        // Asks for 30 items; the reply is delivered to handler as what = 101.
        dataLoader.requestGifts(2, handler, isReload, pageIndex, 30, channelId+"", 101, messageHandler);

        long postTime = System.currentTimeMillis();
    }

    /**
     * Only what = 101 is handled, and nothing is handled once the activity is gone.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isActivityAlive()) {
                return;
            }
            switch (msg.what) {
                case 101:
                    onRefreshMessage(msg);
                    break;
            }
        }
    };

    @Override
    public void setPage(int page) {
        // The page number is passed straight to the adapter as its card style.
        if (adapter != null) {
            adapter.cardStyle = page;
        }
    }

    @Override
    public void onPoll(Analytics analytics) {
        if (recyclerView == null || adapter == null) {
            return;
        }

        // Unlike the grid fragment, this one reports the adapter's filterPoolData() list rather
        // than its full data list.
        analytics.checkVisibleItems(recyclerView.getScrollState(), recyclerView, adapter.filterPoolData(), TAG9);
        analytics.checkImpression((byte) 1, HomePageDataMgr.DataType.HOME_PAGE, channelId + "", recyclerView.getScrollState(), recyclerView, adapter.filterPoolData(), 105, (byte) 0, TAG9);
    }

    @Override
    public void setupContent() {
        pageTag = TAG9;
    }
}
