/*
 * Shows a pull-to-refresh two-column grid of a topic's feed and requests pages through
 * HomePageApi.requestPrimary, which answers on this activity's handler with message 202. loadData
 * and refresh both do nothing while isLoading is set, and the handler clears it. The handler also
 * updates selectedIndex, noMore, the refresh spinner and the empty view. The adapter is registered
 * as a HomePageApi listener in onCreate and removed in onDestroy, where the last instance also
 * clears the cached page, state and data under the feed key. Item taps and visible time are
 * reported, with this screen's own codes.
 */
package app.home.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.net3.ImprovedSwipeLayout;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.request.result.VideoTopicInfo;

import gift.player.AppLog;
import app.homefeed.BackClickListener;
import app.homefeed.FeedScrollListener;
import app.homefeed.PostLoadRunnable;
import app.homefeed.RefreshListener;
import app.preview.gl.AppHelper;
import util.strings.StringDecoder;
import app.ui7.HomePageApi;
import app.ui7.HomePageLoader;
import live.room.GameItem;
import live.room.GridEdgeDecoration;
import base.BaseActivity;
import live.room2.LiveRoomFragment;

public class TopicFeedActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Live instances: raised in onCreate and lowered in onDestroy; the cached feed is cleared only
     * when it reaches zero.
     */
    public static int instanceCount;

    public static final String TAG = StringDecoder.decode("", "");

    public static final String EXTRA_TOPIC = StringDecoder.decode("", "");

    /** The extra the topic is handed in under (EXTRA_TOPIC), as the search list names it. */
    public static final String KEY_TOPIC_INFO = EXTRA_TOPIC;

    /**
     * Read from the intent as a byte with default 0 and passed on with every item tap.
     */
    public byte source;

    public VideoTopicInfo topic;

    public HomeListAdapter adapter;

    public LMTextView emptyView;

    public SwipeRefreshLayout refreshLayout;

    public RecyclerView recyclerView;

    /**
     * Created with the activity, so it is ready before onCreate registers the adapter.
     */
    public HomePageApi homePageApi = new HomePageLoader();

    public boolean isLoading = false;

    /**
     * Set from each successful reply and cleared by refresh.
     */
    public boolean noMore = false;

    public long resumeTime = System.currentTimeMillis();

    // Receives the result of a topic feed request.
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Replies arriving after the activity is finishing or destroyed are dropped so no
            // views are touched.
            if (!TopicFeedActivity.this.isFinishing() && !TopicFeedActivity.this.isDestroyed() && message != null && message.what == 202) {
                TopicFeedActivity activity = TopicFeedActivity.this;
                Object obj = message.obj;
                // A 202 with no object changes nothing here, so isLoading stays set.
                if (obj != null) {
                    HomePageApi.Result2 result = (HomePageApi.Result2) obj;
                    // A reply with no data is logged only when it asks for an error to be shown.
                    if (result.data == null && result.showError) {
                        AppLog.logTagged(TopicFeedActivity.TAG, StringDecoder.decode("", ""));
                    }
                    // Status 1 is success: noMore is the inverse of hasRemoteUpdate, e.g.
                    // hasRemoteUpdate false gives noMore true.
                    if (result.status == 1) {
                        activity.noMore = !result.hasRemoteUpdate;
                        activity.adapter.selectedIndex = 1;
                    } else {
                        activity.adapter.selectedIndex = 2;
                        if (result.showError) {
                            AppLog.logTagged(TopicFeedActivity.TAG, StringDecoder.decode("", ""));
                        }
                    }
                    // Done on both paths: loading ends, the spinner stops and the list is redrawn.
                    activity.isLoading = false;
                    activity.refreshLayout.setRefreshing(false);
                    activity.adapter.notifyDataSetChanged();
                    // Unlike the topic detail screen, the empty view is hidden again once items
                    // exist.
                    if (activity.adapter.getItemCount() == 0) {
                        activity.emptyView.setVisibility(0);
                    } else {
                        activity.emptyView.setVisibility(8);
                    }
                }
            }
        }
    };

    public AbsRecyclerViewAdapter.ImageItemListener itemListener = new AbsRecyclerViewAdapter.ImageItemListener() {
        @Override
        public void onItemClick(GameItem gameItem, Bitmap bitmap, int i) {
            if (!TextUtils.isEmpty(gameItem.packageId)) {
                // Only items with a package id are handed to LiveRoomFragment, with this screen's
                // fixed arguments, the topic type and the intent's source byte.
                LiveRoomFragment.sendBitmapWithCount(TopicFeedActivity.this, gameItem, TopicFeedActivity.this.homePageApi, bitmap, 58, TopicFeedActivity.this.topic.type, TopicFeedActivity.this.source, (byte) 22);
            }
            // Reported only when topic id, game key and app id are all non-empty, independent of
            // the package-id check.
            if (!TextUtils.isEmpty(TopicFeedActivity.this.topic.id) && !TextUtils.isEmpty(gameItem.gameKey) && !TextUtils.isEmpty(gameItem.appId)) {
                AppHelper.reportBasicThreeFields(2, TopicFeedActivity.this.topic.id, gameItem.gameKey, gameItem.appId);
            }
        }
    };

    // Resets the stored page to the first one and reloads.
    public static void refresh(TopicFeedActivity topicFeedActivity) {
        // A refresh during a load is dropped, not queued.
        if (!topicFeedActivity.isLoading) {
            topicFeedActivity.noMore = false;
            int state = HomePageDataMgr.initState;
            HomePageDataMgr dataMgr = HomePageDataMgr.Companion.instance;
            // The stored page is reset to 1 and read back, so the reload asks for the first page
            // with the first-page flag set.
            dataMgr.setPage(StringDecoder.decode("", ""), 1);
            topicFeedActivity.loadData(true, dataMgr.getPage(StringDecoder.decode("", "")));
        }
    }

    /**
     * z marks a first-page request and i is the page number; each request asks for 30 items of the
     * topic's type.
     */
    public void loadData(boolean z, int i) {
        if (this.isLoading) {
            return;
        }
        this.isLoading = true;
        this.homePageApi.requestPrimary(this.handler, z, this.topic.type, i, 30);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.hhzzyy) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        instanceCount++;
        setContentView(R.layout.aass);
        Intent intent = getIntent();
        if (intent != null) {
            this.topic = (VideoTopicInfo) intent.getParcelableExtra(EXTRA_TOPIC);
            // The source arrives as a byte extra under a fixed key, defaulting to 0.
            this.source = intent.getByteExtra(StringDecoder.decode("", ""), (byte) 0);
        }
        if (this.topic == null) {
            this.topic = new VideoTopicInfo();
        }
        findViewById(R.id.eegguu).setOnClickListener(new BackClickListener(this));
        ((LMTextView) findViewById(R.id.hhzzyy)).setVisibility(8);
        LMTextView lMTextView2 = (LMTextView) findViewById(R.id.iiaahh);
        lMTextView2.setVisibility(0);
        lMTextView2.setAppText(this.topic.id);
        lMTextView2.setTextColor(-1);
        findViewById(R.id.iiaaee).setVisibility(8);
        this.refreshLayout = (SwipeRefreshLayout) findViewById(R.id.hhppyy);
        // Refresh is switched on explicitly only for an ImprovedSwipeLayout; a plain
        // SwipeRefreshLayout keeps its defaults.
        if (this.refreshLayout instanceof ImprovedSwipeLayout) {
            ((ImprovedSwipeLayout) this.refreshLayout).setRefreshEnable(true);
            this.refreshLayout.setEnabled(true);
        }
        // Pull-to-refresh gestures go to a RefreshListener built on this activity.
        this.refreshLayout.setOnRefreshListener(new RefreshListener(this));
        this.recyclerView = (RecyclerView) findViewById(R.id.ggssuu);
        this.adapter = new HomeListAdapter(this);
        this.adapter.imageListener = this.itemListener;
        // Registered under a fixed key; onDestroy removes it under the same key.
        this.homePageApi.addListener(StringDecoder.decode("", ""), this.adapter);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.recyclerView.addItemDecoration(new GridEdgeDecoration());
        // With no item animator, notifyDataSetChanged redraws the grid without change animations.
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.setAdapter(this.adapter);
        // Posting defers the runnable until after onCreate returns and the layout is attached.
        this.refreshLayout.post(new PostLoadRunnable(this));
        this.recyclerView.addOnScrollListener(new FeedScrollListener(this));
        this.emptyView = (LMTextView) findViewById(R.id.jjssee);
        // The opening is reported only for a topic with a non-empty id.
        if (this.topic != null && !TextUtils.isEmpty(this.topic.id)) {
            AppHelper.reportBasicThreeFields(1, this.topic.id, "", "");
        }
    }

    @Override
    public void onDestroy() {
        instanceCount--;
        HomePageApi api = this.homePageApi;
        if (api != null) {
            api.removeListener(StringDecoder.decode("", ""), this.adapter);
            // Cleanup runs only when the loader reports no listeners left under the key.
            if (HomePageApi.getListeners(StringDecoder.decode("", "")) == null) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                int hashCode = hashCode();
                StringDecoder.decode("", "");
                int count = instanceCount;
                RecyclerView.Adapter listAdapter = this.adapter;
                // Drop the cached feed data once the last instance is gone.
                if (listAdapter != null && count == 0) {
                    int state = HomePageDataMgr.initState;
                    HomePageDataMgr dataMgr = HomePageDataMgr.Companion.instance;
                    String str = StringDecoder.decode("", "");
                    // Page, state and data for the key are all removed, so a later instance starts
                    // from an empty cache.
                    dataMgr.pageMap.remove(str);
                    dataMgr.stateMap.remove(str);
                    dataMgr.removeData(str);
                    listAdapter.notifyDataSetChanged();
                    this.adapter.notifyDataSetChanged();
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Visible time since the last onResume, recorded under code 10 when positive, e.g. 2000 ms
        // for a resume at 500 and a stop at 2500.
        long currentTimeMillis = System.currentTimeMillis() - this.resumeTime;
        if (currentTimeMillis > 0) {
            AppHelper.buildRecordValues(10, currentTimeMillis);
        }
    }
}
