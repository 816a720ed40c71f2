/*
 * Shows one social page as a two-column grid inside a pull-to-refresh layout. The adapter is
 * registered with HomePageApi under listenerKey in onCreateView to receive data and is removed
 * again in onDestroy. Loads start from posted SubSocialRefreshRunnable tasks and from
 * subStartRequests, which sends the main list request while no load is running and the banner
 * request once per instance. Grid taps either start the live player or send a bitmap message
 * through LiveRoomFragment, then report the click through tracker. Results come back on handler,
 * which acts only while the activity is alive.
 */
package com.hl.user.social.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.net3.ImprovedSwipeLayout;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;
import com.hl.user.fra.HomeTabChildBaseFragment;
import com.hl.user.social.adapter.SubSocialFragmentAdapter;

import app.util2.Analytics;

import app.location.ZensaVanRequest;

import social.listeners.SubSocialScrollListener;
import social.listeners.SubSocialRefreshRunnable;
import social.listeners.SubSocialRefreshListener;
import social.listeners.SubSocialBannerCallback;
import social.listeners.SubSocialBannerClickListener;

import live.room.GridOffsetDecoration;
import live.room.GameItem;

import app.ui7.HomePageDataCallback;
import app.ui7.HomePageApi;

import app.common.util.StringHelper;

import live.room2.LiveRoomFragment;

import app.util8.DisplayUtils;

import app.social.OnSocialItemClickListener;


public class SubSocialFragment extends HomeTabChildBaseFragment {
    public static final String TAG = StringHelper.convert("", "");
    public static final String listenerKey = StringHelper.convert("", "");
    public boolean bannerRequested = false;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;

    public SubSocialFragmentAdapter adapter;
    public Activity hostActivity;

    public HomePageApi homePageApi = new HomePageApi();
    /**
     * Copies the base class's pageTracker reference when the instance is built; a later
     * reassignment of pageTracker is not seen here.
     */
    public Analytics tracker = pageTracker;

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Drops messages once the host activity is gone, so no refresh touches views of a dead
            // activity.
            if(!isActivityAlive()) {
                return;
            }

            // Only messages with what 101 go on to onRefreshMessage; all others stop after the
            // base handling.
            if(message.what == 101) {
                onRefreshMessage(message);
            }
        }
    };

    // Callbacks
    public AbsRecyclerViewAdapter.OnImageLoadListener imageListener = new AbsRecyclerViewAdapter.OnImageLoadListener() {
        @Override
        public void onImageReady(GameItem item, Bitmap img, int what) {
            // Both a non-null item and a non-empty packageId are needed; otherwise the tap starts
            // nothing and reports nothing.
            if (item != null && !TextUtils.isEmpty(item.packageId)) {
                LiveRoomFragment.startLivePlayerWithLaunchType(hostActivity, item, homePageApi, img, 71, -1, 100, 100);
                byte type = tracker.getItemFlag(item, (byte) 0);
                // The click is reported with value 100 here, and with 103 in itemListener below.
                tracker.reportItemClick(StringHelper.convert("", ""), 100, item.gameKey, item.appId,
                        (short) item.parcelInt3, (byte) 2, Analytics.getReportParam(item), Analytics.getAllParent(item), type, item.kind, (byte) 2);
            }
        }
    };

    public OnSocialItemClickListener itemListener = new OnSocialItemClickListener() {
        public void onItemClick(GameItem item, Bitmap img, int what) {
            // Needs only a non-null item; unlike imageListener, it does not check packageId.
            if (item != null) {
                LiveRoomFragment.sendBitmapMessage(hostActivity, item, homePageApi, img, 71, what, (byte) 103, (byte) 103);
                byte type = tracker.getItemFlag(item, (byte) 0);
                tracker.reportItemClick(StringHelper.convert("", ""), 103, item.gameKey, item.appId,
                        (short) item.parcelInt3, (byte) 2, Analytics.getReportParam(item), Analytics.getAllParent(item), type, item.kind, (byte) 2);
            }
        }
    };

    @Override
    public RecyclerView.Adapter getAdapter()
    {
        return adapter;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return swipeRefresh;
    }

    @Override
    public void loadData(final boolean isRefresh) {
        // Returns early while a refresh is already showing, so a second pull or call does not
        // start an overlapping load.
        if(recyclerView == null || swipeRefresh == null || swipeRefresh.isRefreshing()) {
            return;
        }
        if (isRefresh) {
            // On a refresh the list jumps to the top before reloading.
            recyclerView.scrollToPosition(0);
        }

        // Posted to the refresh layout, so the runnable runs on the UI thread after this call
        // returns.
        swipeRefresh.post(new SubSocialRefreshRunnable(this));
    }

    @Override
    public void showEmptyState() {
        // Needs onCreateView to have run, because swipeRefresh is used without a null check.
        swipeRefresh.post(new SubSocialRefreshRunnable(this));
    }

    @Override
    public void setPage(int page) {
        // The page number is dropped if the adapter has not been created yet.
        if(adapter != null) {
            adapter.currentTab = page;
        }
    }

    @Override
    public void onMessageReceived(Message message) {
        // Goes to the same base refresh handling as onRefreshMessage.
        super.onRefreshMessage(message);
    }

    @Override
    public void onRefreshMessage(Message message) {
        super.onRefreshMessage(message);
    }

    @Override
    public void reportVisit() {
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the adapter, the grid layout manager and launches from item taps.
        hostActivity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPoll(Analytics statical) {
        // Skipped until the list and adapter exist; both the scroll state and the exposure of the
        // current items are reported under TAG.
        if(recyclerView != null && adapter != null) {
            statical.reportScrollState(recyclerView.getScrollState(), recyclerView, adapter.getItemList(), TAG);
            statical.reportListExposure((byte) 1, HomePageDataMgr.DataType.HOME_PAGE,
                    listenerKey, recyclerView.getScrollState(), recyclerView, adapter.getItemList(), 0, (byte) 0, TAG);
        }
    }

    @Override
    public void setupContent() {
        pageTag = TAG;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built only once; later calls return the cached view, so the listener registration with
        // homePageApi is not repeated.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.aaccrr, container, false);

            swipeRefresh = (SwipeRefreshLayout) contentView.findViewById(R.id.hhppyy);
            // Refresh is switched on explicitly only when the layout is an ImprovedSwipeLayout.
            if(swipeRefresh instanceof ImprovedSwipeLayout) {
                ((ImprovedSwipeLayout)swipeRefresh).setRefreshEnable(true);
                swipeRefresh.setEnabled(true);
            }
            swipeRefresh.setOnRefreshListener(new SubSocialRefreshListener(this));

            recyclerView = (RecyclerView)contentView.findViewById(R.id.ggssuu);
            // Two-column grid with a 6dp gap
            int pad = DisplayUtils.dpToPx(6.0F);
            // The decoration's column count of 2 matches the span count of the GridLayoutManager
            // on the next line.
            recyclerView.addItemDecoration(new GridOffsetDecoration(2, pad));
            recyclerView.setLayoutManager(new GridLayoutManager(hostActivity, 2));
            // With no item animator, items do not animate when the data is replaced on refresh.
            recyclerView.setItemAnimator(null);

            adapter = new SubSocialFragmentAdapter(hostActivity);
            // The adapter is wired with its filter and both tap listeners before it is attached to
            // the list.
            adapter.displayFilter = visibilityChecker;
            adapter.imageListener = imageListener;
            adapter.itemListener = itemListener;
            recyclerView.setAdapter(adapter);

            // Banner
            adapter.bannerData = new SubSocialBannerClickListener(this);

            // Listeners
            homePageApi.addListener(listenerKey, adapter);

            recyclerView.addOnScrollListener(new SubSocialScrollListener(this));
        }

        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters with the same key and adapter that onCreateView registered.
        if(homePageApi != null) {
            homePageApi.removeListener(listenerKey, adapter);
        }
        // The shared page data is cleared only when no state was saved, so a fragment that will be
        // restored keeps its cached items.
        if(adapter != null && !stateSaved) {
            HomePageDataMgr.Holder.INSTANCE.clearData(SubSocialFragmentAdapter.pageKey);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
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
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public static void subStartRequests(SubSocialFragment fragment) {
        // A new load starts only when none is running and the base class reports the data as
        // ready. loading is set before sending, so repeated calls while a request is out send
        // nothing more.
        if(!fragment.loading && fragment.isDataReady()) {
            if(!fragment.loading) {
                fragment.loading = true;
                SocialDataRequest request = new SocialDataRequest(
                        new HomePageDataCallback(fragment.homePageApi, fragment.handler, fragment.messageHandler));
                HttpManager.getInstance().send(request);
            }
        }
        // This class never clears bannerRequested, so each fragment instance asks for the banner
        // at most once.
        if(!fragment.bannerRequested) {
            fragment.bannerRequested = true;
            SubSocialBannerCallback callback = new SubSocialBannerCallback(fragment);
            ZensaVanRequest request = new ZensaVanRequest(11, callback);
            HttpManager.getInstance().send(request);
        }
    }
}
