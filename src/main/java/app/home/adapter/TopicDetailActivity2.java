/*
 * Shows a two-column grid of videos for one topic, taken from the launching intent, and loads it
 * through a HomePageApi that answers on this activity's handler with message 202. loadData refuses
 * to start while isLoading is set, and only the handler clears it. The handler then sets the
 * adapter's selectedIndex and may show the empty view. Item taps go to LiveRoomFragment and are
 * reported, and a touch on the action view opens LiveRoomActivity with the topic's type and id.
 * The adapter is a HomePageApi listener from onCreate to onDestroy, and there the static
 * instanceCount decides whether shared page data is released.
 */
package app.home.adapter;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.request.result.VideoTopicInfo;

import app.assets.ResourceHelper;
import app.util6.StringCodec;
import gift.player.AppLog;
import app.format.TextHelper;
import app.homefeed.ClickHandler;
import app.homefeed.FinishClickListener;
import app.homefeed.TopicScrollListener;
import app.net3.RequestHelper;
import app.preview.gl.AppHelper;
import app.report.ReportUtil;
import util.strings.StringDecoder;
import app.ui7.HomePageApi;
import app.ui7.HomePageLoader;
import app.widget5.BitmapSafeImageView;
import live.room.GameItem;
import live.room.LiveRoomActivity;
import base.BaseActivity;
import live.room2.LiveRoomFragment;

import java.util.ArrayList;

public class TopicDetailActivity2 extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * Live instances of this screen: raised in onCreate, lowered in onDestroy, and the cached
     * topic data is released only when it falls to zero.
     */
    public static int instanceCount;
    /**
     * Intent extra keys; both are assigned in the static block further down.
     */
    public static final String EXTRA_TOPIC;
    public static final String EXTRA_SOURCE;

    /**
     * Set from the intent in onCreate, or replaced by an empty VideoTopicInfo, so later code reads
     * its id and type without a null check on the object itself.
     */
    public VideoTopicInfo topic;

    public RecyclerView recyclerView;

    public HomeGridAdapter adapter;

    public View headerView;

    public View loadingView;

    /**
     * Read from EXTRA_SOURCE with default 0 and put into the values built on each item tap.
     */
    public int source;

    public View emptyView;

    public LMTextView emptyText;

    public HomePageApi homePageApi;

    /**
     * Set by loadData and cleared only by the handler on message 202, so if no reply arrives no
     * further load can start.
     */
    public boolean isLoading = false;

    /**
     * Whether the request in flight asked for page 1; a failed reply logs an event only in that
     * case.
     */
    public boolean isFirstPage = true;

    /**
     * Pressed to open the live room; the handler also needs it non-null before showing the empty
     * view.
     */
    public BitmapSafeImageView actionView = null;

    /**
     * Mapped to 1 when true and 2 when false in the tap values.
     */
    public boolean fromFollow = false;

    public boolean isFirstType = false;

    /**
     * Start of the current visible period, reset in every onResume and read in onStop.
     */
    public long resumeTime = System.currentTimeMillis();

    public AbsRecyclerViewAdapter.ImageItemListener itemListener = new AbsRecyclerViewAdapter.ImageItemListener() {
        @Override
        public void onItemClick(GameItem gameItem, Bitmap bitmap, int i) {
            // Only items with a package id are handed to LiveRoomFragment, together with the api,
            // the tapped bitmap, the topic type and this screen's fixed arguments.
            if (!TextUtils.isEmpty(gameItem.packageId)) {
                LiveRoomFragment.sendBitmapWithCount(TopicDetailActivity2.this, gameItem, TopicDetailActivity2.this.homePageApi, bitmap, 7, TopicDetailActivity2.this.topic.type, (byte) 0, (byte) 0);
                StringDecoder.decode("", "");
                ContentValues contentValues = new ContentValues();
                contentValues.put(StringDecoder.decode("", ""), Integer.valueOf(TopicDetailActivity2.this.source));
                // Item kind is written as 1 when isTypeZero holds and 2 otherwise.
                contentValues.put(StringDecoder.decode("", ""), Integer.valueOf(gameItem.isTypeZero() ? 1 : 2));
                // Adapter positions are zero-based, so the first item is written as 1.
                contentValues.put(StringDecoder.decode("", ""), Integer.valueOf(i + 1));
                contentValues.put(StringDecoder.decode("", ""), Integer.valueOf(!TopicDetailActivity2.this.fromFollow ? 2 : 1));
                String str = StringDecoder.decode("", "");
                String str2 = TopicDetailActivity2.this.topic.id;
                // A null id becomes an empty string, so replace is never called on null.
                if (str2 == null) {
                    str2 = "";
                }
                contentValues.put(str, !TextUtils.isEmpty(str2) ? str2.replace(TextHelper.decode("", ""), TextHelper.decode("", "")) : str2);
                contentValues.put(StringDecoder.decode("", ""), Integer.valueOf(2));
            }
            // This report runs whether or not the item had a package id, but needs all three of
            // topic id, game key and app id to be non-empty.
            if (!TextUtils.isEmpty(TopicDetailActivity2.this.topic.id) && !TextUtils.isEmpty(gameItem.gameKey) && !TextUtils.isEmpty(gameItem.appId)) {
                AppHelper.reportBasicThreeFields(2, TopicDetailActivity2.this.topic.id, gameItem.gameKey, gameItem.appId);
            }
        }
    };

    // Receives the result of a topic video request.
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Only message 202 is handled; any other what value is ignored.
            if (message.what == 202) {
                // Cleared before branching so that both success and failure allow the next load.
                TopicDetailActivity2.this.isLoading = false;
                // 8 is View.GONE, so the loading indicator is hidden on every reply.
                TopicDetailActivity2.this.loadingView.setVisibility(8);
                // arg1 equal to 1 is the success path; any other value is treated as a failure.
                if (message.arg1 == 1) {
                    Object obj = message.obj;
                    RequestHelper.HomeData homeData;
                    // A success with no object is treated as an empty result of type 0, which
                    // leaves isFirstType false.
                    if (obj == null) {
                        homeData = new RequestHelper.HomeData();
                        homeData.type = 0;
                    } else {
                        homeData = (RequestHelper.HomeData) obj;
                        VideoTopicInfo topicInfo = homeData.topic;
                        if (topicInfo != null && !TextUtils.isEmpty(topicInfo.name)) {
                            String str = homeData.topic.name;
                        }
                    }
                    // True only when the reply's type is exactly 1.
                    TopicDetailActivity2.this.isFirstType = homeData.type == 1;
                    // Both types are compared as strings, e.g. a topic type of 5 gives "5" on both
                    // sides; only a reply for this same topic type sets selectedIndex to 1.
                    if (homeData.topic != null && TextUtils.equals(new StringBuilder().append(TopicDetailActivity2.this.topic.type).append("").toString(), String.valueOf(homeData.topic.type))) {
                        TopicDetailActivity2.this.adapter.selectedIndex = 1;
                        TopicDetailActivity2.this.adapter.notifyDataSetChanged();
                    }
                    boolean empty = TopicDetailActivity2.this.adapter.getItemCount() == 0;
                    // The empty view is shown only when the adapter holds no items, the activity
                    // is not destroyed and the action view was found; this handler only ever shows
                    // it and never hides it.
                    if (!TopicDetailActivity2.this.destroyed && TopicDetailActivity2.this.actionView != null && empty) {
                        TopicDetailActivity2.this.emptyView.setVisibility(0);
                        // The empty message is a formatted resource string that includes the topic
                        // id.
                        TopicDetailActivity2.this.emptyText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.cciiii, TopicDetailActivity2.this.topic.id));
                    }
                } else {
                    // On failure the adapter is switched to state 2 and redrawn.
                    TopicDetailActivity2.this.adapter.selectedIndex = 2;
                    TopicDetailActivity2.this.adapter.notifyDataSetChanged();
                    // A failure is logged only when it was for the first page, not for later
                    // pages.
                    if (TopicDetailActivity2.this.isFirstPage) {
                        AppLog.logEvent(StringDecoder.decode("", ""));
                    }
                }
            }
        }
    };

    static {
        StringDecoder.decode("", "");
        EXTRA_TOPIC = StringDecoder.decode("", "");
        EXTRA_SOURCE = StringDecoder.decode("", "");
    }

    /**
     * Returns at once while a request is in flight, so scroll-driven calls cannot stack requests.
     */
    public final void loadData() {
        if (this.isLoading) {
            return;
        }
        this.isLoading = true;
        int state = HomePageDataMgr.initState;
        // The page number comes from the shared HomePageDataMgr singleton under a fixed key, so it
        // persists across instances; page 1 marks a first load.
        int page = HomePageDataMgr.Companion.instance.getPage(StringDecoder.decode("", ""));
        boolean z = page == 1;
        this.isFirstPage = z;
        // Asks for 30 items of this topic's type and passes whether this is the first page; the
        // reply arrives on handler.
        this.homePageApi.requestDetail(this.handler, z, this.topic.type, page, 30);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Counted first so that the decrement in onDestroy always balances it.
        instanceCount++;
        setContentView(R.layout.bbvv);
        this.homePageApi = new HomePageLoader();
        Intent intent = getIntent();
        if (intent != null) {
            this.topic = (VideoTopicInfo) intent.getParcelableExtra(EXTRA_TOPIC);
            this.source = intent.getIntExtra(EXTRA_SOURCE, 0);
        }
        // A missing or unparcelable extra leaves an empty topic instead of null.
        if (this.topic == null) {
            this.topic = new VideoTopicInfo();
        }
        findViewById(R.id.hhzzgg).setOnClickListener(new ClickHandler(this));
        findViewById(R.id.eegguu).setOnClickListener(new FinishClickListener(this));
        ((LMTextView) findViewById(R.id.hhzzyy)).setVisibility(8);
        LMTextView lMTextView2 = (LMTextView) findViewById(R.id.iiaahh);
        lMTextView2.setVisibility(0);
        lMTextView2.setAppText(this.topic.id);
        lMTextView2.setTextColor(-1);
        findViewById(R.id.iiaaee).setVisibility(8);
        this.recyclerView = (RecyclerView) findViewById(R.id.hheerr);
        // Two columns per row.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.recyclerView.addOnScrollListener(new TopicScrollListener(this));
        // The adapter is keyed by the topic id; onDestroy later releases data under its listKey.
        this.adapter = new HomeGridAdapter(this, this.topic.id);
        this.adapter.imageListener = this.itemListener;
        // Registered under a fixed key so loader updates reach the adapter; onDestroy removes it
        // under the same key.
        this.homePageApi.addListener(StringDecoder.decode("", ""), this.adapter);
        this.recyclerView.setAdapter(this.adapter);
        this.headerView = findViewById(R.id.hheeii);
        this.loadingView = findViewById(R.id.gglluu);
        this.actionView = (BitmapSafeImageView) findViewById(R.id.yyhh);
        // A touch listener rather than a click listener, so onTouch can dim the view while
        // pressed.
        this.actionView.setOnTouchListener(this);
        this.emptyView = findViewById(R.id.yynn);
        this.emptyText = (LMTextView) findViewById(R.id.yymm);
        if (this.topic != null) {
            loadData();
        }
        // The opening is reported only for a topic with a non-empty id.
        if (this.topic != null && !TextUtils.isEmpty(this.topic.id)) {
            AppHelper.reportBasicThreeFields(1, this.topic.id, "", "");
        }
    }

    @Override
    public void onClick(View view) {
        // Only the hhzzyy view finishes the screen; other ids are ignored.
        if (view.getId() == R.id.hhzzyy) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Visible time in milliseconds since the last onResume.
        long currentTimeMillis = System.currentTimeMillis() - this.resumeTime;
        if (currentTimeMillis > 0) {
            // Only positive durations are recorded under code 8, e.g. resumed at 1000 and stopped
            // at 4500 records 3500.
            AppHelper.buildRecordValues(8, currentTimeMillis);
        }
    }

    @Override
    public void onDestroy() {
        instanceCount--;
        HomePageApi api = this.homePageApi;
        if (api != null) {
            api.removeListener(StringDecoder.decode("", ""), this.adapter);
            // Release is considered only when the loader reports no listeners left under the key.
            if (HomePageApi.getListeners(StringDecoder.decode("", "")) == null) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                int hashCode = hashCode();
                StringDecoder.decode("", "");
                int count = instanceCount;
                HomeGridAdapter homeGridAdapter = this.adapter;
                // Drop the cached topic data once the last instance is gone.
                if (homeGridAdapter != null && count == 0) {
                    int state = HomePageDataMgr.initState;
                    // The release key is the adapter's listKey turned into a string.
                    HomePageDataMgr.Companion.instance.release("" + homeGridAdapter.listKey);
                    this.adapter.notifyDataSetChanged();
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        String str;
        if (view.getId() == R.id.yyhh) {
            // Action 0 is ACTION_DOWN and 1 is ACTION_UP; other actions do nothing.
            switch (motionEvent.getAction()) {
                case 0:
                    if (this.actionView.getVisibility() == 0) {
                        // While pressed, a visible action view is drawn at 80% opacity.
                        this.actionView.setAlpha(0.8f);
                        break;
                    }
                    break;
                case 1:
                    if (this.actionView.getVisibility() == 0) {
                        // On release the opacity is restored and the live room is launched.
                        this.actionView.setAlpha(1.0f);
                        ArrayList arrayList = new ArrayList();
                        // The path list holds the topic type as text first, then the topic id.
                        arrayList.add("" + this.topic.type);
                        String str2 = this.topic.id;
                        int i = ReportUtil.FLAG_NONE;
                        if (!TextUtils.isEmpty(str2)) {
                            // Only a leading match is stripped, and only its first occurrence; a
                            // null or empty id is sent as an empty string.
                            if (str2.startsWith(StringCodec.decode("", ""))) {
                                str = str2.replaceFirst(StringCodec.decode("", ""), "");
                            } else {
                                str = str2;
                            }
                        } else {
                            str = "";
                        }
                        arrayList.add(str);
                        LiveRoomActivity.launchWithPaths(this, arrayList, 2);
                        break;
                    }
                    break;
            }
        }
        // Returning true consumes every touch event delivered here, so the view's own click
        // handling does not run.
        return true;
    }
}
