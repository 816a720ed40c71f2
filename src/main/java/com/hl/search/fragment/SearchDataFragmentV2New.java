/*
 * Builds a search screen from a pull-to-refresh layout, a horizontal strip of active users and a
 * tab indicator linked to a pager of per-tag child fragments. onCreateView inflates and wires the
 * views once, giving this fragment to each listener object, and posts a refresh task to the swipe
 * layout. onFirstPageRaw shows the user strip and starts polling, and onSecondPageRaw creates the
 * tag fragments only while none exist and then binds them to the pager and indicator. Every poll
 * reports the users visible in the strip, and onDestroy clears mainHandler's queue.
 */
package com.hl.search.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.highlive.live.R;
import com.hl.search.adapter.SearchActiveUserAdapterNew;
import com.hl.search.adapter.SearchPagerAdapterNew;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import indicator.TabIndicator;

import app.pages.PageListener;

import app.util2.Analytics;

import app.live.room.BasePollFragment;

import java.util.ArrayList;
import java.util.List;

import app.location.LocationListRequest;
import app.location.ListRequest;

import app.widget5.LabelImageView;
import app.widget5.EmojiViewPager;

import app.reporting.ReportManager;

import app.search.listeners.SearchAppBarOffsetListener;
import app.search.listeners.SearchDataRefreshTask;
import app.search.listeners.SearchDataPageListener;
import app.search.listeners.SearchPageSelectedListener;
import app.search.listeners.SearchTabClickListener;
import app.search.listeners.SearchDataRefreshListener;
import app.search.listeners.SearchDataScrollListener2;

import app.homepage.model.FondStatus;
import app.homepage.model.ActiveUser;

import pagedata.PageResult;

import app.ui7.VisibleItemUtils;

import app.lang.KeyCombiner;

public class SearchDataFragmentV2New extends BasePollFragment implements PageListener {
    /**
     * Main-looper handler passed to the ReportManager in onCreate; onDestroy removes all of its
     * pending work.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Filled only by onSecondPageRaw; a non-empty list makes every later call there return before
     * touching the tabs.
     */
    public final List<SearchTagDataFragmentNew> tagFragments = new ArrayList<>(); // 标签页
    public static final int defaultPosition = 0;
    public int selectedIndex;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LMTextView titleView;
    public RecyclerView activeUserList;
    public TabIndicator tabLayout; // 标签TabLayout
    public EmojiViewPager viewPager;
    public SearchPagerAdapterNew pagerAdapter;
    /**
     * Null until onFirstPageRaw runs; onPoll picks the visible entries out of it.
     */
    public ArrayList<ActiveUser> activeUsers;
    public SearchActiveUserAdapterNew activeUserAdapter;
    public ReportManager presenter;
    public boolean firstLoad = true;
    /**
     * Copy of the tag items the tabs were built from, cleared and refilled together.
     */
    public List<FondStatus> tagList = new ArrayList<>();
    public LabelImageView currentTabItem; // tab布局中的item

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reusing contentView means inflation and listener setup run only once per fragment
        // instance, and later calls return the same views.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.bbzzii, container, false);
            swipeRefreshLayout = contentView.findViewById(R.id.hhddhh);
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setOnRefreshListener(new SearchDataRefreshListener(this));
            AppBarLayout appBar = contentView.findViewById(R.id.ggvv);
            titleView = contentView.findViewById(R.id.iiyyyy);
            activeUserList = contentView.findViewById(R.id.ggppqq);
            tabLayout = contentView.findViewById(R.id.hheepp);
            viewPager = contentView.findViewById(R.id.hheess);
            if (viewPager != null) {
                viewPager.setPagingEnabled(false);
            }

            // Horizontal orientation lays the active users out as one scrolling row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            activeUserList.setLayoutManager(layoutManager);
            activeUserAdapter = new SearchActiveUserAdapterNew();
            activeUserList.setAdapter(activeUserAdapter);
            //appBar滑动事件
            appBar.addOnOffsetChangedListener(new SearchAppBarOffsetListener(this));
            //tab栏滑动事件
            tabLayout.setOnPageChangeListener(new SearchDataPageListener(this));
            // The pager gets this adapter only in onSecondPageRaw, after the tags have arrived.
            pagerAdapter = new SearchPagerAdapterNew(getChildFragmentManager());
            viewPager.addOnPageChangeListener(new SearchPageSelectedListener(this));

            activeUserList.addOnScrollListener(new SearchDataScrollListener2(this));

            tabLayout.setOnTabClickListener(new SearchTabClickListener(this));
            // The refresh task is queued on the UI thread and runs after this method returns the
            // view, not in the middle of creating it.
            swipeRefreshLayout.post(new SearchDataRefreshTask(this));
        }
        return contentView;
    }


    /**
     * For example, index 0 with state 1 shows the label image using 1 as its resource, while index
     * 2 hides it; currentTabItem ends up referring to the last item looked up.
     */
    public final void updateTabView(int index, int scrollState) {
        View view = tabLayout.getTabView(index);
        if (view != null) {
            // 获取当前Item，根据index设置隐藏
            currentTabItem = view.findViewById(R.id.ddoocc);

            if (currentTabItem != null) {
                if (index == 0) {
                    currentTabItem.setVisibility(View.VISIBLE);
                    currentTabItem.setLabelResource(scrollState);
                } else {
                    currentTabItem.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every callback and message, so nothing queued on mainHandler runs
        // after destruction.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setupContent() {
        pageTag = KeyCombiner.combine("", "");
    }

    /**
     * Parsed page results are not used here; the raw callbacks below update the screen.
     */
    @Override
    public void onFirstPage(PageResult pageResult) {

    }

    @Override
    public void onSecondPage(PageResult pageResult) {
    }

    @Override
    public void onPoll(Analytics tracker) {
        // Entries are taken only for rows visible in the strip; null or empty means no report on
        // this poll.
        List<ActiveUser> entries = VisibleItemUtils.getVisibleEntries(activeUserList, activeUsers);
        if (entries != null && entries.size() > 0) {
            for (int i = 0; i < entries.size(); i++) {
                ActiveUser entry = entries.get(i);
                // One report per visible entry per poll, carrying its source, user, room and
                // session ids plus fixed trailing arguments.
                Analytics.report(entry.source, entry.userId, entry.roomId, entry.sessionId,
                        KeyCombiner.combine("", ""), 11, true);
            }
        }
    }

    @Override
    public void onLoadStateChanged(boolean isVisible) {
        // Stops the spinner on uiHandler's thread if a refresh is in progress; nothing is posted
        // when uiHandler is null.
        if (uiHandler != null) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        }
    }

    @Override
    public void onFirstPageRaw(LocationListRequest.LocationItemList ownersList) {
        // With a null list the title and strip are hidden; otherwise they are shown, the adapter
        // gets the list and its items are kept for onPoll.
        if (ownersList == null) {
            titleView.setVisibility(View.GONE);
            activeUserList.setVisibility(View.GONE);
            return;
        }
        titleView.setVisibility(View.VISIBLE);
        activeUserList.setVisibility(View.VISIBLE);
        activeUserAdapter.userData = ownersList;
        activeUsers = ownersList.items;
        // True starts the visible-user polling now that the strip has data.
        schedulePoll(true);
    }

    @Override
    public void onSecondPageRaw(ListRequest.ListItemsData dataSource) {
        // Tabs are built from the first non-empty result only; a null or empty result returns
        // early and leaves the pager unbound.
        if (!tagFragments.isEmpty())
            return;
        if (dataSource == null || dataSource.items.isEmpty())
            return;
        tagList.clear();
        tagList.addAll(dataSource.items);
        // Creates one fragment per tag item, with arguments holding the item's code and its index;
        // three items give indices 0, 1 and 2.
        for (int i = 0; i < dataSource.items.size(); i++) {
            SearchTagDataFragmentNew tagFragment = new SearchTagDataFragmentNew();
            Bundle args = new Bundle();
            args.putInt(KeyCombiner.combine("", ""), dataSource.items.get(i).code);
            args.putInt(KeyCombiner.combine("", ""), i);
            tagFragment.setArguments(args);
            tagFragments.add(tagFragment);
        }

        // Tabs and fragments are set on the adapter, the adapter on the pager, and only then is
        // the indicator linked, so it reads a pager that already has its pages.
        if (pagerAdapter != null) {
            pagerAdapter.tabs = dataSource.items;
            pagerAdapter.fragments = tagFragments;
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setViewPager(viewPager);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebinds all user rows so they are redrawn for the new configuration; the null check
        // covers a change before onCreateView.
        if (activeUserAdapter != null) {
            activeUserAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, before onCreateView, so it exists before any data callback; it shares
        // mainHandler with this fragment.
        presenter = new ReportManager(mainHandler, this);
    }

    /** The list's scroll listener: report the visible items once the list is idle, not while it scrolls. */
    public void setRefreshEnabled(boolean enabled) {
        // Passes the flag through to schedulePoll; true matches the call onFirstPageRaw makes once
        // users arrive.
        schedulePoll(enabled);
    }
}
