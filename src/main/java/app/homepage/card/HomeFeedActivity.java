/*
 * Shows home-page cards in a two-column grid with pull-to-refresh and paging. onCreate builds the
 * adapter, registers it with HomePageApi under a key built from pageId, and posts the first
 * refresh. loadPage requests a page behind the loading flag, and messageHandler takes the reply
 * with code 101, clears the flag and updates the adapter and the empty view. A static count of
 * live instances decides in onDestroy whether the shared items held by HomePageDataMgr are
 * released.
 */
package app.homepage.card;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import gift.player.AppLog;
import app.format.TextHelper;
import app.live.ui3.PollingFragment;
import app.net3.ImprovedSwipeLayout;
import app.text.TextDecoder;
import app.ui7.HomePageApi;
import app.util2.Analytics;
import app.util8.DisplayUtils;
import app.vcall.ninebeam.FinishClickListener;
import app.vcall.ninebeam.GridBitmapListener;
import app.vcall.ninebeam.GridScrollListener;
import app.vcall.ninebeam.RefreshRunnable;
import app.vcall.ninebeam.SwipeRefreshListener;
import app.widget5.BitmapSafeImageView;
import live.room.GridOffsetDecoration;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class HomeFeedActivity extends PollingFragment {
    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, HomeFeedActivity.class);
        context.startActivity(intent);
    }

    public static final String cacheKey = TextDecoder.decode("", "");
    public RecyclerView recyclerView;
    public HomePageCardAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public HomePageApi dataLoader;
    public boolean hasMore = true;
    /**
     * Turned into the string key that the listener registration, removal and page requests all
     * share, so every step must build it the same way.
     */
    public int pageId = 66;
    public boolean loading = false;
    public Analytics tracker = new Analytics();
    /**
     * Static, so it counts instances created and not yet destroyed across the whole process;
     * shared data is released only when it falls back to 0.
     */
    public static int activeCount = 0;
    public LMTextView emptyView;
    /**
     * Stays 0 until the first loadPage, so onResume skips the staleness check before any load has
     * run.
     */
    public long lastLoadTime;

    @Override
    public void onTimerTick(Analytics tracker) {
        if (this.recyclerView == null || this.adapter == null) {
            return;
        }
        tracker.trackVisibleItems(this.recyclerView.getScrollState(), this.recyclerView, this.adapter.getCards(), cacheKey);
        tracker.reportItemShow((byte) 1, HomePageDataMgr.DataType.HOME_PAGE, TextHelper.appendToString(new StringBuilder(), pageId, ""), this.recyclerView.getScrollState(), this.recyclerView, this.adapter.getCards(), 101, (byte) 101, cacheKey);
    }


    @Override
    public void initialize() {
        pendingText = cacheKey;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Incremented before anything else and paired with the decrement in onDestroy.
        ++activeCount;
        this.setContentView(R.layout.ffjj);
        this.dataLoader = new HomePageApi();
        ((LMTextView) findViewById(R.id.ccbbee)).setAppText(R.string.eexxtt);
        this.recyclerView = findViewById(R.id.ccbbgg);
        ((BitmapSafeImageView) findViewById(R.id.ccbbff)).setOnClickListener(new FinishClickListener(this));
        this.adapter = new HomePageCardAdapter(this);
        this.adapter.imageListener = new GridBitmapListener(this);
        // The adapter is registered under the page key and must be removed with the same key in
        // onDestroy.
        this.dataLoader.addListener(TextHelper.appendToString(new StringBuilder(), pageId, ""), this.adapter);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.addItemDecoration(new GridOffsetDecoration(2, DisplayUtils.dpToPx(6.0F)));
        this.recyclerView.setAdapter(this.adapter);
        this.refreshLayout = findViewById(R.id.ccbbhh);
        if (this.refreshLayout instanceof ImprovedSwipeLayout) {
            ((ImprovedSwipeLayout) this.refreshLayout).setEnabled(true);
            ((ImprovedSwipeLayout) this.refreshLayout).setRefreshEnable(true);
        }

        this.refreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
        // Posted to the layout so the first refresh runs after onCreate returns, not inside it.
        this.refreshLayout.post(new RefreshRunnable(this));
        this.recyclerView.addOnScrollListener(new GridScrollListener(this));
        this.emptyView = findViewById(R.id.jjrrzz);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        --activeCount;
        if (this.dataLoader != null) {
            this.dataLoader.removeListener(TextHelper.appendToString(new StringBuilder(), pageId, ""), this.adapter);

            // Releases shared items only when no listener is left for this page, the adapter
            // exists and no other instance is alive.
            if (HomePageApi.getListeners("" + pageId) == null && this.adapter != null && activeCount == 0) {
                HomePageDataMgr.Holder.INSTANCE.releaseItems(this.adapter.dataKey);
                this.adapter.notifyDataSetChanged();
            }
        }

        // Drops a reply still queued after destroy; handleMessage also checks isFinishing and
        // isDestroyed for one that has already been dispatched.
        if (this.messageHandler != null) {
            this.messageHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Skipped while a request is pending; loading stays true until messageHandler gets reply 101.
     * scroll=true resets the page index to 1 before the cursor is read, and each request asks for
     * 30 items.
     */
    public final void loadPage(boolean scroll) {
        if (this.loading) {
            return;
        }

        this.loading = true;
        if (scroll) {
            HomePageDataMgr.Holder.INSTANCE.setPageIndex("" + pageId, 1);
        }

        HomePageDataMgr dataMgr = HomePageDataMgr.Holder.INSTANCE;
        int cursor = twitter4j.c_2.b(new StringBuilder(), pageId, "", dataMgr);
        this.dataLoader.requestProfile(1, this.messageHandler, scroll, cursor, 30, TextHelper.appendToString(new StringBuilder(), pageId, ""), 101, null);
        lastLoadTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        long nowTime = System.currentTimeMillis();
        //大于30秒，刷新
        if (lastLoadTime != 0L && nowTime - lastLoadTime > 30 * 1000L) {
            refreshLayout.setRefreshing(true);
            loadPage(true);
        }
    }

    /**
     * Created while the instance is built, so it uses the looper of the thread that constructs the
     * activity.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (isFinishing() || isDestroyed()) {
                return;
            }

            if (message.what == 101) {
                refreshLayout.setRefreshing(false);
                loading = false;
                HomePageApi.Result2 result = (HomePageApi.Result2) message.obj;
                // Status 1 marks success and takes hasMore from the result; any other status logs
                // and sets the adapter's position field to 2 instead of 1.
                if (result.status == 1) {
                    adapter.currentPosition = 1;
                    hasMore = result.hasRemoteUpdate;
                    adapter.notifyDataSetChanged();
                } else {
                    AppLog.logDebug(TextDecoder.decode("", ""));
                    adapter.currentPosition = 2;
                    adapter.notifyDataSetChanged();
                }
                if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                setDelayedUpdate(true);
            }
        }
    };

    /** GridScrollListener allows pull-to-refresh only while the list stands still. */
    public void setRefreshEnabled(boolean enabled) {
        // An ImprovedSwipeLayout uses its own refresh flag, so its enabled state from onCreate is
        // kept; other layouts are switched with setEnabled.
        if (this.refreshLayout instanceof ImprovedSwipeLayout) {
            ((ImprovedSwipeLayout) this.refreshLayout).setRefreshEnable(enabled);
        } else if (this.refreshLayout != null) {
            this.refreshLayout.setEnabled(enabled);
        }
    }
}
