/*
 * Shows one tag's items in a two-column grid with pull-to-refresh, as a page inside
 * LabelMainFragment. onCreate copies an UpDrareLiaDataTag argument into type, sourceType, sourceId
 * and the other fields, and onCreateView builds the views once and registers the list adapter with
 * HomePageApi under the buildCacheKey key. loadData leads to refreshData, which resets the stored
 * page index, then to requestPage, which sends the search unless a load is already running.
 * Results arrive on a main-thread handler and go to onRefreshMessage; onLoadFinished toggles the
 * empty view and onPoll reports shown items to analytics.
 */
package com.hl.user.lable;

import app.download2.CallbackDispatcher;
import app.net3.ImprovedSwipeLayout;
import app.vcall.ninebeam.VcallUtils;
import app.util8.DisplayUtils;
import app.ui7.HomePageApi;
import chat.ui2.ClickDispatcher;
import chat.ui2.LabelScrollListener;
import app.logging.FileLogger;
import live.room.GridMasonryDecoration;
import app.common.util.StringHelper;
import app.handlers.SwitchRunnable;
import app.util2.Analytics;
import app.widget5.EmojiViewPager;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.core.state.h_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.user.fra.HomeTabChildBaseFragment;
import com.hl.user.lable.adapter.LabelSubCommonAdapter;
import com.valnelor.video.chat.drarelia.UpDrareLiaDataTag;

public class LabelSubCommonFragment extends HomeTabChildBaseFragment {

    public static final String TAG = "LabelSubCommonFragment";
    /**
     * Arguments key under which onCreate expects the parcelable UpDrareLiaDataTag.
     */
    public static final String ARG_KEY = StringHelper.convert("", "");
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LabelSubCommonAdapter listAdapter;
    public HomePageApi requester = new HomePageApi();    // 请求器
    public View emptyView;

    public TextView tipText;
    public String tabName;
    public String sourceId;
    public View headerView;
    // 标签id
    public int type;
    public int sourceType;
    public int dataFlag;
    public int position;

    /**
     * Null when no arguments were given; type, sourceType, dataFlag and pageSize then stay 0 and
     * tabName and sourceId stay null.
     */
    public UpDrareLiaDataTag dataTag;

    public int pageSize;

    // the list's scroll state (LabelScrollListener)
    public int scrollState;

    /**
     * Bound to the main looper so handleMessage runs on the UI thread; only what 101 is handled,
     * and nothing runs once the activity is gone.
     */
    public Handler responseHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            FileLogger.logMessage(TAG, StringHelper.convert("", ""));
            if (!isActivityAlive()) {
                return;
            }
            if (msg.what == 101) {
                onRefreshMessage(msg);
            }
        }
    };
    public Activity hostActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A cached view skips all setup, so the adapter and its listener registration are created
        // once per instance.
        if (contentView != null) return contentView;

        contentView = inflater.inflate(R.layout.aabbmm, container, false);

        hostActivity = getActivity();

        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.hhppyy);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.ggssuu);
        emptyView = contentView.findViewById(R.id.eerrtt);

        headerView = contentView.findViewById(R.id.iimmbb);
        headerView.setOnClickListener(new ClickDispatcher(this, 0));

        tipText = (TextView) contentView.findViewById(R.id.iizzff);

        // The title row appears only for a tag with a non-empty title; otherwise tipText keeps its
        // layout visibility.
        if (dataTag != null && !TextUtils.isEmpty(dataTag.tagTitle)) {
            tipText.setVisibility(View.VISIBLE);
            tipText.setText(dataTag.tagTitle);
        }

        if (refreshLayout instanceof ImprovedSwipeLayout) {
            ((ImprovedSwipeLayout) refreshLayout).setEnabled(true);
            ((ImprovedSwipeLayout) refreshLayout).setRefreshEnable(true);
        }

        refreshLayout.setOnRefreshListener(new CallbackDispatcher(this, 19));

        // The adapter and its HomePageApi listener entry use the same key; two pages with equal
        // sourceType and type produce equal keys.
        String cacheKey = buildCacheKey();
        listAdapter = new LabelSubCommonAdapter(this, cacheKey, 2);
        listAdapter.displayFilter = visibilityChecker;
        listAdapter.imageListener = new h_2(this, 14);
        requester.addListener(buildCacheKey(), listAdapter);

        // Two spans match the column count given to GridMasonryDecoration, whose 6 dp gap is
        // converted to pixels.
        recyclerView.setLayoutManager(new GridLayoutManager(hostActivity, 2));
        float space = 6.0F;
        recyclerView.addItemDecoration(new GridMasonryDecoration(2, DisplayUtils.dpToPx(space)));
        recyclerView.setAdapter(listAdapter);
        recyclerView.setItemAnimator(null);                // old item will not flash
        recyclerView.addOnScrollListener(new LabelScrollListener(this));


        return contentView;
    }

    @Override
    public void onMessageReceived(Message msg) {
        onRefreshMessage(msg);
    }

    public void backToTop() {
        Fragment pFrag = getParentFragment();

        // Moves the parent LabelMainFragment's pager to its first page with a smooth scroll; it
        // does nothing when the parent is another type or the pager is null.
        if (pFrag instanceof LabelMainFragment) {

            EmojiViewPager pager = ((LabelMainFragment) pFrag).viewPager;

            if (pager != null)
                pager.setCurrentItem(0, true);

        }
    }

    @Override
    public String getPageName() {
        // A null tabName leaves the characters "null" at the end of the name.
        return StringHelper.convert("", "") + tabName;
    }

    @Override
    public void setPage(int page) {
        if (listAdapter != null) {
            listAdapter.cardPosition = page;
        }
    }

    @Override
    public void loadData(boolean showLoading) {
        // An active refresh spinner means a load is already running, so a second call is ignored;
        // before onCreateView the layout is null and the call also returns.
        if (refreshLayout == null || refreshLayout.isRefreshing()) {
            return;
        }
        if (recyclerView != null) {
            if (showLoading) {
                recyclerView.scrollToPosition(0);
            }
            refreshLayout.setRefreshing(true);
            refreshData(1);
        }
    }

    @Override
    public void showEmptyState() {
        if (refreshLayout != null) {
            // Posting runs the runnable later on the UI thread instead of inside this call.
            refreshLayout.post(new SwitchRunnable(this, 24));
        }
    }

    public final void requestPage(int page, int loadType) {
        VcallUtils.logFlag(new StringBuilder().append(StringHelper.convert("", "")), loading, TAG);
        // The loading flag blocks overlapping requests and is set before any request goes out.
        if (loading) {
            return;
        }
        loading = true;
        // Load types 0 and 1 pass true to requestSearch and type 2 passes false; each request asks
        // for 30 items of the given page for this key.
        switch (loadType) {
            case 0:
            case 1:
                requester.requestSearch(responseHandler, "" + type, sourceType, sourceId, buildCacheKey(), true, page, 30, messageHandler);
                break;
            case 2:
                requester.requestSearch(responseHandler, "" + type, sourceType, sourceId, buildCacheKey(), false, page, 30, messageHandler);
                break;
        }
    }

    @Override
    public void onLoadFinished() {
        // A count of 0 or 1 shows the empty view; 2 or more hides it.
        if (listAdapter.getItemCount() <= 1) {    // empty list
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupContent() {
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return listAdapter;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void onPoll(Analytics analytics) {
        if (recyclerView == null || listAdapter == null) {
            return;
        }
        if (analytics != null) {
            // Two reports are made: one of the items shown at this page position, and one tagged
            // as home-page data with the cache key and dataFlag.
            analytics.pollItems(
                    position,
                    recyclerView,
                    listAdapter.getItems(), getPageName());
            analytics.pollDataItems(
                    (byte) 1,
                    HomePageDataMgr.DataType.HOME_PAGE,
                    buildCacheKey(),
                    position,
                    recyclerView,
                    listAdapter.getItems(),
                    dataFlag,
                    (byte) 0, getPageName());
        }
    }

    public final void refreshData(int loadType) {
        VcallUtils.logFlag(new StringBuilder().append(StringHelper.convert("", "")), loading, TAG);
        if (loading) return;
        needsRefresh = true;
        HomePageDataMgr dataMgr = HomePageDataMgr.Holder.INSTANCE;
        // Resets this key's page index to 1 in the data manager and requests whatever index it
        // then reports.
        dataMgr.setPageIndex(buildCacheKey(), 1);
        int page = dataMgr.getPageIndex(buildCacheKey());
        requestPage(page, loadType);
    }

    /** Swipe-to-refresh only while the list rests (not while it scrolls). */
    public void setScrollIdle(boolean idle) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(idle);
        }
    }

    public String buildCacheKey() {
        // Concatenates TAG, a StringHelper constant, sourceType, another constant and type, so
        // each tag source and id gets its own key.
        return TAG + StringHelper.convert("", "") + sourceType + StringHelper.convert("", "") + type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();

        if (arguments != null) {
            dataTag = (UpDrareLiaDataTag) arguments.getParcelable(ARG_KEY);

            if (dataTag != null) {
                type = dataTag.tagId;
                tabName = dataTag.tagName;
                sourceType = dataTag.tagType;
                // sourceId is tagCount as text, so tagCount 7 gives "7"; dataFlag comes from
                // tagRank and pageSize from tagScore.
                sourceId = "" + dataTag.tagCount;
                dataFlag = dataTag.tagRank;
                pageSize = dataTag.tagScore;
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (responseHandler != null) {
            // Dropping pending messages keeps responses from reaching onRefreshMessage after the
            // fragment is destroyed.
            responseHandler.removeCallbacksAndMessages(null);
        }
    }
}
