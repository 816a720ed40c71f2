/*
 * Builds a search screen from a pull-to-refresh layout, a horizontal strip of active users and a
 * tab indicator linked to a pager of per-tag child fragments. onCreateView inflates and wires
 * everything once, handing this fragment to each listener object, then posts a refresh task to the
 * swipe layout. Results arrive through the raw page callbacks: onFirstPageRaw fills the user strip
 * and starts polling, and onSecondPageRaw creates the tag fragments only while none exist and
 * binds them to the pager and indicator. Each poll reports the users currently visible in the
 * strip, and onDestroy clears everything queued on mainHandler.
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
import com.hl.search.adapter.SearchPagerAdapter;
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

import app.search.listeners.SearchDataPageScrollListener;
import app.search.listeners.SearchDataPageSelectListener;
import app.search.listeners.SearchDataScrollListener;
import app.search.listeners.SearchAppBarOffsetListener2;
import app.search.listeners.SearchDataTabSelectListener;
import app.search.listeners.SearchDataRefreshTask2;
import app.search.listeners.SearchTagRefreshListener;

import app.homepage.model.FondStatus;
import app.homepage.model.ActiveUser;

import pagedata.PageResult;

import app.ui7.VisibleItemUtils;

import util.strings.StringDecoder;

public class SearchDataFragmentV2 extends BasePollFragment implements PageListener {
    /**
     * Bound to the main looper and shared with the ReportManager built in onCreate; onDestroy
     * empties it so nothing queued through it runs after the fragment is gone.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Filled only in onSecondPageRaw; once it holds anything, later calls to that method return at
     * once, so the tabs are never rebuilt.
     */
    public final List<SearchTagDataFragment> tagFragments = new ArrayList<>(); // 标签页
    public static final int defaultPosition = 0;
    public int selectedIndex;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LMTextView titleView;
    public RecyclerView activeUserList;
    public TabIndicator tabLayout; // 标签TabLayout
    public EmojiViewPager viewPager;
    public SearchPagerAdapter pagerAdapter;
    /**
     * Stays null until onFirstPageRaw stores the received items; onPoll maps visible strip
     * positions onto this list.
     */
    public ArrayList<ActiveUser> activeUsers;
    public SearchActiveUserAdapter activeUserAdapter;
    public ReportManager presenter;
    public boolean firstLoad = true;
    /**
     * Holds the tag items the current tabs were built from; it is cleared before being refilled.
     */
    public List<FondStatus> tagList = new ArrayList<>();
    public LabelImageView currentTabItem; // tab布局中的item

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // contentView is kept across view recreation, so inflation and listener wiring happen only
        // on the first call, and later calls return the same view tree with its listeners still
        // attached.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.bbzzii, container, false);
            swipeRefreshLayout = contentView.findViewById(R.id.hhddhh);
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setOnRefreshListener(new SearchTagRefreshListener(this));
            AppBarLayout appBar = contentView.findViewById(R.id.ggvv);
            titleView = contentView.findViewById(R.id.iiyyyy);
            activeUserList = contentView.findViewById(R.id.ggppqq);
            tabLayout = contentView.findViewById(R.id.hheepp);
            viewPager = contentView.findViewById(R.id.hheess);
            if (viewPager != null) {
                viewPager.setPagingEnabled(false);
            }

            // A horizontal linear layout makes the active users a single scrolling row above the
            // tabs.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            activeUserList.setLayoutManager(layoutManager);
            activeUserAdapter = new SearchActiveUserAdapter();
            activeUserList.setAdapter(activeUserAdapter);

            appBar.addOnOffsetChangedListener(new SearchAppBarOffsetListener2(this));
            tabLayout.setOnPageChangeListener(new SearchDataPageScrollListener(this));

            // The adapter is created here but given to the pager only in onSecondPageRaw, once the
            // tag list is known.
            pagerAdapter = new SearchPagerAdapter(getChildFragmentManager());
            viewPager.addOnPageChangeListener(new SearchDataPageSelectListener(this));

            activeUserList.addOnScrollListener(new SearchDataScrollListener(this));

            tabLayout.setOnTabClickListener(new SearchDataTabSelectListener(this));
            // Posting defers the refresh task to the UI thread's queue, so it runs after this
            // method has returned the view rather than during creation.
            swipeRefreshLayout.post(new SearchDataRefreshTask2(this));
        }
        return contentView;
    }

    /**
     * Only the first tab shows its label image, with scrollState passed as the label resource; any
     * other index hides it. For example, index 0 with state 2 shows the label set from 2, while
     * index 3 sets it to GONE. currentTabItem keeps whichever item was looked up last.
     */
    public final void updateTabView(int index, int scrollState) {
        View view = tabLayout.getTabView(index);
        if (view != null) {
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
        // A null token matches every callback and message, so all pending work on mainHandler is
        // dropped.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setupContent() {
        pageTag = StringDecoder.decode("", "");
    }

    /**
     * The parsed page results are ignored; the raw callbacks below carry the data this screen
     * uses.
     */
    @Override
    public void onFirstPage(PageResult pageResult) {

    }

    @Override
    public void onSecondPage(PageResult pageResult) {
    }

    @Override
    public void onPoll(Analytics tracker) {
        // Only entries whose rows are visible in the strip are returned, so a poll reports just
        // what the user can see; an empty or null result reports nothing.
        List<ActiveUser> entries = VisibleItemUtils.getVisibleEntries(activeUserList, activeUsers);
        if (entries != null && entries.size() > 0) {
            for (int i = 0; i < entries.size(); i++) {
                ActiveUser entry = entries.get(i);
                // Each visible entry is reported once per poll with its source, user, room and
                // session ids and the same fixed trailing arguments.
                Analytics.report(entry.source, entry.userId, entry.roomId, entry.sessionId,
                        StringDecoder.decode("", ""), 11, true);
            }
        }
    }

    @Override
    public void onLoadStateChanged(boolean isVisible) {
        // The spinner is stopped on uiHandler's thread and only if a refresh is running; when
        // uiHandler is null nothing happens.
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
        // A null list hides both the title and the strip; otherwise both are shown, the list goes
        // to the adapter and its items are kept for polling.
        if (ownersList == null) {
            titleView.setVisibility(View.GONE);
            activeUserList.setVisibility(View.GONE);
            return;
        }
        titleView.setVisibility(View.VISIBLE);
        activeUserList.setVisibility(View.VISIBLE);
        activeUserAdapter.dataSource = ownersList;
        activeUsers = ownersList.items;
        // Passing true starts the visible-user polling now that there are items to report.
        schedulePoll(true);
    }

    @Override
    public void onSecondPageRaw(ListRequest.ListItemsData dataSource) {
        // Returns early when tabs already exist, or when the data is null or empty, which leaves
        // the pager without an adapter.
        if (!tagFragments.isEmpty())
            return;
        if (dataSource == null || dataSource.items.isEmpty())
            return;
        tagList.clear();
        tagList.addAll(dataSource.items);
        // One fragment per tag item, with arguments holding the item's code, its index i and 0x5b
        // + i; for three items the last values are 91, 92 and 93.
        for (int i = 0; i < dataSource.items.size(); i++) {
            SearchTagDataFragment tagFragment = new SearchTagDataFragment();
            Bundle args = new Bundle();
            args.putInt(StringDecoder.decode("", ""), dataSource.items.get(i).code);
            args.putInt(StringDecoder.decode("", ""), i);
            args.putInt(StringDecoder.decode("", ""), 0x5b + i);
            tagFragment.setArguments(args);
            tagFragments.add(tagFragment);
        }

        // The adapter receives tabs and fragments before it is set on the pager, and the pager has
        // its adapter before the indicator is linked, so the indicator is given a pager that
        // already holds its pages.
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
        // Rebinding every row lets the active-user items be redrawn under the new configuration;
        // the null check covers a change arriving before onCreateView.
        if (activeUserAdapter != null) {
            activeUserAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, which runs before onCreateView, so the presenter exists before any
        // data callback; it shares mainHandler with this fragment.
        presenter = new ReportManager(mainHandler, this);
    }

    /** The list's scroll listener: report the visible items once the list is idle, not while it scrolls. */
    public void setRefreshing(boolean enabled) {
        // Forwards the flag unchanged to schedulePoll; true is the same call onFirstPageRaw makes
        // when users arrive.
        schedulePoll(enabled);
    }
}
