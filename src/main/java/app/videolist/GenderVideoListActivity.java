/*
 * Shows a two-column grid of videos for one category, loading pages through a HomePageLoader and a
 * banner through HttpManager, with pull-to-refresh and timed exposure reporting. onCreate reads
 * the category and source from the launch intent, registers the adapter as the loader's listener
 * for that category key, and posts an initial refresh. Results come back to the handler as message
 * 101, which clears the loading flag, sets the adapter state and shows or hides the empty hint.
 * Category 25 is handled apart throughout: it uses the video-list request, its own title, detail
 * source 16, and banner and exposure type 5 instead of 6. Shared category data in HomePageDataMgr
 * is cleared on destroy only when no listeners remain for the key and no other instance is open.
 */
package app.videolist;

import android.app.Activity;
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
import app.assets.ResourceHelper;
import app.ui7.HomePageApi;
import app.ui7.HomePageLoader;
import gift.player.AppLog;
import app.format.TextHelper;
import app.homepage.GenderBannerClickListener;
import app.homepage.GenderBannerLoadCallback;
import app.homepage.GenderFinishClickListener;
import app.homepage.GenderImageLoadListener;
import app.homepage.GenderRefreshListener;
import app.homepage.GenderRefreshRunnable;
import app.homepage.GenderScrollListener;
import app.location.ZensaVanRequest;
import app.preview.gl.AppHelper;
import app.net3.ImprovedSwipeLayout;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.homepage.adapter.GenderVideoListAdapter;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import live.room.GridOffsetDecoration;

import util.strings.StringDecoder;

import twitter4j.c_2;

public class GenderVideoListActivity extends PollingFragment {

    public static final String TAG = StringDecoder.decode("", "");
    public RecyclerView recyclerView;
    /**
     * Position handed to both analytics calls on each timer tick.
     */
    public int scrollPosition;
    public HomePageApi dataLoader;
    public GenderVideoListAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Set from result.hasRemoteUpdate after each successful load; starts true before any response
     * arrives.
     */
    public boolean hasMore = true;
    /**
     * Guards fetchPage against overlapping requests: set when a request starts and cleared only
     * when the handler receives message 101.
     */
    public boolean loading = false;
    /**
     * Once true, requestRefresh skips enqueuing another banner request.
     */
    public boolean requesting = false;
    public LMTextView emptyView;
    /**
     * Kept as 1 when the intent carries no extras.
     */
    public int categoryId = 1;
    public long startTime = System.currentTimeMillis();
    public byte sourceType;
    /**
     * 16 for category 25 and 14 for any other category, chosen in onCreate.
     */
    public byte detailSource;

    /**
     * Count of live instances across the process, raised in onCreate and lowered in onDestroy, so
     * shared category data survives while another instance is open. Example: with two screens
     * open, closing one leaves 1 and the data is kept.
     */
    public static int instanceCount;

    /**
     * Adds no NEW_TASK flag, unlike startWithSource, so it relies on context being an Activity.
     */
    public static void start(Context context, int categoryId) {
        Intent intent = new Intent();
        intent.setClass(context, GenderVideoListActivity.class);
        intent.putExtra(StringDecoder.decode("", ""), categoryId);
        context.startActivity(intent);
    }

    public static void startWithSource(Context context, int categoryId, byte sourceType) {
        Intent intent = new Intent();
        intent.setClass(context, GenderVideoListActivity.class);
        intent.putExtra(StringDecoder.decode("", ""), categoryId);
        intent.putExtra(StringDecoder.decode("", ""), sourceType);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity, such as an application or service context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Forces a reload from page 1, then enqueues a banner request of type 5 for category 25 or 6
     * otherwise, only while requesting is still false.
     */
    public static void requestRefresh(GenderVideoListActivity dialog) {
        dialog.fetchPage(true);
        if (!dialog.requesting) {
            // Set before enqueuing so a second refresh made while the first is pending does not
            // send another banner request.
            dialog.requesting = true;
            ZensaVanRequest task = new ZensaVanRequest(dialog.categoryId == 25 ? 5 : 6,
                    new GenderBannerLoadCallback(dialog)
            );
            HttpManager.getInstance().enqueue(task);
        }
    }

    @Override
    public void onTimerTick(Analytics analytics) {
        // Skipped until onCreate has created the list and adapter; the exposure type 5 or 6
        // matches the one used for the banner request.
        if (recyclerView != null && adapter != null) {
            analytics.trackVisibleItems(scrollPosition, recyclerView, adapter.getItems(), TAG);
            analytics.reportExposure(
                (byte) 1, HomePageDataMgr.DataType.HOME_PAGE,
                TextHelper.concat(new StringBuilder(), categoryId, ""), scrollPosition, recyclerView,
                adapter.getItems(), categoryId == 25 ? 5 : 6, (byte) 0, TAG
            );
        }
    }

    @Override
    public void initialize() {
        pendingText = StringDecoder.decode("", "");
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops results once the screen is finishing or destroyed, and any message other than
            // 101, the only code handled here.
            if (isFinishing() || isDestroyed() || msg.what != 101) {
                return;
            }
            refreshLayout.setRefreshing(false);
            // Both the success and failure paths pass through here, so either outcome allows the
            // next fetchPage.
            loading = false;
            HomePageApi.LoadResult result = (HomePageApi.LoadResult) msg.obj;
            // Status 1 is success: adapter state 1, hasMore from the result and delayed exposure
            // updates on. Any other status sets adapter state 2 and leaves hasMore unchanged.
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
                // Example: a single item whose itemType is 1020 shows the hint; two items of any
                // type hide it.
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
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
        // A forced load resets the category's stored page index to 1 before the offset is read, so
        // the request starts from the first page. The key is the category as a string, e.g.
        // categoryId 3 gives "3".
        if (force) {
            HomePageDataMgr.Holder.INSTANCE.setPageIndex("" + categoryId, 1);
        }
        HomePageDataMgr dataMgr = HomePageDataMgr.Holder.INSTANCE;
        int offset = c_2.b(new StringBuilder(), categoryId, "", dataMgr);
        // Category 25 uses the video-list request; every other category uses the tab request with
        // pageType and the category key. Both ask for 30 items and reply to handler.
        if (categoryId == 25) {
            dataLoader.requestVideoList(handler, force, offset, 30);
        } else {
            dataLoader.requestTabs(
                    handler, force, offset, 30, pageType,
                    TextHelper.concat(new StringBuilder(), categoryId, "")
            );
        }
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

        // Counted first so that onDestroy's decrement pairs with it.
        instanceCount += 1;
        setContentView(R.layout.ddvv);
        // Called before pageType is checked at the end of onCreate and in onResume and onStop.
        readPageType();
        dataLoader = new HomePageLoader();
        if (getIntent() != null && getIntent().getExtras() != null) {
            categoryId = getIntent().getExtras().getInt(StringDecoder.decode("", ""));
        }
        if (categoryId == 25) {
            detailSource = 16;
        } else {
            detailSource = 14;
        }
        // Falls back to 0 when the intent has no such extra, as with start().
        sourceType = getIntent().getByteExtra(StringDecoder.decode("", ""), (byte) 0);

        LMTextView titleTextView = (LMTextView)findViewById(R.id.ccbbee);
        titleTextView.setAppText(categoryId == 25 ?
                ResourceHelper.getInstance().getString(R.string.eemmtt) :
                ResourceHelper.getInstance().getString(R.string.bbwwmm));

        recyclerView = (RecyclerView)findViewById(R.id.ccbbgg);
        BitmapSafeImageView homeImageView = (BitmapSafeImageView)findViewById(R.id.ccbbff);
        homeImageView.setOnClickListener(new GenderFinishClickListener(this));

        adapter = new GenderVideoListAdapter(this, categoryId);
        adapter.imageListener = new GenderImageLoadListener(this);
        adapter.bannerListener = new GenderBannerClickListener(this);
        // Registered under the category key; onDestroy removes it with the same key and then
        // checks whether any listeners remain.
        dataLoader.addListener(TextHelper.concat(new StringBuilder(), categoryId, ""), adapter);
        // Two columns with a 6 dp gap; the item animator is removed so notifyDataSetChanged
        // redraws without change animations.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new GridOffsetDecoration(2, DisplayUtils.dpToPx(6.0F)));
        recyclerView.setAdapter(adapter);
        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.ccbbhh);
        // The extra refresh switches are set only when the layout is the ImprovedSwipeLayout
        // subclass; a plain SwipeRefreshLayout is used as it is.
        if (refreshLayout instanceof ImprovedSwipeLayout) {
            ((ImprovedSwipeLayout) refreshLayout).setEnabled(true);
            ((ImprovedSwipeLayout) refreshLayout).setRefreshEnable(true);
        }
        refreshLayout.setOnRefreshListener(new GenderRefreshListener(this));
        // Posting defers the first refresh until the UI thread reaches it after onCreate returns,
        // rather than running it inline.
        refreshLayout.post(new GenderRefreshRunnable(this));
        recyclerView.addOnScrollListener(new GenderScrollListener(this));
        emptyView = (LMTextView) findViewById(R.id.jjrrzz);

        // For pageType 1, one page-view report is sent at creation.
        if (pageType == 1) {
            AppHelper.reportBasicThreeFields(1, StringDecoder.decode("", ""), "", "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instanceCount -= 1;
        if (dataLoader != null) {
            dataLoader.removeListener(TextHelper.concat(new StringBuilder(), categoryId, ""), adapter);
            // Shared data for the category is cleared only when no listeners remain for its key
            // and this was the last instance, so another open screen of the same kind keeps its
            // list.
            if (HomePageApi.getListeners("" + categoryId) == null) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                hashCode();
                StringDecoder.decode("", "");
                int count = instanceCount;
                if (adapter != null && count == 0) {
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
        super.onResume();
        // For pageType 1, the visible time runs from the latest onResume to onStop and is recorded
        // with code 5 only when positive, e.g. resume at 1000 ms and stop at 4000 ms records 3000.
        if (pageType == 1) {
            startTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (pageType == 1) {
            long interval = System.currentTimeMillis() - startTime;
            if (interval > 0) {
                AppHelper.buildRecordValues(5, interval);
            }
        }
    }
}
