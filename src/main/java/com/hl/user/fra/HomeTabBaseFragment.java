/*
 * Base for the home screen's tab fragments. It tracks whether its own tab is the one showing,
 * decides on re-show whether to keep or clear its list, handles the result message of a page load,
 * and reports visibility times to registered listeners. Subclasses supply the adapter, the load
 * call and the empty state, and this class drives them from the fragment lifecycle,
 * setUserVisibleHint and ListenerRegistry events on channel 0. Per-tab data shared across
 * instances lives in static maps keyed by getTabKey, while the static lastRefreshTime is a single
 * value for every tab.
 */
package com.hl.user.fra;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.home.HomeTabPagerFragment;

import app.net3.UserManager;

import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import app.homecard.VisibilityCheck;

import app.util2.ListenerRegistry;

import app.util2.DialogLauncher;

import app.live.room.BasePollFragment;

import live.tabs.TabBase;

import gift.player.AppLog;

import app.logging.FileLogger;

import app.common.util.StringHelper;

import app.home.cache.DataListener;

import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;

import live.room.HomeActivity;

import app.ui7.HomeTabFragment;
import app.ui7.HomePageApi;

import java.util.HashMap;
import java.util.Objects;

public abstract class HomeTabBaseFragment
        extends BasePollFragment
        implements ListenerRegistry.Listener
{
    // 懒加载
    public boolean created2 = false;
    /**
     * Last value passed to setUserVisibleHint, stored even before onCreate; child tabs read it
     * when deciding whether they are selected.
     */
    public boolean userVisible2 = false;

    /**
     * Mirrors the last value passed to setRefreshPending.
     */
    public boolean refreshPending = false;

    /**
     * Cleared when onRefreshMessage handles a load result.
     */
    public boolean loading = false;

    /**
     * Overwritten by hasRemoteUpdate of each load result with status 1.
     */
    public boolean needsRefresh = true;

    /**
     * Set in onPause; onResume reports the time since it as a mode-3 duration, but only while
     * paused is true, so the very first resume reports nothing.
     */
    public long pauseTime;
    public boolean paused;
    /**
     * True between onSaveInstanceState and the next onStart; onDestroy also clears it when the
     * host activity is missing, finishing or destroyed, so it stays true only if the fragment dies
     * while its activity lives on.
     */
    public boolean stateSaved;

    /**
     * Static, so one timestamp serves all tabs: setRefreshPending(true) sets it, and
     * setRefreshPending(false) and mode-2 durations measure from it.
     */
    public static long lastRefreshTime;

    public static final String TAG = StringHelper.convert("", "");

    static {
        StringHelper.convert("", "");
    }

    /**
     * Time each tab was last hidden or reset, keyed by getTabKey; a missing key reads as 0 through
     * getLastRefreshTime.
     */
    public static HashMap<String, Long> lastVisitTimes = new HashMap<>();

    public int tabIndex;


    /**
     * Observer a tab's owner registers in tabStateListeners under the tab key. State codes 1, 2
     * and 3 come from hiding, setRefreshPending(true) and pausing; duration modes 1, 2 and 3 come
     * from showing, setRefreshPending(false) and resuming.
     */
    public interface TabStateListener {
        void onTabStateChanged(int tabIndex);

        void onDurationReported(int mode, long duration);
    }

    /**
     * Static registry read by reportTabState and reportDuration; a tab with no entry reports
     * nothing.
     */
    public static HashMap<String, TabStateListener> tabStateListeners = new HashMap<String, TabStateListener>();

    /**
     * Readiness check whose answer is whether this tab is the selected one.
     */
    public VisibilityCheck visibilityChecker = new VisibilityCheck(){
        @Override
        public boolean isReady() {
            return isTabSelected();
        }
    };

    /**
     * Uses the login state as the readiness test. When logged out it also stops the
     * pull-to-refresh spinner, since no load follows to stop it.
     */
    public boolean isDataReady(){
        boolean isLogin = UserManager.instance.isLoggedIn();
        FileLogger.logMessage(TAG, StringHelper.convert("", "") + getTabKey() + StringHelper.convert("", "")
                + isLogin + StringHelper.convert("", "")
                + UserManager.instance.isAuthorized());

        if (!isLogin) {
            SwipeRefreshLayout refreshLayout = getRefreshLayout();
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        }

        return isLogin;
    }


    /**
     * Inside HomeActivity showing a HomeTabFragment, the tab is selected only if the chosen pager
     * slot holds a fragment of exactly this class. That slot is the pager's current item, or the
     * TAB_FEATURE position when useCurrentItem is off, and any failed check falls through to
     * false. In any other activity or home fragment the result is true. Throws
     * NullPointerException when the session holder has no session.
     */
    public boolean isTabSelected(){
        DialogFactoryProvider provider = SessionHolder.getInstance().session;
        FragmentActivity activity = getActivity();
        Class tabClass = getClass();
        Objects.requireNonNull((DialogLauncher) provider);
        // outside the home screen every tab counts as selected
        boolean selected = true;
        if (activity instanceof HomeActivity) {
            Fragment current = ((HomeActivity) activity).currentFragment;
            if (current instanceof HomeTabFragment) {
                HomeTabFragment homeFragment = (HomeTabFragment) current;
                if (homeFragment.isActivityAlive() && homeFragment.fragments != null) {
                    ViewPager viewPager = homeFragment.viewPager;
                    if (viewPager != null) {
                        int currentItem;
                        if (homeFragment.useCurrentItem) {
                            currentItem = viewPager.getCurrentItem();
                        } else {
                            currentItem = homeFragment.findTabPosition(TabBase.TabType.TAB_FEATURE);
                        }
                        // Bounds check so an out-of-range position, such as a negative one, yields
                        // false instead of throwing.
                        if (currentItem >= 0 && currentItem < homeFragment.fragments.size()) {
                            Fragment tab = homeFragment.fragments.get(currentItem);
                            // Class equality, not instanceof, so a subclass instance does not
                            // count as this tab.
                            if (tab != null && tab.getClass() == tabClass) {
                                return selected;
                            }
                        }
                    }
                }
                selected = false;
            }
        }
        return selected;
    }

    /**
     * Reads this tab's entry in lastVisitTimes. It is 0 when never recorded, which makes any
     * elapsed-time check exceed its threshold.
     */
    public long getLastRefreshTime(){
        Long time = lastVisitTimes.get(getTabKey());
        return time == null ? 0 : time;
    }

    public boolean isNestedTab(){
        return this instanceof HomeTabPagerFragment;
    }

    /**
     * Key for the static maps, final so every path uses the same key. Two instances of one class
     * share entries unless getTabSuffix tells them apart.
     */
    public final String getTabKey(){
        return getClass().getSimpleName() + getTabSuffix();
    }

    public String getTabSuffix(){
        return "";
    }

    public void onMessageReceived(Message msg){}

    /**
     * Ignores data once the activity is gone. onDataLoaded forwards only Message objects to
     * onMessageReceived. onReset stops the spinner and stamps this tab in lastVisitTimes,
     * restarting the 60-second window that refreshIfNeeded checks.
     */
    public DataListener messageHandler = new DataListener() {
        @Override
        public void onDataLoaded(Object data) {
            if (!isActivityAlive())
                return;
            if (!(data instanceof Message))
                return;
            onMessageReceived((Message) data);
        }

        @Override
        public void onReset() {
            if (!isActivityAlive())
                return;
            SwipeRefreshLayout refreshLayout = getRefreshLayout();
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            lastVisitTimes.put(getTabKey(), System.currentTimeMillis());
        }
    };

    /**
     * Handles a finished load. It always clears loading, stops the spinner and redraws the adapter
     * at page index 1. For a HomePageApi.Result2 payload, status 5 stops there; status 1 stores
     * hasRemoteUpdate and calls onDataRefreshed when refresh is set; any other status redraws at
     * page index 2 and reports a visit. Every result with a status other than 5 then calls
     * onLoadFinished and, if this tab is selected, schedules the next poll.
     */
    public void onRefreshMessage(Message msg) {
        FileLogger.logMessage(TAG, StringHelper.convert("", "") + getTabKey() + StringHelper.convert("", "")
                + msg + StringHelper.convert("", "") + hashCode());

        markResumed();

        loading = false;

        SwipeRefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout != null)
            refreshLayout.setRefreshing(false);

        RecyclerView.Adapter adapter = getAdapter();
        if (adapter instanceof AbsRecyclerViewAdapter){
            AbsRecyclerViewAdapter renderAdapter = (AbsRecyclerViewAdapter) adapter;
            renderAdapter.setPageIndex(1);
        }
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }

        // A null message or any other payload gets only the reset steps above, with no poll
        // scheduled.
        if (msg != null && msg.obj instanceof HomePageApi.Result2) {
            HomePageApi.Result2 result = (HomePageApi.Result2) msg.obj;
            if (result.status == 5) {
                return;
            }
            if (result.status == 1) {
                needsRefresh = result.hasRemoteUpdate;

                if (result.refresh) {
                    onDataRefreshed();
                }
            } else {
                if (adapter instanceof AbsRecyclerViewAdapter){
                    AbsRecyclerViewAdapter renderAdapter = (AbsRecyclerViewAdapter) adapter;
                    renderAdapter.setPageIndex(2);
                }
                if (adapter != null){
                    adapter.notifyDataSetChanged();
                }
                reportVisit();
            }
            onLoadFinished();
            if (isTabSelected()) {
                schedulePoll(true);
            }
        }
    }

    /**
     * Creates the shared AppLog on first use, then throttles through its lastReportTime, which all
     * tabs share. With a report at 0 ms, a call at 15000 ms is dropped and one at 20000 ms is
     * sent.
     */
    public void reportVisit(){
        AppLog appLog;
        synchronized (AppLog.class) {
            if (AppLog.instance == null) {
                synchronized (AppLog.class) {
                    AppLog.instance = new AppLog();
                }
            }
            appLog = AppLog.instance;
        }
        String simpleName = getClass().getSimpleName();
        String[] args = new String[0];
        Objects.requireNonNull(appLog);
        long now = System.currentTimeMillis();
        // report at most once every 20 seconds
        if (now - appLog.lastReportTime >= 20000L) {
            AppLog.report(simpleName, args);
            appLog.lastReportTime = now;
        }
    }

    public void onDataRefreshed(){}

    /** The tab was selected again while shown (MainVideoFragment overrides). */
    public void onReselected(){}

    public abstract void showEmptyState();

    public SwipeRefreshLayout getRefreshLayout(){
        return null;
    }

    public abstract void loadData(boolean refresh);

    public abstract void setPage(int page);

    public abstract void onLoadFinished();

    public abstract RecyclerView.Adapter getAdapter();

    public PagerAdapter getPagerAdapter(){
        return null;
    }

    /**
     * Runs when the tab shows again. If the tab was hidden at least 60 s ago, or was never
     * recorded (time 0), it shows the empty state and returns. Otherwise a plain tab keeps its
     * items, resets to page 1 and redraws, while a nested pager tab redraws its pages; with
     * nothing to show, either kind falls back to showEmptyState. For example, a tab hidden at t=0
     * keeps its list when shown at t=45 s and is cleared when shown at t=61 s.
     */
    public void refreshIfNeeded() {
        RecyclerView.Adapter adapter = getAdapter();
        PagerAdapter pagerAdapter = getPagerAdapter();
        // 不可见时间大于1分钟
        boolean needsRefresh1 = System.currentTimeMillis() - getLastRefreshTime() >= 60000L;
        FileLogger.logMessage(TAG, StringHelper.convert("", "")
                + getTabKey() + StringHelper.convert("", "") + isNestedTab()
                + StringHelper.convert("", "") + needsRefresh1
                + StringHelper.convert("", "") + (adapter == null ? StringHelper.convert("", "") : adapter.getItemCount())
                + StringHelper.convert("", "") + (pagerAdapter == null ? StringHelper.convert("", "") : pagerAdapter.getCount()));

        if (needsRefresh1) {
            showEmptyState();
            return;
        }
        // isNestedTab picks the pager adapter for HomeTabPagerFragment and the list adapter for
        // every other tab.
        if (!isNestedTab()){
            if (adapter != null && adapter.getItemCount() > 0) {
                setPage(1);
                adapter.notifyDataSetChanged();
            } else {
                showEmptyState();
            }
        } else {
            if (pagerAdapter != null && pagerAdapter.getCount() > 0){
                pagerAdapter.notifyDataSetChanged();
            } else {
                showEmptyState();
            }
        }
    }

    /**
     * Reports only while the activity is alive and this tab is selected. Mode 1 measures from this
     * tab's lastVisitTimes entry, mode 2 from the shared lastRefreshTime and mode 3 from
     * pauseTime; any other mode yields 0. With no listener under the tab key, the value is
     * computed but neither sent nor logged.
     */
    public void reportDuration(int mode) {
        if (!isActivityAlive()) {
            return;
        }
        if (!isTabSelected()) {
            return;
        }
        TabStateListener l = tabStateListeners.get(getTabKey());
        long duration = 0;
        switch (mode) {
            case 1:
                duration = System.currentTimeMillis() - getLastRefreshTime();
                break;
            case 2:
                duration = System.currentTimeMillis() - lastRefreshTime;
                break;
            case 3:
                duration = System.currentTimeMillis() - pauseTime;
                break;
        }
        if (l != null) {
            l.onDurationReported(mode, duration);
            FileLogger.logMessage(TAG, StringHelper.convert("", "") + getTabKey() + StringHelper.convert("", "")
                    + mode + StringHelper.convert("", "")
                    + duration + StringHelper.convert("", ""));
        }
    }

    /**
     * Forwards a state code to the listener registered under this tab's key, and does nothing once
     * the activity is gone.
     */
    public void reportTabState(int state) {
        if (!isActivityAlive()) {
            return;
        }
        TabStateListener l = tabStateListeners.get(getTabKey());
        if (l != null) {
            l.onTabStateChanged(state);
            FileLogger.logMessage(TAG, StringHelper.convert("", "") + getTabKey() + StringHelper.convert("", "")
                    + state);
        }
    }

    /**
     * Passing true stamps the shared lastRefreshTime and reports state 2. Passing false reloads
     * without refresh when at least 60 s have passed since that stamp, then reports the elapsed
     * time as mode 2. For example, true at t=0 and false at t=75 s loads and reports 75000.
     */
    public void setRefreshPending(boolean toggle) {
        if (!toggle) {
            boolean needsRefresh1 = System.currentTimeMillis() - lastRefreshTime >= 60000L;
            FileLogger.logMessage(TAG, StringHelper.convert("", "") + getTabKey()
                    + StringHelper.convert("", "") + needsRefresh1);
            if (needsRefresh1) {
                loadData(false);
            }
            reportDuration(2);
        } else {
            lastRefreshTime = System.currentTimeMillis();
            reportTabState(2);
        }
        if (refreshPending != toggle) {
            refreshPending = toggle;
        }
    }

    /**
     * Receives ListenerRegistry events on channel 0, registered in onCreate. Event 0 with source
     * code 102, 103 or 104 reloads only the selected tab, so hidden tabs wait for their own show
     * path. Always returns 0.
     */
    @Override
    public int onEvent(int event, Object data, Object extra) {
        if (event == 0) {
            if (data instanceof Integer) {
                int src = (int) data;
                if (src == 102 || src == 103 || src == 104) {
                    if (isTabSelected()) {
                        FileLogger.logMessage(TAG, StringHelper.convert("", "") + getTabKey()
                                + StringHelper.convert("", "")
                                + data);
                        loadData(false);
                    }
                }
            }
        }

        return 0;
    }

    /* ---------------Lifecycle-------------- */

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Rebinds the items so they pick up resources for the new configuration.
        if (getAdapter() != null)
            getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets setUserVisibleHint tell whether onCreate has run, since the hint can arrive before
        // it.
        created2 = true;
        FileLogger.logMessage(TAG, StringHelper.convert("", "") + getTabKey() + StringHelper.convert("", "")
                + savedInstanceState + StringHelper.convert("", "")
                + hashCode());
        // Paired with removeListener in onDestroy so a destroyed tab receives no more events.
        ListenerRegistry.getInstance().addListener(0, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ListenerRegistry.getInstance().removeListener(0, this);
        if (hostActivity == null || hostActivity.isFinishing() || hostActivity.isDestroyed()) {
            stateSaved = false;
        }
        FileLogger.logMessage(TAG, StringHelper.convert("", "") + getTabKey() + StringHelper.convert("", "")
                + stateSaved + StringHelper.convert("", "")
                + hashCode());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lets onResume tell a resume after a pause from the first resume.
        paused = true;
        pauseTime = System.currentTimeMillis();
        reportTabState(3);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (paused) {
            reportDuration(3);
            paused = false;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        stateSaved = false;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        boolean tabSelected = isTabSelected();
        FileLogger.logMessage(TAG, StringHelper.convert("", "") + getTabKey() + StringHelper.convert("", "")
                + savedInstanceState + StringHelper.convert("", "")
                + tabSelected + StringHelper.convert("", "")
                + hashCode() + getThreadKey());
        // After the view is rebuilt, only the selected tab checks whether to keep or clear its
        // content.
        if (tabSelected){
            refreshIfNeeded();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FileLogger.logMessage(TAG, StringHelper.convert("", "") + getTabKey() + StringHelper.convert("", "")
                + isVisibleToUser + StringHelper.convert("", "")
                + created2 + StringHelper.convert("", "")
                + hashCode() + getThreadKey());

        userVisible2 = isVisibleToUser;
        // A hint that arrives before onCreate is only stored in userVisible2.
        if (!created2){
            return;
        }

        // Showing the tab checks staleness and reports the time since it was hidden (mode 1).
        // Hiding stamps lastVisitTimes so the next show can measure that gap, then reports state
        // 1.
        if (isVisibleToUser){
            refreshIfNeeded();
            reportDuration(1);
        } else {
            lastVisitTimes.put(getTabKey(), System.currentTimeMillis());
            reportTabState(1);
        }
    }
}
