/*
 * Shows one channel of the home feed as a two-column grid that is filled from the server in pages
 * and refreshed by pull-to-refresh, an event-bus FlagParam or loadData. A refresh resets the
 * channel's page index to 1 and enqueues a ListRequest whose HomePageLoadCallback writes into
 * dataCache, which feeds the adapter registered under the channel key and posts back through
 * handler. The inherited loading flag allows one request in flight at a time. Visibility changes,
 * resume, stop and item opens feed sendStat, while onPoll and the item listener report exposure
 * and clicks through Analytics. Views are built once per instance, and the event-bus and cache
 * registrations are undone in onDestroy.
 */
package app.home;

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

import app.ui7.HomePageApi;
import app.ui7.HomePageLoadCallback;
import gift.player.AppLog;
import app.home.cache.DataListener;
import app.net3.ImprovedSwipeLayout;
import app.net3.UserManager;
import app.dialog10.OptionDialog;
import app.util8.DisplayUtils;
import events.EventBus;
import app.home.ui.DelayedRefreshTask;
import app.home.ui.HomeRefreshListener;
import app.home.ui.Item;
import app.home.ui.LinearLoadMoreListener;
import app.home.ui.ListRequest;
import app.home.ui.ResultDispatcher;
import app.selvitec.params.FlagParam;
import app.lifecycle2.ListenerRegistry;
import live.room2.LiveRoomFragment;
import app.vcall.ninebeam.VcallUtils;
import live.room.GameItem;
import live.room.GridMasonryDecoration;
import live.room.HomeActivity;
import app.util2.Analytics;
import app.util2.ParamsBuilder;
import app.util2.RequestParams;
import app.util6.StringCodec;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.util.NetworkUtil;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;
import com.hl.user.fra.HomeTabChildBaseFragment;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class LiveFeedFragment extends HomeTabChildBaseFragment {
    public static final String feedTag = StringCodec.decode("", "");
    public static final String argSourceKey = StringCodec.decode("", "");

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public View rootView;

    public LMTextView emptyView;

    public HomePageGridAdapter adapter;

    /**
     * Page store for this channel: onCreateView registers the adapter with it under the channel
     * key, the load callback receives it, and openItem passes it on to the live room.
     */
    public HomePageApi dataCache = new HomePageApi();

    /**
     * Read from the arguments in onCreate with an empty default; while it is empty, sendStat and
     * onPoll do nothing.
     */
    public String sourceId;

    public int channelId;

    /**
     * Start position handed to both reports in onPoll.
     */
    public int lastPosition;

    /**
     * Bound to the looper of the thread that constructs the fragment. Only message 101 is handled,
     * and it is dropped once the fragment is no longer alive, so a late network result cannot
     * touch released views.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isFragmentAlive()) {
                return;
            }
            if (msg.what == 101) {
                onRefreshMessage(msg);
            }
        }
    };

    /**
     * Starts true so the network prompt can show; once the user confirms opening an item it is
     * cleared, and later items open without asking.
     */
    public boolean networkTipShown = true;

    @Override
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    public String getTabSuffix() {
        return StringCodec.decode("", "") + channelId;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void onLoadFinished() {
        // Decided by the adapter's item count, so a load that returns no items still shows the
        // empty text.
        if (adapter.getItemCount() == 0) {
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
    public void onMessageReceived(Message msg) {
        super.onRefreshMessage(msg);
    }

    @Override
    public void loadData(final boolean needScrollTop) {
        // Skips when the views are not built yet or a refresh is already spinning, so repeated
        // triggers do not stack requests.
        if (recyclerView == null || refreshLayout == null
                || refreshLayout.isRefreshing()) {
            return;
        }
        if (needScrollTop) {
            recyclerView.scrollToPosition(0);
        }
        // The spinner goes on before the request, so the isRefreshing check above blocks further
        // calls until refreshing is turned off.
        refreshLayout.setRefreshing(true);
        refreshFromServer();
    }

    @Override
    public void showEmptyState() {
        // Posted instead of run directly, so the task runs after the refresh layout's already
        // queued UI work.
        refreshLayout.post(new DelayedRefreshTask(this));
    }

    @Override
    public void setPage(int page) {
        // Before onCreateView builds the adapter, the page value is dropped.
        if (adapter != null) {
            adapter.tabPosition = page;
        }
    }

    @Override
    public void setRefreshPending(boolean pending) {
        // Old visibility and whether the flag really changes are captured before super updates
        // state, so the checks below compare old against new: visible true turning false sends
        // code 3, and a selected tab then also sends code 1.
        final boolean visible = userVisible2;
        final boolean changed = refreshPending != pending;
        super.setRefreshPending(pending);
        if (changed) {
            if (visible && !userVisible2) {
                sendStat(3, StringCodec.decode("", ""), StringCodec.decode("", ""));
            }
            if (isTabSelected()) {
                sendStat(1, StringCodec.decode("", ""), StringCodec.decode("", ""));
            }
        }
    }

    @Override
    public void reportVisit() {
        AppLog.logEvent(feedTag);
    }

    public void requestPage(boolean loadFromOld, int startIndex, int size) {
        // The inherited loading flag rejects overlapping requests; it is set here, so it has to be
        // cleared elsewhere before another page can be fetched.
        if (loading) {
            return;
        }
        loading = true;
        HomePageApi api = dataCache;
        Handler resultHandler = handler;
        int channel = channelId;
        DataListener listener = messageHandler;
        // The callback carries the cache, handler, direction, listener and channel, so the
        // response is stored under this channel's key and reported back on the handler's thread.
        ListRequest request = new ListRequest(loadFromOld, startIndex, size, channel,
                new HomePageLoadCallback(api, resultHandler, loadFromOld, listener, channel), 0);
        HttpManager.getInstance().enqueue(request);
    }

    public final void refreshFromServer() {
        String tag = feedTag;
        VcallUtils.logFlag(new StringBuilder().append(StringCodec.decode("", "")), loading, tag);
        if (loading) {
            return;
        }
        needsRefresh = true;
        HomePageDataMgr dataMgr = HomePageDataMgr.Holder.INSTANCE;
        // A full refresh restarts the channel at page 1 and asks for 30 items from that page with
        // loadFromOld true.
        dataMgr.setPageIndex(Item.altKeyOf(channelId), 1);
        requestPage(true, dataMgr.getPageIndex(Item.altKeyOf(channelId)), 30);
    }

    public final void sendStat(int tp, String opcode, String bby) {
        // Callers pass code 1 when the tab becomes shown, 3 when it stops being shown and 2 when
        // an item is opened, with the item's gameKey and appId as the two strings.
        if (adapter == null || TextUtils.isEmpty(sourceId)) {
            return;
        }
        ParamsBuilder request = new RequestParams(StringCodec.decode("", ""));
        String userId = UserManager.instance.getUserId();
        // Null strings are replaced with empty ones, so none of the string values is null.
        request.putString(StringCodec.decode("", ""), userId == null ? "" : userId);
        request.params.put(StringCodec.decode("", ""), Integer.valueOf(channelId));
        request.params.put(StringCodec.decode("", ""), Integer.valueOf(tp));
        // The adapter's maxBoundPosition travels with the channel and the code.
        request.params.put(StringCodec.decode("", ""), Integer.valueOf(adapter.maxBoundPosition));
        request.params.put(StringCodec.decode("", ""), Integer.valueOf(1));
        request.putString(StringCodec.decode("", ""), opcode == null ? "" : opcode);
        request.putString(StringCodec.decode("", ""), sourceId == null ? "" : sourceId);
        request.putString(StringCodec.decode("", ""), bby == null ? "" : bby);
    }

    @Override
    public String getPageName() {
        return StringCodec.decode("", "") + sourceId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Balanced by unregister in onDestroy; onEventMainThread receives FlagParam events in
        // between.
        EventBus.getDefault().register(this);
        // getArguments is dereferenced directly, so the fragment must be created with an arguments
        // bundle.
        channelId = getArguments().getInt(StringCodec.decode("", ""), 0);
        sourceId = getArguments().getString(argSourceKey, "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view tree, adapter and listeners are built only on the first call; later calls
        // return the cached rootView, so the adapter is registered with dataCache once per
        // instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.aabbcc, container, false);
            refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.hhppyy);
            if (refreshLayout instanceof ImprovedSwipeLayout) {
                ((ImprovedSwipeLayout) refreshLayout).setEnabled(true);
                ((ImprovedSwipeLayout) refreshLayout).setRefreshEnable(true);
            }
            refreshLayout.setOnRefreshListener(new HomeRefreshListener(this));
            recyclerView = (RecyclerView) rootView.findViewById(R.id.ggssuu);

            adapter = new HomePageGridAdapter(hostActivity, channelId, 1);
            adapter.displayFilter = visibilityChecker;
            adapter.imageListener = itemClickListener;
            // Pages loaded for this channel key reach this adapter; onDestroy removes it with the
            // same key.
            dataCache.addListener(Item.altKeyOf(channelId), adapter);

            // Two columns spaced 6 dp apart by GridMasonryDecoration; with no item animator, data
            // changes redraw without animation.
            recyclerView.setLayoutManager(new GridLayoutManager(hostActivity, 2));
            int padding = DisplayUtils.dpToPx(6.0F);
            int spanCount = 2;
            recyclerView.addItemDecoration(new GridMasonryDecoration(spanCount, padding));
            recyclerView.setItemAnimator(null);

            recyclerView.setAdapter(adapter);

            recyclerView.addOnScrollListener(new LinearLoadMoreListener(this));

            emptyView = (LMTextView) rootView.findViewById(R.id.jjssee);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Adapter data is reloaded and redrawn only when instance state was not saved.
        if (adapter != null && !stateSaved) {
            adapter.reloadData();
            adapter.notifyDataSetChanged();
        }
        if (null != dataCache) {
            dataCache.removeListener(Item.altKeyOf(channelId), adapter);
        }
    }

    public void onEventMainThread(FlagParam param) {
        // Same work as loadData(true), but triggered by the event bus; skipped when the fragment
        // is gone, its views are missing or a refresh is already running.
        if (param != null && isFragmentAlive()) {
            if (recyclerView != null && refreshLayout != null
                    && !refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(true);
                recyclerView.scrollToPosition(0);
                refreshFromServer();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume sends code 1 and stop sends code 3, each only while this tab is selected.
        if (isTabSelected()) {
            sendStat(1, StringCodec.decode("", ""), StringCodec.decode("", ""));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isTabSelected()) {
            sendStat(3, StringCodec.decode("", ""), StringCodec.decode("", ""));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        final boolean visible = userVisible2;
        final boolean changed = visible != isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        // Until creation finishes no stats are sent; the hint is kept in userVisible2 only when
        // the argument int is non-zero.
        if (!created2) {
            if (getArguments().getInt(StringCodec.decode("", ""), 0) != 0) {
                userVisible2 = isVisibleToUser;
            }
            return;
        }
        if (changed) {
            if (visible && !userVisible2) {
                sendStat(3, StringCodec.decode("", ""), StringCodec.decode("", ""));
            }
            if (isTabSelected()) {
                sendStat(1, StringCodec.decode("", ""), StringCodec.decode("", ""));
            }
        }
    }

    @Override
    public void onPoll(Analytics analytics) {
        // Both reports use the same card list and lastPosition; any exception is printed and
        // swallowed so a polling failure does not crash the page.
        try {
            if (recyclerView
                    == null
                    || adapter == null
                    || analytics == null
                    || TextUtils.isEmpty(sourceId)) {
                return;
            }
            analytics.reportExposure(lastPosition, recyclerView, adapter.getCardList(), StringCodec.decode("", "") + sourceId);
            analytics.reportShow((byte) 1,
                    HomePageDataMgr.DataType.HOME_PAGE, adapter.listKey, lastPosition,
                    recyclerView, adapter.getCardList(), 16, (byte) 5, StringCodec.decode("", "") + sourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public AbsRecyclerViewAdapter.OnImageLoadListener itemClickListener = new AbsRecyclerViewAdapter.OnImageLoadListener() {
        @Override
        public void onImageReady(final GameItem item, final Bitmap bmp, int position) {
            // When NetworkUtil reports type 0 and the prompt is still on, a dialog asks first: the
            // two listed views only close it, while any other clicked view closes it, turns the
            // prompt off and opens the item.
            if (networkTipShown && NetworkUtil.getNetworkType(getActivity()) == 0) {
                final OptionDialog dialog = new OptionDialog(getActivity());
                dialog.clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.jjddii
                                || v.getId() == R.id.ccvvjj) {
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                            networkTipShown = false;
                            openItem(LiveFeedFragment.this, item, bmp, position);
                        }
                    }
                };
                dialog.show();
            } else {
                openItem(LiveFeedFragment.this, item, bmp, position);
            }
            // The click is reported right away, even while the dialog is still open or if it is
            // then closed without opening.
            if (item != null) {
                try {
                    pageTracker.reportClick(StringCodec.decode("", "") + sourceId,
                            16, item.gameKey, item.appId, Analytics.buildPosition(Item.altKeyOf(channelId),
                                    position), (byte) 2,
                            Analytics.getReportTag(item),
                            Analytics.getReportExtra(item),
                            (byte) 5, item.kind, (byte) 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public static void openItem(LiveFeedFragment fragment, GameItem item, Bitmap bmp, int position) {
        // Items with an empty packageId are neither opened nor counted.
        if (!TextUtils.isEmpty(item.packageId)) {
            // The registry id, passed to the live room, lets its result come back to this fragment
            // through ResultDispatcher.
            int listenerID = ListenerRegistry.ListenerRegistryHolder.instance.register(fragment, new ResultDispatcher(fragment, 0));
            Activity activity = fragment.hostActivity;
            // The two byte arguments are 4 when hosted in HomeActivity and 0 otherwise.
            if (activity instanceof HomeActivity) {
                LiveRoomFragment.sendBitmapWithTextExtra(activity, item, fragment.dataCache, bmp, 18, Item.altKeyOf(fragment.channelId), (byte) 4, (byte) 4, listenerID);
            } else {
                LiveRoomFragment.sendBitmapWithTextExtra(activity, item, fragment.dataCache, bmp, 18, Item.altKeyOf(fragment.channelId), (byte) 0, (byte) 0, listenerID);
            }
            fragment.sendStat(2, item.gameKey, item.appId);
        }
    }

    @Override
    public void setupContent() {
        // The page tag carries the source id, matching getPageName and the analytics labels.
        pageTag = StringCodec.decode("", "") + sourceId;
    }

    @Override
    public boolean isBlkPage() {
        return true;
    }
}
