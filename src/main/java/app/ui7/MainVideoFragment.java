/*
 * Shows a two-column card feed as a home tab: it builds a RecyclerView and adapter, asks
 * HomePageApi for pages and redraws when feed responses, EventBus events or task-banner data
 * arrive. Requests go loadData or startRefresh, then fetchData, then requestData, then
 * videoDataSource.requestFeed, with the static mainHandler as the reply target. MainHandler passes
 * each what == 101 reply to the fragment it holds weakly, whose onRefreshMessage either replays a
 * queued reload or loads more. The inherited loading flag lets one request through at a time, and
 * pendingLoad and pendingRefresh carry refused requests forward to the next reply. onCreate must
 * bind the shared handler to the fragment before replies can reach it, and onDestroy unbinds it.
 */
package app.ui7;

import feature.FeaturePage;
import feature.PublishType;

import app.live.ui.PlaceholderHolder;
import app.live.ui.TextHolder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.net3.ImprovedSwipeLayout;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BannerCard;
import com.hl.homepage.view.card.GameBannerCard;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;
import com.hl.live.activity.adapter.MainVideoListAdapter;
import com.hl.live.utils.CommonsSDK;
import com.hl.user.fra.HomeTabBaseFragment;
import com.valnelor.tasksystem.banner.TaskSystemBannerData;
import com.valnelor.tasksystem.banner.TaskSystemBannerItemData;

import analytics.AnalyticsEvent;
import app.bridge2.NotifyBridge;
import callback.DataCallback;
import app.util8.DisplayUtils;
import eventbus.EventBus;
import app.feed.handlers.BannerClickCallback;
import app.feed.handlers.BitmapPostTask;
import app.feed.handlers.FeedRefreshListener;
import app.feed.handlers.HomeScrollListener;
import app.feed.handlers.ItemAppender;
import app.feed.handlers.RefreshTask;
import app.feed.handlers.VideoCardListener;
import app.user.list.FollowItem;
import logging.LogUtil;
import app.home.ui.StatsCallback;
import app.selvitec.params.FlagParam;
import live.room2.LiveRoomFragment;
import app.reporting.ReportManager;
import net.lorrivan.TokenRequest;
import live.room.GameItem;
import live.room.GridMasonryDecoration;
import live.room.HomeActivity;
import live.room.StaggeredGridDecoration;
import session.HomeActions;
import app.net.json.SessionHolder;
import user.settings.AccountEvent;
import user.settings.GenderSetting;
import app.lifecycle2.ListenerRegistry;
import app.util2.Analytics;
import tools.HomeActionsImpl;
import app.common.util.StringHelper;
import app.task3.ZensaVanCallback;
import app.task3.TaskRequestManager;
import app.tasksystem.TaskSystemManager;
import app.AppRuntime;
import app.vcall.ninebeam.VcallUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements FeaturePage only through getPublishType and setPublishType; everything else is
 * overrides of the home-tab base lifecycle.
 */
public class MainVideoFragment extends HomeTabBaseFragment implements FeaturePage {

    /**
     * Set once in the static initializer; serves as the log tag and as the key passed to
     * setTabFlag when a pending refresh completes.
     */
    public static String TAG6;
    /** What the home page's intent asked this feature-tab page to show (FeaturePage). */
    public PublishType publishType = new PublishType();
    /**
     * One handler shared by every instance; each onCreate points it at the newest fragment, so
     * only the most recently created instance receives feed replies.
     */
    public static MainHandler mainHandler;
    public MainVideoListAdapter videoAdapter;
    public Activity hostActivity5;
    public DataCallback dataCallback;
    /**
     * Sent with every feed request; fetchData resets it to 1 only when no refresh was requested,
     * so a refresh started by startRefresh keeps the current value.
     */
    public int pageNumber = 0;
    /**
     * Drained by onPoll: every non-null entry is reported, the whole list goes into one batch
     * report, and then it is cleared so no item is reported twice.
     */
    public List<GameItem> pendingItems = new ArrayList<>();
    public StaggeredGridLayoutManager staggeredLayoutManager;
    /**
     * Passed as the position offset to the visible-card and exposure reports in onPoll.
     */
    public int scrollPosition;
    /**
     * Starts empty and is replaced only by non-empty TextHolder text, so an empty event keeps the
     * previous keyword for later requests.
     */
    public String filterKeyword = "";
    /**
     * When true, onResume reloads the feed, and startRefresh turns a refused refresh into
     * pendingLoad; the next reply clears it along with the host tab's flag.
     */
    public boolean pendingRefresh = false;
    /**
     * Records that a reload was refused because one was already running; the next Result2 reply
     * consumes it and reloads instead of processing that reply.
     */
    public boolean pendingLoad = false;
    /**
     * Set true by onResume and false by onStop, and also set by setUserVisibleHint; onPoll reports
     * visible cards only while it is true.
     */
    public boolean isVisibleToUser = false;
    /**
     * Set in onCreate so that the first feed reply can report how many milliseconds the first load
     * took; loadTimeReported stops any repeat.
     */
    public long startTime = 0;
    public boolean loadTimeReported = false;
    public HomePageApi videoDataSource = new HomePageApi();
    /** The page's click reporter: the pageTracker of BasePollFragment. */
    public Analytics reporter = pageTracker;
    public RecyclerView recyclerView;
    /**
     * Receives a card's bitmap once it is ready. A card with an empty packageId launches nothing,
     * but its click is still reported below.
     */
    public AbsRecyclerViewAdapter.OnImageLoadListener itemClickListener = new AbsRecyclerViewAdapter.OnImageLoadListener() {
        @Override
        public void onImageReady(GameItem gameItem, Bitmap bitmap, int i) {
            MainVideoFragment fragment = MainVideoFragment.this;
            LogUtil.log(TAG6, StringHelper.convert("", "") + fragment.getThreadKey());
            if (!TextUtils.isEmpty(gameItem.packageId)) {
                // With the SDK path enabled, the BitmapPostTask runs at once with a true result;
                // otherwise a traffic source id is registered and the live player is started with
                // it.
                if (fragment.isSdkEnabled()) {
                    HomeActions api = SessionHolder.getInstance().actions;
                    BitmapPostTask task = new BitmapPostTask(fragment, gameItem, bitmap);
                    Objects.requireNonNull((HomeActionsImpl) api);
                    task.onResult(true);
                } else {
                    int source = ListenerRegistry.instance.register(fragment, StatsCallback.SECONDARY);
                    LiveRoomFragment.startLivePlayerWithTraffic(fragment.hostActivity5, gameItem, fragment.videoDataSource, bitmap, 1, -1, 1, 1, -1, source);
                }
            }
            // The item flag defaults to 0 and goes into the click report with the card position
            // built from adapter index i.
            byte flag = MainVideoFragment.this.reporter.getItemFlag(gameItem, (byte) 0);
            MainVideoFragment.this.reporter.reportClick(StringHelper.convert("", ""), 1, gameItem.gameKey, gameItem.appId,
                    Analytics.buildPosition(StringHelper.convert("", ""), i), (byte) 2, Analytics.getCardType(gameItem),
                    Analytics.getCardTag(gameItem), flag, gameItem.kind, (byte) 2);
        }
    };
    public SwipeRefreshLayout refreshLayout;
    /**
     * A Boolean object that startRefresh sets true; fetchData reads it and resets it to false in
     * one step.
     */
    public Boolean refreshRequested = Boolean.valueOf(false);

    static {
        String str = "";
        String anotherString = str;
        StringHelper.convert(anotherString, str);
        StringHelper.convert(str, str);
        StringHelper.convert(str, str);
        String convert = StringHelper.convert(str, str);
        TAG6 = convert;
        mainHandler = new MainHandler(Looper.getMainLooper());
    }

    public MainVideoFragment() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringHelper.convert("", ""));
        sb.append(getThreadKey());
        LogUtil.log(TAG6, sb.toString());
    }

    /**
     * Null until onCreateView has built the adapter; getAdapter returns the same object.
     */
    public RecyclerView.Adapter getListAdapter() {
        return videoAdapter;
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return getListAdapter();
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return getSwipeRefreshLayout();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        StringBuilder sb = new StringBuilder();
        sb.append(StringHelper.convert("", ""));
        sb.append(getThreadKey());
        LogUtil.log(TAG6, sb.toString());
        EventBus.getDefault().register(this);
        MainHandler handler = mainHandler;
        // Throws a NullPointerException if the static handler was never created, instead of
        // failing later on the field write.
        Objects.requireNonNull(handler);
        StringBuilder sb2 = new StringBuilder();
        String str2 = "";
        sb2.append(str2);
        sb2.append(StringHelper.convert("", str2));
        LogUtil.log(TAG6, sb2.toString());
        // A weak reference keeps the static handler from holding a destroyed fragment;
        // handleMessage checks it for null before each use.
        handler.fragmentRef = new WeakReference<>(this);
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onRefreshMessage(Message message) {
        super.onRefreshMessage(message);
        if (!loadTimeReported && startTime != 0) {
            long currentTimeMillis = System.currentTimeMillis() - startTime;
            // An elapsed time of 0 or less is not sent, but the flag below is still set, so no
            // report is ever made for that instance.
            if (currentTimeMillis > 0) {
                AnalyticsEvent analyticsEvent = new AnalyticsEvent(StringHelper.convert("", ""));
                analyticsEvent.putLong(StringHelper.convert("", ""), currentTimeMillis);
                analyticsEvent.track2();
            }
            loadTimeReported = true;
        }
        if (message != null) {
            Object obj = message.obj;
            if (obj instanceof HomePageApi.Result2) {
                HomePageApi.Result2 result2 = (HomePageApi.Result2) obj;
                if (pendingLoad) {
                    pendingLoad = false;
                    LogUtil.log(TAG6, StringHelper.convert("", ""));
                    loadData(true);
                    return;
                }
                boolean z = false;
                if (pendingRefresh) {
                    pendingRefresh = false;
                    DataCallback callback = dataCallback;
                    if (callback != null) {
                        String str = TAG6;
                        ((HomeTabFragment) callback).setTabFlag(str, false);
                    }
                }
                if (result2.hasCache) {
                    z = true;
                }
                // Loading the next page is tied to the reply's hasCache flag alone; without cache,
                // paging stops until the next refresh.
                if (z) {
                    loadMore();
                }
            }
        }
    }

    @Override
    public void onMessageReceived(Message message) {
        onRefreshMessage(message);
    }

    @Override
    public String getPageName() {
        return StringHelper.convert("", "");
    }

    @Override
    public void loadData(boolean z) {
        String valueOf = String.valueOf(z);
        String str = StringHelper.convert("", "");
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(valueOf);
        sb.append(StringHelper.convert("", ""));
        VcallUtils.logFlag(sb, loading, TAG6);
        if (recyclerView != null) {
            SwipeRefreshLayout layout = refreshLayout;
            if (layout != null && !layout.isRefreshing()) {
                if (z) {
                    recyclerView.scrollToPosition(0);
                }
                startRefresh(3);
            }
        }
    }

    @Override
    public boolean isBlkPage() {
        return true;
    }

    @Override
    public void onReselected() {
    }

    @Override
    public void showEmptyState() {
        HomePageDataMgr hw = HomePageDataMgr.Holder.instance;
        if (hw.requesting) {
            return;
        }
        loadData(true);
    }

    @Override
    public void setPage(int position) {
        if (videoAdapter != null) {
            videoAdapter.pageIndex = position;
        }
    }

    /** The video page has no empty view to show or hide once a page is in. */
    @Override
    public void onLoadFinished() {
    }

    public void onEventMainThread(AccountEvent accountEvent) {
    }

    /**
     * Stores the banner data in the shared HomePageDataMgr under a fixed key and then notifies the
     * listeners registered for that key. The result of isSupported is discarded.
     */
    public final void showBanner(TaskSystemBannerData taskSystemBannerData) {
        ReportManager.getInstance().isSupported(2);
        HomePageDataMgr.Holder.instance.putBanner(StringHelper.convert("", ""), taskSystemBannerData);
        HomePageApi.notifyListeners(StringHelper.convert("", ""));
    }

    /**
     * Reacts only when the activity is alive and the banner data list is non-null: a non-empty
     * list is shown, and an empty list removes the stored banner. A null list changes nothing and
     * causes no redraw.
     */
    public void onEventMainThread(TaskSystemBannerData taskSystemBanner) {
        if (isActivityAlive()) {
            if (taskSystemBanner != null) {
                ArrayList<TaskSystemBannerItemData> arrayList = taskSystemBanner.data;
                if (arrayList != null) {
                    if (arrayList.size() > 0) {
                        showBanner(taskSystemBanner);
                    } else {
                        HomePageDataMgr.Holder.instance.removeBanner(StringHelper.convert("", ""));
                    }
                    RecyclerView.Adapter adapter = videoAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Any non-null FlagParam forces a full reload from the top while the activity is alive.
     */
    public void onEventMainThread(FlagParam flagParam) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringHelper.convert("", ""));
        sb.append(flagParam);
        LogUtil.log(TAG6, sb.toString());
        if (flagParam != null && isActivityAlive()) {
            loadData(true);
        }
    }

    /**
     * Same as the FlagParam handler: any non-null event reloads from the top.
     */
    public void onEventMainThread(PlaceholderHolder placeholderHolder) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringHelper.convert("", ""));
        sb.append(placeholderHolder);
        LogUtil.log(TAG6, sb.toString());
        if (placeholderHolder != null && isActivityAlive()) {
            loadData(true);
        }
    }

    /**
     * Non-empty text becomes the filter keyword for this reload and every request after it.
     */
    public void onEventMainThread(TextHolder textHolder) {
        if (textHolder != null && isActivityAlive() && !android.text.TextUtils.isEmpty(textHolder.text)) {
            filterKeyword = textHolder.text;
            loadData(true);
        }
    }

    /**
     * Pages further only when no request is running, fetchData has set needsRefresh, and the
     * manager reports page state 2 for the key; it then passes 20 as page and 4 as action, with no
     * swipe flag.
     */
    public final void loadMore() {
        if (!loading && needsRefresh) {
            HomePageDataMgr hw = HomePageDataMgr.Holder.instance;
            int state = hw.getPageState(StringHelper.convert("", ""));
            if (state == 2) {
                requestData(false, state, 20, 4, false);
            }
        }
    }

    /**
     * Guards the single in-flight request. A refused call is remembered in pendingLoad only when
     * flag is true, so loadMore (flag false) is simply dropped. This method sets loading and does
     * not clear it.
     */
    public void requestData(boolean isSwipe, int dataType, int page, int action, boolean flag) {
        if (loading) {
            if (flag) {
                pendingLoad = true;
            }
            return;
        }
        loading = true;
        // mainHandler is the reply target, and pageNumber, the gender code and filterKeyword
        // travel with every request.
        videoDataSource.requestFeed(mainHandler, isSwipe, dataType, page, action, pageNumber, GenderSetting.getGenderCode(), filterKeyword, messageHandler);
    }

    /**
     * Consumes refreshRequested first: a call not preceded by startRefresh restarts at page 1. The
     * task token request at the end is sent whether or not the feed request was made.
     */
    public final void fetchData(boolean displayProgress) {
        StringBuilder sb = new StringBuilder();
        String str = "";
        sb.append(str);
        sb.append(StringHelper.convert("", str));
        sb.append(getThreadKey());
        LogUtil.log(TAG6, sb.toString());
        Boolean shouldRefresh = refreshRequested;
        refreshRequested = Boolean.valueOf(false);
        if (!shouldRefresh.booleanValue()) {
            pageNumber = 1;
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append(StringHelper.convert("", str));
        sb2.append("1");
        sb2.append(StringHelper.convert("", str));
        sb2.append(loading);
        sb2.append(StringHelper.convert("", str));
        sb2.append(getThreadKey());
        LogUtil.log(TAG6, sb2.toString());
        if (loading) {
            if (displayProgress) {
                pendingLoad = true;
            }
        } else {
            // needsRefresh opens the way for later loadMore calls once the first page has been
            // requested.
            needsRefresh = true;
            HomePageDataMgr hw = HomePageDataMgr.Holder.instance;
            hw.setPageState(StringHelper.convert("", str), 1);
            // The state just set to 1 is read back and sent as the data type, with page 20 and
            // action 1.
            int adapterType = hw.getPageState(StringHelper.convert("", str));
            requestData(true, adapterType, 20, 1, displayProgress);
        }
        // Throws a NullPointerException if the task manager instance is absent, and the next line
        // throws a ClassCastException if the tracker is not a NotifyBridge.
        Objects.requireNonNull(TaskSystemManager.getInstance());
        Objects.requireNonNull((NotifyBridge) AppRuntime.tracker);
        TaskRequestManager manager = TaskRequestManager.Holder.instance;
        // Only one task request may be in flight at a time
        if (manager.requesting.compareAndSet(false, true)) {
            TokenRequest request = new TokenRequest(VcallUtils.append(new StringBuilder(), "", ""),
                    new ZensaVanCallback(manager));
            HttpManager.getInstance().send(request);
        }
    }

    /**
     * Refuses while the spinner shows or a request is running; in either case, only when
     * pendingRefresh is set, it queues pendingLoad for the next reply. REFRESH_MODE is only
     * logged.
     */
    public void startRefresh(int REFRESH_MODE) {
        if (refreshLayout.isRefreshing()) {
            if (pendingRefresh) {
                pendingLoad = true;
                LogUtil.log(TAG6, StringHelper.convert("", ""));
            }
            return;
        }
        if (loading) {
            if (pendingRefresh) {
                pendingLoad = true;
                LogUtil.log(TAG6, StringHelper.convert("", ""));
            }
            return;
        }
        // Setting refreshRequested before fetchData keeps pageNumber as it is, and passing false
        // means requestData never queues a pendingLoad from this path.
        refreshRequested = Boolean.valueOf(true);
        refreshLayout.setRefreshing(true);
        fetchData(false);
        StringBuilder sb = new StringBuilder();
        sb.append(StringHelper.convert("", ""));
        sb.append(REFRESH_MODE);
        sb.append(StringHelper.convert("", ""));
        LogUtil.log(TAG6, sb.toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        StringBuilder sb = new StringBuilder();
        String str = "";
        sb.append(str);
        sb.append(StringHelper.convert("", str));
        sb.append(getThreadKey());
        LogUtil.log(TAG6, sb.toString());
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_main_video, container, false);
            StringBuilder sb2 = new StringBuilder();
            sb2.append(StringHelper.convert("", str));
            sb2.append(getThreadKey());
            LogUtil.log(TAG6, sb2.toString());
            refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipe_refresh);
            hostActivity5 = getActivity();
            // Swipe refresh is switched on explicitly only for the ImprovedSwipeLayout subtype; a
            // plain SwipeRefreshLayout keeps its default.
            if (refreshLayout instanceof ImprovedSwipeLayout) {
                ImprovedSwipeLayout swipeLayout = (ImprovedSwipeLayout) refreshLayout;
                Objects.requireNonNull(swipeLayout);
                refreshLayout.setEnabled(true);
                ((ImprovedSwipeLayout) refreshLayout).setRefreshEnable(true);
            }
            refreshLayout.setOnRefreshListener(new FeedRefreshListener(this));
            recyclerView = (RecyclerView) contentView.findViewById(R.id.video_list);
            videoAdapter = new MainVideoListAdapter(hostActivity5);
            videoAdapter.cardHost = videoDataSource;
            videoAdapter.imageListener = itemClickListener;
            videoAdapter.displayFilter = visibilityChecker;
            videoAdapter.feature = new VideoCardListener(this);
            videoAdapter.bannerBinder = new ItemAppender(this);
            // The adapter listens on the data source under a key that onDestroy uses again to
            // remove it.
            videoDataSource.addListener(StringHelper.convert("", str), videoAdapter);
            if (CommonsSDK.useStaggeredGrid()) {
                Objects.requireNonNull(SessionHolder.getInstance().actions);
                int padding = DisplayUtils.dpToPx(3.0f);
                recyclerView.setPadding(padding, 0, padding, 0);
                // Two spans in VERTICAL orientation with gap handling off (GAP_HANDLING_NONE), 3dp
                // side padding and 6dp spacing both ways.
                staggeredLayoutManager = new StaggeredGridLayoutManager(2, 1);
                staggeredLayoutManager.setGapStrategy(0);
                recyclerView.setLayoutManager(staggeredLayoutManager);
                Objects.requireNonNull(SessionHolder.getInstance().actions);
                int verticalSpacing = DisplayUtils.dpToPx(6.0f);
                RecyclerView recyclerView = this.recyclerView;
                Objects.requireNonNull(SessionHolder.getInstance().actions);
                int horizontalSpacing = DisplayUtils.dpToPx(6.0f);
                recyclerView.addItemDecoration(new StaggeredGridDecoration(2, horizontalSpacing, verticalSpacing));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(hostActivity5, 2));
                RecyclerView recyclerView2 = recyclerView;
                Objects.requireNonNull(SessionHolder.getInstance().actions);
                recyclerView2.addItemDecoration(new GridMasonryDecoration(2, DisplayUtils.dpToPx(6.0f)));
            }
            recyclerView.setAdapter(videoAdapter);
            // With no item animator, the frequent notifyDataSetChanged calls redraw without change
            // animations.
            recyclerView.setItemAnimator(null);
            recyclerView.addOnScrollListener(new HomeScrollListener(this));
            HomeActions api = SessionHolder.getInstance().actions;
            Activity activity = hostActivity;
            Objects.requireNonNull((HomeActionsImpl) api);
            Fragment fragment = null;
            if (activity instanceof HomeActivity) {
                fragment = ((HomeActivity) activity).currentFragment;
            }
            if (fragment != null && (fragment instanceof HomeTabFragment)) {
            }
        }
        StringBuilder sb3 = new StringBuilder();
        sb3.append(StringHelper.convert("", str));
        sb3.append(savedInstanceState);
        sb3.append(StringHelper.convert("", str));
        sb3.append(getThreadKey());
        LogUtil.log(TAG6, sb3.toString());

        // A restore only redraws when the adapter still holds rooms; a fresh start or an empty
        // list takes the refresh path.
        if (savedInstanceState != null && videoAdapter != null && videoAdapter.getLiveRoomList() != null && videoAdapter.getLiveRoomList().size() > 0) {
            videoAdapter.notifyDataSetChanged();
        } else {
            // Posting defers the refresh until the layout's message queue runs, after this view
            // has been returned and attached.
            refreshLayout.post(new RefreshTask(this));
            TaskSystemBannerData action = TaskSystemManager.getInstance().bannerData;
            showBanner(action);
            videoAdapter.cardRenderer = new BannerClickCallback(this);
            HomePageDataMgr adapterType = HomePageDataMgr.Holder.instance;
            String str3 = StringHelper.convert("", str);
            TaskSystemManager taskSystemManager = TaskSystemManager.getInstance();
            ArrayList<GameItem> assignment;
            // The lock only covers reading the list reference; the list itself is read after the
            // lock is released.
            synchronized (taskSystemManager) {
                assignment = taskSystemManager.taskList;
            }
            Objects.requireNonNull(adapterType);
            if (assignment != null && !assignment.isEmpty()) {
                HomePageDataMgr.DataType itemType = HomePageDataMgr.DataType.HOME_PAGE;
                // Seeds only an empty key, so existing items are never duplicated. Example: 3
                // tasks and a data count of 0 give a reset and then 3 HOME_PAGE items.
                if (adapterType.getDataCount(str3) <= 0) {
                    adapterType.resetList(str3);
                    int sizeCount = assignment.size();
                    for (int i = 0; i < sizeCount; i++) {
                        adapterType.addItem(HomePageDataMgr.DataType.HOME_PAGE, str3, assignment.get(i));
                    }
                }
            }
            RecyclerView.Adapter adrapter5 = videoAdapter;
            if (adrapter5 != null) {
                adrapter5.notifyDataSetChanged();
            }
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StringBuilder sb = new StringBuilder();
        String str = "";
        sb.append(str);
        sb.append(StringHelper.convert("", str));
        sb.append(getThreadKey());
        LogUtil.log(TAG6, sb.toString());
        EventBus.getDefault().unregister(this);
        MainHandler mainHandler2 = mainHandler;
        if (mainHandler2 != null) {
            LogUtil.log(TAG6, StringHelper.convert("", str));
            // From here on handleMessage takes its no-fragment branch;
            // removeCallbacksAndMessages(null) drops every queued message on the shared handler,
            // including replies still on the way.
            mainHandler2.fragmentRef = new WeakReference<>(null);
            mainHandler.removeCallbacksAndMessages(null);
        }
        MainVideoListAdapter adapter = videoAdapter;
        // When state was saved the cache is kept, so the restored fragment can redraw from it
        // through the savedInstanceState branch of onCreateView.
        if (adapter != null && !stateSaved) {
            HomePageDataMgr adatperType = adapter.dataMgr;
            String str3 = StringHelper.convert("", str);
            adatperType.listCache.remove(str3);
            adatperType.extraCache.remove(str3);
            adatperType.clearData(str3);
            adapter.notifyDataSetChanged();
            videoAdapter.notifyDataSetChanged();
        }
        HomePageApi homePageData = videoDataSource;
        if (homePageData != null) {
            homePageData.removeListener(StringHelper.convert("", str), videoAdapter);
        }
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void onEventMainThread(FollowItem followItem) {
        // Any non-null follow change redraws all cards.
        if (followItem != null) {
            RecyclerView.Adapter adapter = videoAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StringBuilder sb = new StringBuilder();
        sb.append(StringHelper.convert("", ""));
        sb.append(getThreadKey());
        LogUtil.log(TAG6, sb.toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisibleToUser = true;
        StringBuilder sb = new StringBuilder();
        sb.append(StringHelper.convert("", ""));
        sb.append(getThreadKey());
        LogUtil.log(TAG6, sb.toString());
        // A refresh that was marked pending while the page was away runs when it comes back.
        if (pendingRefresh) {
            loadData(true);
        }
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (videoAdapter != null && videoAdapter.getItemCount() > 0) {
            final RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
            if (holder instanceof BannerCard.BannerCardHolder) {
                ((BannerCard.BannerCardHolder) holder).banner.setPlaying(isVisibleToUser);
            }
            if (holder instanceof GameBannerCard.GameBannerCardHolder) {
                ((GameBannerCard.GameBannerCardHolder) holder).banner.setPlaying(isVisibleToUser);
            }
        }
        if (isVisibleToUser) {
            Analytics.schedulePoll(100);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        StringBuilder sb = new StringBuilder();
        sb.append(StringHelper.convert("", ""));
        sb.append(getThreadKey());
        LogUtil.log(TAG6, sb.toString());
    }

    @Override
    public void onStop() {
        super.onStop();
        this.isVisibleToUser = false;
        StringBuilder sb = new StringBuilder();
        sb.append(StringHelper.convert("", ""));
        sb.append(getThreadKey());
        LogUtil.log(TAG6, sb.toString());
    }

    @Override
    public void onPoll(Analytics analyticsHelper) {
        if (recyclerView != null && videoAdapter != null) {
            if (isVisibleToUser) {
                analyticsHelper.reportVisibleCards(scrollPosition, recyclerView, videoAdapter.getCardList(), StringHelper.convert("", ""));
            }
            analyticsHelper.reportExposure((byte) 1, HomePageDataMgr.DataType.HOME_PAGE, StringHelper.convert("", ""), scrollPosition,
                    recyclerView, videoAdapter.getCardList(), 1, (byte) 0, StringHelper.convert("", ""));
            List<GameItem> list4 = pendingItems;
            String str2 = StringHelper.convert("", "");
            if (list4 != null) {
                for (int i = 0; i < list4.size(); i++) {
                    if (list4.get(i) != null) {
                        // gameKey is passed twice, once in each of the first two positions.
                        analyticsHelper.reportGameItem(list4.get(i).gameKey, list4.get(i).gameKey, list4.get(i).iconPathCache,
                                list4.get(i).bannerPathCache, str2);
                    }
                }
            }
            analyticsHelper.reportItems((byte) 1, StringHelper.convert("", ""), pendingItems, 110, (byte) 0,
                    StringHelper.convert("", ""));
            List<GameItem> list5 = pendingItems;
            if (list5 != null) {
                list5.clear();
            }
        }
    }

    @Override
    public void setupContent() {
        pageTag = StringHelper.convert("", "");
    }

    /**
     * Hands feed responses to the attached fragment; with no fragment attached it only
     * clears the shared request flag.
     */
    public static class MainHandler extends Handler {
        /**
         * Null before the first onCreate; each onCreate and onDestroy replaces it, so a stale
         * fragment is never reachable through it.
         */
        public WeakReference<MainVideoFragment> fragmentRef;

        public MainHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            LogUtil.log(TAG6, new StringBuilder()
                    .append(StringHelper.convert("", ""))
                    .append(message == null ? (Object) StringHelper.convert("", "")
                            : (Object) Integer.valueOf(message.what))
                    .append(StringHelper.convert("", "")).toString());
            if (message == null) {
                return;
            }
            WeakReference<MainVideoFragment> ref = this.fragmentRef;
            if (ref != null && ref.get() != null) {
                MainVideoFragment fragment = this.fragmentRef.get();
                if (!fragment.isActivityAlive()) {
                    LogUtil.log(TAG6, StringHelper.convert("", ""));
                    return;
                }
                if (message.what == 101) {
                    fragment.onRefreshMessage(message);
                }
                return;
            }
            LogUtil.log(TAG6, StringHelper.convert("", ""));
            if (message.what == 101) {
                Object obj = message.obj;
                // With no fragment, a type 1 reply clears the shared requesting flag only when the
                // LIVE_ROOM list is empty. Example: type 1 with 5 live rooms leaves the flag set,
                // while any other type clears it unconditionally.
                if (obj != null && obj instanceof HomePageApi.Result2 && ((HomePageApi.Result2) obj).requestType == 1) {
                    HomePageDataMgr dataMgr = HomePageDataMgr.Holder.instance;
                    List list = dataMgr.getList(HomePageDataMgr.DataType.LIVE_ROOM, StringHelper.convert("", ""));
                    if ((list == null || list.isEmpty()) && dataMgr.requesting) {
                        dataMgr.requesting = false;
                    }
                } else {
                    LogUtil.log(TAG6, StringHelper.convert("", "")
                            + ((HomePageApi.Result2) message.obj).requestType + StringHelper.convert("", ""));
                    HomePageDataMgr dataMgr = HomePageDataMgr.Holder.instance;
                    if (dataMgr.requesting) {
                        dataMgr.requesting = false;
                    }
                }
            }
        }
    }

    /** Swipe-to-refresh only while the list rests (not while it scrolls). */
    public final void setRefreshEnabled(boolean enabled) {
        // Null-checked because scroll callbacks can call this before onCreateView has found the
        // layout.
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enabled);
        }
    }

    @Override
    public PublishType getPublishType() {
        return publishType;
    }

    @Override
    public void setPublishType(PublishType publishType) {
        this.publishType = publishType;
    }
}
