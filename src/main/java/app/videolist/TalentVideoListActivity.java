/*
 * Shows a two-column grid of talent videos under the fixed category 27, following the same load
 * cycle as the gender list. onCreate registers the adapter with a HomePageLoader and posts an
 * initial refresh; fetchPage requests 30 items from the stored page index, and the handler turns
 * message 101 into adapter state and the empty hint. Refreshes also enqueue a type-4 banner
 * request while requesting is still false, and timer ticks report exposure with type 12. On
 * destroy the adapter is unregistered and the category's shared data is cleared when no listeners
 * remain for its key.
 */
package app.videolist;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util2.Analytics;
import app.live.ui3.PollingFragment;
import app.ui7.HomePageApi;
import app.ui7.HomePageLoader;
import gift.player.AppLog;
import app.homepage.TalentBannerClickListener;
import app.homepage.TalentBannerLoadCallback;
import app.homepage.TalentFinishClickListener;
import app.homepage.TalentImageLoadListener;
import app.homepage.TalentRefreshListener;
import app.homepage.TalentRefreshRunnable;
import app.homepage.TalentScrollListener;
import app.location.ZensaVanRequest;
import app.net3.ImprovedSwipeLayout;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.homepage.adapter.TalentVideoListAdapter;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import live.room.GridOffsetDecoration;

import util.strings.StringDecoder;

public class TalentVideoListActivity extends PollingFragment {

    public static final String EXTRA_SOURCE = StringDecoder.decode("", "");
    public static final String TAG = StringDecoder.decode("", "");
    public RecyclerView recyclerView;
    public int scrollPosition;
    public HomePageApi dataLoader;
    public TalentVideoListAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public boolean hasMore = true;
    /**
     * Set when fetchPage starts a request and cleared only when the handler receives message 101,
     * so overlapping loads are skipped.
     */
    public boolean loading = false;
    /**
     * Once true, requestRefresh skips enqueuing another banner request.
     */
    public boolean requesting = false;
    public LMTextView emptyView;
    public byte sourceType;

    /**
     * Launches with no extras, so sourceType falls back to 0 in onCreate.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, TalentVideoListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Forces a reload from page 1, then enqueues a banner request of type 4 only while requesting
     * is still false; the flag is set before enqueuing so a second refresh sends no duplicate.
     */
    public static void requestRefresh(TalentVideoListActivity dialog) {
        dialog.fetchPage(true);
        if (!dialog.requesting) {
            dialog.requesting = true;
            ZensaVanRequest task = new ZensaVanRequest(4,
                new TalentBannerLoadCallback(dialog)
            );
            HttpManager.getInstance().enqueue(task);
        }
    }

    @Override
    public void onTimerTick(Analytics analytics) {
        // Skipped until onCreate has created the list and adapter; exposure is reported with the
        // fixed type 12.
        if (recyclerView != null && adapter != null) {
            analytics.trackVisibleItems(scrollPosition, recyclerView, adapter.getItems(), TAG);
            analytics.reportExposure(
                (byte) 1, HomePageDataMgr.DataType.HOME_PAGE,
                StringDecoder.decode("", ""), scrollPosition, recyclerView,
                adapter.getItems(), 12, (byte) 0, TAG
            );
        }
    }

    @Override
    public void initialize() {
        pendingText = TAG;
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 101 is handled; onDestroy removes queued messages so none is handled
            // after destroy.
            if (msg.what == 101) {
                refreshLayout.setRefreshing(false);
                loading = false;
                HomePageApi.LoadResult result = (HomePageApi.LoadResult) msg.obj;
                // Status 1 sets adapter state 1, takes hasMore from the result and turns on
                // delayed exposure updates; any other status sets state 2 and leaves hasMore
                // unchanged.
                if (result.status == 1) {
                    adapter.position = 1;
                    hasMore = result.hasRemoteUpdate;
                    adapter.notifyDataSetChanged();
                    setDelayedUpdate(true);
                } else {
                    AppLog.logDebug(StringDecoder.decode("", ""));
                    adapter.position = 2;
                    adapter.notifyDataSetChanged();
                }
                // show the empty hint when the list is empty or holds only a type-1020 item
                if (adapter.getItemCount() == 0 || (
                    adapter.getItemCount() == 1 &&
                        adapter.getItems().size() > 0 &&
                        adapter.getItems().get(0).itemType == 1020
                )) {
                    // Example: a single item whose itemType is 1020 shows the hint; two items of
                    // any type hide it.
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Passes straight to fetchPage; force true restarts from page 1.
     */
    public void requestData(boolean force) {
        fetchPage(force);
    }

    // Exposure is counted once the list has come to rest.
    public void setScrollIdle(boolean idle) {
        setDelayedUpdate(idle);
    }

    /**
     * Returns at once while a request is in flight, so a refresh made during paging is dropped
     * rather than queued.
     */
    public final void fetchPage(boolean force) {
        if (loading) {
            return;
        }
        loading = true;
        if (force) {
            HomePageDataMgr.Holder.INSTANCE.setPageIndex(StringDecoder.decode("", ""), 1);
        }
        // Read after the optional reset, so a forced load always asks from index 1; otherwise it
        // continues from the stored index.
        int offset = HomePageDataMgr.Holder.INSTANCE.getPageIndex(StringDecoder.decode("", ""));
        // Asks for 30 talent items; the reply arrives on handler as message 101.
        dataLoader.requestTalentList(handler, force, offset, 30);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rebinds every item so cells are redrawn for the new configuration.
        super.onConfigurationChanged(newConfig);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ggdd);
        dataLoader = new HomePageLoader();
        sourceType = getIntent().getByteExtra(StringDecoder.decode("", ""), (byte) 0);

        recyclerView = (RecyclerView)findViewById(R.id.hhttkk);
        BitmapSafeImageView homeImageView = (BitmapSafeImageView)findViewById(R.id.hhttjj);
        homeImageView.setOnClickListener(new TalentFinishClickListener(this));

        // Built for category 27 whatever the intent holds; that category is what onDestroy clears.
        adapter = new TalentVideoListAdapter(this, 27);
        adapter.imageListener = new TalentImageLoadListener(this);
        // Registered under a fixed key that onDestroy uses again to unregister and to check for
        // remaining listeners.
        dataLoader.addListener(StringDecoder.decode("", ""), adapter);
        // Two columns with a 6 dp gap; the item animator is removed so full rebinds run without
        // change animations.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new GridOffsetDecoration(2, DisplayUtils.dpToPx(6.0F)));
        recyclerView.setAdapter(adapter);
        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.hhttll);
        // The extra refresh switches are set only when the layout is the ImprovedSwipeLayout
        // subclass.
        if (refreshLayout instanceof ImprovedSwipeLayout) {
            ((ImprovedSwipeLayout) refreshLayout).setEnabled(true);
            ((ImprovedSwipeLayout) refreshLayout).setRefreshEnable(true);
        }
        refreshLayout.setOnRefreshListener(new TalentRefreshListener(this));
        // Posting defers the first refresh until the UI thread reaches it after onCreate returns.
        refreshLayout.post(new TalentRefreshRunnable(this));
        recyclerView.addOnScrollListener(new TalentScrollListener(this));
        adapter.bannerListener = new TalentBannerClickListener(this);
        emptyView = (LMTextView) findViewById(R.id.jjrrzz);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dataLoader != null) {
            dataLoader.removeListener(StringDecoder.decode("", ""), adapter);
            // With no instance counter here, clearing depends only on whether any listeners remain
            // for the key.
            if (HomePageApi.getListeners(StringDecoder.decode("", "")) == null) {
                if (adapter != null) {
                    HomePageDataMgr.Holder.INSTANCE.clearCategory(adapter.category);
                    adapter.notifyDataSetChanged();
                }
            }
        }
        if (handler != null) {
            // Removes queued messages so a late load result is not handled after destroy.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        // Only delegates to the base class; unlike the gender list, no visible time is measured.
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
