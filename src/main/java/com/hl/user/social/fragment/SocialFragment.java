/*
 * Hosts the social tab as a ViewPager of child pages, with a tab indicator or a plain title above
 * it. onCreate stores a new SocialTabPage in the shared VCallTextIterator cache and takes the tab
 * list from it, and tabIndex from the arguments picks one of two header layouts in onCreateView.
 * showEmptyState attaches the pager adapter once, and selectTab either scrolls straight away or
 * keeps the request in pendingTab. Refresh and visibility hints go only to the child page on
 * screen, and page changes set the Analytics page type from the selected child's class.
 */
package com.hl.user.social.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.highlive.live.R;
import com.hl.user.fra.HomeTabBaseFragment;
import com.hl.user.fra.HomeTabChildBaseFragment;
import com.hl.user.social.AbstractSocialPage;
import com.hl.user.social.SocialTabPage;
import com.hl.user.social.adapter.SocialFragmentAdapter;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import indicator.TabIndicator;

import app.util2.Analytics;

import java.util.ArrayList;
import java.util.List;

import social.listeners.SocialTabRunnable;

import app.logging.FileLogger;

import app.ui7.HomeAudioFragment;

import app.common.util.StringHelper;

import app.home.cache.TabItem;
import app.home.cache.VCallTextIterator;

public class SocialFragment extends HomeTabBaseFragment {
    public static final String TAG = StringHelper.convert("", "");
    /**
     * Null until showEmptyState runs; selectTab checks it to decide whether the pager can be
     * scrolled yet.
     */
    public SocialFragmentAdapter adapter;
    /**
     * Replaced in onCreate by the tab types of the new SocialTabPage, so it holds the real list
     * before onCreateView counts it to choose the header layout.
     */
    public List<TabItem> tabs = new ArrayList<>();
    /**
     * Child pages by pager position; every lookup by position checks the index against its size
     * first.
     */
    public List<Fragment> fragments = new ArrayList<>();

    // UI
    public TabIndicator tabIndicator;
    public ViewPager viewPager;

    /**
     * Set by selectTab while the pager or adapter is still missing.
     */
    public AbstractSocialPage.SocialTabType pendingTab;
    /**
     * Makes the adapter setup in showEmptyState happen once per instance, so later calls do not
     * swap out the pager's adapter.
     */
    public boolean initialized;

    @Override
    public PagerAdapter getPagerAdapter() {
        return adapter;
    }

    @Override
    public void showEmptyState() {
        // Needs onCreateView to have run first, because viewPager and tabIndicator are used
        // without null checks.
        if (!initialized) {
            initialized = true;
            // Emptied before being handed to the new adapter along with tabs.
            fragments.clear();

            adapter = new SocialFragmentAdapter(getChildFragmentManager(), fragments, tabs);
            viewPager.setAdapter(adapter);
            // The indicator is attached only after the pager has an adapter.
            tabIndicator.setViewPager(viewPager);
            // Posted to the UI handler, so the runnable runs after the current pass rather than
            // inside this call.
            uiHandler.post(new SocialTabRunnable(this));
        }
    }

    /**
     * Pages are served through getPagerAdapter, so there is no RecyclerView adapter here.
     */
    @Override
    public RecyclerView.Adapter getAdapter()
    {
        return null;
    }

    @Override
    public void setRefreshPending(boolean pending) {
        super.setRefreshPending(pending);
        // Forwards only to the child page now on screen. Before the pager is filled, position 0
        // against an empty list fails the size check and nothing is forwarded.
        if(fragments != null && viewPager != null) {
            int pos = viewPager.getCurrentItem();
            if(pos < fragments.size()) {
                Fragment fragment = fragments.get(pos);
                if(fragment instanceof HomeTabChildBaseFragment) {
                    ((HomeTabChildBaseFragment)fragment).setRefreshPending(pending);
                }
            }
        }
    }

    @Override
    public boolean isNestedTab() {
        return true;
    }

    @Override
    public void setupContent() {

    }

    @Override
    public void loadData(boolean animate) {

    }

    @Override
    public void setPage(int page) {

    }

    @Override
    public void onLoadFinished() {

    }

    /**
     * With the pager not yet ready, nothing scrolls now; the tab is only stored in pendingTab.
     */
    public void selectTab(AbstractSocialPage.SocialTabType tab) {
        FileLogger.logMessage(TAG, StringHelper.convert("", "") + tab);
        if(viewPager != null && adapter != null && tabs != null) {
            scrollToTab(tab);
        } else {
            // Remembered until the pager is ready
            pendingTab = tab;
            FileLogger.logMessage(TAG, StringHelper.convert("", ""));
        }
    }

    /**
     * Does nothing when the tab is not in the list, so an unknown tab leaves the current page in
     * place.
     */
    public final void scrollToTab(AbstractSocialPage.SocialTabType tab) {
        if(tabs.contains(tab)) {
            int pos = tabs.indexOf(tab);
            viewPager.setCurrentItem(pos);
            FileLogger.logMessage(TAG, StringHelper.convert("", "") + pos);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tab mode
        Bundle args = getArguments();
        if(args != null) {
            // If there are no arguments, tabIndex keeps the value set by the base class.
            tabIndex = args.getInt(StringHelper.convert("", ""));
        }

        // Overwrites whatever the shared cache held before; the cast on the next line depends on
        // this assignment coming first.
        VCallTextIterator.getInstance().cache = new SocialTabPage();
        tabs = ((SocialTabPage) VCallTextIterator.getInstance().cache).getTabTypes();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPoll(Analytics statical) {
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Ignored until the base class marks the view as created, so no child is reached before
        // the pager exists.
        if(!created2) {
            return;
        }

        // Forwarding happens only in the nested mode (tabIndex 1), the same value that selects the
        // nested header in onCreateView.
        if(tabIndex == 1 && fragments != null && viewPager != null) {
            int pos = viewPager.getCurrentItem();
            if(pos < fragments.size()) {
                Fragment fragment = fragments.get(pos);
                if(fragment instanceof HomeTabChildBaseFragment) {
                    ((HomeTabChildBaseFragment)fragment).setUserVisibleHint(isVisibleToUser);
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept in contentView and built only on the first call; later calls return it
        // unchanged, so the page-change listener is added only once.
        if(contentView == null) {
            contentView = inflater.inflate(R.layout.aaccmm, container, false);

            if(tabIndex == 1) {
                ViewStub tabStubNested = (ViewStub)contentView.findViewById(R.id.hhkknn);
                if(tabStubNested != null) {
                    tabStubNested.inflate();
                }
                View llHeader = contentView.findViewById(R.id.hhkkpp);
                tabIndicator = (TabIndicator)contentView.findViewById(R.id.hhkkoo);
                // The header is shown only when there is a choice to make; for example three tabs
                // show it, and a single tab hides it.
                if(tabs.size() > 1) {
                    llHeader.setVisibility(View.VISIBLE);
                } else {
                    llHeader.setVisibility(View.GONE);
                }
            } else {
                ViewStub tabStub = (ViewStub)contentView.findViewById(R.id.hhkkmm);
                if(tabStub != null) {
                    tabStub.inflate();
                }
                LMTextView headerTitle = (LMTextView)contentView.findViewById(R.id.hhkkqq);
                tabIndicator = (TabIndicator)contentView.findViewById(R.id.hhkkll);
                // With several tabs the indicator replaces the title; with one tab the title is
                // shown and the indicator hidden.
                if(tabs.size() > 1) {
                    headerTitle.setVisibility(View.GONE);
                    tabIndicator.setVisibility(View.VISIBLE);
                } else {
                    headerTitle.setVisibility(View.VISIBLE);
                    tabIndicator.setVisibility(View.GONE);
                }
            }

            viewPager = (ViewPager)contentView.findViewById(R.id.hhkkrr);
            viewPager.addOnPageChangeListener(pageChangeListener);
        }

        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Maps the selected child's class to an Analytics page type. A child of any other
            // class leaves the page type as it was.
            if(!fragments.isEmpty()) {
                if(position < fragments.size()) {
                    Fragment fragment = fragments.get(position);
                    if (fragment instanceof MultiBeamListFra) {
                        Analytics.setPageType(3);
                    } else if (fragment instanceof PKVideoListFra) {
                        Analytics.setPageType(5);
                    } else if(fragment instanceof SubSocialFragment) {
                        Analytics.setPageType(18);
                    }  else if(fragment instanceof HomeAudioFragment) {
                        Analytics.setPageType(22);
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
}
