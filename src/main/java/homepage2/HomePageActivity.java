/*
 * Shows the home page feed as a one-column grid with pull-to-refresh and timer-driven exposure
 * tracking. Feed items live in the HomePageDataMgr singleton under the adapter's listKey.
 * requestData asks HomePageApi for 30 items, and the answer arrives at the handler as message 101,
 * which ends the loading and refresh state, updates the adapter and toggles the empty view. The
 * static activeCount counts live instances, so the shared list is cleared only when the last one
 * is destroyed and no listeners remain.
 */
package homepage2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import feed.FeedItem;
import gift.player.AppLog;
import app.ixmenix.CloseClickListener;
import app.ixmenix.ImageItemListener;
import app.ixmenix.RefreshListener;
import app.ixmenix.RefreshRunnable;
import app.ixmenix.ScrollListener;
import app.live.ui3.PollingFragment;
import app.net3.ImprovedSwipeLayout;
import app.report4.EventReporter;
import statusbar.StatusBarUtils;
import util.strings.StringDecoder;
import app.text.StringConcat;
import app.format.TextHelper;
import app.ui7.HomePageApi;
import app.util2.Analytics;
import app.widget5.BitmapSafeImageView;
import base.BaseActivity;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;

public class HomePageActivity extends PollingFragment {
    public static int activeCount = 0;

    public RecyclerView recyclerView;
    public HomePageAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public HomePageApi dataLoader;
    public LMTextView emptyView;
    public boolean hasMore = true;
    /**
     * Used as a string key for page index, listeners and the request, for example "61".
     */
    public int pageType = 61;
    /**
     * Guards requestData against overlapping loads; set there and cleared only when message 101
     * arrives.
     */
    public boolean loading = false;
    public static final String pageTag = StringDecoder.decode("", "");
    public Analytics exposureTracker = new Analytics();

    /** Swipe-to-refresh only while the list rests (the scroll listener tells it). */
    public void setIdle(boolean idle) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(idle);
        }
    }

    // The status bar in white, as the other list pages with a white title bar set it.
    public final void setupStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    public static void launch(Context context, int type) {

        // The type is cast to byte, so values above 127 wrap: 61 stays 61, but 200 becomes -56.
        Intent intent = BaseActivity.createIntentWithType(context, HomePageActivity.class, (byte) type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.setClass(context, HomePageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onTimerTick(Analytics exposureTracker) {
        if(recyclerView != null && adapter != null) {
            int state = recyclerView.getScrollState();
            HomePageDataMgr dataMgr = HomePageDataMgr.Holder.INSTANCE;
            HomePageDataMgr.DataType type = HomePageDataMgr.DataType.HOME_PAGE;
            ArrayList<FeedItem> items = dataMgr.getDataList(type, adapter.listKey);
            exposureTracker.trackScroll(state, recyclerView, items, pageTag);

            // The page-type string, such as "61", is passed to trackExposure with the scroll state
            // and the current list.
            String pageIndex = TextHelper.concat(new StringBuilder(), pageType, "");
            exposureTracker.trackExposure((byte) 1, type, pageIndex, recyclerView.getScrollState(), recyclerView, dataMgr.getDataList(type, adapter.listKey), 104, (byte) 104, pageTag);
        }
    }

    @Override
    public void initialize(){
        pendingText = pageTag;
    }

    public final void requestData(boolean retry) {

		// Any call while a load is pending returns at once, and a retry request made then is
		// dropped as well.
		if (loading)
			return;
		loading = true;

        // retry resets this page type's page index to 1 before the offset is computed.
        if (retry) {
            HomePageDataMgr.Holder.INSTANCE.setPageIndex("" + pageType, 1);
        }
        HomePageDataMgr dataMgr = HomePageDataMgr.Holder.INSTANCE;
        int offset = twitter4j.c_2.b(new StringBuilder(), pageType, "", dataMgr);

        // Asks for 30 items with message code 101, which the handler below matches.
        dataLoader.requestGifts(1, handler, retry, offset, 30, TextHelper.concat(new StringBuilder(), pageType, ""), 101, null);
        // Stamped when the request is sent, not when it finishes; onResume compares the current
        // time against it.
        lastLoadTime = System.currentTimeMillis();

	}

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        activeCount ++;

        setContentView(R.layout.activity_page);
        setupStatusBar();

        dataLoader = new HomePageApi();
        ((LMTextView) findViewById(R.id.title_text)).setAppText(R.string.home_page_title);
        recyclerView = findViewById(R.id.recycler_view);

        BitmapSafeImageView btnBack = findViewById(R.id.back_button);
        btnBack.setOnClickListener(new CloseClickListener(this));

        adapter = new HomePageAdapter(this);
        adapter.imageListener = new ImageItemListener(this);

        // onDestroy removes the adapter under the same key, so both calls must see the same
        // pageType value.
        dataLoader.addListener(TextHelper.concat(new StringBuilder(), pageType, ""), adapter);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);

        refreshLayout = findViewById(R.id.refresh_layout);
        if (refreshLayout instanceof ImprovedSwipeLayout) {
            ((ImprovedSwipeLayout) refreshLayout).setEnabled(true);
            ((ImprovedSwipeLayout) refreshLayout).setRefreshEnable(true);
        }
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        refreshLayout.post(new RefreshRunnable(this));

        recyclerView.addOnScrollListener(new ScrollListener(this));

        emptyView = (LMTextView)findViewById(R.id.empty_view);

        readPageType();
        // super.pageType reads the parent class's field, which this class's own pageType
        // (initially 61) hides.
        EventReporter.saveCount(3, super.pageType);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        activeCount --;

        if (dataLoader != null) {
            // Removes this instance's adapter before checking whether any listener remains for the
            // page type.
            dataLoader.removeListener(TextHelper.concat(new StringBuilder(), pageType, ""), adapter);
            ArrayList list = HomePageApi.getListeners("" + pageType);
            // The shared list is cleared only when no listener list exists for the key, the
            // adapter exists and this was the last live instance.
            if (list == null && adapter != null && activeCount == 0) {
                HomePageDataMgr.Holder.INSTANCE.clearData(adapter.listKey);
                adapter.notifyDataSetChanged();
            }
        }

        if (handler != null) {
            // Drops pending messages, including a late 101, so the handler does no work for a
            // destroyed screen.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {

        super.onResume();

        long now = System.currentTimeMillis();

        // lastLoadTime 0 means no request has been made yet; otherwise a gap over 3 * 60 * 1000 =
        // 180000 ms reloads from page 1 with the spinner showing.
        if (lastLoadTime != 0 && now - lastLoadTime > 3 * 60 * 1000) {
            refreshLayout.setRefreshing(true);
            requestData(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public long lastLoadTime;

    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){

            super.handleMessage(msg);
            // A reply that arrives after the screen is finishing or destroyed is ignored, and
            // loading is left as it was.
            if(isFinishing() || isDestroyed()){
                return;
            }
            if(msg.what == 101){

                refreshLayout.setRefreshing(false);
                loading = false;

                HomePageApi.Result2 result = (HomePageApi.Result2)msg.obj;
                // Status 1 sets loadState 1 and takes hasMore from the result; any other status
                // sets loadState 2.
                if (result.status == 1) {
                    adapter.loadState = 1;
                    hasMore = result.hasRemoteUpdate;
                    adapter.notifyDataSetChanged();
                }
                else {
                    AppLog.logDebug(StringDecoder.decode("", ""));
                    adapter.loadState = 2;
                    adapter.notifyDataSetChanged();
                }
                // The empty view follows the adapter count after either outcome, so a failed first
                // load shows it too.
                if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }

                setDelayedUpdate(true);
            }
        }
    };
}
