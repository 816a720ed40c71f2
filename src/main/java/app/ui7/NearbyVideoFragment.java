/*
 * Shows a three-column grid of feed items in one of two modes, 11 or 13. Each loadData call
 * chooses the mode from the location status, and special mode forces 11. loadData moves the
 * adapter's listener on dataManager to the new mode key, hides the empty view and sends a
 * first-page request: requestFollowing for 13, or requestData (local feed with location and
 * gender) for 11. Results return on a main-thread handler, which clears the loading flag and
 * passes them to onRefreshMessage. A status 1 result with a pending switch moves the screen to
 * mode 11. refreshListener mirrors loading onto the parent's spinner.
 */
package app.ui7;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback8.BoolCallback;
import app.selvitec.params.FlagParam;
import app.common.util.StringHelper;
import app.feed.handlers.ImageShowTask;
import app.feed.handlers.ResetTask;
import app.feed.handlers.VideoScrollListener;
import feed.FeedItem;
import app.home.ui.ResultDispatcher;
import app.lifecycle2.ListenerRegistry;
import app.logging.FileLogger;
import app.util2.Analytics;
import app.util8.DisplayUtils;
import app.util8.ThreadHandlers;
import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;
import com.hl.live.utils.CommonsSDK;
import com.hl.user.adapter.VideoNearbyAdapter;
import com.hl.user.fra.HomeTabChildBaseFragment;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import live.room.GameItem;
import live.room.GridMasonryDecoration;

import live.room2.LiveRoomFragment;

import location.LocationService;

import user.settings.AccountEvent;
import user.settings.GenderSetting;

import java.util.List;

public class NearbyVideoFragment extends HomeTabChildBaseFragment implements View.OnClickListener {
    public LMTextView emptyView;
    public RecyclerView recyclerView;
    public int position;
    /**
     * Current feed mode, also used as the listener key mode+"". It is 0 before the first loadData
     * and 11 or 13 after it.
     */
    public int mode;
    public HomePageApi dataManager = new HomePageApi();
    public VideoNearbyAdapter nearbyAdapter;
    public int networkState;
    public Location location;
    /**
     * When set, a result with status 1 clears it and switches to mode 11.
     */
    public boolean pendingModeSwitch = false;
    public static final String TAG = StringHelper.convert("", "");
    /**
     * Set by the parent tab fragment. It receives true when a load starts, and false when the load
     * ends, when there is no adapter yet, or on destroy.
     */
    public BoolCallback refreshListener;

    @Override
    public String getPageName() {
        return StringHelper.convert("", "");
    }

    @Override
    public void setupContent() {
        pageTag = TAG;
    }

    /**
     * 在主线程处理数据请求的结果消息
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after the activity is gone are dropped. onDestroy also removes
            // any still queued.
            if (!isActivityAlive()) {
                return;
            }
            FileLogger.logMessage(StringHelper.convert("", ""), StringHelper.convert("", "") + getThreadKey());
            switch (msg.what) {
                // 101 and 102 both end the load and take the same result path. 108 starts a new
                // load.
                case 101:
                    loading = false;
                    onRefreshMessage(msg);
                    break;

                case 102:
                    loading = false;
                    onRefreshMessage(msg);
                    break;
                case 108:
                    loadData();
                    break;
            }
        }
    };

    @Override
    public RecyclerView.Adapter getAdapter() {
        return nearbyAdapter;
    }

    @Override
    public void onLoadFinished() {
        // Mode 13 never shows the empty view. In any other mode it shows when the list is null,
        // empty, or holds only a single item of type 1053.
        if (mode == 13) {
            emptyView.setVisibility(View.GONE);
        } else {
            List<FeedItem> items = nearbyAdapter.getNearbyItems();
            if (items != null && !items.isEmpty() && (items.size() != 1 || items.get(0).type != 1053)) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRefreshMessage(Message msg) {
        HomePageApi.Result2 result2 = ((HomePageApi.Result2) msg.obj);
        // The flag is reset before switchMode, so the reload that switchMode starts cannot trigger
        // a second switch.
        if (result2.status == 1 && pendingModeSwitch) {
            pendingModeSwitch = false;
            switchMode(11);
        }
        super.onRefreshMessage(msg);
    }

    @Override
    public void onMessageReceived(Message msg) {
        // Results on this path turn the parent's spinner off first.
        setRefreshing(false);
        switch (msg.what) {
            case 101:
                onRefreshMessage(msg);
                break;
            case 102:
                onRefreshMessage(msg);
                break;
        }
    }

    @Override
    public void loadData(boolean scrollFirst) {
        if (recyclerView != null) {
            // With no list built yet, neither the scroll nor the reload runs.
            if (scrollFirst) {
                recyclerView.scrollToPosition(0);
            }
            loadData();
        }
    }

    @Override
    public void showEmptyState() {
        if (recyclerView != null) {
            markPaused();
            loadData();
            // After the reload, the adapter is registered again under the current mode key.
            if (null != dataManager && null != nearbyAdapter) {
                dataManager.addListener(mode + "", nearbyAdapter);
            }
        }
    }

    @Override
    public void setPage(int position) {
        if (nearbyAdapter != null) {
            // Stored only once the adapter exists. Calls made before onCreateView are dropped.
            nearbyAdapter.lastCardPosition = position;
        }
    }

    /**
     * Only one request runs at a time. A call made while loading is ignored, and the handler
     * clears loading on message 101 or 102. Mode 11 asks for the local feed with gender and
     * location. Any other mode asks for the following feed, which takes no count or gender.
     */
    public void requestData(boolean incremental, int variant, int count, int genderType) {
        if (loading) {
            return;
        }
        loading = true;
        if (mode == 11) {
            dataManager.requestLocalFeed(handler, incremental, variant, count, getGenderType(), genderType, location, messageHandler);
        } else {
            dataManager.requestFollowing(handler, incremental, variant, messageHandler);
        }

    }


    /**
     * The listener moves from the old mode key to the new one, so the adapter follows one mode at
     * a time. loadData then sets mode from the location status again.
     */
    public final void switchMode(int newMode) {
        dataManager.removeListener(mode + "", nearbyAdapter);
        mode = newMode;
        dataManager.addListener(mode + "", nearbyAdapter);
        loadData();
    }


    public void loadData() {
        FileLogger.logMessage(TAG, StringHelper.convert("", "") + getThreadKey());
        // The spinner goes on first and goes off again if the view is not built yet.
        setRefreshing(true);
        if (nearbyAdapter == null) {
            setRefreshing(false);
            return;
        }

        // Status 0 or 1 gives mode 11 and status 2 or 3 gives mode 13. Any other status keeps the
        // previous mode. Special mode then forces 11.
        networkState = LocationService.INSTANCE.getLocationStatus();
        FileLogger.logMessage(TAG, StringHelper.convert("", "") + networkState + getThreadKey());
        if (networkState == 3) {
            ThreadHandlers.postSecondary(new ResetTask(this));
        }
        // Mode 0 means no key is registered yet, so there is nothing to remove.
        if (mode != 0) {
            dataManager.removeListener(mode + "", nearbyAdapter);
        }
        if (networkState == 0 || networkState == 1) {

            mode = 11;

        } else if (networkState == 2 || networkState == 3) {

            mode = 13;
        }
        if (CommonsSDK.isSpecialMode()) {
            mode = 11;
        }
        // The adapter is registered under the new key and tagged with the mode before it redraws.
        dataManager.addListener(mode + "", nearbyAdapter);
        if (nearbyAdapter != null) {
            nearbyAdapter.channelId = mode;
        }
        nearbyAdapter.channelId = mode;
        nearbyAdapter.notifyDataSetChanged();
        emptyView.setVisibility(View.GONE);
        if (mode == 13) {
            FileLogger.logMessage(TAG, StringHelper.convert("", "") + loading + getThreadKey());
            // For mode 13 the flag is set here before requestFollowing is called directly. For
            // mode 11, requestData sets the flag itself. Either way, a load already running skips
            // the request.
            if (!loading) {
                loading = true;
                needsRefresh = true;
                HomePageDataMgr.getInstance().markMode("" + mode, 1);
                dataManager.requestFollowing(handler, true, 1, messageHandler);
            }
        } else {
            // The last known location is read just before the request, so the local feed uses the
            // latest value.
            location = LocationService.INSTANCE.getLastLocation();
            FileLogger.logMessage(TAG, StringHelper.convert("", "") + loading + getThreadKey());
            if (!loading) {
                needsRefresh = true;
                HomePageDataMgr dataMgr = HomePageDataMgr.getInstance();
                dataMgr.markMode("" + mode, 1);
                // Asks for a first page of 30 items with gender argument 0.
                requestData(true, twitter4j.c_2.b(new StringBuilder(), mode, "", dataMgr), 30, 0);
            }
        }


    }

    /**
     * Does nothing until the parent sets refreshListener.
     */
    public final void setRefreshing(boolean b) {
        if (refreshListener != null) {
            refreshListener.onResult(b);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        s40.g_2.c().o(this);
        FileLogger.logMessage(TAG, StringHelper.convert("", "") + getThreadKey());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FileLogger.logMessage(TAG, StringHelper.convert("", "") + getThreadKey());
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.aaddff, container, false);
            FileLogger.logMessage(TAG, StringHelper.convert("", "") + getThreadKey());
            emptyView = contentView.findViewById(R.id.jjsskk);
            recyclerView = contentView.findViewById(R.id.ffppll);
            // The adapter gets the visibility checker and image listener before it is attached.
            nearbyAdapter = new VideoNearbyAdapter(hostActivity);
            nearbyAdapter.displayFilter = visibilityChecker;
            nearbyAdapter.imageListener = itemListener;
            // Three columns, matched by the decoration's span count of 3 and its 6 dp spacing.
            recyclerView.setLayoutManager(new GridLayoutManager(hostActivity, 3));
            recyclerView.setAdapter(nearbyAdapter);
            recyclerView.addItemDecoration(new GridMasonryDecoration(
                    3, DisplayUtils.dpToPx(6.0F)));
            // No item animator, so data refreshes redraw without change animations.
            recyclerView.setItemAnimator(null);
            recyclerView.addOnScrollListener(new VideoScrollListener(this));
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FileLogger.logMessage(TAG, StringHelper.convert("", "") + getThreadKey());
        s40.g_2.c().q(this);
        if (dataManager != null) {
            dataManager.removeListener(mode + "", nearbyAdapter);
        }
        setRefreshing(false);
        // Cached data for the adapter's channel is cleared only when stateSaved is false.
        if (nearbyAdapter != null && !stateSaved) {
            HomePageDataMgr.getInstance().clearData("" + nearbyAdapter.channelId);
            nearbyAdapter.notifyDataSetChanged();
        }
        if (handler != null) {
            // A null token removes all pending messages and callbacks, so none reach a destroyed
            // fragment.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onClick(View view) {

    }

    public void onEventMainThread(AccountEvent event) {

    }

    public void onEventMainThread(FlagParam param) {
        // A non-null param while the activity is alive scrolls to the top and reloads.
        if (param != null && isActivityAlive()) {
            loadData(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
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
    public void onPoll(Analytics analytics) {
        // Reports the visible items with the mode as the page key. The source code is 19 for mode
        // 11 and 21 otherwise.
        if (recyclerView != null && nearbyAdapter != null) {
            if (analytics != null) {
                analytics.trackView(position, recyclerView, nearbyAdapter.getNearbyItems(), StringHelper.convert("", ""));
                analytics.reportPage((byte) 1, HomePageDataMgr.DataType.HOME_PAGE, mode + "", position, recyclerView, nearbyAdapter.getNearbyItems(), mode == 11 ? 19 : 21, (byte) 0, StringHelper.convert("", ""));
            }
        }
    }

    @Override
    public boolean isNestedTab() {
        return true;
    }

    public AbsRecyclerViewAdapter.OnImageLoadListener itemListener = new AbsRecyclerViewAdapter.OnImageLoadListener() {
        @Override
        public void onImageReady(GameItem gameItem, Bitmap bitmap, int position) {
            FileLogger.logMessage(TAG, StringHelper.convert("", "") + getThreadKey());
            // Items with an empty packageId open nothing but are still reported below. With the
            // SDK enabled, an ImageShowTask handles the item. Otherwise a ResultDispatcher is
            // registered and its id is passed to the live player.
            if (!TextUtils.isEmpty(gameItem.packageId)) {
                if (isSdkEnabled()) {
                    new ImageShowTask(NearbyVideoFragment.this, gameItem, bitmap).run(true);
                } else {
                    int callbackId = ListenerRegistry.getInstance().register(NearbyVideoFragment.this, new ResultDispatcher(NearbyVideoFragment.this, 3));
                    LiveRoomFragment.startLivePlayerWithTraffic(hostActivity, gameItem, dataManager,
                            bitmap, mode, getGenderType(), 3, 3, -1, callbackId);
                }
            }

            byte status = pageTracker.resolveStatus(gameItem, (byte) 0);
            pageTracker.report(StringHelper.convert("", ""), 19, gameItem.gameKey, gameItem.appId, Analytics.buildPosition("" + mode, position), (byte) 3, Analytics.appKey(gameItem), Analytics.sdkKey(gameItem), status, gameItem.kind, (byte) 2);
        }

    };

    public final int getGenderType() {
        GenderFilterDialog.GENDER gender = GenderSetting.getGender();
        // A null or unrecognised gender maps to All, while FEMALE and MALE map to their own types.
        int genderType = gender == null ? GenderType.All.mType : GenderFilterDialog.GENDER.FEMALE == gender ?
                GenderType.Female.mType : GenderFilterDialog.GENDER.MALE == gender ? GenderType.Male.mType : GenderType.All.mType;
        return genderType;
    }

    /** Swipe-to-refresh only while the list rests (not while it scrolls). */
    public final void setScrollIdle(boolean enabled) {
        SwipeRefreshLayout layout = getRefreshLayout();
        if (layout != null) {
            layout.setEnabled(enabled);
        }
    }
}
