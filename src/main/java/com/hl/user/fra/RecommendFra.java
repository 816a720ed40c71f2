/*
 * Shows the recommended feed for one category in a pull-to-refresh ListView and reports which
 * entries are on screen. startLoad fetches page 1 once ready and a view exist, pull-down reloads
 * page 1, and pull-up asks for the current pageNo, which grows by one after each page that brings
 * items. TaskListRequest results are posted to uiHandler, where a page-1 result clears the
 * adapter, new items are appended and the spinner and empty layout are updated. reportVisibleItems
 * collects the entries in the visible range and posts a ReportSender for each one that has room
 * info; onPoll and startLoad both call it.
 */
package com.hl.user.fra;

import app.fragment.handlers.RecommendListener;
import app.fragment.handlers.RecommendLoadTask;
import app.fragment.handlers.RecommendScrollListener;
import app.net3.FeedEntry;
import app.net3.RoomInfo;
import app.listener2.Callback;
import app.location.TaskListRequest;
import app.bridge2.FollowConstants;
import app.live.room.BasePollFragment;
import app.user.list.FollowListAdapter;
import app.util2.Analytics;
import app.util2.ReportSender;
import app.util8.ThreadHandlers;
import util.strings.StringDecoder;
import recommend.model.BnhResult;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;

import app.pulltorefresh.PullRefreshLayout;
import app.pulltorefresh.PullToRefresh;

import java.util.ArrayList;
import java.util.List;

public class RecommendFra extends BasePollFragment implements PullToRefresh.RefreshListener {
    /**
     * Next page to request: startLoad and pull-down set it to 1, and it grows by one after each
     * page that adds items.
     */
    public int pageNo;
    public String categoryId;
    /**
     * Overwritten with result.name after every successful BnhResult.
     */
    public String nextCursor = "";
    public boolean refreshing = false;
    public boolean loading = false;
    public ListView listView;
    public FollowListAdapter adapter;
    public PullRefreshLayout refreshView;
    public View rootView;
    public List<FeedEntry> currentItems;
    /**
     * Set at the end of onViewCreated once a non-empty category id is known; until then startLoad
     * does nothing.
     */
    public boolean ready = false;
    /**
     * Mirrors the last visible hint, so onViewCreated can see whether the fragment is already
     * shown.
     */
    public boolean visibleToUser;
    public LinearLayout emptyLayout;
    public ProgressBar loadingBar;
    public static final String PAGE_SOURCE = StringDecoder.decode("", "");

    public final void startLoad(){
        if(!ready){
            return;
        }

        // A null loadingBar means onCreateView has not run yet.
        if(loadingBar == null){
            return;
        }

        // Once a load has started, later calls only report the visible items; no line in this
        // class sets loading back to false.
        if(loading){
            reportVisibleItems();
            return;
        }

        // The spinner shows only when there is nothing on screen, so a reload over existing items
        // keeps them visible.
        if(adapter == null || adapter.getCount() <=0){
            this.loadingBar.setVisibility(View.VISIBLE);
        }
        pageNo = 1;
        loading = true;
        requestPage(pageNo);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated and wired only once; later calls return the cached rootView with its adapter
        // and listeners.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.aaccaa, container, false);
            refreshView = rootView.findViewById(R.id.ggrrkk);
            emptyLayout = rootView.findViewById(R.id.qqqq);
            loadingBar = rootView.findViewById(R.id.ggllff);
            // BOTH mode turns on the onPullDown and onPullUp callbacks.
            refreshView.setMode(PullToRefresh.Mode.BOTH);
            refreshView.setOnRefreshListener(this);
            refreshView.setOnScrollListener(new RecommendScrollListener(this));
            listView = (ListView) refreshView.getRefreshableView();
            adapter = new FollowListAdapter(hostActivity);
            adapter.host = new RecommendListener(this);
            adapter.pageType = FollowConstants.PageType.RECOMMEND;
            adapter.followType = FollowConstants.FollowType.FOLLOWING;
            adapter.pageKind = FollowConstants.PageKind.RECOMMEND;
            // categoryId is read from the arguments only in onViewCreated, which runs after this,
            // so here it holds whatever was assigned before.
            adapter.updateSelfFlag(categoryId);
            listView.setAdapter(adapter);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // removeCallbacksAndMessages(null) drops every pending post, including the delayed
        // RecommendLoadTask and any queued result runnable.
        if (this.uiHandler != null) {
            this.uiHandler.removeCallbacksAndMessages(null);
        }
        if(pageTracker != null){
            pageTracker.clearPage("");
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments != null){
            // A missing or empty category id returns before ready is set, so the fragment never
            // loads.
            categoryId = arguments.getString(StringDecoder.decode("", ""));
        }
        if(TextUtils.isEmpty(categoryId)){
            return;
        }

        if(visibleToUser){
            startLoad();
        }
        ready = true;
    }



    @Override
    public void onPullUp(PullToRefresh refreshView) {
        // pageNo already points past the last page that returned items, so pull-up asks for the
        // next page; this path does not check loading.
        requestPage(pageNo);
    }

    @Override
    public void onPullDown(PullToRefresh refreshView) {
        // Page 1 makes the result handler clear the adapter before adding the new items.
        pageNo = 1;
        refreshing = false;
        requestPage(pageNo);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        if(isVisibleToUser){
            startLoad();
        }
    }

    @Override
    public void setupContent() {
        // Tags this page with PAGE_SOURCE, the same source value used in the visibility reports.
        pageTag = PAGE_SOURCE;
    }

    @Override
    public void onPoll(Analytics analytics) {
        // Polls before the view exists are ignored.
        if(refreshView == null || adapter == null){
            return;
        }
        reportVisibleItems();
    }

    /**
     * The result runnable checks the pageNo field when it runs, not the page argument, to decide
     * whether to clear the list.
     */
    public final void requestPage(final int page) {
        TaskListRequest request = new TaskListRequest(categoryId, null, page, new Callback() {
            @Override
            public void onResult(int code, final Object data) {
                // Everything after the network result runs on uiHandler, where the views can be
                // changed.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(code == 1 && data instanceof BnhResult){
                            BnhResult result = (BnhResult)data;
                            if(result != null && result.items.size() > 0){
                                List<FeedEntry> items = result.items;
                                currentItems = items;
                                loadingBar.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.GONE);
                                refreshView.finishRefresh();
                                if(items != null && items.size() > 0){
                                    // A first-page result clears the items and resets the
                                    // adapter's seenTypeOne and seenTypeTwo flags before
                                    // appending.
                                    if(pageNo==1){
                                        adapter.items.clear();
                                        adapter.seenTypeOne = false;
                                        adapter.seenTypeTwo = false;
                                    }
                                    adapter.addItems(items);
                                    adapter.notifyDataSetChanged();
                                    uiHandler.postDelayed(new RecommendLoadTask(RecommendFra.this), 50l);
                                    // For example, startLoad requests page 1 and sets pageNo to 2,
                                    // so a pull-up then requests 2 and moves it to 3.
                                    pageNo += 1;
                                }

                                if (adapter.getCount() <= 0) {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                } else {
                                    emptyLayout.setVisibility(View.GONE);
                                }
                            }else{
                                // An empty item list ends the refresh and hides the spinner;
                                // existing items stay, and the empty layout shows only if the
                                // adapter has none.
                                refreshView.finishRefresh();
                                loadingBar.setVisibility(View.GONE);
                                if(adapter != null){
                                    if (adapter.getCount() <= 0) {
                                        emptyLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        emptyLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                            nextCursor = result.name;
                        }else{
                            refreshView.finishRefresh();
                            loadingBar.setVisibility(View.GONE);
                            if(adapter != null){
                                if (adapter.getCount() <= 0) {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                } else {
                                    emptyLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
            }
        });
        HttpManager.getInstance().execute(request);
    }

    /**
     * Reused list that each call clears first, so an early return leaves it empty.
     */
    public List<FeedEntry> visibleItems = new ArrayList<>();
    public final void reportVisibleItems(){
        visibleItems.clear();
        if(listView == null){
            return;
        }

        // Reports only when the list is really on screen: visible itself, shown through its
        // parents, and partly inside the window.
        if (listView.getVisibility() != View.VISIBLE) {
            return;
        }

        if (!listView.isShown()) {
            return;
        }
        if (!listView.getGlobalVisibleRect(new Rect())) {
            return;
        }

        if(pageTracker == null){
            return;
        }
        int[] visibleRange = new int[2];
        visibleRange[0] = listView.getFirstVisiblePosition();
        visibleRange[1] = listView.getLastVisiblePosition();
        // Walks first to last inclusive; for example, 3 to 6 checks positions 3, 4, 5 and 6, and a
        // position of -1 skips the walk.
        if (visibleRange[0] >= 0 && visibleRange[1] >= visibleRange[0]) {
            for (int pos = visibleRange[0]; pos <= visibleRange[1]; pos++) {
                if (listView.getAdapter() != null) {
                    Object obj = listView.getAdapter().getItem(pos);
                    // Adapter items that are not FeedEntry are skipped.
                    if (obj instanceof FeedEntry) {
                        FeedEntry item = (FeedEntry) obj;
                        visibleItems.add(item);
                    }
                }
            }
            for (int i = 0; i < visibleItems.size(); i++) {
                FeedEntry entry = visibleItems.get(i);
                if (entry != null) {
                    RoomInfo room = entry.info;
                    if (room != null) {
                        // Each visible entry with room info posts one report to the primary
                        // thread; each call repeats the report for every entry still in view.
                        ThreadHandlers.postPrimary(new ReportSender(pageTracker, 11, PAGE_SOURCE,
                                room.statSource, room.statType, entry.desc, room.key, true));
                    }
                }
            }
        }
    }

}
