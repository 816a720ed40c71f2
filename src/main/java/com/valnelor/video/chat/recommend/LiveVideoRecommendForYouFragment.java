/*
 * Fragment whose RecyclerView, wrapped in a PullToRefresh layout, loads rooms through
 * feedLoader.requestCategory with this fragment as the callback, 30 items per page. Refresh and
 * the first load ask for page 1. Load-more asks HomePageDataMgr for the next page index of
 * dataKey. onDataLoaded ends the refresh animation, redraws the adapter, may chain another page,
 * and tells the hosting LiveRoomActivity which page to select. Scroll state and image loads drive
 * exposure and item reports through Analytics, all tagged with PAGE_SOURCE.
 */
package com.valnelor.video.chat.recommend;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.strings.StringDecoder;

import com.app.livesdk.databinding.RecommentForyouFragmentBinding;
import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import app.pulltorefresh.PullToRefresh;
import app.util2.Analytics;
import app.live.room.BasePollFragment;
import app.home.cache.DataListener;
import app.ui7.HomePageApi;

import in.DispatchClickListener;

import live.room.GameItem;

import liveroom.LiveRoomActivity;
import live.room2.LiveRoomFragment;

import user.settings.GenderSetting;

import recommend.foryou.RecommendForYouClickListener;

/**
 * List of recommended live rooms with pull-down refresh and load-more.
 */
public class LiveVideoRecommendForYouFragment extends BasePollFragment implements DataListener, PullToRefresh.RefreshListener<RecyclerView>,
        AbsRecyclerViewAdapter.OnImageLoadListener {
    // Homepage data key
    public final String dataKey = StringDecoder.decode("", "");

    /**
     * Used as the page tag in setupContent and as the source for every Analytics report in this
     * fragment.
     */
    public static final String PAGE_SOURCE = StringDecoder.decode("", "");

    public HomePageApi feedLoader;
    public RecommentForyouFragmentBinding binding;
    public String category;
    public String subCategory;
    public RecommendForYouAdapter adapter;
    /**
     * Wall-clock milliseconds of the latest onResume.
     */
    public long lastResumeTime = 0;
    /**
     * Downstream listener that onImageReady forwards to. When it is null, nothing is forwarded and
     * the host's loading view is left alone, but the image report still runs.
     */
    public AbsRecyclerViewAdapter.OnImageLoadListener itemListener;

    /**
     * True from a user pull-down refresh until the next completed onPoll, which clears it.
     * onDataLoaded checks it to report exposure right after a pulled refresh.
     */
    public boolean pullRefreshing = false;
    public Analytics statsReporter = new Analytics();
    public HostListener parentListener;

    /**
     * Each request is preceded by markPaused, and onDataLoaded calls markResumed when a result
     * arrives. refreshData and onRefresh both ask for page 1 with the flag true.
     */
    public final void refreshData() {
        markPaused();
        feedLoader.requestCategory(uiHandler, category, subCategory, dataKey,
                true, 1, 30, this);

    }

    @Override
    public void onDataLoaded(Object result) {
        // Results that arrive after the activity is gone, or that are not a Message, are ignored
        // entirely, including the markResumed call.
        if (isActivityAlive() && result instanceof Message) {
            Message msg = (Message) result;
            markResumed();
            binding.refreshLayout.onRefreshComplete();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            if (pullRefreshing) {
                onPoll(statsReporter);
            }

            if (msg.obj instanceof HomePageApi.LoadResult) {
                // Home data request result
                HomePageApi.LoadResult listResult = (HomePageApi.LoadResult) msg.obj;
                // Status 5 skips both the chained load and the page selection. Status 1 with
                // autoLoadMore chains the next page only when the page config for the current
                // gender code reports isExpired.
                if (listResult.status != 5) {
                    // Automatically request the next page when allowed
                    if (listResult.status == 1
                            && listResult.autoLoadMore) {
                        int genderCode = GenderSetting.getGenderCode();
                        if (HomePageDataMgr.SingletonHolder.INSTANCE.getPageConfig(genderCode).isExpired()) {
                            // The indicator is shown before onLoadMore so that the
                            // onRefreshComplete on the next result has a running refresh to end.
                            binding.refreshLayout.setRefreshing(true);
                            onLoadMore(binding.refreshLayout);
                        }
                    }
                    if (listResult.hasCache) {
                        if (parentListener != null) {
                            // With a cached result, the host activity selects the position held in
                            // the second member of the adapter's selected item, or 0 when nothing
                            // is selected. This happens only while the activity's page is not yet
                            // initialized.
                            int lastPos = 0;
                            if (adapter != null && adapter.selectedItem != null) {
                                lastPos = (Integer) adapter.selectedItem.second;
                            }
                            LiveRoomActivity activity =
                                    ((LiveRoomActivity.RecommendCallback) parentListener).activity;
                            if (!activity.isPageInitialized) {
                                activity.selectPage(lastPos);
                            }
                        }
                    }
                }
            }
        }

    }


    /**
     * Only ends the refresh animation, and only while the activity is alive.
     */
    @Override
    public void onReset() {
        if (!isActivityAlive()) {
            return;
        }
        binding.refreshLayout.onRefreshComplete();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.bbttdd, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        lastResumeTime = System.currentTimeMillis();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.contentView.setOnClickListener(RecommendForYouClickListener.INSTANCE);

        ((RecyclerView) binding.refreshLayout.getRefreshableView()).setLayoutManager(new LinearLayoutManager(LiveVideoRecommendForYouFragment.this.requireContext()));
        binding.refreshLayout.setOnRefreshListener(this);
        // Support drop-down refresh and scroll to the bottom up refresh
        binding.refreshLayout.setMode(PullToRefresh.Mode.BOTH);
        ((RecyclerView) binding.refreshLayout.getRefreshableView()).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // schedulePoll gets true when scrolling stops and false in any other state. A
                // non-idle state also makes the host's chat fragment call setLoadingVisible2(true)
                // when a host, live fragment and chat fragment exist.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LiveVideoRecommendForYouFragment.this.schedulePoll(true);
                } else {
                    LiveVideoRecommendForYouFragment.this.schedulePoll(false);
                    if (parentListener != null) {
                        LiveRoomFragment frag =
                                ((LiveRoomActivity.RecommendCallback) parentListener).activity.liveFragment;
                        if (frag != null && frag.chatFragment != null) {
                            frag.chatFragment.setLoadingVisible2(true);
                        }
                    }
                }
            }
        });

        // Clicks on the list view go through a dispatcher of kind 12.
        binding.listView.setOnClickListener(new DispatchClickListener(this, 12));

        adapter = new RecommendForYouAdapter();
        // The image listener is set before the adapter is attached, so onImageReady receives every
        // image load.
        adapter.imageListener = this;
        ((RecyclerView) binding.refreshLayout.getRefreshableView()).setAdapter(adapter);
        // The adapter is registered with feedLoader under the same dataKey that the requests use.
        feedLoader.addListener(dataKey, adapter);
        // Load only when there is no cached data yet
        if (HomePageDataMgr.SingletonHolder.INSTANCE.getDataList(HomePageDataMgr.DataType.LIVE_ROOM,
                dataKey).isEmpty()) {
            refreshData();
        }
    }

    @Override
    public void onRefresh(PullToRefresh<RecyclerView> refreshView) {
        // The flag is set before the request so that onDataLoaded reports exposure once this
        // refresh returns.
        pullRefreshing = true;
        markPaused();
        feedLoader.requestCategory(uiHandler, category,
                subCategory, dataKey, true, 1,
                30, this);
    }

    @Override
    public void onPoll(Analytics log) {
        if (binding.refreshLayout.getRefreshableView() == null ||
                adapter == null) { // do not calculate report
            return;
        }

        int state = ((RecyclerView) binding.refreshLayout.getRefreshableView()).getScrollState();
        // Both reports read the data list under adapter.listKey, while reportExposure is also
        // passed dataKey as its key.
        log.reportVisibleItems(state
                , (RecyclerView) binding.refreshLayout.getRefreshableView(),
                
                HomePageDataMgr.SingletonHolder.INSTANCE.getDataList(HomePageDataMgr.DataType.LIVE_ROOM,
                        adapter.listKey),
                PAGE_SOURCE);

        log.reportExposure((byte) 1, HomePageDataMgr.DataType.LIVE_ROOM,
                dataKey,
                ((RecyclerView) binding.refreshLayout.getRefreshableView()).getScrollState(),
                (RecyclerView) binding.refreshLayout.getRefreshableView(),
                
                HomePageDataMgr.SingletonHolder.INSTANCE.getDataList(HomePageDataMgr.DataType.LIVE_ROOM,
                        adapter.listKey)
                , 23, (byte) 0, PAGE_SOURCE);
        // When the early return above fires, pullRefreshing stays set until a later poll
        // completes.
        pullRefreshing = false;
    }

    @Override
    public void onImageReady(@Nullable GameItem bag, @Nullable Bitmap result, int index) {
        if (itemListener != null) {
            itemListener.onImageReady(bag, result, index);
            if (parentListener != null) {
                LiveRoomFragment frag =
                        ((LiveRoomActivity.RecommendCallback) parentListener).activity.liveFragment;
                if (frag != null && frag.chatFragment != null) {
                    frag.chatFragment.setLoadingVisible2(true);
                }
            }
        }

        // Every image load is reported, even when itemListener is null. The report carries the
        // item flag from getItemFlag, the item's key, app id, sort order as a short, and its tag,
        // extra and kind.
        byte itemType = statsReporter.getItemFlag(bag, (byte) 0);
        statsReporter.report(PAGE_SOURCE, 23, bag.gameKey
                , bag.appId, (short) bag.sortOrder, (byte) 1,
                Analytics.getItemTag(bag), Analytics.getItemExtra(bag), itemType, bag.kind, (byte) 2);
    }

    @Override
    public void setupContent() {
        // The poll base class receives PAGE_SOURCE as its page tag.
        pageTag = PAGE_SOURCE;
    }

    @Override
    public void onLoadMore(PullToRefresh<RecyclerView> refreshView) {
        markPaused();
        // The false flag and the next page index from HomePageDataMgr set this request apart from
        // the page-1 refresh requests.
        int pageIndex = HomePageDataMgr.SingletonHolder.INSTANCE.getNextPage(dataKey);
        feedLoader.requestCategory(uiHandler, category,
                subCategory, dataKey, false, pageIndex,
                30, this);
    }

    /**
     * The adapter selection and the scroll are guarded separately, so this can be called before
     * the view exists. Without a binding only the adapter is updated, and without either nothing
     * happens.
     */
    public void updateAndScrollTo(GameItem bag, int pos) {
        if (adapter != null) {
            adapter.selectRoom(bag, pos);
        }
        if (binding != null && binding.refreshLayout != null) {
            ((RecyclerView) binding.refreshLayout.getRefreshableView()).scrollToPosition(pos);
        }

    }

    public interface HostListener {

    }
}
