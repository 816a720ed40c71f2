/*
 * Shows one user's followed video feed in a two-column staggered grid, loading pages through
 * DynamicListRequest into dynamicList, which the adapter renders directly. loadData sends a
 * request for a cursor and posts the result to uiHandler, where the refreshing flag decides
 * whether the response replaces the list or is inserted before the trailing footer item.
 * Pull-to-refresh, the event handler and the detail-screen callback all restart from an empty
 * cursor, and the two scroll listeners are given this fragment to work with. Exposure and
 * view-duration reports follow resume, hide and stop, with lastResumeTime marking the start of the
 * open span.
 */
package com.hl.follow.fragment;

import app.live.ui.PlaceholderHolder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.follow.dynamic.DynamicDetailActivity;
import app.follow.dynamic.DynamicDetailActivity2;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.dynamic.view.utils.DynamicRecyclerAdapter;
import com.hl.follow.DynamicType;
import com.hl.follow.adapter.StaggeredSpacesItemDecoration;
import com.hl.follow.bean.DynamicBean;
import com.hl.follow.impl.livedata.DynamicViewModel;
import com.hl.user.fra.BaseFra;

import app.util2.Analytics;

import app.dynamic.listener.DynamicFeedDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import app.multitype.ItemClickListener2;
import app.multitype.ItemViewBinder;
import app.multitype.LoadMoreBinder;
import app.multitype.SingleTypeResolver;
import app.multitype.TypeRegistry;
import app.multitype.TypeResolver;

import app.widget5.EmptyView;

import app.lifecycle2.ActionCallback;
import app.lifecycle2.DialogRegistry;

import listener.VideoDynamicButtonListenerPlaceholder;

import app.comment.request.DynamicListRequest;

import app.net.json.SessionHolder;

import app.util8.DisplayUtils;

import app.common.util.StringHelper;

import app.stats.FeedReporter;

import app.assets.ResourceHelper;

import app.listener2.Callback;

import app.follow3.DynamicBeanList;

import app.follow.listener2.VideoDynamicObserver;
import app.follow.listener2.VideoDynamicRefreshListener;
import app.follow.listener2.VideoDynamicLoadMoreListener;
import app.follow.listener2.VideoDynamicScrollListener;

/**
 * 关注-视频动态
 */
public class VideoDynamicFragment extends BaseFra implements ItemClickListener2 {
    public static final String argUserKey = StringHelper.convert("", "");
    public static final String sourceTag = StringHelper.convert("", "");
    /**
     * Read from the fragment arguments in onCreateView and sent with every page request.
     */
    public String userId;

    public RecyclerView recyclerView;

    public DynamicRecyclerAdapter adapter;
    /**
     * Backing list handed to the adapter as its items, so every change must run on the UI thread
     * and be followed by a notify call; after a successful non-empty refresh it holds DynamicBean
     * items followed by one LoadMoreBinder.EmptyItem footer.
     */
    public final LinkedList<Object> dynamicList = new LinkedList<>();

    public SwipeRefreshLayout refreshLayout;
    public EmptyView emptyView;

    /**
     * Cursor for the next page; the empty string asks for the first page, and each successful
     * response replaces it with the result's message.
     */
    public String nextCursor = "";
    /**
     * Taken from the result's code on each successful response, reset to 0 on refresh, and passed
     * with the cursor to the video detail screen.
     */
    public int pageOffset;
    /**
     * True from the moment a request is sent until its posted result has been handled.
     */
    public boolean requesting;
    /**
     * Selects the replace path in loadData's result handling; cleared once that result is handled.
     */
    public boolean refreshing;

    public DynamicViewModel viewModel;
    public LoadMoreBinder footerHandler;

    /**
     * Index of the last tapped DynamicBean, or -1 before any tap.
     */
    public int clickedPosition = -1;
    /**
     * Start time in milliseconds of the current visible span; 0 means no span is open, so
     * reportDuration skips reporting.
     */
    public long lastResumeTime;
    public boolean trackingActive;

    /**
     * Restarts from the first page while the host activity is alive: the list and shared cache are
     * emptied at once, the spinner is shown and refreshing is set so the response takes the
     * replace path.
     */
    public void onEventMainThread(PlaceholderHolder holder) {
        if (!isActivityAlive()) {
            return;
        }
        clearCache();
        refreshLayout.setRefreshing(true);
        refreshing = true;
        nextCursor = "";
        loadData(nextCursor);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only taps on a DynamicBean at a position inside the list are handled; taps on the footer
        // item are ignored.
        if (dynamicList != null && position < dynamicList.size() && dynamicList.get(position) instanceof DynamicBean){
            clickedPosition = position;
            DynamicBean bean = (DynamicBean) dynamicList.get(position);
            Analytics.trackFeedClick(bean.getFeed_id(), bean.getUser_id(), bean.getC(), bean.getD(), sourceTag, 15, true, false);
            int lastRequestCode = DialogRegistry.lastRequestCode;
            // The returned tag is handed to the detail screen; the registered callback scrolls
            // back to the top, turns off item animations and reloads from the first page through
            // the replace path.
            int dialogTag = DialogRegistry.holder.instance.register(this, new ActionCallback() {
                @Override
                public void onAction() {
                    if (adapter != null && adapter.getItemCount() > 0){
                        recyclerView.scrollToPosition(0);
                    }
                    refreshing = true;
                    recyclerView.setItemAnimator(null);
                    nextCursor = "";
                    loadData(nextCursor);
                }
            });
            // Non-video feeds open the first detail screen by feed id; video feeds open the second
            // one with the tapped position plus the current cursor and offset.
            if (bean.getType() != DynamicType.VIDEO.getVal()){
                DynamicDetailActivity.launchWithFeedIdAndType(hostActivity, bean.getFeed_id(), 2, dialogTag);
            }else {
                DynamicDetailActivity2.launchWithFeed(hostActivity, position, 2, nextCursor, pageOffset,  true, dialogTag);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses an existing view model; ViewModelProvider scoped to this fragment returns the
        // same instance for the fragment's lifetime.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(DynamicViewModel.class);
        }
        // Paired with the q(this) call on the same object in onDestroy.
        s40.g_2.c().o(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.yyuu, container, false);

        // Throws if the fragment was created without arguments; a missing key leaves userId null.
        userId = getArguments().getString(argUserKey);

        recyclerView = contentView.findViewById(R.id.bbeeyy);
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Fails with a NullPointerException when no session is present, before any list setup
        // happens.
        Objects.requireNonNull(SessionHolder.getInstance().session);
        int spacingPx = DisplayUtils.dpToPx(6.0F);
        // Two columns, spaced by 6 dp converted to pixels for the screen's density.
        recyclerView.addItemDecoration(new StaggeredSpacesItemDecoration(spacingPx, 2));

        adapter = new DynamicRecyclerAdapter();
        List<Class<?>> itemDataClasses = new ArrayList<>();
        List<ItemViewBinder> itemViewBinders = new ArrayList<>();
        List<TypeResolver> itemTypeResolvers = new ArrayList<>();

        DynamicFeedDelegate dynamicFeedDelegate = new DynamicFeedDelegate(hostActivity);
        dynamicFeedDelegate.userClickCallback = new VideoDynamicButtonListenerPlaceholder(VideoDynamicFragment.this);

        // Kept in a field so loadData can set the footer state after each response.
        footerHandler = new LoadMoreBinder();
        itemDataClasses.add(LoadMoreBinder.EmptyItem.class);
        itemViewBinders.add(footerHandler);
        itemTypeResolvers.add(new SingleTypeResolver());

        itemDataClasses.add(DynamicBean.class);
        itemViewBinders.add(dynamicFeedDelegate);
        itemTypeResolvers.add(new SingleTypeResolver());

        // Register each item class with its binder and type resolver on the adapter
        for (int i = 0, n = itemDataClasses.size(); i < n; i++) {
            // The three lists are parallel: entry i of each belongs to the same item class, so
            // additions must keep one order in all of them; here index 0 is the footer and index 1
            // is DynamicBean.
            Class<?> itemDataClass = itemDataClasses.get(i);
            ItemViewBinder binder = itemViewBinders.get(i);
            TypeResolver typeResolver = itemTypeResolvers.get(i);
            TypeRegistry typeRegistry = adapter.typeRegistry;
            typeRegistry.itemClasses.add(itemDataClass);
            typeRegistry.itemBinders.add(binder);
            typeRegistry.itemTypeResolvers.add(typeResolver);
            // Each binder gets a back reference to the adapter it is registered on.
            binder.adapter = adapter;
        }

        // The adapter shares this list rather than a copy of it, so loadData's edits show after
        // notifyDataSetChanged.
        adapter.items = dynamicList;
        recyclerView.setAdapter(adapter);
        adapter.clickListener = this;

        emptyView = contentView.findViewById(R.id.bbeedd);
        emptyView.setText(ResourceHelper.getInstance().getString(R.string.bbhhzz));
        refreshLayout = contentView.findViewById(R.id.bbeezz);
        // Set before the first load so the initial response goes through the replace path and
        // triggers an exposure report.
        refreshing = true;
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(new VideoDynamicRefreshListener(this));

        loadData(nextCursor);
        recyclerView.addOnScrollListener(new VideoDynamicLoadMoreListener(this));
        recyclerView.addOnScrollListener(new VideoDynamicScrollListener(this));
        if (viewModel != null){
            // Observed with this fragment as the lifecycle owner, so LiveData stops delivering
            // once the fragment is destroyed.
            viewModel.getLiveData().observe(this, new VideoDynamicObserver(this));
        }
        return contentView;
    }

    /**
     * Sends one page request for the given cursor; the response is handled on uiHandler, where it
     * either replaces or extends dynamicList.
     */
    public final void loadData(String cursor) {
        requesting = true;
        DynamicListRequest request = new DynamicListRequest(userId, "", cursor, new Callback() {
            @Override
            public void onResult(int code, Object obj) {
                // All view and list work is posted to uiHandler so it runs on that handler's
                // thread whichever thread delivers the callback.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);
                        if (refreshing){
                            // On a refresh the list and cache are emptied before the result is
                            // checked, so a failed refresh ends with an empty list and the empty
                            // view shown below.
                            clearCache();
                            nextCursor = "";
                            pageOffset = 0;
                        }
                        if (code == 1 && obj instanceof DynamicListRequest.DynamicListResult) {
                            DynamicListRequest.DynamicListResult dynamicListResult = (DynamicListRequest.DynamicListResult) obj;

                            nextCursor = dynamicListResult.message;
                            pageOffset = dynamicListResult.code;
                            List<DynamicBean> dynamics = dynamicListResult.dynamics;
                            if (refreshing){
                                clearCache();
                                // A refresh with no items leaves the list empty and without a
                                // footer, so later page results fail the size check below and are
                                // dropped until another refresh returns items.
                                if (dynamics.size() > 0){
                                    DynamicBeanList.Holder.instance.removeDuplicates(dynamics);
                                    dynamicList.addAll(dynamics);
                                    dynamicList.add(new LoadMoreBinder.EmptyItem());
                                    emptyView.setVisibility(View.GONE);
                                }else{
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                            }else if (dynamicList.size() > 0 && dynamics.size() > 0){
                                // Insert before the trailing footer item
                                int start = dynamicList.size() - 1;
                                // Called on the response before it is added, in both the refresh
                                // and the append path.
                                DynamicBeanList.Holder.instance.removeDuplicates(dynamics);
                                // Example: 10 beans plus the footer give size 11, so start is 10;
                                // the new beans land at index 10 onward and the footer stays last.
                                dynamicList.addAll(start, dynamics);
                            }
                            // A full rebind after either path, since inserts are not reported by
                            // range.
                            adapter.notifyDataSetChanged();
                        } else {
                            // On a failed or unexpected response the empty view appears only if
                            // nothing is listed; existing items stay visible.
                            if (dynamicList == null || dynamicList.size() == 0){
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        }
                        if (footerHandler != null){
                            // The footer is set to state 1 after every response, whether it
                            // succeeded or not.
                            footerHandler.setFooterState(1);
                        }
                        if (refreshing){
                            // Only first-page loads trigger an exposure report; appended pages do
                            // not.
                            reportExposure();
                        }
                        // Both flags are cleared last, after the list has settled.
                        requesting = false;
                        refreshing = false;
                    }
                });
            }
        });
        // The request is queued here; loadData returns before any response arrives.
        HttpManager.b().c(request);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            lastResumeTime = System.currentTimeMillis();
            reportExposure();
        } else if (hidden) {
            reportDuration();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume opens a new span, overwriting any earlier start time.
        lastResumeTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reports only while the fragment is not hidden, because hiding already closed the span in
        // onHiddenChanged, and only while trackingActive is true.
        if (!isHidden() && trackingActive) {
            reportDuration();
        }
    }

    public void reportExposure() {
        // Skipped when the list is empty, for example after a refresh with no items.
        if (!dynamicList.isEmpty()) {
            // Runs 50 ms later on uiHandler, after the list changes and notifyDataSetChanged that
            // precede the call from loadData.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The view may be gone by the time the delayed task runs.
                    if (recyclerView == null){
                        return;
                    }
                    StringHelper.convert("", "");
                    StringHelper.convert("", "");
                    dynamicList.size();
                    StringHelper.convert("", "");
                    ArrayList<DynamicBean> visibleList = new ArrayList<>();
                    // Collects every DynamicBean in the list, skipping the footer, and passes them
                    // with the RecyclerView to the reporter.
                    for (int index = 0; index < dynamicList.size(); index++) {
                        if (dynamicList.get(index) instanceof DynamicBean){
                            DynamicBean bean = (DynamicBean)dynamicList.get(index);
                            visibleList.add(bean);
                        }
                    }
                    FeedReporter.reportVisibleFeeds(StringHelper.convert("", ""), 0, recyclerView, visibleList);
                }
            }, 50L);
        }
    }

    public void reportDuration() {
        // Example: a span opened at 1000 ms and closed at 6000 ms reports that pair, then the
        // reset to 0 makes a second call report nothing.
        if (lastResumeTime != 0) {
            FeedReporter.reportPlayDuration(lastResumeTime, System.currentTimeMillis(), 1, 2);
        }
        lastResumeTime = 0;
    }

    /**
     * Empties the fragment's list and the DynamicBeanList singleton's beans and id index; the
     * singleton is shared, so every other user of DynamicBeanList.Holder.instance sees it emptied
     * too.
     */
    public final void clearCache() {
        if (dynamicList != null) {
            dynamicList.clear();
        }
        DynamicBeanList dynamicBeanList = DynamicBeanList.Holder.instance;
        List<DynamicBean> dynamicBeans = dynamicBeanList.beans;
        if(dynamicBeans != null){
            dynamicBeans.clear();
        }
        HashMap<String, Integer> idPositionMap = dynamicBeanList.idIndex;
        if(idPositionMap != null){
            idPositionMap.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the o(this) call from onCreate, then empties the list and shared cache.
        s40.g_2.c().q(this);
        clearCache();
    }
}
