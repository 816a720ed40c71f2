/*
 * Shows a two-column, pull-to-refresh grid of list items for one tab key, the string form of type,
 * and reports scroll and exposure analytics. onCreateView builds the views and adapter once and
 * registers the adapter with listCache under that key, so data listCache loads is pushed into it.
 * loadData shows the spinner and calls requestData. requestData runs loadData2, which is guarded
 * by isDataReady and the inherited loading flag and asks listCache for tabs, handing it handler.
 * It also sends one extra ZensaVanRequest while requesting is false. onLoadFinished toggles the
 * empty view from the adapter contents, and onDestroy unregisters the adapter and drops queued
 * handler messages.
 */
package com.hl.homepage.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import feed.FeedItem;

import app.net3.ImprovedSwipeLayout;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.homepage.adapter.GenderVideoListAdapter;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;
import com.hl.user.fra.HomeTabBaseFragment;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.util2.Analytics;

import java.util.Objects;

import app.location.ZensaVanRequest;

import live.room.GameItem;
import live.room.GridOffsetDecoration;

import app.net.json.SessionHolder;

import app.ui7.HomePageApi;


import app.common.util.StringHelper;

import app.util8.DisplayUtils;

import live.room2.LiveRoomFragment;

public class VideoGirlFragment extends HomeTabBaseFragment {
    /**
     * Used as the page tag, the page name and the analytics tag, so all three report the same
     * value.
     */
    public static final String TAG4 = StringHelper.convert("", "");
    public RecyclerView recyclerView;
    public GenderVideoListAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public LMTextView emptyView;
    /**
     * Read only by onPoll for analytics; this class never assigns it, and setPage writes the
     * adapter's position instead.
     */
    public int position;
    /**
     * Loads tab lists and notifies listeners registered under a string key; the fragment also
     * hands it to the live player when an item is opened.
     */
    public HomePageApi listCache = new HomePageApi();
    /**
     * Its string form is the key for listener registration, page-change marks and analytics, so
     * changing it after onCreateView leaves the adapter registered under the old key when
     * onDestroy unregisters.
     */
    public int type = 108;
    /**
     * This class sets it but never clears it, so only the first requestData call here sends
     * ZensaVanRequest.
     */
    public boolean requesting = false;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment;
     * messages are dropped once the activity is no longer alive.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (!isActivityAlive()) {
                return;
            }
            // Only what 101 reaches onRefreshMessage; any other message stops after the base
            // handling.
            if (message.what == 101) {
                onRefreshMessage(message);
            }
        }
    };

    @Override
    public void setupContent() {
        pageTag = TAG4;
    }

    @Override
    public void loadData(boolean isSwitchRoom) {
        // Before onCreateView has run there are no views, so the call is ignored rather than
        // queued.
        if (recyclerView == null) {
            return;
        }
        // A refresh already in progress wins; a second load while the spinner shows is dropped, so
        // pull-to-refresh and programmatic loads do not stack requests.
        if (refreshLayout == null || refreshLayout.isRefreshing()) {
            return;
        }
        // Switching rooms resets the grid to the top before the new data arrives.
        if (isSwitchRoom) {
            recyclerView.scrollToPosition(0);
        }

        refreshLayout.setRefreshing(true);

        requestData();
    }

    @Override
    public void showEmptyState() {
        // Posting to refreshLayout runs RefreshRunnable later on its queue; refreshLayout must
        // already exist, so this needs onCreateView first.
        refreshLayout.post(new RefreshRunnable(this));
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void onLoadFinished() {
        // The list counts as empty with no items, or with exactly one item whose itemType is 1020;
        // e.g. a single item of type 1020 still shows emptyView, while two items of any type hide
        // it. The cast assumes adapter items are FeedItem.
        if (adapter.getItemCount() == 0 || (adapter.getItemCount() == 1 && adapter.getItems().size() > 0 && ((FeedItem) adapter.getItems().get(0)).itemType == 1020)) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefreshMessage(Message msg) {
        super.onRefreshMessage(msg);
    }

    @Override
    public void setPage(int position) {
        if (adapter != null) {
            adapter.position = position;
        }
    }


    public final void loadData2(boolean refresh) {
        // Returns without touching loading when data is not ready or a load is pending, so
        // overlapping calls send no second request.
        if (!isDataReady()) {
            return;
        }
        if (loading) {
            return;
        }
        loading = true;
        // A refresh marks the page for this type key as changed with 1 before the new request goes
        // out.
        if (refresh) {
            HomePageDataMgr.Holder.INSTANCE.markPageChanged("" + type, 1);
        }

        HomePageDataMgr dataMgr = HomePageDataMgr.Holder.INSTANCE;
        int key = twitter4j.c_2.b(new StringBuilder(), type, "", dataMgr);
        listCache.requestTabs(handler, refresh, key, 30, 0, type + "");
    }

    public final void requestData() {
        // Every call reloads the list with refresh true, even when the one-time request below is
        // skipped.
        loadData2(true);
        if (!requesting) {
            requesting = true;

            ZensaVanRequest options = new ZensaVanRequest(6, new ResponseCallback(this));
            HttpManager.getInstance().send(options);
        }
    }

    @Override
    public void onPoll(Analytics analytics) {
        // Skipped until onCreateView has built the grid and adapter.
        if (recyclerView != null && adapter != null) {
            analytics.trackScroll(position, recyclerView, adapter.getItems(), TAG4);
            analytics.trackExposure((byte) 1, HomePageDataMgr.DataType.HOME_PAGE, "" + type, position, recyclerView, adapter.getItems(), 108, (byte) 0, TAG4);
        }
    }

    /*==============================================================================================
     *              生命周期
     *============================================================================================*/
    @Override
    public String getPageName() {
        return TAG4;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public boolean isBlkPage() {
        return true;
    }

    /**
     * 初始化视图
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // contentView is kept across view recreation, so the views, adapter and listCache
        // registration are built only once per fragment.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.aaddee, container, false);
            refreshLayout = contentView.findViewById(R.id.hhppyy);
            // Only ImprovedSwipeLayout gets the extra enable calls; a plain SwipeRefreshLayout
            // keeps its defaults.
            if (refreshLayout instanceof ImprovedSwipeLayout) {
                ((ImprovedSwipeLayout) refreshLayout).setEnabled(true);
                ((ImprovedSwipeLayout) refreshLayout).setRefreshEnable(true);
            }
            refreshLayout.setOnRefreshListener(new RefreshListener(this));
            recyclerView = contentView.findViewById(R.id.ggssuu);

            // Built with the same type used as the listCache key, then given the inherited
            // visibility checker and this fragment's image listener.
            adapter = new GenderVideoListAdapter(hostActivity, type);
            adapter.displayFilter = visibilityChecker;
            adapter.imageListener = imageLoadListener;
            // 更新RecyclerView数据源
            listCache.addListener(type + "", adapter);

            // Two columns; the decoration is given the same 2 and a 6 dp offset converted to
            // pixels.
            recyclerView.setLayoutManager(new GridLayoutManager(hostActivity, 2));
            // Throws NullPointerException when no session is held, so the view cannot be built
            // without one.
            Objects.requireNonNull(SessionHolder.getInstance().session);
            recyclerView.addItemDecoration(new GridOffsetDecoration(2, DisplayUtils.dpToPx(6.0F)));
            // No item animator, so list updates apply at once without change animations.
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new ScrollListener(this));

            adapter.bannerListener = new BannerListener(this);

            emptyView = contentView.findViewById(R.id.jjssqq);
        }

        return contentView;
    }

    public AbsRecyclerViewAdapter.OnImageLoadListener imageLoadListener = new AbsRecyclerViewAdapter.OnImageLoadListener() {
        @Override
        public void onImageReady(GameItem gameItem, Bitmap bitmap, int position) {
            // The live player starts for every ready image, even with a null gameItem; only the
            // exposure report below needs a non-null item.
            LiveRoomFragment.startLivePlayerWithLaunchType(hostActivity, gameItem, listCache, bitmap, type, -1, 108, 108);
            if (gameItem != null) {
                byte status = pageTracker.resolveStatus(gameItem, (byte) 0);
                pageTracker.reportExposure(StringHelper.convert("", ""), 108, gameItem.gameKey, gameItem.appId,
                        Analytics.buildTagKey("" + type, position), (byte) 2, Analytics.extractSourceId(gameItem), Analytics.extractSourceType(gameItem), status, gameItem.kind, (byte) 2);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unregistering, when no listener is left for the key and the state was not saved,
        // the adapter's category is removed from HomePageDataMgr and the adapter redrawn.
        if (listCache != null) {
            listCache.removeListener(type + "", adapter);
            if (HomePageApi.getListeners("" + type) == null) {
                if (adapter != null && !stateSaved) {
                    HomePageDataMgr.Holder.INSTANCE.removeCategory(adapter.category);
                    adapter.notifyDataSetChanged();
                }
            }
        }
        if (handler != null) {
            // Clearing with null drops every pending message and callback, so nothing reaches the
            // fragment after destruction.
            handler.removeCallbacksAndMessages(null);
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
