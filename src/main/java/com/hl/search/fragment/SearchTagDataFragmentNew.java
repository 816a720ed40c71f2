/*
 * Shows a two-column grid of feed items for one search tag. It requests the first page each time
 * the fragment becomes visible, appends later pages while skipping duplicates, and reports
 * exposure of visible single-game cards when polled. setArguments must run before onCreateView,
 * because the adapter is built with tagId. Once a first page arrives, the adapter's item list and
 * dataList are the same ArrayList, so items appended in onSecondPage are also seen by onPoll.
 * Paging state is page, reset to 1 on each first page and raised by one per later page, and
 * hasMore, true only when a page result's count is 1.
 */
package com.hl.search.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.search.adapter.SearchTagDataAdapterNew;

import app.pages.PageListener;

import app.util2.Analytics;

import app.live.room.BasePollFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.location.ListRequest;
import app.location.LocationListRequest;

import live.room.GridMasonryDecoration;

import app.reporting.ReportManager;

import app.search.listeners.SearchTagAdapterListener;
import app.search.listeners.SearchTagLoadMoreListener;

import app.net.json.SessionHolder;

import app.page.loader.PageLoader;
import app.page.loader.FirstPageParseCallback;

import app.ui7.VisibleItemUtils;

import app.util8.DisplayUtils;

import pagedata.PageResult;

import feed.FeedItem;

import request7.ParamRequest;

import app.lang.KeyCombiner;

public class SearchTagDataFragmentNew extends BasePollFragment implements PageListener {

    public RecyclerView recyclerView;
    public SearchTagDataAdapterNew adapter;
    public ArrayList<FeedItem> dataList;
    public int tagId;
    /** The tab's position among the search tags (the second int of the arguments). */
    public int tabIndex;


    // 分页
    public ReportManager requestHelper = new ReportManager(new Handler(), this);
    /**
     * Count of pages loaded so far: 1 after a first page, then 2, 3 and so on as onSecondPage
     * appends.
     */
    public int page = 1;
    /**
     * Set from each page result: true only when its count equals 1, and any other count ends
     * paging.
     */
    public boolean hasMore;


    /**
     * Replaces the whole list with the new page. The adapter gets the same ArrayList object as
     * dataList, not a copy, so later appends through adapter.items also change dataList. Nothing
     * happens before the view is created, because the adapter is still null then.
     */
    @Override
    public void onFirstPage(PageResult pageResult) {
        if (pageResult == null || adapter == null) {
            return;
        }
        dataList = pageResult.items;
        adapter.items = dataList;
        adapter.notifyDataSetChanged();
        // Asks for polling with the flag on, the same call that setRefreshEnabled(true) makes.
        schedulePoll(true);
        hasMore = pageResult.count == 1;
        page = 1;
    }


    /**
     * The layout's root view is itself the RecyclerView. A NullPointerException is thrown if
     * SessionHolder has no session, before the adapter is made.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.bbqqrr, container, false);
        recyclerView = (RecyclerView) contentView;
        FragmentActivity context = getActivity();
        GridLayoutManager grid = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(grid);
        Objects.requireNonNull(SessionHolder.getInstance().session);
        // Spacing of 6 dp, converted to pixels, between the cards of the two columns.
        int space = DisplayUtils.dpToPx(6.0F);
        recyclerView.addItemDecoration(new GridMasonryDecoration(2, space));
        // tagId must already hold the value from setArguments, because the adapter keeps it from
        // here on.
        int var = tagId;
        FragmentActivity context2 = getActivity();
        SearchTagAdapterListener onClickListener = new SearchTagAdapterListener(this);
        this.adapter = new SearchTagDataAdapterNew(var, context2, onClickListener);
        recyclerView.setAdapter(adapter);
        SearchTagLoadMoreListener srLoader = new SearchTagLoadMoreListener(this);
        recyclerView.addOnScrollListener(srLoader);
        return contentView;
    }

    /**
     * Reads the tag id and tab index as ints, and a missing key yields 0. A null bundle throws
     * NullPointerException, since getInt is called on it directly.
     */
    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        String k = KeyCombiner.combine("", "");
        Bundle bundle = args;
        int res = bundle.getInt(k);
        tagId = res;
        tabIndex = bundle.getInt(KeyCombiner.combine("", ""));
    }

    /**
     * Each time the fragment turns visible, the first page is requested again. Turning hidden does
     * nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            return;
        }
        loadData();
    }

    /**
     * Reports an exposure for each visible card that holds exactly one game item, using that
     * item's remark, app id and cached icon and banner paths. Cards with no game items or several
     * are skipped, and nothing is reported when no card is visible.
     */
    @Override
    public void onPoll(Analytics poller) {
        List<FeedItem> visibleItems = VisibleItemUtils.getVisibleCards(recyclerView, dataList);
        if (visibleItems == null || visibleItems.size() <= 0) {
            return;
        }
        int i = 0;
        for (; i < visibleItems.size(); i = i + 1) {
            FeedItem item = visibleItems.get(i);
            if (item.gameItems == null || item.gameItems.size() != 1) {
                continue;
            }
            Analytics.reportExposure(item.gameItems.get(0).remark, item.gameItems.get(0).appId, item.gameItems.get(0).iconPathCache, item.gameItems.get(0).bannerPathCache, KeyCombiner.combine("", ""), 1, true);
        }
    }

    /**
     * Load-state changes and raw first and second page data are ignored. Only the parsed results
     * in onFirstPage and onSecondPage update the list.
     */
    @Override
    public void onLoadStateChanged(boolean isVisible) {

    }

    @Override
    public void onFirstPageRaw(LocationListRequest.LocationItemList state) {

    }

    /**
     * Sets the inherited pageTag to a key built by KeyCombiner.
     */
    @Override
    public void setupContent() {
        String pn = KeyCombiner.combine("", "");
        pageTag = pn;
    }

    @Override
    public void onSecondPageRaw(ListRequest.ListItemsData userData) {

    }

    /**
     * Appends the new page's items, skipping any whose first game item equals the first game item
     * of an item already listed. For example, if the listed items have first games A and B, a page
     * with A and C adds only C. Then page rises by one and hasMore is taken from the result's
     * count.
     */
    @Override
    public void onSecondPage(PageResult pageResult) {
        if (pageResult == null) {
            return;
        }
        ArrayList<FeedItem> list = pageResult.items;
        ArrayList<FeedItem> dataList = adapter.items;
        if (dataList != null && list != null) {
            for (FeedItem item : list) {
                // Set to true once a match is found, which keeps this item out of the list.
                boolean usedSize = false;
                ArrayList<FeedItem> items = adapter.items;
                if (items != null) {
                    for (FeedItem playItem : items) {
                        // Listed items with no game items never count as a match.
                        if (playItem.gameItems != null && playItem.gameItems.size() > 0
                                && item != null && item.gameItems.size() > 0
                                && playItem.gameItems.get(0).equals(item.gameItems.get(0))) {
                            usedSize = true;
                            break;
                        }
                    }
                }
                if (!usedSize) {
                    adapter.items.add(item);
                }
            }
        }
        adapter.notifyDataSetChanged();
        this.page++;
        hasMore = pageResult.count == 1;
    }

    /**
     * Sends a request for tagId with the fixed values 0 and 20, and its reply is parsed by a
     * FirstPageParseCallback wrapped around the ReportManager's delegate. Nothing is sent when
     * that delegate is null. The delegate is cast to PageLoader, so any other type there throws
     * ClassCastException.
     */
    public void loadData() {
        ReportManager requestHelper = this.requestHelper;
        if (requestHelper != null) {
            int var = this.tagId;
            PageLoader pageloader = (PageLoader) requestHelper.delegate;
            if (pageloader != null) {
                System.currentTimeMillis();
                ParamRequest request = new ParamRequest(var, 0, 20, new FirstPageParseCallback(pageloader));
                HttpManager.getInstance().send(request);
            }
        }
    }

    /** The list's scroll listener: report the visible items once the list is idle, not while it scrolls. */
    public void setRefreshEnabled(boolean enabled) {
        // Passes the flag straight to schedulePoll.
        schedulePoll(enabled);
    }
}
