/*
 * Shows a paged list of live replays for the user whose RoomInfo comes in the arguments, in a
 * swipe-to-refresh RecyclerView. Page 1 loads once the fragment is both visible and has a view,
 * and further pages of 10 load when scrolling stops with the last item visible. Every request goes
 * through RequestHelper.fetchRecords with a LiveRecordCallback, which posts the result to
 * LoadResultHandler. The handler clears the loading flag, filters the items, merges and sorts them
 * into the adapter, and then shows either the footer or an empty-state header. The loading flag is
 * the only guard against overlapping requests, and nextPage advances only when a page returns
 * items.
 */
package com.hl.user.fra;

import app.fragment.handlers.LiveRecordEndClick;
import app.net3.ImprovedSwipeLayout;
import app.net3.RequestHelper;
import app.net3.RequestHelper.RecordListRequest.BagResult;
import app.net3.RoomInfo;
import gift.player.AppLog;
import app.user.list.ReplayOrderComparator;
import listeners.ReplayClickListener;
import app.ui7.AnchorActivity;
import app.assets.ResourceHelper;
import util.strings.StringDecoder;
import live.room.GameItem;
import live.room.GridEdgeDecoration;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.highlive.live.R;
import com.hl.user.adapter.LiveReplayAdapter;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LiveRecordFragment extends BaseFra {
    public interface LiveRecordHost {
    }

    /**
     * onCoverReady relays the adapter's cover callback, onItemBlocked fires for each filtered-out
     * item, and onListLoaded is called with 0 after every successful-code result.
     */
    public interface LiveRecordListener {
        void onCoverReady(GameItem item, Bitmap myBitmap);

        void onItemBlocked(GameItem item);

        void onListLoaded(int itemCount);
    }

    static {
        StringDecoder.decode("", "");
    }

    /**
     * Argument keys for the int page type (default 1) and the parcelable RoomInfo of the user
     * whose replays are listed.
     */
    public static final String PAGE_TYPE_KEY = StringDecoder.decode("", "");
    public static final String INFO_KEY = StringDecoder.decode("", "");

    static {
        StringDecoder.decode("", "");
    }

    public View rootView = null;
    public RecyclerView recyclerView = null;
    public LinearLayout footerLayout = null;
    /**
     * True from the start of a request until LoadResultHandler takes its result; both the scroll
     * trigger and loadFirstPage refuse to start another request while it is set.
     */
    public boolean loading;
    public LoadResultHandler handler = null;
    /**
     * Holds the total field of the last successful result; it picks the empty-state text.
     */
    public int emptyType = 0;
    /**
     * Next page number to request; loadFirstPage resets it to 1, and it grows by one only when a
     * page comes back with items.
     */
    public int nextPage = 1;
    public String userId;

    public LiveRecordHost host;
    public LiveRecordListener listener;

    public SwipeRefreshLayout refreshLayout;
    public LiveReplayAdapter adapter;
    public View loadingView;
    public RoomInfo anchorInfo;
    /**
     * 1 sets the adapter to PageType.ME and 2 to PageType.ANCHOR; any other value leaves the
     * adapter's default, and the empty-state header is only built for 1.
     */
    public int pageType = 1;

    public LiveRecordFragment() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Reads getArguments() without a null check, so the fragment must be created with
        // arguments.
        pageType = arguments.getInt(PAGE_TYPE_KEY,1);
        // An anchorInfo assigned before onCreate is kept; otherwise it comes from the arguments,
        // and userId stays null if neither supplies one.
        if(anchorInfo == null){
            anchorInfo = arguments.getParcelable(INFO_KEY);
        }
        if(anchorInfo != null){
            userId = anchorInfo.key;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.aaffee, container, false);
        this.refreshLayout = (SwipeRefreshLayout) this.rootView.findViewById(R.id.hhppyy);
        this.loadingView = rootView.findViewById(R.id.ggllff);
        if (this.refreshLayout instanceof ImprovedSwipeLayout) {
            ((ImprovedSwipeLayout) this.refreshLayout).setRefreshEnable(true);
            ((ImprovedSwipeLayout) this.refreshLayout).setEnabled(true);
        }
        // A swipe clears noMoreData and reloads page 1; if a request is already running,
        // loadFirstPage returns and the indicator stays on until that result hides it.
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                LiveRecordFragment.this.adapter.noMoreData = false;
                loadFirstPage();
            }
        });
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.eemmvv);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(LiveRecordFragment.this.hostActivity, RecyclerView.VERTICAL, false));
        this.recyclerView.addItemDecoration(new GridEdgeDecoration());
        this.recyclerView.setItemAnimator(null);
        this.adapter = new LiveReplayAdapter(this.hostActivity);
        this.adapter.itemClickListener = new ReplayClickListener() {
            @Override
            public void onItemClick(GameItem myVideoBag) {
            }
        };
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is SCROLL_STATE_IDLE; for example, with 10 items and position 9 visible,
                // 9 + 1 == 10 triggers a request for nextPage.
                if (newState == 0) {
                    int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    if ((lastVisibleItem + 1) == totalItemCount && !loading) {
                        loading = true;
                        // The page number is captured into the callback, so the handler can tell a
                        // page-1 reload (replace) from a later page (append); nextPage itself
                        // advances only in the handler.
                        int toDownPage = nextPage;
                        RequestHelper.fetchRecords(userId, toDownPage,
                                10, new LiveRecordCallback(LiveRecordFragment.this, toDownPage));
                    }
                }
            }
        });
        this.adapter.coverCallback = new LiveReplayAdapter.CoverCallback() {
            public void setCoverImage(GameItem gameItem, Bitmap bitmap) {
                if (listener != null) {
                    listener.onCoverReady(gameItem, bitmap);
                }
            }
        };
        // The record listener reaches the adapter only if listener was set before the view was
        // created.
        if (this.listener != null) {
            this.adapter.recordListener = this.listener;
        }
        this.adapter.listener = new ReplayCallback(this);
        this.recyclerView.setAdapter(this.adapter);
        if (pageType == 1) {
            this.adapter.pageType = LiveReplayAdapter.PageType.ME;
        } else if (pageType == 2) {
            this.adapter.pageType = LiveReplayAdapter.PageType.ANCHOR;
        }
        // The no-argument Handler binds to the looper of the thread running onCreateView, so
        // results arriving from the request thread are handled there.
        this.handler = new LoadResultHandler();
        this.footerLayout = (LinearLayout) this.rootView.findViewById(R.id.eeccff);
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Drops the header and items while the view goes away; dataRequested stays true, so a
        // recreated view is not reloaded by loadIfVisible, though a swipe still reloads it.
        if (this.adapter != null) {
            if (this.adapter.items != null) {
                this.adapter.headerView = null;
                this.adapter.items.clear();
            }
            this.adapter.notifyDataSetChanged();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Together with the visible hint, this gates the one automatic first load in
        // loadIfVisible.
        this.viewCreated = true;
        this.loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible can start loading; becoming hidden does nothing here.
        if(isVisibleToUser){
            loadIfVisible();
        }
    }

    public boolean viewCreated;
    public boolean dataRequested;
    /**
     * Runs the first load at most once per instance: whichever of onViewCreated and
     * setUserVisibleHint(true) comes second triggers it, and dataRequested is set even if
     * loadFirstPage returned early because a request was in flight.
     */
    public final void loadIfVisible(){
        if(!getUserVisibleHint() || !viewCreated || dataRequested){
            return;
        }
        showLoading(true);
        loadFirstPage();
        dataRequested = true;
    }

    /**
     * Inside AnchorActivity the separate loadingView is shown, elsewhere the swipe indicator;
     * hiding always stops the swipe indicator, because a swipe can turn it on in either host.
     */
    public final void showLoading(boolean isLoading){
        if(isLoading){
            if(hostActivity instanceof AnchorActivity){
                loadingView.setVisibility(View.VISIBLE);
            }else{
                refreshLayout.setRefreshing(true);
            }
        }else{
            if(hostActivity instanceof AnchorActivity) {
                loadingView.setVisibility(View.GONE);
            }
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Resets nextPage to 1 and tags the callback with page 1, which makes the handler replace the
     * adapter's items instead of appending.
     */
    public final void loadFirstPage(){
        if (this.loading) {
            return;
        }
        this.loading = true;
        nextPage = 1;
        RequestHelper.fetchRecords(userId, nextPage,
                10, new LiveRecordCallback(LiveRecordFragment.this, nextPage));
    }

    public class LoadResultHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Results that arrive after the activity is gone or the fragment is detached are
            // dropped here, before loading is cleared.
            if (!isActivityAlive()) {
                return;
            }
            if (!isAdded()) {
                return;
            }
            List<GameItem> itemList;
            switch (msg.what) {
                case 0: {
                    // Cleared for any result code, so after a failure the next scroll or swipe can
                    // try again.
                    LiveRecordFragment.this.loading = false;
                    showLoading(false);
                    int arg1 = msg.arg1;
                    // arg1 carries the result code; 1 is success, and any other code only logs an
                    // event.
                    if (arg1 == 1) {
                        if (msg.obj != null && (msg.obj instanceof BagResult)) {
                            BagResult obj = (BagResult) msg.obj;
                            emptyType = obj.total;
                            itemList = obj.records;
                            if (itemList == null) {
                                itemList = new ArrayList<GameItem>();
                            }
                            List<GameItem> mList = new ArrayList<>();
                            // A non-empty page advances nextPage, skips null entries and reports
                            // isTypeZero items through onItemBlocked instead of showing them; for
                            // example, page 2 with 10 items, 2 of them type zero, sets nextPage to
                            // 3 and appends 8.
                            if (itemList != null && !itemList.isEmpty()) {
                                LiveRecordFragment.this.nextPage++;
                                for (GameItem item : itemList) {
                                    if (item != null) {
                                        if (!item.isTypeZero()) {
                                            mList.add(item);
                                        } else {
                                            if (listener != null) {
                                                listener.onItemBlocked(item);
                                            }
                                        }
                                    }
                                }
                                // arg2 is the requested page; page 1 clears the header and the
                                // existing items before the new ones are added.
                                if (msg.arg2 == 1) {
                                    if (adapter.items != null) {
                                        adapter.headerView = null;
                                        adapter.items.clear();
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                                if (mList.size() > 0) {
                                    adapter.anchorInfo = LiveRecordFragment.this.anchorInfo;
                                    adapter.items.addAll(mList);
                                }
                                if (adapter.items != null && adapter.items.size() > 0) {
                                    // The whole list is re-sorted after each merge, so the display
                                    // order comes from ReplayOrderComparator rather than from the
                                    // order of arrival.
                                    Collections.sort(adapter.items, new ReplayOrderComparator(adapter));
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty page sets noMoreData and leaves nextPage unchanged; on
                                // a page-1 reload the previous items stay in place.
                                adapter.noMoreData = true;
                                adapter.notifyDataSetChanged();
                            }
                        }
                        if (listener != null) {
                            listener.onListLoaded(0);
                        }
                        // An adapter count of exactly 1 is the empty case: the footer shows and,
                        // for page type 1, the header is removed. This check runs for every
                        // success code, even when obj was not a BagResult.
                        if (adapter.getItemCount() == 1) {
                            footerLayout.setVisibility(View.VISIBLE);
                            if (recyclerView != null && pageType == 1) {
                                if (emptyView != null) {
                                    adapter.headerView = null;
                                    adapter.notifyItemMoved(0, 1);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            footerLayout.setVisibility(View.GONE);
                            if (recyclerView != null && pageType == 1) {
                                // The empty-state view is inflated once, reused on later results,
                                // and installed as the adapter's header.
                                if (emptyView == null) {
                                    emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.bbtthh,
                                            recyclerView, false);
                                    emptyText = emptyView.findViewById(R.id.ggrryy);
                                    actionView = emptyView.findViewById(R.id.jjyyoo);
                                    actionView.setOnClickListener(new LiveRecordEndClick(LiveRecordFragment.this));
                                }
                                adapter.headerView = emptyView;
                                adapter.notifyItemInserted(0);
                                adapter.notifyDataSetChanged();
                                emptyText.setVisibility(View.VISIBLE);
                                // emptyType values 0 to 3 pick the message, where 1 and 2 format
                                // the same string with 30 and 90; other values leave the previous
                                // text in place.
                                switch (emptyType) {
                                    case 0:
                                        actionView.setVisibility(View.VISIBLE);
                                        emptyText.setAppText(R.string.ggxxhh);
                                        break;
                                    case 1:
                                        actionView.setVisibility(View.VISIBLE);
                                        emptyText.setAppText(
                                                ResourceHelper.getInstance().getFormattedString(R.string.ggxxgg, 30));
                                        break;
                                    case 2:
                                        actionView.setVisibility(View.GONE);
                                        emptyText.setAppText(
                                                ResourceHelper.getInstance().getFormattedString(R.string.ggxxgg, 90));
                                        break;
                                    case 3:
                                        actionView.setVisibility(View.GONE);
                                        emptyText.setAppText(R.string.ggxxii);
                                        break;
                                }
                                // Decides the action view last, visible only when hasLowVipLevel()
                                // is true, whatever the emptyType case above set.
                                if(hasLowVipLevel()){
                                    actionView.setVisibility(View.VISIBLE);
                                }else{
                                    actionView.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        // The loading flag and spinner were already reset above; the list is left
                        // as it was.
                        AppLog.logEvent(StringDecoder.decode("", ""));
                    }
                    break;
                }
            }
        }
    }

    /**
     * Empty-state header views, created lazily by LoadResultHandler and kept for reuse across
     * results.
     */
    public LMTextView emptyText;
    public View emptyView;
    public View actionView;

    /** The replay list's host: its delete confirmation tells the fragment when the list has emptied. */
    public static class ReplayCallback implements LiveReplayAdapter.ReplayListener {
        public final LiveRecordFragment fragment;

        public ReplayCallback(LiveRecordFragment fragment) {
            this.fragment = fragment;
        }
    }

    /** No replay is left: the empty footer shows in place of the list's header. */
    public void showEmptyState() {
        if (footerLayout != null) {
            footerLayout.setVisibility(View.VISIBLE);
        }
        // Only notifies when a header was actually present, so a list without one is not rebound.
        if (adapter != null && adapter.headerView != null) {
            adapter.headerView = null;
            adapter.notifyDataSetChanged();
        }
    }
}
