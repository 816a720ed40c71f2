/*
 * Shows a vertical list of nearby users inside a home tab. onCreateView builds the list, adapter
 * and scene view once and registers for events, and showEmptyState reloads when the list is empty
 * or 30 minutes have passed since the last refresh. loadUsers requests page 0 with the chosen
 * gender filter and the last known location. Its callbacks are posted to handler, where a result
 * replaces the adapter's items. onPoll reports each user whose row is visible on screen to
 * Analytics, and each DataEvent refreshes the scene view.
 */
package app.ui7;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.highlive.live.R;
import com.hl.user.adapter.NearByUserListAdapter;
import com.hl.user.fra.HomeTabChildBaseFragment;

import discover.DiscoverSceneView;

import app.util2.Analytics;

import app.feed.handlers.LoadMoreScrollListener;
import app.feed.handlers.LocationResetTask;

import events.DataEvent;

import eventbus.EventCenter;

import app.home.cache.DataListener;

import app.callback8.BoolCallback;

import app.fragment.MultiCallbackAdapter;

import app.util8.ThreadHandlers;

import app.net3.UserManager;

import app.common.util.StringHelper;

import location.LocationService;

import user.settings.GenderSetting;

import live.room.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class NearbyUserFragment extends HomeTabChildBaseFragment {
    public RecyclerView recyclerView;

    public NearByUserListAdapter adapter;

    /**
     * The handler is created with the constructing thread's looper. loadUsers posts its result
     * callbacks here so the adapter and loadingController are touched on that thread.
     */
    public Handler handler = new Handler();

    /**
     * loadUsers resets this to 0 every time, so each load fetches the first page.
     */
    public int pageIndex = 0;

    public HomePageApi dataSource = new HomePageApi();

    public DiscoverSceneView sceneView;

    /**
     * The same tag becomes pageTag in setupContent and is passed to every Analytics.report call in
     * onPoll.
     */
    public static final String sourceTag = StringHelper.convert("", "");

    @Override
    public void setupContent() {
        pageTag = sourceTag;
    }

    /**
     * Receives true when a load starts and false when it ends or is reset. Every caller checks for
     * null first, so with no controller set these calls do nothing.
     */
    public BoolCallback loadingController;

    /**
     * Reloads when the adapter exists and holds no items, or when at least 1800000 ms (30 minutes)
     * have passed since getLastRefreshTime. For example, with items present and 20 minutes
     * elapsed, nothing loads. With a null adapter, only the time check applies.
     */
    @Override
    public void showEmptyState() {
        if (adapter != null && adapter.getItemCount() <= 0) {
            loadUsers();
            return;
        } else if (System.currentTimeMillis() - getLastRefreshTime() >= 1800000L) {
            loadUsers();
            return;
        }
    }

    /**
     * Maps the stored gender setting to the request's GenderType code. A null setting or any
     * unmatched value falls back to All.
     */
    public final int currentGenderType() {
        GenderFilterDialog.GENDER gender = GenderSetting.getGender();
        if (gender == null) {
            return GenderType.All.mType;
        }
        switch (gender) {
            case MALE:
                return GenderType.Male.mType;
            case FEMALE:
                return GenderType.Female.mType;
            case ALL:
                return GenderType.All.mType;
            default:
                return GenderType.All.mType;
        }
    }

    public void loadUsers() {
        // The location reset task is posted to the secondary thread before the request is issued.
        ThreadHandlers.postSecondary(new LocationResetTask(this));
        setLoading(true);

        // Each load starts again from page 0, and the success callback replaces adapter.items
        // instead of appending to them.
        this.pageIndex = 0;
        dataSource.requestNearby(handler, false, pageIndex, currentGenderType(), LocationService.INSTANCE.getLastLocation(), new DataListener() {
            @Override
            public void onDataLoaded(final Object data) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingController != null) {
                            loadingController.onResult(false);
                        }
                        // Only a HomePageApi.Result2 with non-null data updates the list. Its
                        // hasRemoteUpdate flag is stored in needsRefresh and passed on as the
                        // adapter's hasMoreData.
                        if (data instanceof HomePageApi.Result2) {
                            Object result = ((HomePageApi.Result2) data).data;
                            if (result != null) {
                                needsRefresh = ((HomePageApi.Result2) data).hasRemoteUpdate;
                                List<NearbyUserInfos.UserItem> users = (List<NearbyUserInfos.UserItem>) result;
                                if (users != null && adapter != null) {
                                    adapter.items = users;
                                    adapter.hasMoreData = needsRefresh;
                                    adapter.notifyDataSetChanged();
                                    markResumed();
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onReset() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingController != null) {
                            loadingController.onResult(false);
                        }
                    }
                });
            }
        });

        // This runs as soon as requestNearby returns, separately from the false that the posted
        // callbacks report.
        setLoading(false);
    }

    /**
     * High-level users get no scene view; for everyone else it is shown and bound to the current
     * user. It is called once at creation and again on each DataEvent.
     */
    public final void updateSceneView() {
        if (sceneView != null) {
            if (UserManager.instance.getUser().isHighLevel()) {
                sceneView.setVisibility(View.GONE);
            } else {
                sceneView.setVisibility(View.VISIBLE);
                sceneView.bindUser(UserManager.instance.getUser(), new MultiCallbackAdapter(this));
            }
        }

    }

    public final void setLoading(boolean isLoading) {
        if (this.loadingController != null) {
            this.loadingController.onResult(isLoading);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built only once per fragment instance. Later calls return the cached
        // contentView, so the event registration and listeners are not added twice.
        if (this.contentView == null) {
            this.contentView = inflater.inflate(R.layout.aaddff, container, false);
            EventCenter.getDefault().register(this);
            recyclerView = (RecyclerView) contentView.findViewById(R.id.ffppll);
            recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
            LinearLayoutManager ll = new LinearLayoutManager(getContext());
            ll.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(ll);
            adapter = new NearByUserListAdapter(getActivity());
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new GridSpacingDecoration());
            recyclerView.setItemAnimator(null);
            sceneView = (DiscoverSceneView) contentView.findViewById(R.id.aannww);
            sceneView.setScene(DiscoverSceneView.Scene.NEARBY);
            updateSceneView();
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the event registration made on the first onCreateView.
        EventCenter.getDefault().unregister(this);
    }

    /**
     * By the EventBus naming convention, this method is delivered on the main thread, where
     * updating the scene view is allowed.
     */
    public void onEventMainThread(DataEvent event) {
        updateSceneView();
    }

    /**
     * setPage, loadData and onLoadFinished are left empty, and getAdapter returns null rather than
     * the adapter field.
     */
    @Override
    public void setPage(int pagePosition) {
    }

    @Override
    public void loadData(boolean updateUI) {
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return null;
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public String getPageName() {
        return StringHelper.convert("", "");
    }

    @Override
    public void onPoll(Analytics analytics) {
        // Nothing is reported unless the list, the adapter and a non-empty item list exist and the
        // RecyclerView itself has a visible area on screen.
        if (recyclerView == null || analytics == null || adapter == null) {
            return;
        }

        List<NearbyUserInfos.UserItem> items = adapter.items;
        if (items == null || items.isEmpty()) {
            return;
        }

        Rect visibleRecyclerFrame = new Rect();
        if (!recyclerView.getGlobalVisibleRect(visibleRecyclerFrame)) {
            return;
        }

        List<NearbyUserInfos.UserItem> liveOnlines = null;
        liveOnlines = new ArrayList<>();

        int first = 0, end = 0;
        RecyclerView.LayoutManager llm = recyclerView.getLayoutManager();
        // onCreateView installs a LinearLayoutManager. The staggered branch reads exactly two span
        // positions, so it assumes two spans.
        if (llm instanceof LinearLayoutManager) {
            first = ((LinearLayoutManager) llm).findFirstVisibleItemPosition();
            end = ((LinearLayoutManager) llm).findLastVisibleItemPosition();
        } else if (llm instanceof StaggeredGridLayoutManager) {
            int[] starts = new int[2];
            int[] ends = new int[2];
            ((StaggeredGridLayoutManager) llm).findFirstVisibleItemPositions(starts);
            ((StaggeredGridLayoutManager) llm).findLastVisibleItemPositions(ends);
            first = Math.min(starts[0], starts[1]);
            end = Math.min(ends[0], ends[1]);
        }

        // findFirstVisibleItemPosition returns -1 (NO_POSITION) when nothing is laid out, and this
        // check skips that case. The loop also stops at positions beyond items.size().
        if (first >= 0 && end >= first) {
            for (int i = first; i <= end; i++) {
                if (i >= items.size()) {
                    break;
                }
                View v = llm.findViewByPosition(i);
                // A row counts only if its view exists, is visible along with its ancestors, and
                // has some visible rectangle on screen.
                boolean onScreen = v != null && v.getVisibility() == View.VISIBLE && v.isShown() &&
                                   v.getGlobalVisibleRect(new Rect());
                if (onScreen) {
                    NearbyUserInfos.UserItem frame = items.get(i);
                    liveOnlines.add(frame);
                }
            }
        }

        if (liveOnlines != null) {
            // Each onPoll call reports every visible user again, so rows that stay on screen
            // across polls are reported each time.
            for (int i = 0; i < liveOnlines.size(); i++) {
                NearbyUserInfos.UserItem frame = liveOnlines.get(i);
                Analytics.report(frame.userId, frame.name, frame.tag, frame.extra, sourceTag, 11, true);
            }
        }
    }

    /** Swipe-to-refresh only while the list rests (not while it scrolls). */
    public final void setRefreshEnabled(boolean enabled) {
        // Does nothing when the base class provides no refresh layout.
        SwipeRefreshLayout layout = getRefreshLayout();
        if (layout != null) {
            layout.setEnabled(enabled);
        }
    }
}
