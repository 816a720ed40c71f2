/*
 * Shows interest videos in a two-column grid that loads page by page and refreshes on pull-down,
 * with the page position kept in the shared HomePageDataMgr under a key. loadData asks a
 * HomePageLoader for a parameter list, naming message code 501 for the reply. The handler maps
 * that reply to the adapter's loading state, hasMore and the empty view's visibility. The adapter
 * is registered with the loader in onCreate and removed in onDestroy. The static activeCount lets
 * the last open instance clear the shared adapter data. When pageType is 1, time from resume to
 * stop is reported.
 */
package app.livelist;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.net3.ImprovedSwipeLayout;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.search.adapter.InterestVideoListAdapter;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import ui2.CoverImageLoadCallback;
import ui2.RefreshListener;
import ui2.AltFinishClickListener;
import ui2.AltRefreshRunnable;
import ui2.InterestVideoScrollListener;

import gift.player.AppLog;

import util.strings.StringDecoder;

import app.widget5.BitmapSafeImageView;

import live.room.GridOffsetDecoration;

import app.ui7.HomePageLoader;
import app.ui7.HomePageApi;

import base.BaseActivity;

import app.preview.gl.AppHelper;

import app.util8.DisplayUtils;
import statusbar.StatusBarUtils;

public class InterestVideoListActivity extends BaseActivity {

    static {
        StringDecoder.decode("", "");
    }

    public RecyclerView recyclerView;
    public InterestVideoListAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Starts true and takes the result's hasRemoteUpdate after each successful load; failed loads
     * do not touch it.
     */
    public boolean hasMore = true;
    /**
     * Set before a request goes out and cleared only when message 501 is handled, which limits
     * this page to one request in flight.
     */
    public boolean loading = false;
    public HomePageApi dataLoader;
    public LMTextView emptyView;
    public byte sourceType;
    /**
     * Static per class, so it counts only instances of this activity, not those of
     * HotLiveListActivity.
     */
    public static int activeCount;
    public long resumeTime = System.currentTimeMillis();

    // The status bar in white, as the other list pages with a white title bar set it.
    public final void setupContentView() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    /**
     * When clearData is true, the data manager's state for this key is marked with 1 before the
     * page index is read. When it is false, the current index is requested. The 501 passed here
     * must match the case the handler switches on, or the reply is ignored and loading stays set.
     */
    public final void loadData(boolean clearData){

        // A call made while a request is outstanding returns at once and is not queued.
        if (loading){

            return;
        }

        loading = true;

        if (clearData){
            HomePageDataMgr.Companion.getInstance().markLoading(StringDecoder.decode("", ""), 1);
        }

        final int page = HomePageDataMgr.Companion.getInstance().getPageIndex(StringDecoder.decode("", ""));
        dataLoader.requestParamList(StringDecoder.decode("", ""), clearData,handler, 501, page, 9, 2);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeCount++;
        setContentView(R.layout.aavv);
        setupContentView();

        sourceType = getIntent().getByteExtra(StringDecoder.decode("", ""),(byte) 0);
        dataLoader = new HomePageLoader();
        recyclerView = findViewById(R.id.jjssyy);
        BitmapSafeImageView backView = findViewById(R.id.jjrrqq);
        backView.setOnClickListener(new AltFinishClickListener(this));

        adapter = new InterestVideoListAdapter(this, 52);
        adapter.setImageLoadCallback(new CoverImageLoadCallback(this));
        dataLoader.addListener(StringDecoder.decode("", ""), adapter); /* 应该放在 request之前 */

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Without an item animator, the handler's full rebinds show no change animations.
        recyclerView.setItemAnimator(null);
        // The 2 matches the grid's span count, and 6 dp is converted to pixels for the gap between
        // cells.
        recyclerView.addItemDecoration(new GridOffsetDecoration(2, DisplayUtils.dpToPx(6.0F)));
        recyclerView.setAdapter(adapter);

        swipeRefresh =  findViewById(R.id.jjsszz);
        // The extra enabling calls apply only to an ImprovedSwipeLayout; a plain
        // SwipeRefreshLayout keeps its defaults.
        if(swipeRefresh instanceof ImprovedSwipeLayout) {
            ((ImprovedSwipeLayout) swipeRefresh).setEnabled(true);
            ((ImprovedSwipeLayout) swipeRefresh).setRefreshEnable(true);
        }

        swipeRefresh.setOnRefreshListener(new RefreshListener(this));

        // Posted so it runs after onCreate returns and the view is attached.
        swipeRefresh.post(new AltRefreshRunnable(this));

        recyclerView.addOnScrollListener(new InterestVideoScrollListener(this));

        emptyView =  findViewById(R.id.jjrrzz);

        if (pageType == 1)
            AppHelper.reportBasicThreeFields(1,StringDecoder.decode("", ""),"","");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Decremented before the checks below, so data is cleared only when the last instance
        // closes and no listeners remain for the key. Example: with two instances open, destroying
        // one leaves the count at 1 and keeps the data.
        activeCount--;
        if(dataLoader != null){
            dataLoader.removeListener(StringDecoder.decode("", ""), adapter);
            if(HomePageApi.getListeners(StringDecoder.decode("", "")) == null){
                if(adapter != null && activeCount == 0) {
                    adapter.clearData();
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // Removes queued replies, so a late reply cannot reach views of a destroyed page.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pageType == 1)
            resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (pageType == 1){
            long delt = System.currentTimeMillis() - resumeTime;
            if (delt > 0)
                AppHelper.buildRecordValues(7, delt); // 興趣視頻流
        }

    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies that arrive after finish() are ignored entirely, leaving the spinner and the
            // loading flag as they were.
            if (msg == null || isFinishing() || isDestroyed()){
                return;
            }

            switch (msg.what){
                case 501:

                    swipeRefresh.setRefreshing(false);
                    loading = false;

                    HomePageApi.Result2 result = (HomePageApi.Result2) msg.obj;
                    // On success, 1 is given to the adapter; otherwise 2 is given and the failure
                    // is logged. Both branches then rebind the whole list.
                    if (result.status == 1) {
                        adapter.setLoading(1);
                        hasMore = result.hasRemoteUpdate;
                        adapter.notifyDataSetChanged();
                    }else{
                        AppLog.logDebug(StringDecoder.decode("", ""));
                        adapter.setLoading(2);
                        adapter.notifyDataSetChanged();
                    }

                    // Checked after either outcome, so the empty view appears only when the
                    // adapter ends up with no items.
                    if (adapter.getItemCount() == 0){
                        emptyView.setVisibility(View.VISIBLE);
                    }else{
                        emptyView.setVisibility(View.GONE);
                    }

                    break;
            }
        }
    };
}
