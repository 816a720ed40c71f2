/*
 * Fragment page that shows a two-column grid of feed cards for one region, filled from a shared
 * HomePageDataMgr. Every load path (loadData, requestRefresh, onResume, a country pick, a queued
 * reload) ends in loadVideoList. That method picks a region code, then replays a ready cache
 * entry, waits on a pending one, or sends a SearchRequest, and gives pageLoader the result
 * callback. The callback clears and refills keyed data sources by FeedItem type, sets the parent
 * tab's badge to the country name and redraws worldAdapter. The loading flag, the swipe layout's
 * refreshing state and needRefresh/pendingRefresh decide whether a new request starts now, waits,
 * or is skipped.
 */
package com.hl.user.World;

import analytics.StatsReporter;
import app.AppRuntime;
import app.cache4.CacheEntry;
import app.cache4.CacheListener;
import app.net3.ImprovedSwipeLayout;
import app.net3.UserManager;
import app.settings3.PrefsStore;
import app.country.data.CountryInfo;
import app.country.data.CountryRepository;
import app.country.data.SearchRequest;
import util.strings.StringDecoder;
import app.dialog10.DialogCallback;
import app.dispatch.ChatHelper;
import app.util8.DisplayUtils;
import com.hl.homepage.presenter.DataSource2;
import com.hl.homepage.presenter.DataSourceImpl;
import feed.FeedItem;
import app.handlers.TaskRunnable;
import app.ui7.HomePageApi;
import app.ui7.HomeTabFragment;
import app.tabs2.TabIndicator;
import app.logging.FileLogger;
import app.vcall.ninebeam.VcallUtils;
import app.home.cache.DataListener;
import app.feed.handlers.CountryPagerController;
import app.reporting.ReportManager;
import live.room.GameItem;
import live.room.GridMasonryDecoration;
import user.settings.AccountEvent;
import user.settings.GenderSetting;
import app.util2.Analytics;
import app.common.util.StringHelper;
import tabs.TabController;
import app.widget5.EmptyView;
import app.widget5.SafePopupWindow;
import app.lorleria.ui.DismissPopupTask;
import app.lorleria.ui.MainThreadCallback;
import app.lorleria.ui.PopupDismissListener;
import app.lorleria.ui.VideoRefreshListener;
import app.lorleria.ui.VideoScrollListener;
import app.lorleria.ui.WorldMessageHandler;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.user.World.adapter.VideoWorldAdapter;
import com.hl.user.World.bean.CountryBean;
import com.hl.user.dialog.WorldCountryListDialog;
import com.hl.user.fra.HomeTabBaseFragment;

import java.util.ArrayList;

/**
 * Fields such as loading, userVisible2, uiHandler, messageHandler, contentView and stateSaved are
 * inherited from HomeTabBaseFragment; this class fills in the adapter, the refresh layout and the
 * loading logic.
 */
public class VideoWorldFra extends HomeTabBaseFragment {
    /**
     * Used as the log tag, as the key passed to setTabFlag, and as the tag for the analytics calls
     * in onPoll.
     */
    public static String logTag = StringHelper.convert("", "");
    public ImprovedSwipeLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public EmptyView emptyView;
    public VideoWorldAdapter worldAdapter;
    /**
     * Created in onCreate, so it is null before then; each loadVideoList call rewrites its
     * regionCode, loadingView and listener.
     */
    public WorldDataResponseHandler pageLoader;
    /**
     * Rebuilt on each qualifying result; closed by hideGuide, by onDestroy, and by a task posted
     * 5000 ms after it is shown.
     */
    public PopupWindow tipPopup;
    /**
     * dismissCountryDialog casts this to WorldCountryListDialog, so anything stored here must be
     * that type.
     */
    public DialogCallback dialog;
    public TabController tabCallback;
    /**
     * Passed to the adapter and registered under a key in onCreateView; onDestroy unregisters it.
     */
    public HomePageApi fragmentCache = new HomePageApi();
    /**
     * Stays empty until updateCountry runs or a result carries a country; requestRefresh falls
     * back to it, and onResume and the queued reload load it.
     */
    public String countryCode = "";
    /**
     * When true, onResume starts a reload; the next result with a country clears it and clears the
     * parent's tab flag.
     */
    public boolean needRefresh = false;
    /**
     * Set by onResume when a refresh is already showing; the next result that carries a country
     * starts one more load with the new countryCode and clears this flag.
     */
    public boolean pendingRefresh = false;

    /**
     * The Handler is built without a Looper argument, so it binds to the creating thread's looper.
     * It also runs the delayed tip tasks, and onDestroy clears all of them.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after the host activity is gone are dropped, so no view work
            // runs on a dead page.
            if (msg == null || !isActivityAlive()) return;
            // Only what == 101 is handled; all other messages are ignored.
            switch (msg.what) {
                case 101:
                    onRefreshMessage(msg);
                    break;
            }
        }
    };
    public CountryPagerController.CountryPagerCallback listener = new FraCallback();

    /** The country pager's callback: the country list's click (CountryItemClickListener) reaches this page through it. */
    public class FraCallback implements CountryPagerController.CountryPagerCallback {
        /**
         * Hands the enclosing page to the pager callback, so the country list can call this
         * fragment's methods.
         */
        public VideoWorldFra fragment() {
            return VideoWorldFra.this;
        }
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // Null until onCreateView has built the adapter.
        return worldAdapter;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return swipeRefreshLayout;
    }

    @Override
    public void onRefreshMessage(Message msg) {
        super.onRefreshMessage(msg);
    }

    @Override
    public void loadData(boolean z) {
        VcallUtils.logFlag(new StringBuilder()
                .append(StringHelper.convert("", ""))
                .append(z).append(StringHelper.convert("", "")), userVisible2, logTag);
        // Nothing happens before onCreateView has found both views.
        if (recyclerView == null || swipeRefreshLayout == null) return;
        // While a refresh is already showing, repeat calls do nothing.
        if (this.swipeRefreshLayout.isRefreshing()) return;
        if (z) {
            this.recyclerView.scrollToPosition(0);
        }
        this.swipeRefreshLayout.setRefreshing(true);
        if (userVisible2)
            loadVideoList(countryCode);
    }

    @Override
    public void showEmptyState() {
        FileLogger.logMessage(logTag, StringHelper.convert("", ""));
        // Logs the event, then asks for a refresh, so an empty page tries to load again.
        requestRefresh();
    }

    @Override
    public void setPage(int i) {
        if (worldAdapter != null) {
            this.worldAdapter.pageIndex = i;
            this.worldAdapter.notifyDataSetChanged();
        }
    }

    public final void dismissCountryDialog() {
        if (dialog != null) {
            ((WorldCountryListDialog) dialog).dismissAllowingStateLoss();
            dialog = null;
        }
    }

    /** Hides the world tab's one-time tip (the guide below the tab), if it is up. */
    public final void hideGuide() {
        if (tipPopup != null && tipPopup.isShowing()) {
            tipPopup.dismiss();
        }
    }

    public final void updateCountry(String code) {
        // Stores the code only and starts no load; a later requestRefresh fallback, onResume or
        // queued reload uses it.
        countryCode = code;
    }

    /** Loads the picked country's videos (as a refresh does) and reports the pick. */
    public final void loadCountryData(String countryId, String code) {
        // The report is sent even when loadVideoList skips the load because the data is not ready.
        loadVideoList(code);
        saveCountrySettings(countryId, code);
    }

    public final void requestRefresh() {
        FileLogger.logMessage(logTag, StringHelper.convert("", ""));
        // Posting to the layout's queue delays the load until the view has handled its pending
        // work, so setRefreshing applies to a laid-out view.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                FileLogger.logMessage(logTag, StringHelper.convert("", ""));
                swipeRefreshLayout.setRefreshing(true);
                // A string stored in PrefsStore under the current user id takes priority;
                // countryCode is used only when that string is empty.
                String cc = PrefsStore.getInstance(AppRuntime.application).getString(UserManager.instance.getUserId());
                if (TextUtils.isEmpty(cc)) {
                    cc = countryCode;
                }
                loadVideoList(cc);
                // Reports with an empty source id, since this refresh has no picked country behind
                // it.
                saveCountrySettings("", cc);
            }
        });
    }

    public void refreshIfAdded() {
        // Stops requestRefresh, which uses swipeRefreshLayout, from running on a fragment that is
        // not attached.
        if (isAdded()) {
            requestRefresh();
        }
    }

    public final void loadVideoList(String regionCode) {
        // Nothing loads unless isDataReady() is true. An empty region code falls back through
        // CountryRepository.regionCode, then the string stored under the user id, then the user's
        // city. For example, with an empty argument, an empty repository and an empty stored
        // string, the user's city is used.
        FileLogger.logMessage(logTag, StringHelper.convert("", "") + regionCode + StringHelper.convert("", "") + Thread.currentThread().getName() + StringHelper.convert("", "") + loading + StringHelper.convert("", "") + isActivityAlive());
        if (isDataReady()) {
            if (TextUtils.isEmpty(regionCode)) {
                regionCode = CountryRepository.getInstance().regionCode;
                if (TextUtils.isEmpty(regionCode)) {
                    regionCode = PrefsStore.getInstance(AppRuntime.application).getString(UserManager.instance.getUserId());
                    if (TextUtils.isEmpty(regionCode)) {
                        regionCode = UserManager.instance.getUser().city;
                    }
                }
            }
            // Set before any of the three paths below; the result callback sets it back to false.
            loading = true;
            // If every fallback is empty, pageLoader keeps the region it had from the previous
            // load.
            if (!TextUtils.isEmpty(regionCode)) {
                pageLoader.regionCode = regionCode;
            }
            // Copied into locals so the anonymous callback and cache listener, which run later,
            // capture fixed values.
            WorldDataResponseHandler loader = pageLoader;
            Handler uiHandler = this.uiHandler;
            DataListener messageHandler = this.messageHandler;
            WorldDataResponseHandler.ResultCallback callback = new WorldDataResponseHandler.ResultCallback() {
                @Override
                public void onLoaded(ArrayList<FeedItem> response, CountryInfo country, boolean refresh) {
                    FileLogger.logMessage(logTag, StringHelper.convert("", "") + response.size() + StringHelper.convert("", "") + isActivityAlive());
                    if (!isActivityAlive()) return;

                    // The sources and state stored under worldKey are removed and listeners are
                    // told about the clear before any new items are added, so a result replaces
                    // the earlier data.
                    HomePageDataMgr dataMgr = HomePageDataMgr.Holder.INSTANCE;
                    String worldKey = StringHelper.convert("", "");
                    dataMgr.sources.remove(worldKey);
                    dataMgr.states.remove(worldKey);
                    dataMgr.notifyCleared(worldKey);
                    // Written even when country is null, which clears the stored value.
                    CountryRepository.getInstance().countryInfo = country;
                    // On an empty result the spinner stops, the badge still updates, the page
                    // resets and the empty view shows. The early return skips the tip, polling and
                    // the needRefresh/pendingRefresh handling, which keep their values.
                    if (response.size() == 0) {
                        loading = false;
                        swipeRefreshLayout.setRefreshing(false);
                        if (country != null) {
                            CountryBean countryBean = country.getCountry();
                            if (countryBean != null) {
                                countryCode = countryBean.code;
                                String countyCode = countryBean.name;
                                // The badge shows the country's name and is set only when the
                                // parent is a HomeTabFragment.
                                if (getParentFragment() instanceof HomeTabFragment) {
                                    HomeTabFragment homeFragment = (HomeTabFragment) getParentFragment();
                                    homeFragment.setTabBadgeText(countyCode);
                                }
                            }
                        }
                        worldAdapter.pageIndex = 1;
                        worldAdapter.notifyDataSetChanged();
                        emptyView.setVisibility(View.VISIBLE);
                        return;
                    }

                    // Each item is sorted by type. 1064, 1074 and 1076 are appended as new
                    // FeedItems that keep only type and data. 1066 also keeps videoList. 1 and
                    // 1078 are added whole, and 1067 adds only its data. Any other type is
                    // dropped.
                    for (int i = 0; i < response.size(); i++) {
                        FeedItem feedItem = response.get(i);
                        if (feedItem.type == 1064) {
                            HomePageDataMgr mgr = HomePageDataMgr.Holder.INSTANCE;
                            String key = StringHelper.convert("", "");
                            Object payload = feedItem.data;
                            DataSource2 source = mgr.sources.get(key);
                            // The keyed source is created the first time an item of this type
                            // appears.
                            if (source == null) {
                                source = new DataSourceImpl(key);
                                mgr.sources.put(key, source);
                            }
                            // Unchecked cast: the source's data must be an ArrayList of FeedItem,
                            // or adding will fail.
                            ArrayList<FeedItem> data = (ArrayList<FeedItem>) source.getData();
                            FeedItem item = new FeedItem();
                            item.type = 1064;
                            item.data = payload;
                            data.add(item);
                        } else if (feedItem.type == 1066) {
                            HomePageDataMgr mgr = HomePageDataMgr.Holder.INSTANCE;
                            String key = StringHelper.convert("", "");
                            DataSource2 source = mgr.sources.get(key);
                            if (source == null) {
                                source = new DataSourceImpl(key);
                                mgr.sources.put(key, source);
                            }
                            ArrayList<FeedItem> data = (ArrayList<FeedItem>) source.getData();
                            FeedItem item = new FeedItem();
                            item.type = 1066;
                            item.videoList = feedItem.videoList;
                            // For this type the original data moves into extendInfo, and videoList
                            // is shared, not copied.
                            item.extendInfo = feedItem.data;
                            data.add(item);
                            ArrayList<GameItem> gameItems = feedItem.videoList;
                            // Only the first game item is stored, and only when the list is
                            // non-empty.
                            if (gameItems != null && !gameItems.isEmpty()) {
                                GameItem first = gameItems.get(0);
                                mgr.putGameItem(StringHelper.convert("", ""), first);
                            }
                        } else if (feedItem.type == 1) {
                            HomePageDataMgr.Holder.INSTANCE.addItem(StringHelper.convert("", ""), feedItem);
                        } else if (feedItem.type == 1074) {
                            HomePageDataMgr mgr = HomePageDataMgr.Holder.INSTANCE;
                            String key = StringHelper.convert("", "");
                            Object payload = feedItem.data;
                            DataSource2 source = mgr.sources.get(key);
                            if (source == null) {
                                source = new DataSourceImpl(key);
                                mgr.sources.put(key, source);
                            }
                            ArrayList<FeedItem> data = (ArrayList<FeedItem>) source.getData();
                            FeedItem item = new FeedItem();
                            item.type = 1074;
                            item.data = payload;
                            data.add(item);
                        } else if (feedItem.type == 1067) {
                            HomePageDataMgr.Holder.INSTANCE.addValue(StringHelper.convert("", ""), feedItem.data);
                        } else if (feedItem.type == 1078) {
                            HomePageDataMgr.Holder.INSTANCE.addItem(StringHelper.convert("", ""), feedItem);
                        } else if (feedItem.type == 1076) {
                            HomePageDataMgr mgr = HomePageDataMgr.Holder.INSTANCE;
                            String key = StringHelper.convert("", "");
                            Object payload = feedItem.data;
                            DataSource2 source = mgr.sources.get(key);
                            if (source == null) {
                                source = new DataSourceImpl(key);
                                mgr.sources.put(key, source);
                            }
                            ArrayList<FeedItem> data = (ArrayList<FeedItem>) source.getData();
                            FeedItem item = new FeedItem();
                            item.type = 1076;
                            item.data = payload;
                            data.add(item);
                        }
                    }
                    HomePageDataMgr pageMgr = HomePageDataMgr.Holder.INSTANCE;
                    // One change notification is sent after the whole loop, not one per item.
                    pageMgr.notifyChanged(StringHelper.convert("", ""));

                    // Same badge update as the empty branch, for results that have items.
                    if (country != null) {
                        CountryRepository.getInstance().countryInfo = country;
                        CountryBean countryBean = country.getCountry();
                        if (countryBean != null) {
                            countryCode = countryBean.code;
                            String countyCode = countryBean.name;
                            if (getParentFragment() instanceof HomeTabFragment) {
                                HomeTabFragment parentFragment = (HomeTabFragment) getParentFragment();
                                parentFragment.setTabBadgeText(countyCode);
                            }
                        }
                    }
                    loading = false;
                    swipeRefreshLayout.setRefreshing(false);
                    // needsRefresh is a separate inherited field from needRefresh. When more pages
                    // exist the stored count gets one extra slot: for example, 20 items with
                    // hasMore gives 21.
                    needsRefresh = pageLoader.hasMore;
                    int size = pageMgr.countOf(StringHelper.convert("", ""));
                    if (needsRefresh) {
                        size++;
                    }
                    pageMgr.setCount(StringHelper.convert("", ""), size);
                    worldAdapter.pageIndex = 1;
                    worldAdapter.notifyDataSetChanged();
                    // The tip runs 500 ms later, only if the stored shown flag is false, the
                    // parent is a HomeTabFragment and its current child is a VideoWorldFra.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ReportManager.getInstance().isSupported(9);
                            if (!PrefsStore.getInstance(AppRuntime.application).getBoolean(StringHelper.convert("", ""), false)) {
                                Fragment fragment = getParentFragment();
                                if (fragment instanceof HomeTabFragment) {
                                    HomeTabFragment homeRoot = (HomeTabFragment) fragment;
                                    if (homeRoot.getCurrentFragment() instanceof VideoWorldFra) {
                                        // One-time tip shown below the selected tab
                                        LayoutInflater inflater = LayoutInflater.from(AppRuntime.application);
                                        TextView tabText = null;
                                        // Inflated with a null root; the popup gets width -1
                                        // (MATCH_PARENT) and height -2 (WRAP_CONTENT).
                                        View popupContent = inflater.inflate(R.layout.ccaagg, null);
                                        if (popupContent != null) {
                                            tipPopup = new SafePopupWindow(popupContent, -1, -2);
                                            // Not touchable and not focusable, so touches reach
                                            // the page below while the tip shows.
                                            tipPopup.setTouchable(false);
                                            tipPopup.setFocusable(false);
                                            tipPopup.setOutsideTouchable(true);
                                            ChatHelper.setTransparentBackground(tipPopup);
                                            tipPopup.setAnimationStyle(R.style.aaffpp);
                                            tipPopup.setOnDismissListener(new PopupDismissListener(VideoWorldFra.this));
                                        }

                                        if (tipPopup != null) {
                                            // With no selected tab (negative index) or no tab text
                                            // view, the popup is built but not shown and the flag
                                            // is not set, so a later result tries again.
                                            int position = homeRoot.getCurrentTabIndex();
                                            if (position >= 0) {
                                                TabIndicator tabLayout = homeRoot.tabLayout;
                                                if (tabLayout != null) {
                                                    View tabView = tabLayout.getTabView(position);
                                                    if (tabView != null) {
                                                        tabText = (TextView) tabView.findViewById(R.id.ccpppp);
                                                    }
                                                }
                                            }
                                            if (tabText != null) {
                                                int[] location = new int[2];
                                                tabText.getLocationOnScreen(location);
                                                // The y offset is the text's top on screen plus 40
                                                // dp; for example, with the text at 200 px on a
                                                // 3x-density screen, y = 200 + 120 = 320 px.
                                                tipPopup.showAtLocation(tabText, Gravity.TOP, 0,
                                                        DisplayUtils.dpToPx(40.0F) + location[1]);
                                                PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
                                                String shownKey = StringHelper.convert("", "");
                                                // The flag is written both through the editor and
                                                // through put; once it is true, later results skip
                                                // the tip.
                                                prefs.editor.putBoolean(shownKey, true);
                                                prefs.put(shownKey, Boolean.TRUE);
                                                handler.postDelayed(new DismissPopupTask(VideoWorldFra.this), 5000L);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }, 500L);
                    // The empty view is hidden only when the adapter has items; otherwise it keeps
                    // its previous visibility.
                    if (worldAdapter.getItemCount() != 0) {
                        emptyView.setVisibility(View.GONE);
                    }
                    if (refresh) {
                        // onDataRefreshed asks for another refresh only when the cached holder has
                        // expired.
                        onDataRefreshed();
                    }
                    if (userVisible2)
                        schedulePoll(true);
                    // The queued reload is checked before needRefresh, and both need a non-null
                    // country; the reload uses the countryCode this result just set.
                    if (country != null && pendingRefresh) {
                        pendingRefresh = false;
                        swipeRefreshLayout.setRefreshing(true);
                        loadVideoList(countryCode);
                    } else if (country != null && needRefresh) {
                        needRefresh = false;
                        if (tabCallback != null)
                            ((HomeTabFragment) tabCallback).setTabFlag(logTag, false);
                    }
                }
            };
            // Reuse cached page data when it is ready or still loading
            CacheEntry entry = HomePageDataMgr.Holder.INSTANCE.getHolder(GenderSetting.getGenderCode()).getEntry(StringDecoder.decode("", ""));
            if (entry != null) {
                if (entry.isReady()) {
                    if (uiHandler != null) {
                        // The post runs later from uiHandler's queue. When it runs on the calling
                        // thread, loadingView and listener are already set by the lines below when
                        // the task executes.
                        uiHandler.post(new TaskRunnable(loader, entry, 25));
                    }
                    loader.loadingView = messageHandler;
                    loader.listener = callback;
                    return;
                }
                if (entry.isPending()) {
                    // A pending entry gets a listener that posts the same task when the cache
                    // calls back, so no duplicate request is sent.
                    entry.pendingCallback = new CacheListener() {
                        @Override
                        public void onEntryEvicted(CacheEntry readyEntry) {
                            if (uiHandler != null) {
                                uiHandler.post(new TaskRunnable(loader, readyEntry, 25));
                            }
                        }
                    };
                    loader.loadingView = messageHandler;
                    loader.listener = callback;
                    return;
                }
            }
            // With no usable entry, a network request is sent for loader's region and the gender
            // code; MainThreadCallback hands the reply to loader through uiHandler.
            SearchRequest request = new SearchRequest(1, loader.regionCode, 0, -1, -1, GenderSetting.getGenderCode(), new MainThreadCallback(loader, uiHandler));
            HttpManager.getInstance().send(request);
            // The callback is set after send; this relies on the reply arriving after these
            // assignments.
            loader.loadingView = messageHandler;
            loader.listener = callback;
        }
    }

    public final void saveCountrySettings(String src, String countryCode) {
        // Records an analytics event with the source id and country code, with nulls sent as empty
        // strings; nothing is written to preferences here.
        StatsReporter reporter = StatsReporter.ofName(StringHelper.convert("", ""));
        reporter.putValue(StringHelper.convert("", ""), (src == null) ? "" : src);
        reporter.putValue(StringHelper.convert("", ""), (countryCode == null) ? "" : countryCode);
        reporter.prepare();
    }

    @Override
    public void onCreate(@Nullable Bundle b) {
        super.onCreate(b);
        // Any load before onCreate would hit a null pageLoader.
        pageLoader = new WorldDataResponseHandler();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater i, @Nullable ViewGroup c, @Nullable Bundle b) {
        // The view tree is built only once; later calls return the cached contentView, so the
        // adapter and listeners are not added twice.
        if (contentView == null) {
            contentView = i.inflate(R.layout.aaddhh, c, false);
            swipeRefreshLayout = contentView.findViewById(R.id.hhppyy);
            recyclerView = contentView.findViewById(R.id.ggssuu);
            emptyView = contentView.findViewById(R.id.bbiijj);
            swipeRefreshLayout.setRefreshEnable(true);
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setOnRefreshListener(new VideoRefreshListener(this));
            // Two columns with 6 dp spacing; the item animator is removed, so full redraws run
            // without animation.
            recyclerView.setLayoutManager(new GridLayoutManager(hostActivity, 2));
            int marginSize = DisplayUtils.dpToPx(6.0F);
            GridMasonryDecoration decoration = new GridMasonryDecoration(2, marginSize);
            recyclerView.addItemDecoration(decoration);
            recyclerView.setItemAnimator(null);
            worldAdapter = new VideoWorldAdapter(getActivity(), fragmentCache);

            worldAdapter.displayFilter = visibilityChecker;
            recyclerView.setAdapter((RecyclerView.Adapter) worldAdapter);
            // The adapter is registered under this key so it hears changes to the shared cache;
            // onDestroy removes it.
            fragmentCache.addListener(StringHelper.convert("", ""), worldAdapter);
            recyclerView.addOnScrollListener(new VideoScrollListener(VideoWorldFra.this));
            worldAdapter.cardListener = new WorldMessageHandler(this);
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (fragmentCache != null) {
            fragmentCache.removeListener(StringHelper.convert("", ""), worldAdapter);
            // Data is cleared only when no listener remains under the key and the state has not
            // been saved, so other listeners keep it.
            if (HomePageApi.getListeners(StringHelper.convert("", "")) == null) {
                if (worldAdapter != null && !stateSaved) {
                    FileLogger.logMessage(VideoWorldAdapter.TAG, StringHelper.convert("", ""));
                    HomePageDataMgr dataMgr = HomePageDataMgr.Holder.INSTANCE;
                    String worldKey = StringHelper.convert("", "");
                    dataMgr.sources.remove(worldKey);
                    dataMgr.states.remove(worldKey);
                    dataMgr.notifyCleared(worldKey);
                    worldAdapter.notifyDataSetChanged();
                }
            }
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (tipPopup != null) {
            tipPopup.dismiss();
        }
        dismissCountryDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads now if no refresh is showing; otherwise it queues one through pendingRefresh for
        // the next result.
        if (needRefresh && swipeRefreshLayout != null) {
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                loadVideoList(countryCode);
            } else {
                pendingRefresh = true;
            }
        }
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
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
    }

    @Override
    public void onPoll(Analytics analytics) {
        // Skipped before the views exist; reports the scroll state and item exposure for the
        // adapter's current items.
        if (recyclerView != null && worldAdapter != null) {
            analytics.trackScroll(
                    recyclerView.getScrollState(), recyclerView, worldAdapter.getWorldItems(), logTag);
            analytics.trackExposure((byte) 1
                    , HomePageDataMgr.DataType.HOME_PAGE, StringHelper.convert("", ""), recyclerView.getScrollState(), recyclerView, worldAdapter.getWorldItems(), 106, (byte) 0, logTag);
        }
    }

    @Override
    public void setupContent() {
        // Sets the inherited pageTag.
        pageTag = StringHelper.convert("", "");
    }

    @Override
    public void onDataRefreshed() {
        // The check uses the cache holder for the current gender code, as loadVideoList does.
        if (HomePageDataMgr.Holder.INSTANCE.getHolder(GenderSetting.getGenderCode()).isExpired()) {
            requestRefresh();
        }
    }

    @Override
    public void onLoadFinished() {
    }

    public void onEventMainThread(AccountEvent accountEvent) {
    }

    /** Swipe-to-refresh only while the list rests (not while it scrolls). */
    public final void setScrollIdle(boolean enabled) {
        // Goes through getRefreshLayout, so before onCreateView it does nothing.
        SwipeRefreshLayout layout = getRefreshLayout();
        if (layout != null) {
            layout.setEnabled(enabled);
        }
    }
}
