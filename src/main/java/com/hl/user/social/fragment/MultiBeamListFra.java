/*
 * Shows a two-column grid of channel 70 items loaded through HomePageApi, with an optional strip
 * of recent users above it fed by CommonHelper. refreshData is the main entry point. On the
 * refresh layout's queue it shows the spinner, asks for the first grid page through loadData3,
 * requests the strip through requestBeams and redraws the strip at once from
 * CommonHelper.cachedItems. Grid replies arrive as message 101 on handler and go to
 * onRefreshMessage; strip replies go through a callback that reposts to uiHandler and reschedules
 * refreshTask every refreshIntervalMs. Pull-to-refresh starts disabled, and within this class only
 * onTabStateChanged turns it on.
 */
package com.hl.user.social.fragment;

import app.ui7.HomePageApi;
import app.listener2.Callback;
import app.codec.TextHelper;
import app.config10.RemoteConfig;
import live.room.GridMasonryDecoration;
import app.ui.anim.CommonHelper;
import social.listeners.MultiBeamItemClickListener;
import social.listeners.MultiBeamRefreshListener;
import social.listeners.MultiBeamScrollListener;
import social.listeners.MultiBeamTouchEnableListener;
import social.listeners.MultiBeamTouchStateListener;
import gift.player.AppLog;
import app.logging.FileLogger;
import app.model16.ContentItem;
import app.model16.PagedResult;
import app.widget5.ControllablePager;
import app.util2.Analytics;
import app.common.util.StringHelper;
import app.util8.DisplayUtils;
import social.ui.RecentUserView;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.user.fra.HomeTabBaseFragment;
import com.hl.user.social.adapter.SocialBeamVideoAdapter;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.List;

/**
 * 首页的视频列表
 */
public class MultiBeamListFra extends HomeTabBaseFragment implements HomeTabBaseFragment.TabStateListener {

    /**
     * Shared by every instance: it goes up in onCreate and down in onDestroy, and onDestroy clears
     * adapter data only when it reaches 0.
     */
    public static int activeCount = 0;

    public static final String TAG8 = StringHelper.convert("", "");

    /**
     * Channel key; it is turned into a string such as "70" to register the adapter with
     * HomePageApi and for HomePageDataMgr lookups.
     */
    public int channelId = 70;

    public RecyclerView recyclerView;
    public SocialBeamVideoAdapter adapter;
    public HomePageApi dataLoader;

    public LMTextView emptyView;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout container;

    public RecentUserView beamList;

    /**
     * Lets only one strip request run at a time; it is set in requestBeams and cleared inside the
     * request callback, and volatile makes that write visible to whichever thread checks it next.
     */
    public volatile boolean loading2;
    /**
     * Refetches the strip when run; it is posted on uiHandler after each successful strip load and
     * by onDurationReported, and removed by onTabStateChanged.
     */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            requestBeams();
        }
    };

    /**
     * Read once when the class loads; the remote value is in seconds with a default of 30, so the
     * default interval is 30 * 1000 = 30000 ms.
     */
    public static final long refreshIntervalMs = RemoteConfig.getInt(TextHelper.combine("", ""),
            TextHelper.combine("", ""), 30) * 1000;


    public MultiBeamListFra() {

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only once, and later calls reuse contentView, but each call still
        // builds a new adapter and HomePageApi and re-registers all the listeners below.
        if (null == contentView) {
            contentView = inflater.inflate(R.layout.aaaaqq, container, false);
        }

        View rootView = contentView;

        this.container =  rootView.findViewById(R.id.eerryy);
        beamList = rootView.findViewById(R.id.ffyyuu);
        recyclerView = rootView.findViewById(R.id.ggeevv);
        emptyView = rootView.findViewById(R.id.ggeeuu);
        swipeRefresh = rootView.findViewById(R.id.ggeeww);

        Context context = getContext();
        adapter = new SocialBeamVideoAdapter(context);
        adapter.displayFilter = visibilityChecker;
        adapter.imageListener = new MultiBeamItemClickListener(this);

        dataLoader = new HomePageApi();
        // Pages loaded for this channel key are delivered to the adapter through this
        // registration; onDestroy removes it again.
        dataLoader.addListener(channelId+"", adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // With no item animator, rows are not animated when their data is replaced.
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new GridMasonryDecoration(2, DisplayUtils.dpToPx(6.0f)));
        recyclerView.setAdapter(adapter);

        // Runs after container and swipeRefresh are bound above, because setPullEnabled uses both;
        // it also stops paging in the parent pager.
        setPullEnabled(false);
        swipeRefresh.setOnRefreshListener(new MultiBeamRefreshListener(this));

        recyclerView.setOnTouchListener(new MultiBeamTouchEnableListener(this));

        // The strip's inner list may be absent from its layout, so its touch listener is attached
        // only when it is found.
        RecyclerView beamListRvView =  beamList.findViewById(R.id.ttdd);
        if (beamListRvView != null) {
            beamListRvView.setOnTouchListener(new MultiBeamTouchStateListener(this));
        }

        recyclerView.addOnScrollListener(new MultiBeamScrollListener(this));

        return contentView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabStateListeners.put(getTabKey(), this);
        activeCount++;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activeCount--;
        if (dataLoader != null) {
            dataLoader.removeListener(channelId + "", adapter);
            // The adapter's data is cleared only if no listener is left for the channel, no other
            // instance is alive and state was not saved.
            if (HomePageApi.getListeners(channelId + "") == null) {
                if (adapter != null && 0 == activeCount && !stateSaved) {
                    adapter.clearData();
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // Removes a pending message 101 so that handleMessage does not run after the fragment is
        // destroyed.
        Handler handlerRef = handler;
        if (handlerRef != null) {
            handlerRef.removeCallbacksAndMessages(null);
        }
        // Undoes the registration made in onCreate.
        tabStateListeners.remove(getTabKey());
    }

    @Override
    public void setupContent() {
        pageTag = TAG8;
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
        AppLog.logDebug(TAG8);
    }

    @Override
    public void loadData(boolean refresh) {
        // Does nothing before the views are bound or while a refresh is already spinning; a
        // refresh first jumps to the top row.
        if (recyclerView == null || swipeRefresh == null) {
            return;
        }

        if (swipeRefresh.isRefreshing()) {
            return;
        }

        if (refresh) {
            recyclerView.scrollToPosition(0);
        }

        refreshData();
    }


    @Override
    public void showEmptyState() {
        refreshData();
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
        // The empty view is shown exactly when the adapter holds 0 items, checked after each load.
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
     * Returns early unless the data is ready and no grid load is running. loading stays true after
     * this method, so a second call before it is reset elsewhere does nothing.
     */
    public final void loadData3(boolean isReload) {
        FileLogger.logMessage(TAG8, StringHelper.convert("", "") + isReload + StringHelper.convert("", "") + loading);
        if (!isDataReady()) {
            return;
        }

        if (loading) {
            return;
        }

        loading = true;
        if (isReload) {
            // A reload marks the channel's load type as 1 before the page index is computed from
            // HomePageDataMgr.
            HomePageDataMgr.getInstance().setLoadType(channelId + "", 1);
        }
        HomePageDataMgr dataMgr = HomePageDataMgr.getInstance();
        int pageIndex = twitter4j.c_2.b(new StringBuilder(), channelId, "", dataMgr);
        // Asks for 30 items; the reply comes back to handler as what = 101.
        dataLoader.requestProfile(2, handler, isReload, pageIndex, 30, channelId+"", 101, messageHandler);

        long postTime = System.currentTimeMillis();
    }

    public final void refreshData() {
        FileLogger.logMessage(TAG8, StringHelper.convert("", ""));
        // Runs on the refresh layout's message queue. The strip is drawn from the cache straight
        // away, then drawn again when requestBeams returns.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
                loadData3(true);
                requestBeams();
                refreshBeamList(CommonHelper.cachedItems);
            }
        });
    }

    /**
     * The strip is hidden when the feature is off or the list is null or empty; otherwise it is
     * shown with the given items.
     */
    public void refreshBeamList(List<ContentItem> items) {
        if (!CommonHelper.isFeatureOn()) {
            this.beamList.setVisibility(View.GONE);
            return;
        }

        if (items == null) {
            this.beamList.setVisibility(View.GONE);
            return;
        }

        if (items.size() == 0) {
            this.beamList.setVisibility(View.GONE);
            return;
        }

        this.beamList.setVisibility(View.VISIBLE);
        this.beamList.setData(items);
    }
    /**
     * Requests page 1 with 10 items. The feature check and the loading2 guard keep calls made
     * while a request is running from starting a second one.
     */
    public final void requestBeams() {
        if (!CommonHelper.isFeatureOn()) {
            return;
        }
        if (this.loading2) {
            return;
        }

        this.loading2 = true;
        CommonHelper.requestData(1, 10, "", new Callback() {
            @Override
            public void onResult(int code, final Object result) {
                if (!isActivityAlive()) {
                    return;
                }
                // Cleared before the result code is checked, so a failed request still lets the
                // next call try again.
                loading2 = false;

                // Only code 1 carrying a PagedResult counts as success; any other reply leaves the
                // strip as it was.
                if (code != 1) {
                    return;
                }

                if (!(result instanceof PagedResult)) {
                    return;
                }

                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isActivityAlive()) {
                            return;
                        }
                        if (beamList == null) {
                            return;
                        }
                        List<ContentItem> items = ((PagedResult) result).items;
                        refreshBeamList(items);

                        // Cached so that the next refreshData can draw the strip before the
                        // network answers.
                        CommonHelper.cachedItems = items;

                        // Removing before posting keeps at most one refreshTask waiting on
                        // uiHandler.
                        uiHandler.removeCallbacks(refreshTask);
                        uiHandler.postDelayed(refreshTask, refreshIntervalMs);
                    }
                });
            }
        });
    }

    public final void setPullEnabled(boolean enable) {
        swipeRefresh.setEnabled(enable);

        // When the container sits directly in a ControllablePager, swiping between pages is
        // switched together with pull-to-refresh.
        if (container.getParent() != null && container.getParent() instanceof ControllablePager) {
            ControllablePager pager = (ControllablePager) container.getParent();
            pager.setPagingEnabled(enable);
        }
    }

    /**
     * Any state value turns pull and paging on and cancels a pending strip refresh.
     */
    @Override
    public void onTabStateChanged(int state) {
        setPullEnabled(true);
        uiHandler.removeCallbacks(refreshTask);
    }

    @Override
    public void setPage(int page) {
        // The page number is passed straight to the adapter as its card style.
        if (adapter != null) {
            adapter.cardStyle = page;
        }
    }

    /**
     * Built when the field is set up, with no Looper given, so it uses the looper of the thread
     * that creates the fragment. Only what = 101 is handled, and any other message is ignored.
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
    public void onPoll(Analytics analytics) {
        // Skipped until the views and adapter exist; it passes the current scroll state and data
        // list to both visibility checks.
        if (recyclerView == null || adapter == null) {
            return;
        }

        analytics.checkVisibleItems(recyclerView.getScrollState(), recyclerView, adapter.getDataList(),  TAG8);
        analytics.checkImpression((byte) 1, HomePageDataMgr.DataType.HOME_PAGE, channelId + "", recyclerView.getScrollState(), recyclerView, adapter.getDataList(), 102, (byte) 0, TAG8);
    }

    @Override
    public void onDurationReported(int typeId, long timeMs) {
        if (!CommonHelper.isFeatureOn()) {
            return;
        }

        // With a 30000 ms interval and timeMs = 12000 the strip refresh is rescheduled 18000 ms
        // later; a timeMs of 30000 or more requests it at once.
        long delay = refreshIntervalMs - timeMs;
        if (delay > 0) {
            uiHandler.removeCallbacks(refreshTask);
            uiHandler.postDelayed(refreshTask, delay);
        } else {
            requestBeams();
        }
    }
}
