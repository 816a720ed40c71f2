/*
 * Hosts a vertically paged feed of live rooms drawn from a list in the shared HomePageDataMgr,
 * keyed by listId. onCreate reads the intent extras, finds or inserts the starting room in that
 * list, and builds a LiveRoomPagerAdapter on the pager. It registers the adapter with HomePageApi
 * under listId and then asks for more rooms through requestPageData, which picks a request by
 * sourceType2 once the user nears the end of the list. onPageSelected records the target position
 * and may release the old player. When the pager settles, onPageScrollStateChanged swaps
 * liveFragment to the adapter's fragment for that index, feeds it room data and requests more. The
 * chat callbacks add a recommendation overlay when a stream ends and remove it when chat stops.
 * onDestroy unregisters everything, clears the shared list when the last new-session instance
 * goes, and may move a still-playing PK player into a floating view.
 */
package liveroom;

import live.room2.LiveRoomFragment;

import app.settings3.PrefsStore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.AppRuntime;
import app.chat2.CallbackProvider;
import app.chat2.ChatCallbacks;
import app.live.room.LiveRoomFragment3;
import app.chat2.SysMsgHandler;
import app.country.data.CountryRepository;
import app.dispatch.ChatHelper;
import app.feed.handlers.LiveRequest;
import app.feed.handlers.MarkerInterface;
import app.feed.handlers.RequestResultCallback;
import app.feed.handlers.RequestResultCallback2;
import app.feed.handlers.StatusRequest;
import twitter4j.AppendUtils;
import app.format2.UiHelper;
import app.report4.AppUtils;
import app.util2.ActivityLifecycleTracker2;
import app.util2.ActivityStack;
import app.util2.Analytics;
import app.util2.ParamsBuilder;
import app.util2.ListenerRegistry;
import app.util2.LocaleHelper;
import app.config10.RemoteConfig;
import app.util2.TextLineCache;
import app.util6.StringCodec;
import app.util8.DisplayUtils;
import app.net3.UserManager;
import app.cache4.CacheEntry;
import app.ui7.HomePageApi;
import app.ui7.GenderType;
import app.ui7.LiveReplayQueryCallback;
import app.live.ui3.BottomSheetFragment;
import app.live.ui3.EndWatchFragment;
import app.live.ui3.LiveRoomPagerAdapter;
import app.config6.LiveSession;
import app.camera.FaceLayer;
import app.player.BeautyParamReceiver;
import app.lordenix.SwitchingListener;
import app.beam.util.AppEnvironment;
import app.task6.TaskRewardActivity;
import app.widget5.SlidingPanelLayout;
import app.media.thumb.ReportDialog;
import app.dns.DnsPrefetcher;
import app.location.ExtendedParamsRequest;
import location.LocationService;
import rendabex.popup.RendaBexManager;
import rendabex.popup.PkPopupShowTask;
import rendabex.popup.PkStopAdapter;
import rendabex.popup.PkViewCallbackAdapter;
import floating.FloatingViewHolder;
import live.room.GameItem;
import analytics.StatsReporter;
import user.settings.GenderSetting;
import feed.FeedItem;
import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.dynamic.presenter.bo.UserBO;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;
import com.hl.kewlplayer.KewlPlayerVideoHolder;
import com.hl.live.utils.CommonsSDK;
import com.hl.live.view.floating.PlayerFloatingView;
import com.hl.livesdk.ChatFraSdk;
import com.hl.user.checkin.presenter.info.CheckInResult;
import com.hl.user.fra.BaseFra;
import com.valnelor.video.chat.recommend.LiveVideoRecommendForYouFragment;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Besides being the room host, the activity serves as the pager's page listener, a
 * ListenerRegistry listener whose broadcast closes it, the CallbackProvider that exposes the chat
 * fragment's callbacks, and the chat session callback that shows and hides the recommendation
 * overlay.
 */
public class LiveRoomActivity extends TaskRewardActivity implements ViewPager.OnPageChangeListener, ListenerRegistry.Listener, CallbackProvider, ChatFraSdk.ChatSessionCallback {
    /**
     * Extra key for currentPosition in the result intent that onBackPressed sets when it hands the
     * press to the superclass.
     */
    public static final String resultPageKey;
    /**
     * Extra key for the current room's gameKey in that same result intent; the value is null when
     * no fragment or room data exists.
     */
    public static final String resultRoomIdKey;
    public static String defaultTag;
    /**
     * Number of live instances: onCreate adds one and onDestroy takes one away. onDestroy clears
     * the shared list only when the count has come back to 0, so a second stacked instance keeps
     * the list of the first.
     */
    public static int instanceCount;
    /**
     * Value that orientationState takes in onConfigurationChanged for any orientation other than
     * landscape.
     */
    public static int defaultScreenMode;
    /**
     * For source types 6, 18 and 60, onCreate uses this value as listId. Type 6 also passes it to
     * requestKeyPageStub.
     */
    public String altRoomId;
    public String liveExtraA;
    public String liveExtraB;
    public AtomicBoolean loadingFlag;
    public CheckInResult checkInResult;
    /**
     * Position reported by the last onPageSelected. Once the pager is idle it becomes
     * selectedIndex, and onBackPressed returns it to the caller.
     */
    public int currentPosition;
    /**
     * Read from the intent and used only as an argument to requestPrimary for source type 58.
     */
    public int extraIndex;
    /**
     * Filled from the intent only when onCreate builds liveBag from a vid extra; passed to
     * requestByTypeRaw for source types 91 to 94.
     */
    public int extraSourceId;
    public int intentFlag;
    /**
     * Guard for onBackPressed: while it is true, a nested call takes the plain branch that sets
     * the result and calls super, for example if the fragment's hostActivity is this activity.
     * Every exit path resets it to false.
     */
    public boolean isBackHandling;
    public boolean isDirectLaunch;

    /**
     * selectedIndex from before the last settled page change; isMovedForward compares the two.
     */
    public int previousPage;
    /**
     * When true, onDestroy does not turn a playing PK player into a floating view, just as
     * isFloatingDisabled does.
     */
    public boolean skipFloating;
    /**
     * Index of liveBag in the list when the pager was built, never below 0. It also decides
     * whether the first onPageSelected is handled.
     */
    public int startIndex;
    public HomePageDataMgr dataManager;
    /**
     * Fragment of the page that has settled. onPageScrollStateChanged replaces it after a swipe,
     * so most methods check it for null before use.
     */
    public LiveRoomFragment liveFragment;
    /**
     * Built lazily by getRecommendFragment. onChatStop sets it back to null, so the next overlay
     * is a fresh instance seeded from the room shown at that time.
     */
    public LiveVideoRecommendForYouFragment recommendFragment;
    /**
     * A fresh instance by default; onCreate swaps in the instance stored under a non-zero
     * sessionId when one is found.
     */
    public HomePageApi requestManager;
    public String pendingId;
    /**
     * When true, onDestroy does not turn a playing PK player into a floating view.
     */
    public boolean isFloatingDisabled;

    /**
     * Label passed to requestLabeledStub for source type 16.
     */
    public String extraTag;
    /**
     * Second position handed to the pager adapter; onCreate raises negative values to 0.
     */
    public int extraPosition;
    /**
     * A value of 0 marks a new session. Any other value is used to take over a HomePageApi
     * instance stored under it.
     */
    public int sessionId;

    /**
     * True when sessionId was 0. Only then may onCreate and onDestroy clear the shared list under
     * listId.
     */
    public boolean isNewSession;
    /**
     * Set to true by onPause, onStop and the three foreground-switch callbacks, and to false by
     * onStart and onResume.
     */
    public boolean isInBackground;

    // the diamond page LiveDiamondPresenter adds over the room
    public Fragment myDiamondFragment;

    /**
     * gameKey of the room last passed to attachPlayerToIntent. Selecting a page with the same room
     * skips the player release in onPageSelected.
     */
    public String lastRoomId;

    /**
     * True while selectPage moves the pager, so onPageSelected leaves the player alone. It is
     * cleared when a page settles with a fragment, and in onPause.
     */
    public boolean isSwitchingPage;
    /**
     * 0 in landscape, otherwise defaultScreenMode; canShowPlayer returns false while it is 0.
     */
    public int orientationState;

    /**
     * Despite its type, it is the paging view: onCreate finds it by id, and the code gives it the
     * adapter, page listener and current item.
     */
    public BottomSheetFragment viewPager;
    /**
     * Starts as GenderType.All, but onCreate replaces it with the intent value (default -1).
     * Several feed requests pass it on as their filter.
     */
    public int listFilterType;
    /**
     * Set once selectPage has rebuilt the pager around source 82. After that, recommendation
     * updates call updateAndScrollTo instead of refreshing by category.
     */
    public boolean isPageInitialized;

    /**
     * Key of this feed in HomePageDataMgr and in the HomePageApi listener map. By default it is
     * built from sourceType2 through AppendUtils.
     */
    public String listId;
    /**
     * Index of the page the pager last settled on; requestPageData measures the distance to the
     * end of the list from it.
     */
    public int selectedIndex;
    /**
     * Written when a page change settles: 55 if isUserSwiping was set, otherwise 4. isMovedForward
     * accepts only these two values.
     */
    public int scrollState;
    /**
     * Selects the request branch in requestPageData. The value 36 enables refreshUserState, and
     * selectPage switches it to 82.
     */
    public int sourceType2;

    /**
     * Room the activity was opened with, taken from a parcel extra or built from a vid extra.
     * onCreate finishes when neither is present.
     */
    public GameItem liveBag;
    /**
     * Last room the recommendation list was refreshed for; updateLastBag compares against it.
     */
    public GameItem lastBag;
    public boolean isUserSwiping;

    public boolean isStateSaved;

    /**
     * Number of onPageSelected calls so far. The first may be skipped, and from the second on the
     * selected room is stored in the intent.
     */
    public int pageSelectCount;

    /**
     * Creates the page fragments. It is registered on requestManager under listId so loaded rooms
     * reach it, and onDestroy removes it again.
     */
    public LiveRoomPagerAdapter pagerAdapter;
    /**
     * Main-looper handler passed to each HomePageApi request in requestPageData as the target for
     * results.
     */
    public final Handler uiHandler;

    /**
     * Weak-reference checker passed to some requests so their callbacks can tell whether this
     * activity is finishing or gone without holding it.
     */
    public MarkerInterface aliveChecker;

    static {
        // Reset when the class loads; only onCreate and onDestroy change it afterwards.
        instanceCount = 0;
        resultPageKey = StringDecoder.decode("", "");
        resultRoomIdKey = StringDecoder.decode("", "");
        LiveRoomActivity.defaultTag = StringDecoder.decode("", "");
        LiveRoomActivity.defaultScreenMode = 1;
    }

    /**
     * Sets fallback values that onCreate mostly overwrites from the intent; listId matches source
     * type 1 until then.
     */
    public LiveRoomActivity() {
        this.liveBag = null;
        this.liveFragment = null;
        this.pagerAdapter = null;
        this.dataManager = null;
        this.startIndex = 0;
        this.selectedIndex = 0;
        this.sourceType2 = 1;
        this.listId = AppendUtils.appendToStringBuilder(new StringBuilder(), this.sourceType2, "");
        this.loadingFlag = new AtomicBoolean(false);
        this.listFilterType = GenderType.All.mType;
        this.extraPosition = 0;
        this.requestManager = new HomePageApi();
        this.isPageInitialized = false;
        this.orientationState = 1;
        this.pendingId = "";
        this.isDirectLaunch = false;
        this.isStateSaved = false;
        this.isBackHandling = false;
        this.currentPosition = 0;
        this.pageSelectCount = 0;
        this.lastRoomId = "";
        this.isSwitchingPage = false;
        this.isUserSwiping = false;
        // Holds the activity weakly, so a request still pending does not keep a finished activity
        // in memory.
        this.aliveChecker = new ActivityRefChecker(this);
        this.uiHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    @SuppressLint({"RtlHardcoded"})
    public void onChatStop() {
        // Records a true flag in PrefsStore, then takes down the recommendation overlay that
        // onStreamEnd added and lets the panel be cleared again.
        PrefsStore prefs = PrefsStore.getInstance(this);
        Objects.requireNonNull(prefs);
        String prefKey = StringCodec.encode("", "");
        prefs.editor.putBoolean(prefKey, true);
        prefs.put(prefKey, Boolean.TRUE);
        Fragment liveVideoRecommendForYouFragment = getRecommendFragment();
        if (liveVideoRecommendForYouFragment != null && liveVideoRecommendForYouFragment.isAdded()) {
            // commitNowAllowingStateLoss removes the fragment at once, even after state was saved,
            // so no pending transaction still refers to it when the reference is dropped below.
            getSupportFragmentManager().beginTransaction().remove(liveVideoRecommendForYouFragment).commitNowAllowingStateLoss();
        }
        // Dropping the instance makes the next getRecommendFragment build a new overlay seeded
        // from the room shown at that time.
        this.recommendFragment = null;
        LiveRoomFragment liveRoomFragment = this.liveFragment;
        if (liveRoomFragment != null) {
            // Reverses the setPanelClearable(false) made in onStreamEnd when the overlay was
            // shown.
            liveRoomFragment.setPanelClearable(true);
        }
    }

    /**
     * Returns false in landscape or while the fragment shows chat; with no fragment it returns
     * true as long as the screen is not landscape.
     */
    public boolean canShowPlayer() {
        if (this.orientationState == 0) {
            return false;
        }
        LiveRoomFragment liveRoomFragment = this.liveFragment;
        return liveRoomFragment == null || !liveRoomFragment.isChatVisible();
    }

    /** The recommend list's host: hands its fragment the activity it closes and reloads. */
    public static class RecommendCallback implements LiveVideoRecommendForYouFragment.HostListener {
        public final LiveRoomActivity activity;

        public RecommendCallback(LiveRoomActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Builds the overlay on first use and caches it. This step reads liveFragment.roomData, so
     * liveFragment must exist by then. Category and sub-category start as the room's gameKey and
     * appId, and the overlay loads through requestManager.
     */
    public LiveVideoRecommendForYouFragment getRecommendFragment() {
        if (recommendFragment == null) {
            GameItem liveRoomInfo = this.liveFragment.roomData;
            HomePageApi accessor = this.requestManager;
            SwitchingListener itemListener = new SwitchingListener(this, 19);

            LiveVideoRecommendForYouFragment.HostListener parentListener = new RecommendCallback(this);
            LiveVideoRecommendForYouFragment fragment = new LiveVideoRecommendForYouFragment();
            fragment.feedLoader = accessor;
            fragment.itemListener = itemListener;
            fragment.parentListener = parentListener;
            if (liveRoomInfo != null) {
                fragment.category = liveRoomInfo.gameKey;
                fragment.subCategory = liveRoomInfo.appId;
            }
            this.recommendFragment = fragment;
        }
        return this.recommendFragment;
    }

    /**
     * The first call swaps the pager to a new list for source 82 and shows pageIndex. Later calls
     * only move the current pager. isSwitchingPage is set first so the onPageSelected calls caused
     * here do not release the player.
     */
    public final void selectPage(int pageIndex) {
        this.isSwitchingPage = true;
        if (!this.isPageInitialized) {
            this.isPageInitialized = true;
            this.sourceType2 = 82;
            // The new listId follows source 82; later data lookups and requests use that list.
            this.listId = AppendUtils.appendToStringBuilder(new StringBuilder(), this.sourceType2, "");
            this.startIndex = pageIndex;
            LiveRoomPagerAdapter viewPagerAdapter = new LiveRoomPagerAdapter(getSupportFragmentManager(), this.startIndex, this.extraPosition, this.listId, false, this);
            this.pagerAdapter = viewPagerAdapter;
            // keepPositions is set on the new adapter before the pager receives it.
            viewPagerAdapter.keepPositions = true;
            this.liveFragment = viewPagerAdapter.getCurrentFragment();
            this.liveFragment.bottomFragment = this.viewPager;
            // The intent extra is written only while the activity has not been destroyed.
            if (!isDestroyed()) {
                getIntent().putExtra(StringDecoder.decode("", ""), 203);
            }
            this.viewPager.setAdapter(this.pagerAdapter);
            this.viewPager.setOnPageChangeListener(this);
            this.viewPager.setCurrentItem(this.startIndex);
            // Keeping selectedIndex equal to the position just set means the next idle callback
            // finds no change and does not treat this jump as a swipe.
            this.selectedIndex = this.startIndex;
            return;
        }
        this.viewPager.setCurrentItem(pageIndex);
    }

    /**
     * Returns true and stores the room when it differs from lastBag in gameKey or appId, or when
     * lastBag is null. For the same room it returns false, so the overlay refreshes once per room.
     * liveBag must not be null.
     */
    public final boolean updateLastBag(GameItem liveBag) {
        GameItem lastBag = this.lastBag;
        if (lastBag != null && lastBag.gameKey.equals(liveBag.gameKey) && this.lastBag.appId.equals(liveBag.appId)) {
            return false;
        }
        this.lastBag = liveBag;
        return true;
    }

    public boolean isMovedForward() {
        int scrollState = this.scrollState;
        // For example, previousPage 2 and selectedIndex 3 after a settle give true, while 3 to 2
        // gives false, as does any scrollState other than 4 or 55.
        return (scrollState == 4 || scrollState == 55) && this.previousPage < this.selectedIndex;
    }

    /**
     * Returns false when the pager reports canScroll. Otherwise it moves one page forward, or one
     * page back when already on the last room, and reports whether it moved.
     */
    public boolean moveToNextPage() {
        if (this.viewPager.canScroll) {
            return false;
        }
        UiHelper.decodeAll("", "", "", "", "", "");
        HomePageDataMgr dataMgr = this.dataManager;
        HomePageDataMgr.DataType dataType = HomePageDataMgr.DataType.LIVE_ROOM;
        dataMgr.getCount(this.listId);
        // With 5 rooms and selectedIndex 4, the pager goes to 3. With selectedIndex 2 it goes to
        // 3. A list of one room at index 0 returns false.
        if (this.selectedIndex == this.dataManager.roomCount(this.listId) - 1) {
            int i = this.selectedIndex;
            if (i == 0) {
                return false;
            }
            this.viewPager.setCurrentItem(i - 1);
            return true;
        }
        this.viewPager.setCurrentItem(this.selectedIndex + 1);
        return true;
    }

    /**
     * Fetches the next page of rooms for the current source, but only when the opening room
     * isTypeZero. Each branch passes uiHandler and a page index from the data manager. Results are
     * meant to reach the adapter registered under listId in onCreate.
     */
    public void requestPageData() {
        if (this.liveBag.isTypeZero()) {
            HomePageDataMgr dataMgr = this.dataManager;
            HomePageDataMgr.DataType dataType = HomePageDataMgr.DataType.LIVE_ROOM;
            int count = dataMgr.roomCount(this.listId);
            // load more once the user is this close to the end of the list
            int step = count > 5 ? 5 : 1;
            if (this.selectedIndex != this.dataManager.roomCount(this.listId) - step) {
                return;
            }
            // Types 5, 7, 12, 15, 18, 24, 31, 42, 43, 45, 46, 47, 48, 57, 59, 60, 62, 64, 67, 68,
            // 71, 74, 85, 111 and 113 fall into branches that send nothing here. Any type not
            // named in this chain reaches the LiveRequest at the bottom.
            int type = this.sourceType2;
            if (type == 1) {
                this.requestManager.requestFeed(this.uiHandler, false
                        , this.dataManager.getIndex(this.listId)
                        , 20
                        , 10
                        , 1
                        , HomePageDataMgr.Companion.instance.feedType
                        , "", null);
            } else if (type == 10) {
                this.requestManager.requestRank(this.uiHandler, 101
                        , false
                        , this.dataManager.getIndex(this.listId)
                        , 30
                        , 10);
            } else {
                String category = "";
                // category stays empty unless the current room data supplies a gameKey.
                if (type == 79) {
                    HomePageApi api = this.requestManager;
                    Handler handler = this.uiHandler;
                    GameItem liveRoomInfo = this.liveFragment.roomData;
                    int index = this.dataManager.getIndex(this.listId);
                    Objects.requireNonNull(api);
                    int defaultPage = HomePageDataMgr.defaultPage;
                    CacheEntry cacheEntry = HomePageDataMgr.Companion.instance.getCache(GenderSetting.getGenderCode()).getEntry(StringDecoder.decode("", ""));
                    // A cached entry for this gender takes over: isStale posts its stored data to
                    // the handler at once, and isReady attaches a callback so results come when it
                    // finishes. Either way no network request is made.
                    if (cacheEntry != null) {
                        if (cacheEntry.isStale()) {
                            api.postResult(handler, StringDecoder.decode("", ""), false, cacheEntry.type, cacheEntry.data, 10, true, index, null);
                            return;
                        }
                        if (cacheEntry.isReady()) {
                            cacheEntry.listener = new RequestResultCallback2(api, handler, false, 10, index, null);
                            return;
                        }
                    }
                    String subCategory;
                    if (liveRoomInfo != null) {
                        category = liveRoomInfo.gameKey;
                        subCategory = liveRoomInfo.appId;
                    } else {
                        subCategory = "";
                    }
                    // With no usable cache entry, the request uses the current room's gameKey and
                    // appId, or empty strings when liveFragment has no room data.
                    ExtendedParamsRequest req = new ExtendedParamsRequest(category, subCategory, 3001, index, 30, new RequestResultCallback(api, handler, false, 10, index, null));
                    HttpManager.getInstance().execute(req);
                } else if (type == 9) {
                    this.requestManager.requestHomeCached(this.uiHandler, false
                            , this.dataManager.getIndex(this.listId)
                            , 30
                            , String.valueOf(this.listFilterType)
                            , 10, null);
                } else if (type == 11) {
                    this.requestManager.requestLocalFeed(this.uiHandler, false
                            , this.dataManager.getIndex(this.listId)
                            , 30
                            , this.listFilterType
                            , 10
                            , LocationService.INSTANCE.getLastLocation()
                            , null);
                } else if (type == 13) {
                    // With location allowed, this matches type 11's local feed; without it, the
                    // following list is requested instead.
                    if (CommonsSDK.isLocationAllowed()) {
                        this.requestManager.requestLocalFeed(this.uiHandler, false
                                , this.dataManager.getIndex(this.listId)
                                , 30
                                , this.listFilterType
                                , 10, LocationService.INSTANCE.getLastLocation(), null);
                        return;
                    }
                    this.requestManager.requestFollowing(this.uiHandler, false, this.dataManager.getIndex(this.listId), null);
                } else if (type == 16) {
                    this.requestManager.requestLabeledStub(this.uiHandler, false
                            , this.dataManager.getIndex(this.listId)
                            , 30
                            , this.extraTag
                            , String.valueOf(this.listFilterType)
                            , 0);
                } else if (type != 5 && type != 15 && type != 12 && type != 7) {
                    if (type == 6) {
                        // The first-page flag is true only when the list's page index is 1.
                        this.requestManager.requestKeyPageStub(this.uiHandler
                                , this.dataManager.getIndex(this.listId) == 1
                                , this.altRoomId
                                , this.dataManager.getIndex(this.listId)
                                , 10);
                    } else if (type != 18 && type != 24) {
                        if (type == 27) {
                            HomePageApi api = this.requestManager;
                            Handler handler = this.uiHandler;
                            // One value serves as both the page number and, compared with 1, the
                            // first-page flag. Types 25, 26 and 108 follow the same pattern.
                            boolean firstPage = twitter4j.c_2.b(new StringBuilder(), this.sourceType2, "", this.dataManager) == 1;
                            int page = twitter4j.c_2.b(new StringBuilder(), this.sourceType2, "", this.dataManager);
                            api.requestPagedList(handler, firstPage, page, 30);
                        } else if (type == 25) {
                            HomePageApi api = this.requestManager;
                            Handler handler = this.uiHandler;
                            boolean firstPage = twitter4j.c_2.b(new StringBuilder(), this.sourceType2, "", this.dataManager) == 1;
                            int page = twitter4j.c_2.b(new StringBuilder(), this.sourceType2, "", this.dataManager);
                            api.requestPagedFeed(handler, firstPage, page, 30);
                        } else if (type != 26 && type != 108) {
                            if (type != 31 && type != 42 && type != 45 && type != 43 && type != 46 && type != 47 && type != 48 && type != 57) {
                                if (type == 50) {
                                    // These types read their page index under a separate decoded
                                    // key rather than listId, and pass fixed list codes and sizes.
                                    int page = this.dataManager.getIndex(StringDecoder.decode("", ""));
                                    this.requestManager.requestParamList(StringDecoder.decode("", ""), false, this.uiHandler, 1792, page, 9, 1);
                                } else if (type == 52) {
                                    int page = this.dataManager.getIndex(StringDecoder.decode("", ""));
                                    this.requestManager.requestParamList(StringDecoder.decode("", ""), false, this.uiHandler, 501, page, 9, 2);
                                } else if (type == 51) {
                                    int page = this.dataManager.getIndex(StringDecoder.decode("", ""));
                                    this.requestManager.requestPair(this.uiHandler, false, page, 30);
                                } else if (type == 58) {
                                    this.requestManager.requestPrimary(this.uiHandler, false
                                            , this.extraIndex
                                            , this.dataManager.getIndex(this.listId)
                                            , 30);
                                } else if (type != 59 && type != 60 && type != 62) {
                                    if (type == 61) {
                                        int page = this.dataManager.getIndex(StringDecoder.decode("", ""));
                                        this.requestManager.requestGifts(1, this.uiHandler
                                                , false, page
                                                , 30, AppendUtils.appendToStringBuilder(new StringBuilder(), this.sourceType2, ""),
                                                101, null);
                                    } else if (type != 64) {
                                        if (type == 66) {
                                            int page = this.dataManager.getIndex(StringDecoder.decode("", ""));
                                            this.requestManager.requestProfile(1, this.uiHandler
                                                    , false, page
                                                    , 30, AppendUtils.appendToStringBuilder(new StringBuilder(), this.sourceType2, ""),
                                                    101, null);
                                        } else if (type != 67 && type != 68) {
                                            if (type == 69) {
                                                int page = twitter4j.c_2.b(new StringBuilder(), this.sourceType2, "", this.dataManager);
                                                this.requestManager.requestGifts(2, this.uiHandler
                                                        , false, page
                                                        , 30, AppendUtils.appendToStringBuilder(new StringBuilder(), this.sourceType2, ""),
                                                        101, null);
                                            } else if (type == 70) {
                                                int page = twitter4j.c_2.b(new StringBuilder(), this.sourceType2, "", this.dataManager);
                                                this.requestManager.requestProfile(2, this.uiHandler
                                                        , false, page
                                                        , 30, AppendUtils.appendToStringBuilder(new StringBuilder(), this.sourceType2, ""),
                                                        101, null);
                                            } else if (type != 71) {
                                                if (type == 106) {
                                                    int page = twitter4j.c_2.b(new StringBuilder(), this.sourceType2, "", this.dataManager);
                                                    // Page 1 is never requested from here; only later
                                                    // pages are.
                                                    if (page > 1) {
                                                        CountryRepository.CountryCache countryCache = CountryRepository.getInstance().getCache();
                                                        this.requestManager.requestTaskDetail(this.uiHandler
                                                                , page
                                                                , countryCache.cacheName
                                                                , countryCache.version
                                                                , countryCache.count
                                                                , countryCache.expireTime);
                                                    }
                                                } else if (type != 74 && type != 111) {
                                                    if (type == 112) {
                                                        int page = twitter4j.c_2.b(new StringBuilder(), this.sourceType2, "", this.dataManager);
                                                        this.requestManager.requestHomeSection(AppendUtils.appendToStringBuilder(new StringBuilder(), this.sourceType2, ""),
                                                                false, page,
                                                                30, this.uiHandler, null);
                                                    } else if (type == 75) {
                                                        int page = twitter4j.c_2.b(new StringBuilder(), this.sourceType2, "", this.dataManager);
                                                        // As with type 106, only pages after the first are
                                                        // fetched here.
                                                        if (page > 1) {
                                                            this.requestManager.requestBanner(this.uiHandler, page, false);
                                                        }
                                                    } else if (type != 113) {
                                                        if (type == 82) {
                                                            // Unlike type 79, this branch reads gameKey and
                                                            // appId without a null check, so
                                                            // liveFragment.roomData must be set.
                                                            GameItem liveRoomInfo = this.liveFragment.roomData;
                                                            HomePageApi api = this.requestManager;
                                                            Handler handler = this.uiHandler;
                                                            String vid = liveRoomInfo.gameKey;
                                                            String userId = liveRoomInfo.appId;
                                                            String listIdAppendStr = AppendUtils.appendToStringBuilder(new StringBuilder(), this.sourceType2, "");
                                                            api.requestCategory(handler, vid, userId, listIdAppendStr, false,
                                                                    twitter4j.c_2.b(new StringBuilder(), this.sourceType2, "", this.dataManager), 30, null);
                                                        } else if (type != 85) {
                                                            if (type != 114 && type != 41) {
                                                                if (type != 91 && type != 92 && type != 93 && type != 94) {
                                                                    HomePageApi api = this.requestManager;
                                                                    Handler handler = this.uiHandler;
                                                                    int index = this.dataManager.getIndex(this.listId);
                                                                    MarkerInterface checker = this.aliveChecker;
                                                                    Objects.requireNonNull(api);
                                                                    // Default request for unlisted types. It passes
                                                                    // aliveChecker and the type to the callback, which
                                                                    // can then skip a finished activity.
                                                                    LiveRequest req = new LiveRequest(false, index, 30, 1, 1, "",
                                                                            new LiveReplayQueryCallback(api, handler, checker, type, false, index, 10));
                                                                    HttpManager.getInstance().execute(req);
                                                                } else {
                                                                    this.requestManager.requestByTypeRaw(this.uiHandler
                                                                            , false, AppendUtils.appendToStringBuilder(new StringBuilder(), this.sourceType2, "")
                                                                            , this.dataManager.getIndex(this.listId)
                                                                            , 20, this.extraSourceId);
                                                                }
                                                            } else {
                                                                // Types 114 and 41 also hand aliveChecker to
                                                                // requestLiveRoom.
                                                                this.requestManager.requestLiveRoom(this.uiHandler
                                                                        , 101, false
                                                                        , AppendUtils.appendToStringBuilder(new StringBuilder(), this.sourceType2, "")
                                                                        , this.dataManager.getIndex(this.listId)
                                                                        , 10, this.aliveChecker);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Reached for types 26 and 108 through the else of the check on those
                            // types.
                            HomePageApi api = this.requestManager;
                            Handler handler = this.uiHandler;
                            boolean firstPage = twitter4j.c_2.b(new StringBuilder(), this.sourceType2, "", this.dataManager) == 1;
                            int page = twitter4j.c_2.b(new StringBuilder(), this.sourceType2, "", this.dataManager);
                            api.requestTabs(handler, firstPage, page, 30, 0,
                                    AppendUtils.appendToStringBuilder(new StringBuilder(), this.sourceType2, ""));
                        }
                    }
                }
            }
        }
    }

    /**
     * Works only for source 36. It finds the home-page feed entry whose UserBO userName equals the
     * room's appId, and may rebuild user values or fire a status request for it. Exceptions, such
     * as a missing room or a payload of another type, are caught and printed.
     */
    public void refreshUserState(int i) {
        if (this.sourceType2 != 36) {
            return;
        }
        try {
            GameItem liveBag = this.dataManager.getBag(HomePageDataMgr.DataType.LIVE_ROOM, this.listId, i);
            String bagUserId = liveBag.appId;
            // A room without appId cannot be matched to a user, so the method stops here.
            if (TextUtils.isEmpty(bagUserId)) {
                return;
            }
            List feedList = this.dataManager.getList(HomePageDataMgr.DataType.HOME_PAGE, StringDecoder.decode("", ""));
            if (feedList != null && feedList.size() > 0) {
                Iterator it = feedList.iterator();
                FeedItem liveVideoData;
                Object feedData;
                // Walks the list until an item has a non-null payload whose userName matches. If
                // it runs out first, the method returns without changes.
                do {
                    if (!it.hasNext()) {
                        return;
                    }
                    liveVideoData = (FeedItem) it.next();
                    feedData = liveVideoData.payload;
                } while (feedData == null || !bagUserId.equals(((UserBO) feedData).userName));
                UserBO segment = (UserBO) liveVideoData.payload;
                // The adapter rebuilds user values once when the room's gameKey appears among the
                // user's tags; break stops after the first match.
                for (String followedUserId : segment.tags) {
                    if (liveBag.gameKey.equals(followedUserId)) {
                        this.pagerAdapter.buildUserValues(segment);
                        break;
                    }
                }
                // When birthday holds the decoded marker, a StatusRequest is sent for the room's
                // user and the field is then overwritten with another decoded value.
                if (StringDecoder.decode("", "").equals(((UserBO) liveVideoData.payload).birthday)) {
                    HomePageApi homePageApi = new HomePageApi();
                    String strongUserId = liveBag.appId;
                    StatusRequest feedRequest = new StatusRequest(strongUserId, 1, new AppEnvironment(homePageApi));
                    HttpManager.getInstance().execute(feedRequest);
                    segment.birthday = StringDecoder.decode("", "");
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint({"RtlHardcoded"})
    public void onStreamEnd() {
        // z means "show the overlay". It becomes true only with a fragment and preview enabled in
        // RemoteConfig, and then either when giftPanel is visible or when chat is a fans room
        // whose clearable panel exists and is not opened.
        boolean z = false;
        LiveRoomFragment liveRoomFragment = this.liveFragment;
        if (liveRoomFragment != null) {
            z = false;
            if (RemoteConfig.isPreviewEnabled()) {
                EndWatchFragment endWatchFragment = liveRoomFragment.giftPanel;
                if (endWatchFragment == null || !endWatchFragment.isUserVisible()) {
                    ChatFraSdk chatFraSdk = liveRoomFragment.chatFragment;
                    z = false;
                    if (chatFraSdk != null && chatFraSdk.isFansRoom()) {
                        SlidingPanelLayout slidingPanelLayout = liveRoomFragment.clearablePanel;
                        z = false;
                        if (slidingPanelLayout != null) {
                            z = !slidingPanelLayout.targetOpened;
                        }
                    }
                } else {
                    z = true;
                }
            }
        }
        if (z) {
            Fragment liveVideoRecommendForYouFragment = getRecommendFragment();
            if (liveVideoRecommendForYouFragment != null && !liveVideoRecommendForYouFragment.isAdded()) {
                // The overlay is added into container eeqqii and committed at once, so the
                // configuration below acts on an attached fragment.
                getSupportFragmentManager().beginTransaction().add(R.id.eeqqii, liveVideoRecommendForYouFragment, StringDecoder.decode("", "")).commitNowAllowingStateLoss();
            }
            LiveRoomFragment liveRoomFragment2 = this.liveFragment;
            if (liveRoomFragment2 != null) {
                // The panel cannot be cleared while the overlay shows; onChatStop turns this back
                // on.
                liveRoomFragment2.setPanelClearable(false);
                LiveVideoRecommendForYouFragment liveVideoRecommendForYouFragment2 = getRecommendFragment();
                GameItem liveRoomInfo = this.liveFragment.roomData;
                if (liveVideoRecommendForYouFragment2 != null) {
                    // Before selectPage runs, the overlay refreshes by category only for a new
                    // room. Afterwards it is scrolled to selectedIndex in the shared list instead.
                    if (!this.isPageInitialized) {
                        boolean updateLastBagFlag = updateLastBag(liveRoomInfo);
                        String hostId = liveRoomInfo.gameKey;
                        String keywords = liveRoomInfo.appId;
                        if (updateLastBagFlag) {
                            liveVideoRecommendForYouFragment2.binding.refreshLayout.setRefreshing(true);
                            liveVideoRecommendForYouFragment2.category = hostId;
                            liveVideoRecommendForYouFragment2.subCategory = keywords;
                            liveVideoRecommendForYouFragment2.refreshData();
                        }
                    } else {
                        liveVideoRecommendForYouFragment2.updateAndScrollTo(liveRoomInfo, this.selectedIndex);
                    }
                }
            }
        }
    }

    @Override
    public void onEnterForeground() {
        // onEnterForeground and onForegroundSwitch both send event code 3 to PrefsStore, just as
        // onStart sends 1, onStop 2 and onDestroy 4.
        super.onEnterForeground();
        this.isInBackground = true;
        PrefsStore.getInstance(this).sendEvent(PrefsStore.EVENT_KEY, 3);
    }

    @Override
    public void onForegroundSwitch() {
        super.onForegroundSwitch();
        this.isInBackground = true;
        PrefsStore.getInstance(this).sendEvent(PrefsStore.EVENT_KEY, 3);
    }

    @Override
    public void onLeaveForeground() {
        super.onLeaveForeground();
        this.isInBackground = true;
    }

    /**
     * Called by ListenerRegistry for the listener added in onCreate. A broadcast at baseLevel
     * finishes this activity unless it is already finishing. The return value is 0 in every case.
     */
    @Override
    public int onEvent(int level, Object data, Object extra) {
        if (level == ListenerRegistry.baseLevel) {
            StringDecoder.decode("", "");
            hashCode();
            if (!isFinishing()) {
                finish();
            }
        }
        return 0;
    }

    @Override
    public void finish() {
        // All KewlPlayerVideoHolder players are released before anything else.
        KewlPlayerVideoHolder.releaseAll();
        Fragment liveRoomFragment = this.liveFragment;
        if (liveRoomFragment != null && liveRoomFragment.isAdded()) {
            // Stopping the fragment's player and chat is posted rather than done inline, so it
            // runs after super.finish() has returned.
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    LiveRoomFragment liveRoomFragment = LiveRoomActivity.this.liveFragment;
                    // A fragment still in its first load is left as it is. Otherwise it is marked
                    // stopped, loses its player, and ends its chat if chat is visible.
                    if (!liveRoomFragment.isFirstLoad) {
                        liveRoomFragment.isStopped = true;
                        liveRoomFragment.releasePlayer();
                        if (liveRoomFragment.isChatVisible()) {
                            liveRoomFragment.isDisabled = false;
                            liveRoomFragment.finishOnStop = false;
                            liveRoomFragment.stopChat();
                        }
                    }
                }
            });
        }
        super.finish();
    }

    /**
     * Returns the chat fragment's callbacks, or null when there is no fragment or chat. The cast
     * requires chatFragment to be a LiveRoomFragment3.
     */
    @Override
    public ChatCallbacks getCallbacks() {
        LiveRoomFragment liveRoomFragment = this.liveFragment;
        if (liveRoomFragment != null) {
            ChatFraSdk chatFraSdk = liveRoomFragment.chatFragment;
            if (chatFraSdk != null) {
                return ((LiveRoomFragment3) chatFraSdk).callbacks;
            }
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes whose upper 16 bits are clear, such as 5, go to liveFragment. A code like
        // 0x00010005, or a negative one, goes to super, where the support library's fragment
        // routing uses the upper bits.
        if (requestCode >> 16 == 0) {
            LiveRoomFragment liveRoomFragment = this.liveFragment;
            if (liveRoomFragment != null) {
                liveRoomFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        boolean isBackHandling = this.isBackHandling;
        String roomId = null;
        Fragment fragment;
        // The first press with an attached fragment runs the fragment-level steps below.
        // Otherwise, or when called again, the press is finished with a result here.
        if (!isBackHandling && (fragment = this.liveFragment) != null && fragment.isAdded()) {
            this.isBackHandling = true;
            LiveRoomFragment liveRoomFragment = this.liveFragment;
            if (liveRoomFragment != null) {
                if (liveRoomFragment.chatFragment != null) {
                    // The checks run in a fixed order. Visible chat outside a replay closes first,
                    // then an open mic collapses, then a running game expands. Each consumes the
                    // press and resets the guard itself, because return skips the reset at the
                    // end.
                    if (!liveRoomFragment.isReplay() && liveRoomFragment.isChatVisible()) {
                        liveRoomFragment.finishOnStop = true;
                        liveRoomFragment.chatFragment.onFirstFrame();
                        this.isBackHandling = false;
                        return;
                    }
                    if (liveRoomFragment.chatFragment.isMicOpen()) {
                        liveRoomFragment.chatFragment.onPanelCollapsed();
                        this.isBackHandling = false;
                        return;
                    }
                    if (liveRoomFragment.chatFragment.isGameRunning()) {
                        liveRoomFragment.chatFragment.onPanelExpanded();
                        this.isBackHandling = false;
                        return;
                    }
                    // A replay shows the end dialog, but the press still goes on to the checks
                    // below.
                    if (liveRoomFragment.isReplay()) {
                        liveRoomFragment.showEndDialog();
                    }
                }
                BaseFra linkedFragment = liveRoomFragment.linkedFragment;
                // A visible linked fragment or child fragment is dismissed before the room itself
                // is closed.
                if (linkedFragment != null && linkedFragment.isUserVisible()) {
                    liveRoomFragment.removeLinkedFragment();
                } else {
                    BaseFra childFra = liveRoomFragment.childFra;
                    if (childFra != null && childFra.isUserVisible()) {
                        BaseFra childLayer = liveRoomFragment.childFra;
                        if (childLayer != null) {
                            childLayer.onBeforeRemove();
                            liveRoomFragment.getChildFragmentManager().beginTransaction().remove(liveRoomFragment.childFra).commitAllowingStateLoss();
                            liveRoomFragment.childFra = null;
                            // Removing the child gives scrolling and controls back to the room.
                            liveRoomFragment.updateScrollState(true);
                        }
                        liveRoomFragment.setControlsVisible(true);
                    } else {
                        GameItem roomData = liveRoomFragment.roomData;
                        // A started live room of type zero asks with the end dialog instead of
                        // leaving.
                        if (roomData != null && roomData.isTypeZero() && liveRoomFragment.hasStarted) {
                            liveRoomFragment.showEndDialog();
                        } else {
                            ChatFraSdk chatFragment = liveRoomFragment.chatFragment;
                            if (chatFragment != null) {
                                Objects.requireNonNull(chatFragment);
                                Objects.requireNonNull(liveRoomFragment.chatFragment);
                            }
                            liveRoomFragment.isStopped = true;
                            Activity hostActivity = liveRoomFragment.hostActivity;
                            if (hostActivity != null) {
                                // -1 is Activity.RESULT_OK. While isBackHandling is still true,
                                // the host's own onBackPressed ends in the else branch below if
                                // the host is this activity.
                                hostActivity.setResult(-1);
                                liveRoomFragment.hostActivity.onBackPressed();
                            }
                        }
                    }
                }
            }
        } else {
            LiveRoomFragment liveRoomFragment = this.liveFragment;
            if (liveRoomFragment != null) {
                GameItem roomData = liveRoomFragment.roomData;
                if (roomData != null) {
                    roomId = roomData.gameKey;
                }
            }
            StringDecoder.decode("", "");
            String.format(StringDecoder.decode("", ""), Integer.valueOf(this.currentPosition));
            Intent intent = new Intent();
            // The caller receives the last selected position and room id with RESULT_OK.
            intent.putExtra(resultPageKey, this.currentPosition);
            intent.putExtra(resultRoomIdKey, roomId);
            setResult(-1, intent);
            super.onBackPressed();
        }
        this.isBackHandling = false;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // 2 is Configuration.ORIENTATION_LANDSCAPE, which gives orientationState 0.
        if (configuration.orientation == 2) {
            this.orientationState = 0;
        } else {
            this.orientationState = defaultScreenMode;
        }
        // 0 is the fixed landscape request; for any other requested orientation, card layouts
        // refresh when the screen width differs from the cached width.
        if (getRequestedOrientation() != 0) {
            int cardWidth = BaseCard.cachedScreenWidth;
            AppRuntime.getContext();
            if (DisplayUtils.metrics.widthPixels != BaseCard.cachedScreenWidth) {
                BaseCard.refreshLayout();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // pageType is set before super.onCreate, so the superclass sees the intent value during
        // its own onCreate.
        this.pageType = (byte) getIntent().getIntExtra(StringDecoder.decode("", ""), 0);
        super.onCreate(savedInstanceState);
        instanceCount = instanceCount + 1;

        // finish() only schedules the close, so the setup below still runs.
        if (!KewlPlayerVideoHolder.debugEnabled) {
            showToastRes(R.string.ccyyaa);
            finish();
        }

        // Registration here matches the removal in onDestroy; a baseLevel broadcast then closes
        // this activity through onEvent.
        ListenerRegistry.getInstance().addListener(ListenerRegistry.baseLevel, this);
        setContentView(R.layout.bbjjdd);

        int defaultPage = HomePageDataMgr.defaultPage;
        this.dataManager = HomePageDataMgr.Companion.instance;

        this.intentFlag = getIntent().getIntExtra(StringDecoder.decode("", ""), -1);
        this.sourceType2 = getIntent().getIntExtra(StringDecoder.decode("", ""), 0);

        this.extraIndex = getIntent().getIntExtra(StringDecoder.decode("", ""), 0);
        this.altRoomId = getIntent().getStringExtra(StringDecoder.decode("", ""));

        this.listId = getIntent().getStringExtra(StringDecoder.decode("", ""));
        this.liveBag = (GameItem) getIntent().getParcelableExtra(StringDecoder.decode("", ""));

        this.isDirectLaunch = getIntent().getBooleanExtra(StringDecoder.decode("", ""), false);

        this.extraPosition = getIntent().getIntExtra(StringDecoder.decode("", ""), 0);
        this.checkInResult = (CheckInResult) getIntent().getParcelableExtra(StringDecoder.decode("", ""));

        this.liveExtraA = getIntent().getStringExtra(StringDecoder.decode("", ""));
        this.liveExtraB = getIntent().getStringExtra(StringDecoder.decode("", ""));

        // Without a list id in the intent, the id is built from the source type, as in the
        // constructor.
        if (TextUtils.isEmpty(this.listId)) {
            this.listId = AppendUtils.appendToStringBuilder(new StringBuilder(), this.sourceType2, "");
        }

        int sourceType = this.sourceType2;
        // These three sources are keyed by altRoomId instead.
        if (sourceType == 6 || sourceType == 18 || sourceType == 60) {
            this.listId = this.altRoomId;
        }

        this.sessionId = getIntent().getIntExtra(StringDecoder.decode("", ""), 0);
        // takeInstance is asked even when sessionId is 0, but its result is used only for a
        // non-zero id. The activity then keeps the HomePageApi stored under that id.
        HomePageApi takeInstance = HomePageApi.takeInstance(this.sessionId);
        if (this.sessionId == 0) {
            this.isNewSession = true;
        } else {
            if (takeInstance != null) {
                this.requestManager = takeInstance;
            }
            this.isNewSession = false;
        }

        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        hashCode();
        StringDecoder.decode("", "");

        // A new session clears the shared list under listId and notifies its listeners, unless the
        // intent flag says otherwise. indexOfBag below then finds nothing, and liveBag is inserted
        // into the empty list.
        if (this.isNewSession && !getIntent().getBooleanExtra(StringDecoder.decode("", ""), false)) {
            this.dataManager.removeData(this.listId);
            if (this.requestManager != null) {
                HomePageApi.notifyListeners(this.listId);
            }
            StringDecoder.decode("", "");
        }

        this.listFilterType = getIntent().getIntExtra(StringDecoder.decode("", ""), -1);
        this.extraTag = getIntent().getStringExtra(StringDecoder.decode("", ""));
        String vid = getIntent().getStringExtra(StringDecoder.decode("", ""));
        // A vid extra without a parcel builds a minimal room. A true flag gives status 0 and false
        // gives 1 through the XOR, the short flag picks vtype 10 over 1, and the room is stored
        // under listId.
        if (!TextUtils.isEmpty(vid) && this.liveBag == null) {
            int canReuseDirectly = getIntent().getBooleanExtra(StringDecoder.decode("", ""), false) ? 1 : 0;
            this.extraSourceId = getIntent().getIntExtra(StringDecoder.decode("", ""), -1);
            boolean shorty = getIntent().getBooleanExtra(StringDecoder.decode("", ""), false);
            this.liveBag = new GameItem("");
            this.liveBag.rawJson.access_vid(vid, 2);
            this.liveBag.rawJson.access_status(canReuseDirectly ^ 1, 2);
            this.liveBag.rawJson.access_vtype(shorty ? 10 : 1, 2);
            this.liveBag.reload();
            this.dataManager.putBag(HomePageDataMgr.DataType.LIVE_ROOM, this.listId, this.liveBag);
        } else if (this.liveBag == null) {
            finish();
            return;
        }
        // The player's native libraries are loaded before any fragment creates a player.
        IjkMediaPlayer.loadLibrariesOnce(null, getApplicationContext());
        IjkMediaPlayer.native_profileBegin(StringDecoder.decode("", ""));

        this.viewPager = findViewById(R.id.eeqqhh);
        // Orientation 1 makes the pager page vertically.
        this.viewPager.setOrientation(1);
        HomePageDataMgr.DataType dataType = HomePageDataMgr.DataType.LIVE_ROOM;
        // If the room is not in the list, insertBag adds it and returns its index. A negative
        // result still becomes 0, so startIndex is never below 0.
        this.startIndex = this.dataManager.indexOfBag(dataType, this.listId, this.liveBag);
        if (this.startIndex == -1) {
            this.startIndex = this.dataManager.insertBag(dataType, this.listId, this.liveBag, false);
        }
        if (this.startIndex < 0) {
            this.startIndex = 0;
        }

        if (this.extraPosition < 0) {
            this.extraPosition = 0;
        }

        this.pagerAdapter = new LiveRoomPagerAdapter(getSupportFragmentManager(), this.startIndex, this.extraPosition, this.listId, false, this);
        this.liveFragment = this.pagerAdapter.getCurrentFragment();

        BottomSheetFragment viewPager = this.viewPager;
        // The new fragment gets the pager as its bottomFragment, as selectPage does for its own
        // adapter.
        this.liveFragment.bottomFragment = viewPager;

        this.liveFragment.roomId = this.liveExtraA;
        this.liveFragment.anchorId = this.liveExtraB;

        viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setOnPageChangeListener(this);
        this.viewPager.setCurrentItem(this.startIndex);
        this.selectedIndex = this.startIndex;
        // The first room's user state is also refreshed here, on top of the refreshUserState call
        // in onPageSelected.
        if (this.selectedIndex == 0) {
            refreshUserState(0);
        }
        // The adapter is registered before requestPageData, so the first load already has a
        // listener.
        this.requestManager.addListener(this.listId, this.pagerAdapter);

        requestPageData();

        // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, which keeps the screen on while
        // the room is shown.
        getWindow().addFlags(128);

        AppRuntime.Tracker tracker = AppRuntime.tracker;
        String targetClassName = StringDecoder.decode("", "");
        // Every running activity whose class name matches the decoded name is finished.
        ArrayList<Activity> activities = ((ActivityLifecycleTracker2) tracker).getActivitiesByName(targetClassName);
        if (!activities.isEmpty()) {
            for (Activity activity : activities) {
                activity.finish();
            }
        }
        PrefsStore prefsStore = PrefsStore.getInstance(AppRuntime.application);
        String userId = UserManager.instance.getUserId();
        StringBuilder sb = ChatHelper.newBuilder(prefsStore);
        String keyPrefix = PrefsStore.KEY_PREFIX;

        // When the stored count for this user's key is 0, event code 1 is sent under that key.
        if (prefsStore.getInt(sb.append(keyPrefix).append(userId).toString(), 0) == 0) {
            PrefsStore prefsStore2 = PrefsStore.getInstance(AppRuntime.application);
            String userId2 = UserManager.instance.getUserId();
            Objects.requireNonNull(prefsStore2);
            prefsStore2.sendEvent(keyPrefix + userId2, 1);
        }
        AudioManager audioManager2 = (AudioManager) AppRuntime.application.getSystemService(StringDecoder.decode("", ""));
        if (audioManager2 != null) {
            // Requests audio focus with stream 3 (STREAM_MUSIC) and gain 1 (AUDIOFOCUS_GAIN),
            // without a change listener.
            audioManager2.requestAudioFocus(null, 3, 1);
        }
        RendaBexManager.getInstance().endPk();
    }

    @Override
    public void onDestroy() {
        // The count goes down before the check below, so only the last instance sees 0.
        instanceCount -= 1;
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        hashCode();
        StringDecoder.decode("", "");

        // Mirrors onCreate: the shared list is cleared only for a new session with no other
        // instance left and the same intent flag unset.
        if (this.isNewSession && instanceCount == 0
                && !getIntent().getBooleanExtra(StringDecoder.decode("", ""), false)) {
            this.dataManager.removeData(this.listId);
            if (this.requestManager != null) {
                HomePageApi.notifyListeners(this.listId);
            }
            StringDecoder.decode("", "");
        }
        ListenerRegistry.getInstance().removeListener(ListenerRegistry.baseLevel, this);
        // The adapter is removed under the current listId, which selectPage may have changed since
        // onCreate.
        this.requestManager.removeListener(this.listId, this.pagerAdapter);
        if (this.liveBag != null) {
            ChatHelper.appendAndDebugLog(new StringBuilder().append(StringDecoder.decode("", "")), this.liveBag.gameKey);
        }
        Object systemService = getSystemService(StringDecoder.decode("", ""));
        // The window token is read before super.onDestroy, while the decor view is still
        // available.
        ReflectArg tokenArg = new ReflectArg(getWindow().getDecorView().getWindowToken(), IBinder.class);
        String methodName = StringDecoder.decode("", "");
        ReflectArg[] reflectArgs = {tokenArg};
        // The call is made by reflection on the system service with the decor view's token; any
        // Throwable is swallowed so teardown goes on.
        if (systemService != null) {
            // reflective call on the system service with the decor view's token; failures are ignored
            try {
                Class[] types = new Class[1];
                Object[] values = new Object[1];
                // Copies the one argument's declared type and value into the arrays that
                // getDeclaredMethod and invoke take.
                for (int i = 0; i < 1; i++) {
                    types[i] = reflectArgs[i].type;
                    values[i] = reflectArgs[i].value;
                }
                Method declaredMethod = systemService.getClass().getDeclaredMethod(methodName, types);
                declaredMethod.setAccessible(true);
                declaredMethod.invoke(systemService, values);
            } catch (Throwable e) {
            }
        }

        TextLineCache.clearTextLineCache();

        if (this.isDirectLaunch) {
            String extraName = LiveRoomFragment.EXTRA_BAG;
        }

        super.onDestroy();

        PrefsStore.getInstance(this).sendEvent(PrefsStore.EVENT_KEY, 4);

        // The floating player is used only when no live room activity of either class is on top, a
        // PK is playing, and neither opt-out flag is set.
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (!(topActivity instanceof LiveRoomActivity) && !(topActivity instanceof live.room.LiveRoomActivity)
                && RendaBexManager.getInstance().isPlaying && !isFloatingDisabled && !skipFloating) {
            RendaBexManager manager = RendaBexManager.getInstance();
            Objects.requireNonNull(manager);
            String tag = StringDecoder.decode("", "");
            AppUtils.logErrorWithTag(manager.tag, tag);
            manager.checkMainThread();
            // The manager must not be active, must have no floating view yet, and must yield a
            // detached player; otherwise nothing is built.
            if (!manager.active && manager.floatingView == null && manager.detachPlayer() != null) {
                manager.detachPlayer().setDelegate(new PkStopAdapter(manager));
                manager.inBackground = false;
                FloatingViewHolder holder = new FloatingViewHolder();
                manager.floatingView = holder;
                PlayerFloatingView pkFloatingView = new PlayerFloatingView(AppRuntime.getContext(), manager.detachPlayer());
                // The holder takes a view only once. attached becomes true even when there is no
                // parent view to add it to.
                if (holder.magnetView == null && !holder.attached) {
                    holder.magnetView = pkFloatingView;
                    // The view wraps its content both ways and sits at Gravity.BOTTOM|Gravity.END
                    // (8388693), with right margin 5 and bottom margin 300 pixels.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                    layoutParams.gravity = 8388693;
                    layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, 5, 300);
                    pkFloatingView.setLayoutParams(layoutParams);
                    if (holder.getParentView() != null) {
                        holder.getParentView().addView(pkFloatingView);
                    }
                    holder.attached = true;
                }
                ((FloatingViewHolder) manager.floatingView).magnetView.actionListener = new PkViewCallbackAdapter(manager);

                SysMsgHandler playSession = manager.playSession;
                if (playSession != null) {
                    playSession.running = true;
                    // Any pending poll is removed first, so only one poll is queued, 30 seconds
                    // out.
                    playSession.handler.removeCallbacks(playSession.pollTask);
                    playSession.handler.postDelayed(playSession.pollTask, 30000L);
                }

                ((PlayerFloatingView) ((FloatingViewHolder) manager.floatingView).magnetView).onRoomChanged(manager.player.getRoomType(), manager.player.getDynamicSceneData());

                PlayerFloatingView floatingView2 = (PlayerFloatingView) ((FloatingViewHolder) manager.floatingView).magnetView;
                boolean teamPKMyTeamLeave = manager.player.isTeamPKMyTeamLeave();
                int teamPKOtherTeamLeaveIndex = manager.player.getTeamPKOtherTeamLeaveIndex();
                // A team PK leave pauses the floating view. An index of 0 or more becomes its
                // pending room type, and both are applied to the face layer's mute state.
                FaceLayer faceLayer = floatingView2.player;
                if (faceLayer != null) {
                    if (teamPKMyTeamLeave) {
                        floatingView2.paused = true;
                    }
                    if (teamPKOtherTeamLeaveIndex >= 0) {
                        floatingView2.pendingRoomType = teamPKOtherTeamLeaveIndex;
                    }
                    faceLayer.setMuted(floatingView2.paused, floatingView2.pendingRoomType);
                }

                ((FloatingViewHolder) manager.floatingView).magnetView.postDelayed(new PkPopupShowTask(manager), 200L);

                // The manager is marked active before the stats timer starts, so a second destroy
                // does not build another floating view.
                manager.active = true;
                manager.startTime = System.currentTimeMillis();
                Analytics.track(2100);

                app.chat2.StatsReporter chatSdkStatsReporter = manager.playerController;
                if (chatSdkStatsReporter != null) {
                    chatSdkStatsReporter.startTimer();
                }

                // Window flags apply only when the container's context is an Activity.
                if (FloatingViewHolder.containerRef.get() != null && FloatingViewHolder.containerRef.get().getContext() instanceof Activity) {
                    manager.applyWindowFlags((Activity) FloatingViewHolder.containerRef.get().getContext());
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // Callbacks that arrive while the activity is being destroyed are ignored.
        if (!this.destroyed && !isFinishing() && !isDestroyed()) {
            if (state != 0) {
                // State 1 is dragging, which tells the chat fragment that a stream is starting.
                // Settling (state 2) does nothing here.
                if (state == 1) {
                    LiveRoomFragment liveRoomFragment = this.liveFragment;
                    if (liveRoomFragment != null) {
                        ChatFraSdk chatFragment = liveRoomFragment.chatFragment;
                        if (chatFragment != null) {
                            chatFragment.onStreamStart();
                        }
                    }
                }
                return;
            }
            int lastSelected = this.selectedIndex;
            int position = this.currentPosition;
            // An idle pager on the same page, such as after a drag that snapped back, changes
            // nothing.
            if (lastSelected == position) {
                return;
            }
            if (this.isUserSwiping) {
                this.scrollState = 55;
            } else {
                this.scrollState = 4;
            }
            this.isUserSwiping = false;

            // Records the move that isMovedForward reads. For example, settling on 6 from 5 gives
            // previousPage 5 and selectedIndex 6.
            this.previousPage = lastSelected;
            this.selectedIndex = position;

            LiveRoomFragment liveRoomFragment = this.liveFragment;
            String emptyValue = "";
            if (liveRoomFragment != null) {
                AppUtils.logErrorWithTag(LiveRoomFragment.TAG, StringDecoder.decode("", ""));
                // The outgoing fragment goes back to its first-load look, with cover and close
                // button shown again.
                liveRoomFragment.isFirstLoad = true;
                liveRoomFragment.resetState();
                ImageView coverImage = liveRoomFragment.coverImage;
                if (coverImage != null) {
                    coverImage.setVisibility(0);
                }
                View closeButton = liveRoomFragment.closeButton;
                if (closeButton != null) {
                    closeButton.setVisibility(0);
                }
                if (liveRoomFragment.isEntering && liveRoomFragment.roomData != null) {
                    // Watch duration is the time from startTime14 to now and is reported with the
                    // room id, its parsed host and that host's prefetched DNS address.
                    liveRoomFragment.durationMs = System.currentTimeMillis() - liveRoomFragment.startTime14;
                    StatsReporter ofName = StatsReporter.ofName(StringDecoder.decode("", ""));
                    ofName.put(StringDecoder.decode("", ""),
                            StringDecoder.decode(liveRoomFragment.roomData.isTypeZero() ? "" : "", ""));
                    ofName.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    String durationName = StringDecoder.decode("", "");
                    String durationKey = com.android.billingclient.api.c_2.k(liveRoomFragment.durationMs, ofName.params, durationName, "", "");
                    ofName.params.put(durationKey, Integer.valueOf(0));
                    ofName.put(StringDecoder.decode("", ""), "");
                    String liveIdKey = StringDecoder.decode("", "");
                    String roomId = liveRoomFragment.roomData.gameKey;
                    ofName.put(liveIdKey, roomId == null ? "" : roomId);
                    String hostKey = StringDecoder.decode("", "");
                    String host = liveRoomFragment.parseHost(liveRoomFragment.getRoomId());
                    ofName.put(hostKey, host == null ? "" : host);
                    String dnsKey = StringDecoder.decode("", "");
                    String addressString = DnsPrefetcher.getInstance().getAddressString(liveRoomFragment.parseHost(liveRoomFragment.getRoomId()));
                    ofName.put(dnsKey, addressString == null ? "" : addressString);
                    ofName.prepare();
                }
            }
            AppUtils.logErrorWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

            LiveRoomPagerAdapter dataController = this.pagerAdapter;
            int index = this.selectedIndex;
            Objects.requireNonNull(dataController);
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            dataController.fragments.size();
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            Objects.toString(dataController.fragments.get(Long.valueOf(dataController.getItemId(index))));
            // The adapter keeps fragments by item id, so the new page's fragment is looked up
            // through getItemId(index).
            LiveRoomFragment nextFragment = dataController.fragments.get(dataController.getItemId(index));
            this.liveFragment = nextFragment;

            // Without a fragment for the new index, a report with the user id is sent and the
            // activity closes.
            if (nextFragment == null) {
                ParamsBuilder missingReport = StatsReporter.ofName(StringDecoder.decode("", ""));
                String userIdKey = StringDecoder.decode("", "");
                String userId = UserManager.instance.getUserId();
                missingReport.putString(userIdKey, userId != null ? userId : emptyValue);
                finish();
            } else {
                if (nextFragment.bottomFragment == null) {
                    nextFragment.bottomFragment = this.viewPager;
                }
                AppUtils.logErrorWithTag(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));

                int currentIndex = this.currentPosition;
                // The room at currentPosition goes to the new fragment and, if the overlay is
                // attached, updates it by the same rules as onStreamEnd.
                GameItem liveRoomInfo = this.dataManager.getBag(HomePageDataMgr.DataType.LIVE_ROOM, this.listId, currentIndex);
                if (liveRoomInfo != null) {
                    this.liveFragment.setLiveInfo(liveRoomInfo);
                    LiveVideoRecommendForYouFragment recommendFragment = getRecommendFragment();
                    if (recommendFragment != null && recommendFragment.isAdded()) {
                        if (this.isPageInitialized) {
                            recommendFragment.updateAndScrollTo(liveRoomInfo, currentIndex);
                        } else {
                            boolean updateLastBagFlag = updateLastBag(liveRoomInfo);
                            String category = liveRoomInfo.gameKey;
                            String subCategory = liveRoomInfo.appId;
                            if (updateLastBagFlag) {
                                recommendFragment.binding.refreshLayout.setRefreshing(true);
                                recommendFragment.category = category;
                                recommendFragment.subCategory = subCategory;
                                recommendFragment.refreshData();
                            }
                        }
                    }
                }
                // Each settled page change may trigger the next page load, once the new index
                // reaches the threshold.
                requestPageData();
                // The flag is cleared only when a fragment was found; onPause also clears it.
                this.isSwitchingPage = false;
            }

            LiveRoomFragment currentFragment = this.liveFragment;
            if (currentFragment != null) {
                app.chat2.StatsReporter reporter = currentFragment.statsReporter;
                if (reporter != null) {
                    long currentTimeMs = SystemClock.elapsedRealtime();
                    if (currentTimeMs == 0L) {
                        reporter.pauseTime = currentTimeMs;
                    }
                }
            }
            String pagerTag = StringDecoder.decode("", "");
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode("", ""));
            twitter4j.c_2.r(builder, this.selectedIndex, "", "");
            twitter4j.c_2.r(builder, this.currentPosition, "", "");
            HomePageDataMgr dataMgr = this.dataManager;
            HomePageDataMgr.DataType dataType = HomePageDataMgr.DataType.LIVE_ROOM;
            // The log line carries the selected index, the current position and the list's last
            // index.
            AppUtils.logErrorWithTag(pagerTag, builder.append(dataMgr.getCount(this.listId) - 1).toString());
            StringDecoder.decode("", "");
        }
    }

    /**
     * The interface requires this method; per-frame scroll offsets are not used.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        AppUtils.logErrorWithTag(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + position);
        this.currentPosition = position;
        // The first call is skipped when startIndex is not 0. It comes from the initial
        // setCurrentItem, and skipping it leaves the starting room's player untouched.
        if (!this.isSwitchingPage && (this.pageSelectCount != 0 || this.startIndex == 0)) {
            GameItem liveRoomInfo = this.dataManager.getBag(HomePageDataMgr.DataType.LIVE_ROOM, this.listId, position);
            // Only a move to a different room releases the old player, resets the media parameters
            // and attaches the new room to the intent.
            if (!this.lastRoomId.equals(liveRoomInfo.gameKey)) {
                LiveRoomFragment liveRoomFragment = this.liveFragment;
                if (liveRoomFragment != null) {
                    liveRoomFragment.releasePlayer();
                    LiveSession liveSession = this.liveFragment.animatorHelper;
                    if (liveSession != null) {
                        LiveSession.debugEnabled = false;
                        BeautyParamReceiver requestMediaParamsInfo = liveSession.mediaRoom;
                        if (requestMediaParamsInfo != null) {
                            requestMediaParamsInfo.reset();
                        }
                    }
                }
                this.lastRoomId = liveRoomInfo.gameKey;
                LiveRoomFragment.attachPlayerToIntent(getBaseContext(), liveRoomInfo, getIntent(), true);
            }
            BottomSheetFragment viewPager = this.viewPager;
            if (viewPager != null) {
                // Scrolling is turned off here; this file does not turn it back on.
                viewPager.setIsCanScroll(false);
            }
        }
        this.pageSelectCount += 1;

        refreshUserState(position);

        // From the second selection on, a room of type zero or one is stored in the intent under a
        // decoded key.
        if (this.pageSelectCount > 1) {
            GameItem liveRoomInfo2 = this.dataManager.getBag(HomePageDataMgr.DataType.LIVE_ROOM, this.listId, position);
            if (liveRoomInfo2 != null && (liveRoomInfo2.isTypeZero() || liveRoomInfo2.isTypeOne())) {
                getIntent().putExtra(StringDecoder.decode("", ""), liveRoomInfo2);
            }
        }
    }

    @Override
    public void onPause() {
        this.isInBackground = true;
        // An interrupted selectPage would otherwise keep onPageSelected from handling the player.
        this.isSwitchingPage = false;
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For codes 123 and 125, a ReportDialog fragment found by its class-name tag gets the
        // result first. If none is found, liveFragment receives it.
        if (requestCode == 125 || requestCode == 123) {
            for (Fragment child : getSupportFragmentManager().getFragments()) {
                if (child != null && TextUtils.equals(child.getTag(), ReportDialog.class.getName())) {
                    child.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    return;
                }
            }
        }
        LiveRoomFragment liveRoomFragment = this.liveFragment;
        if (liveRoomFragment != null) {
            liveRoomFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        this.isInBackground = false;
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        String fragmentTag = getFragmentTag();
        if (!TextUtils.isEmpty(fragmentTag)) {
            // The saved bundle drops the entry under getFragmentTag(), when that tag is not empty.
            outState.remove(fragmentTag);
        }
    }

    @Override
    public void onStart() {
        this.isInBackground = false;
        super.onStart();
        PrefsStore.getInstance(this).sendEvent(PrefsStore.EVENT_KEY, 1);
    }

    @Override
    public void onStop() {
        this.isInBackground = true;
        super.onStop();
        PrefsStore.getInstance(this).sendEvent(PrefsStore.EVENT_KEY, 2);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Any code that uses bits above the low 16 is rejected, except -1 (no result). For
        // example, 65535 passes and 65536 throws, which keeps the upper bits free for the check in
        // onActivityResult.
        if (requestCode != -1 && (~0xffff & requestCode) != 0) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        // Other fragments start the activity as if from this activity, so a 16-bit code comes back
        // with its upper bits clear and onActivityResult hands it to liveFragment.
        if (fragment instanceof LiveRoomFragment) {
            super.startActivityFromFragment(fragment, intent, requestCode);
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void overrideEnterAnimation() {
        // RTL layouts swap the two animation pairs, and overrideExitAnimation uses them the other
        // way round.
        if (LocaleHelper.isRtlLayout()) {
            overridePendingTransition(R.anim.eecc, R.anim.eeff);
        } else {
            overridePendingTransition(R.anim.eeee, R.anim.eedd);
        }
    }

    @Override
    public void overrideExitAnimation() {
        if (LocaleHelper.isRtlLayout()) {
            overridePendingTransition(R.anim.eeee, R.anim.eedd);
        } else {
            overridePendingTransition(R.anim.eecc, R.anim.eeff);
        }
    }

    public interface IntentExtraData extends Parcelable {
    }

    /**
     * Lets requests ask whether the activity is still usable without holding it strongly.
     */
    public static class ActivityRefChecker implements MarkerInterface {
        public WeakReference<LiveRoomActivity> activityRef;

        public ActivityRefChecker(LiveRoomActivity liveRoomActivity) {
            this.activityRef = new WeakReference<>(liveRoomActivity);
        }

        /**
         * Returns false when the reference was never set or was cleared, or when the activity is
         * finishing or destroyed.
         */
        public boolean isActivityAlive() {
            WeakReference<LiveRoomActivity> ref = this.activityRef;
            if (ref == null) {
                return false;
            }
            Activity activity = ref.get();
            return activity != null && !activity.isFinishing() && !activity.isDestroyed();
        }
    }

    /**
     * Pairs an argument with its declared parameter type. getDeclaredMethod needs the type even
     * when the value is null or a subclass, as a window token may be.
     */
    public static final class ReflectArg {
        public final Object value;
        public final Class type;

        public ReflectArg(Object obj, Class clazz) {
            this.value = obj;
            this.type = clazz;
        }
    }
}
