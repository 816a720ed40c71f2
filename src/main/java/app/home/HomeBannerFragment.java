/*
 * Shows a home tab with an optional banner above a two-column staggered feed. On first view
 * creation it builds the list and adapter, registers the adapter with feedLoader under FEED_ID,
 * starts the banner request and hooks up pull-to-refresh and scroll listeners. Feed pages are
 * requested through HttpManager, and the page index is kept in HomePageDataMgr under FEED_ID;
 * refreshFeed resets that index to 1 before calling loadFeed. Only one banner request runs at a
 * time. Its result is applied on uiHandler, and only when the activity is alive and the payload
 * has items.
 */
package app.home;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.banner.BannerView;

import app.listener2.Callback;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.user.fra.HomeTabChildBaseFragment;
import com.valnelor.tasksystem.banner.TaskSystemBannerData;

import app.ui7.HomePageApi;
import app.ui7.ListCallback;

import app.dispatch.DispatchAdapter;

import app.util8.DisplayUtils;

import app.home.ui.BannerExposureListener;
import app.home.ui.PagedRequest;
import app.home.ui.StaggeredLoadMoreListener;

import live.room.GridMasonryDecoration;

import app.download2.CallbackDispatcher;

import app.location.ZensaVanRequest;

import app.assets.ResourceHelper;

import app.util2.Analytics;

import app.common.util.StringHelper;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 头部的Banner
 *
 */
public class HomeBannerFragment extends HomeTabChildBaseFragment
{
    /**
     * Assigned to pageTag in setupContent.
     */
    public static final String PAGE_KEY = StringHelper.convert("", "");
    public View view;
    public FrameLayout bannerContainer;
    public BannerView bannerView;
    /**
     * Set before the banner request and cleared in its callback, so a loadBanner call made while
     * one is pending returns at once.
     */
    public AtomicBoolean isBannerLoading = new AtomicBoolean();
    public RecyclerView recyclerView;
    public HomePageAdapter feedAdapter;
    public TextView emptyView;
    /**
     * Shared key for the data list, the page index in HomePageDataMgr and the adapter's listener
     * registration on feedLoader.
     */
    public static final String FEED_ID = String.valueOf(85);
    public SwipeRefreshLayout refreshLayout;
    public HomePageApi feedLoader = new HomePageApi();

    @Override
    public SwipeRefreshLayout getRefreshLayout()
    {
        return refreshLayout;
    }

    /**
     * 获取Adapter
     */
    @Override
    public RecyclerView.Adapter getAdapter()
    {
        return feedAdapter;
    }

    /**
     * Starts a refresh instead of drawing anything; refreshFeed ignores the call while a load is
     * in progress.
     */
    @Override
    public void showEmptyState()
    {
        refreshFeed();
    }

    @Override
    public void onLoadFinished()
    {
        // Reads the shared data list rather than the adapter, so both a null list and an empty
        // list show the empty view.
        List items = HomePageDataMgr.Holder.INSTANCE.getDataList(HomePageDataMgr.DataType.HOME_PAGE, FEED_ID);
        if (items == null || items.size() == 0)
        {
            emptyView.setVisibility(View.VISIBLE);
        } else
        {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMessageReceived(Message msg)
    {
        onRefreshMessage(msg);
    }

    @Override
    public void loadData(boolean bNeedReload)
    {
        // Returns if onCreateView has not built the views yet, or if the spinner already shows a
        // refresh, so loads do not stack.
        if (null == recyclerView || null == refreshLayout || refreshLayout.isRefreshing())
        {
            return;
        }
        if (bNeedReload)
        {
            // Jumps to the top so the reloaded first page is in view.
            recyclerView.scrollToPosition(0);
        }
        refreshFeed();
    }

    @Override
    public void setupContent()
    {
        pageTag = PAGE_KEY;
    }

    @Override
    public void onPoll(Analytics tracker)
    {
    }

    /**
     * 当前页面名称
     */
    @Override
    public String getPageName()
    {
        return StringHelper.convert("", "") + ResourceHelper.getInstance().getString(R.string.cceeff);
    }

    @Override
    public void setPage(int position)
    {
        // Called before the view exists, feedAdapter is still null and the position is dropped.
        if (null != feedAdapter)
        {
            feedAdapter.tabPosition = position;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The inflated view is kept and reused, so listener registration and the banner load below
        // run only on first creation.
        if (null == this.view)
        {
            this.view = inflater.inflate(R.layout.aaaaxx, container, false);
            refreshLayout = view.findViewById(R.id.hhppyy);
            recyclerView = view.findViewById(R.id.ggssuu);
            emptyView = view.findViewById(R.id.jjssee);
            bannerContainer = view.findViewById(R.id.aalluu);
            refreshLayout.setEnabled(true);
            feedAdapter = new HomePageAdapter(getContext(), FEED_ID);
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(
                    2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            int spacingPx = DisplayUtils.dpToPx(6.0F);
            recyclerView.addItemDecoration(new GridMasonryDecoration(2, spacingPx));
            recyclerView.setAdapter(feedAdapter);
            // A null item animator makes adapter updates redraw without change animations.
            recyclerView.setItemAnimator(null);
            // Lets feedLoader push results for FEED_ID straight into the adapter.
            feedLoader.addListener(FEED_ID, feedAdapter);
            loadBanner();
            refreshLayout.setOnRefreshListener(new DispatchAdapter(this, 2));
            feedAdapter.imageListener = new CallbackDispatcher(this, 0);
            recyclerView.addOnScrollListener(new StaggeredLoadMoreListener(this));
        }
        return view;
    }

    /**
     * 加载列表数据
     */
    public final void loadFeed(boolean isRefresh)
    {
        // loading is raised before the request goes out, so refreshFeed ignores calls until it is
        // cleared.
        markPaused();
        loading = true;
        if (isRefresh)
        {
            // A refresh restarts at page 1; otherwise the stored index is used, e.g. a stored 2
            // requests page 2 with 30 items.
            HomePageDataMgr.Holder.INSTANCE.setPageIndex(FEED_ID, 1);
        }
        int pageIndex = HomePageDataMgr.Holder.INSTANCE.getPageIndex(FEED_ID);
        // The callback gets the page index it was issued with, plus both handlers for routing the
        // reply.
        PagedRequest request = new PagedRequest(pageIndex, 30,
                new ListCallback(feedLoader, uiHandler, isRefresh, messageHandler, FEED_ID, pageIndex));
        HttpManager.getInstance().execute(request);
    }

    /**
     * 刷新数据
     */
    public final void refreshFeed()
    {
        if (loading)
        {
            return;
        }
        // Showing the spinner also makes loadData's isRefreshing guard skip further calls.
        refreshLayout.setRefreshing(true);
        HomePageDataMgr.Holder.INSTANCE.setPageIndex(FEED_ID, 1);
        loadFeed(true);
    }

    /**
     * 加载banner
     */
    public final void loadBanner()
    {
        if (isBannerLoading.get())
        {
            return;
        }
        isBannerLoading.set(true);
        // The callback does only bookkeeping and then posts the view work to uiHandler.
        ZensaVanRequest zensaVanRequest = new ZensaVanRequest(111, new Callback()
        {
            @Override
            public void onResult(final int result, final Object data)
            {
                // The flag is cleared before the result check, so a failed request does not block
                // later loadBanner calls.
                isBannerLoading.set(false);
                if (result != 1)
                {
                    return;
                }
                uiHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The reply can arrive after the screen is gone; views are then left
                        // untouched.
                        if (!isActivityAlive())
                        {
                            return;
                        }
                        if (data == null || !(data instanceof TaskSystemBannerData))
                        {
                            return;
                        }
                        TaskSystemBannerData tsbData = (TaskSystemBannerData) data;

                        HomeBannerFragment bannerFragment = HomeBannerFragment.this;

                        // With no banner items, the container keeps whatever it showed before.
                        if (null == tsbData.data || tsbData.data.isEmpty())
                        {
                            return;
                        }
                        // A fresh BannerView is built for each result, and removeAllViews below
                        // drops any earlier one so reloads never stack banners.
                        bannerFragment.bannerView = new BannerView(bannerFragment.hostActivity, null);
                        bannerFragment.bannerView.setAutoPlaying(true);
                        bannerFragment.bannerView.setBannerData(tsbData);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        bannerFragment.bannerView.setLayoutParams(params);
                        bannerFragment.bannerContainer.removeAllViews();
                        bannerFragment.bannerContainer.addView(bannerFragment.bannerView);
                        bannerFragment.bannerContainer.setVisibility(View.VISIBLE);
                        // The exposure listener gets the same data that was bound to the banner.
                        bannerFragment.bannerView.setBannerItemShowListener(new BannerExposureListener(bannerFragment, tsbData));
                    }
                });
            }
        });
        HttpManager.getInstance().execute(zensaVanRequest);
    }
}
