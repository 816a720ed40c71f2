/*
 * Shows a two-column staggered feed for one category, loaded page by page through a FeedRepository
 * whose results reach handler as message 106. refresh and loadData share the loading flag, so only
 * one request runs at a time. The handler clears that flag, sets the adapter state and stops the
 * swipe spinner. Item clicks may enter a live room and report the click, while timer ticks report
 * scroll and exposure of the listed items. When pageType is 1, the page also logs an entry event
 * and the time between onResume and onStop.
 */
package live.room;

import app.live.ui.PlaygroundUpdateHandler;
import app.live.ui.PlaygroundRefreshListener;
import app.live.ui.PlaygroundScrollListener;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.net3.ImprovedSwipeLayout;
import app.net3.ApiManager;
import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.game.playground.PlaygroundAdapter;
import com.hl.game.playground.PlaygroundItemOffsetDecoration;
import com.hl.game.playground.PlaygroundListRequest;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import app.live.ui3.PollingFragment;

import app.util2.Analytics;

import app.debug.DebugLog;

import widget.IconImageView;
import app.chat4.IconTextView;

import track.PageTracker;

import data.FeedRepository;
import data.FeedRepositoryImpl;

import base.LiveRoomHelper;
import base.BaseActivity;

import app.launch.WebActivity;

import app.text.TextDecoder;
import app.config10.RemoteConfig;
import app.format.TextHelper;
import analytics.PlaygroundStats;

/**
 * 广场
 */
public class PlaygroundActivity extends PollingFragment implements View.OnClickListener {
    /**
     * CATEGORY is the key shared by HomePageDataMgr paging, the repository binding and the
     * analytics position keys.
     */
    public static final String PAGE_NAME = TextDecoder.decode("", "");
    public static final String CATEGORY = TextDecoder.decode("", "");
    // The extra that tells where the page was opened from (read in onCreate as the enter source).
    public static final String EXTRA_SOURCE = TextDecoder.decode("", "");
    public IconImageView backView;
    public IconTextView webEntryView;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Bound to CATEGORY and the adapter in onCreate, and unbound with the same pair in onDestroy.
     */
    public FeedRepository repository = new FeedRepositoryImpl();

    public PlaygroundAdapter adapter;
    /**
     * True from loadData until the handler receives message 106. While it is set, refresh and
     * loadData return immediately.
     */
    public boolean loading = false;
    /**
     * Set from the result's hasMore flag; refresh clears it before reloading.
     */
    public boolean noMoreData = false;
    /**
     * Starts at construction time. onResume updates it only for pageType 1, which is also the only
     * case in which onStop reads it.
     */
    public long resumeTime = System.currentTimeMillis();
    public StaggeredGridLayoutManager layoutManager;
    /**
     * Read from the intent with a default of 0, and passed to LiveRoomHelper.enterRoom on item
     * clicks.
     */
    public byte enterSource;

    /** Swipe-to-refresh only while the list rests (the scroll listener tells it). */
    public void setScrollIdle(boolean idle) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(idle);
        }
    }

    /**
     * Skipped until onCreate has built both the list and the adapter. Both reports use the
     * adapter's current items, and the 22 here matches the value passed to reportClick.
     */
    @Override
    public void onTimerTick(Analytics logData) {
        if (recyclerView != null && adapter != null) {
            int scrollState = recyclerView.getScrollState();
            logData.reportScroll(scrollState, recyclerView, adapter.getItems(), PAGE_NAME);

            logData.reportExposure((byte) 1, HomePageDataMgr.DataType.HOME_PAGE, CATEGORY, recyclerView.getScrollState(), recyclerView,
                    adapter.getItems(), 22, (byte) 0, PAGE_NAME);
        }
    }

    @Override
    public void initialize() {
        pendingText = PAGE_NAME;
    }

    /**
     * type is narrowed to a byte, so values outside -128..127 wrap around; for example, 200
     * arrives as -56.
     */
    public static void start(Context context, int type) {
        context.startActivity(BaseActivity.createIntent(context,
                PlaygroundActivity.class,
                (byte) type));
    }

    /**
     * Handles only message 106. A null obj resets loading and the spinner but leaves the adapter
     * and the delayed update alone. With a Result, code 1 sets adapter state 1 and noMoreData from
     * hasMore, and any other code sets state 2. In both cases loading ends, the spinner stops and
     * setDelayedUpdate(true) runs.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 106:
                    // Messages that arrive after finish or destroy are dropped, so views are not
                    // touched.
                    if (!isAlive(PlaygroundActivity.this)) {
                        return;
                    }
                    if (msg.obj == null) {
                        loading = false;
                        refreshLayout.setRefreshing(false);
                    } else {
                        FeedRepository.Result taskInfo = (FeedRepository.Result) msg.obj;
                        // Missing data only clears loading here; the code check below still
                        // decides the adapter state.
                        if (taskInfo.data == null) {
                            if (taskInfo.debug) {
                                DebugLog.print(PAGE_NAME,TextDecoder.decode("",""));
                            }
                            loading = false;
                        }
                        if (taskInfo.code == 1) {
                            boolean success = false;
                            // A ClassCastException while applying the result falls back to state
                            // 2, the same as a code other than 1.
                            try {
                                noMoreData = !taskInfo.hasMore;
                                adapter.state = 1;
                                adapter.notifyDataSetChanged();
                                success = true;
                            } catch (ClassCastException e) {
                                e.printStackTrace();
                            }
                            if (!success) {
                                adapter.state = 2;
                                adapter.notifyDataSetChanged();
                                if (taskInfo.debug) {
                                    DebugLog.print(PAGE_NAME,TextDecoder.decode("","") );
                                }
                            }
                            loading = false;
                        } else {
                            adapter.state = 2;
                            adapter.notifyDataSetChanged();
                            if (taskInfo.debug) {
                                DebugLog.print(PAGE_NAME,TextDecoder.decode("","") );
                            }
                            loading = false;
                        }
                        refreshLayout.setRefreshing(false);
                        setDelayedUpdate(true);
                    }
                    break;

                default:break;
            }
        }
    };

    /**
     * count is passed on as lastId. When no load is in flight, for example refresh(0) from
     * onCreate, this resets the CATEGORY page to 1, reads it back, and asks for 30 items as a
     * preload.
     */
    public void refresh(int count) {
        if ( loading ) {
            return;
        }
        noMoreData = false;
        HomePageDataMgr dataMgr = HomePageDataMgr.Holder.INSTANCE;
        dataMgr.setPage(CATEGORY,1);
        loadData( true, dataMgr.getPage(CATEGORY), 30, count);
    }

    public void loadData(boolean preload, int pageNumber, int pageSize, int lastId) {
        if ( loading ) {
            return;
        }
        // Set before the request so that a second call made before the reply is ignored. Within
        // this page, only the handler's message 106 clears it again.
        loading = true;
        repository.load( handler, preload, pageNumber, pageSize, lastId);
    }

    /**
     * 组装广场页面的统计数据
     */
    public final void reportPage(int business, int biz, int life0, int life1, int life2) {
        TextDecoder.decode("", "");
        // Gathers the token and the five ints into ContentValues under decoded keys. A null token
        // is stored as an empty string, and a non-empty token has a decoded substring replaced
        // first.
        ContentValues values = new ContentValues();
        String tokenKey = TextDecoder.decode("", "");
        String token = ApiManager.instance.getToken();
        if (token == null) {
            token = "";
        }
        values.put(tokenKey,
                !TextUtils.isEmpty(token)
                ? token.replace(TextDecoder.decode("", ""), TextDecoder.decode("", "")) : token);
        values.put(TextDecoder.decode("", ""), business);
        values.put(TextDecoder.decode("", ""), biz);
        values.put(TextDecoder.decode("", ""), life0);
        values.put(TextDecoder.decode("", ""), life1);
        values.put(TextDecoder.decode("", ""), life2);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rebinds every item so the cells lay out again for the new configuration.
        super.onConfigurationChanged(newConfig);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The data manager's category is initialised before the repository binds the adapter, and
        // the list gets its listeners before refresh(0) starts the first load.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ffnn);
        parseIntent();

        backView = (IconImageView) findViewById(R.id.iv_back);
        backView.setOnClickListener(this);

        webEntryView = (IconTextView) findViewById(R.id.ddqqxx);
        webEntryView.setOnClickListener(this);

        HomePageDataMgr dataMgr = HomePageDataMgr.Holder.INSTANCE;
        dataMgr.initCategory(CATEGORY);
        adapter = new PlaygroundAdapter(this);
        adapter.imageListener = itemClickListener;
        repository.bind(CATEGORY, adapter);

        recyclerView = (RecyclerView) findViewById(R.id.ggssuu);

        // Two vertical columns; GAP_HANDLING_NONE keeps the manager from moving items to fill
        // gaps, and the null animator removes item change animations.
        layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView .setLayoutManager(layoutManager);
        recyclerView .addItemDecoration(new PlaygroundItemOffsetDecoration());
        recyclerView .setItemAnimator(null);
        recyclerView .setAdapter(adapter);

        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.hhppyy);

        // Only an ImprovedSwipeLayout has refresh switched on explicitly; a plain
        // SwipeRefreshLayout keeps its defaults.
        if ( refreshLayout instanceof ImprovedSwipeLayout) {
            ((ImprovedSwipeLayout) refreshLayout).setRefreshEnable(true);
            refreshLayout.setEnabled(true);
        }

        refreshLayout.setOnRefreshListener(new PlaygroundRefreshListener(this));
        recyclerView.addOnScrollListener(new PlaygroundScrollListener(this));

        // A separate request with PlaygroundUpdateHandler as its callback, run through HttpManager
        // alongside the repository load that refresh(0) starts.
        PlaygroundListRequest task = new PlaygroundListRequest
                (new PlaygroundUpdateHandler(this) );
        HttpManager.getInstance().execute(task);

        refresh(0);

        if ( pageType == 1) {
            PlaygroundStats.event(1, TextDecoder.decode("", ""), "", "");
        }
        enterSource = getIntent().getByteExtra(TextDecoder.decode("",""), (byte) 0);

        PageTracker.onPageShow(1, pageType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops pending handler messages so a late result does not reach a torn-down page.
        handler.removeCallbacksAndMessages(null);
        if (adapter != null) {
            // The data manager's cache entry is keyed by the adapter's page key converted to a
            // string.
            adapter.mDataMgr.clearCache(adapter.mPageKey + "");
            adapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
        }

        if ( repository != null ) {
            repository.unbind(CATEGORY, adapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reportPage(1, 999999999, 999999999, 999999999, 999999999);

        if ( pageType == 1) {
            resumeTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if ( pageType == 1) {
            // Time since the last resume; for example, a resume at 1000 ms and a stop at 4500 ms
            // gives 3500. A span of zero or less is not reported.
            long stayTime = System.currentTimeMillis() - resumeTime;
            if (stayTime > 0)
                PlaygroundStats.stay(2, stayTime);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backView) {
            finish();
        }else if (v ==webEntryView){
            String uid = UserManager.instance.getCurrentUserId();
            // Uses the remote config URL when it is set, and otherwise a fallback built by
            // TextHelper.appendStrings. The user id and the token are then appended after decoded
            // separators.
            String configUrl = RemoteConfig.getString(TextDecoder.decode("",""),TextDecoder.decode("",""), "");
            String url = TextHelper.newBuilder(TextUtils.isEmpty(configUrl)
                    ? TextHelper.appendStrings(new StringBuilder(), "", "") : configUrl)
                    .append(TextDecoder.decode("","") + uid)
                    .append(TextDecoder.decode("","") + ApiManager.instance.getToken()).toString();
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra(TextDecoder.decode("",""), url);
            intent.putExtra(TextDecoder.decode("",""), true);
            startActivity(intent);
        }
    }

    /**
     * Static so the handler can check the outer instance; returns true only while the page is
     * neither finishing nor destroyed.
     */
    public static boolean isAlive(PlaygroundActivity activity) {
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    public AbsRecyclerViewAdapter.ImageItemListener itemClickListener = new AbsRecyclerViewAdapter.ImageItemListener() {
        @Override
        public void onItemClick(GameItem data, Bitmap bitmap, int position) {
            // A null item is ignored. Any other item is reported even when it has no packageId and
            // no room is entered.
            if (data == null) {
                return;
            }
            if (!TextUtils.isEmpty(data.packageId)) {
                LiveRoomHelper.enterRoom(PlaygroundActivity.this, data, repository, bitmap, 42, -1, enterSource, 10);
            }
            // tradeMode comes from pendingData.resolveSource, with 0 passed as the fallback.
            byte tradeMode = pendingData.resolveSource(data, (byte) 0);
            pendingData.reportClick(PAGE_NAME, 22, data.gameKey, data.appId,
                    Analytics.positionKey(CATEGORY, position), (byte) 2,
                    Analytics.typeOf(data), Analytics
                            .itemTag(data), tradeMode,  data.kind,
                    (byte) 2);

            reportPage(2, 4, 999999999, 999999999, 999999999);

            // The stats event is sent only for pageType 1, and only when both gameKey and appId
            // are non-empty.
            if ( pageType == 1 ) {
                if (!TextUtils.isEmpty(data.gameKey) && !TextUtils.isEmpty(data.appId)) {
                    PlaygroundStats.event(2, TextDecoder.decode("", ""), data.gameKey, data.appId);
                }
            }
        }
    };

}
