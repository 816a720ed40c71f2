/*
 * Shows the feed page for one topic. onCreate reads the topic and an optional registered
 * HomePageApi from the intent, URL-encodes the topic name as the key shared by the data manager,
 * the feed adapter and HomePageDataMgr, builds the list with a header, and calls loadData.
 * loadData asks the HomePageApi for a page of topics and gets the answer back as message 201 on
 * loadHandler. The handler builds a header from the returned title, turning each banner keyword
 * into a clickable LinkSpan, and sets the adapter's empty state. onDestroy removes the adapter
 * listener registered under the same encoded key.
 */
package app.home.adapter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.util6.StringCodec;
import gift.player.AppLog;
import app.group.ui.BaseItemAdapter;
import app.group.ui.BannerTarget;
import app.group.ui.SplashGotoTarget;
import app.homefeed.Address2;
import app.homefeed.Cache;
import app.homefeed.CacheDatabase;
import app.homefeed.HomeFeedAdapter;
import app.homefeed.MessageSender;
import app.net.json.LinkRouter;
import app.net3.RequestHelper;
import app.net3.UserManager;
import live.room.ContributeApi;
import app.pulltorefresh.PullRefreshLayout;
import app.pulltorefresh.PullToRefresh;
import util.strings.StringDecoder;
import app.ui7.HomePageApi;
import app.ui7.HomePageLoader;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.BitmapSafeImageView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.tasksystem.banner.TaskSystemBannerItemData;

import base.BaseActivity;
import liveroom.LiveRoomActivity;
import live.room2.LiveRoomFragment;

import model.CodedText;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles both the back-view click and the share button's touch events; the feed adapter reports
 * item clicks through adapterListener.
 */
public class TopicDetailActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * Intent extra keys are decoded once in the static block; start writes and onCreate reads
     * these same constants, so the two sides always agree.
     */
    public static final String EXTRA_ITEM;
    public static final String EXTRA_POSITION;
    public static final String EXTRA_SOURCE;

    static {
        StringDecoder.decode("", "");
        EXTRA_ITEM = StringDecoder.decode("", "");
        EXTRA_POSITION = StringDecoder.decode("", "");
        EXTRA_SOURCE = StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    /**
     * The topic parcelled under EXTRA_ITEM; onCreate replaces a missing one with an empty
     * TopicItem and may prefix its name, so later code never sees null here.
     */
    public TopicItem item;
    /**
     * Starts as a fresh HomePageLoader and is replaced by the instance start registered, when
     * takeInstance still finds it under the passed id.
     */
    public HomePageApi dataManager;
    public HomeFeedAdapter adapter;
    public PullRefreshLayout listView;
    public View loadingView;
    public LMTextView emptyTextView;
    public View emptyStateView;
    /**
     * Position taken from EXTRA_POSITION (0 when absent) and copied into every set of values built
     * by the handler and the link spans.
     */
    public int position;
    public BaseItemAdapter.ItemClickListener adapterListener = new TopicCallback();
    /** Set by nothing yet: this page is opened from the feed's topic links and deep links; search opens topicdetail.TopicDetailActivity. */
    public boolean fromSearch;
    /**
     * URL-encoded, trimmed topic name; it must be the same string for addListener, removeListener,
     * getPageType and clearProcessingOnly, and is empty if encoding fails.
     */
    public String encodedName;
    /**
     * Guards loadData against overlapping requests; it stays true until loadHandler handles
     * message 201.
     */
    public boolean isLoading = false;
    /**
     * Recomputed by each loadData call as pageType == 1 and passed to requestTopics; it also gates
     * the logging and value building in loadHandler.
     */
    public boolean isTracking = true;
    /**
     * Created by the field initializer, so it is bound to the looper of the thread that builds the
     * activity. It handles only message 201 and ignores everything else. It returns early once the
     * activity is finishing or destroyed, so no view is touched after teardown.
     */
    public Handler loadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isFinishing() || isDestroyed() || msg == null) {
                return;
            }
            switch (msg.what) {
                case 201: {
                    isLoading = false;
                    listView.onRefreshComplete();
                    loadingView.setVisibility(View.GONE);
                    String title;
                    // arg1 == 1 takes the data path; any other value sets adapter emptyState 2 and
                    // leaves the title empty, which later selects flag 2.
                    if (msg.arg1 == 1) {
                        RequestHelper.HomeData data = null;
                        // A null or foreign obj falls back to a default HomeData, so the code
                        // below runs with its default fields instead of failing the cast.
                        if (msg.obj != null && msg.obj instanceof RequestHelper.HomeData) {
                            data = (RequestHelper.HomeData) msg.obj;
                        } else {
                            data = new RequestHelper.HomeData();
                        }
                        title = data.title;
                        // Only type 1 counts as hot; the flag later picks emptyState 0 (hot) or 1.
                        isHot = data.type == 1;
                        if (!TextUtils.isEmpty(title)) {
                            headerView.setVisibility(View.VISIBLE);
                            String titleSrc = data.title;
                            List<RequestHelper.Item> list = data.banners;
                            try {
                                SpannableString s1 = new SpannableString(URLDecoder.decode(titleSrc, StringDecoder.decode("", "")));
                                // A title of a single space, or no banners, skips linking, and the
                                // decoded title is shown as plain text.
                                if (!" ".equals(titleSrc) && list != null && list.size() != 0) {
                                    int count = 0;
                                    for (int j = 0; j < list.size(); ++j) {
                                        RequestHelper.Item l = list.get(j);
                                        String s2 = URLDecoder.decode(l.description,
                                                StringDecoder.decode("", ""));
                                        // Banners whose decoded description is a single space are
                                        // skipped and not counted.
                                        if (!" ".equals(s2)) {
                                            boolean flag = false;
                                            int k;
                                            int l2 = 0;
                                            // keep the last occurrence of the keyword in the title
                                            for (k = 0; k + s2.length() <= titleSrc.length(); ++k) {
                                                if (s2.equals(titleSrc.substring(k, k + s2.length()))) {
                                                    l2 = k;
                                                    flag = true;
                                                }
                                            }
                                            k = !flag ? -1 : l2;
                                            // One keyword missing from the title resets count to 0
                                            // and stops the loop. Spans already placed stay on s1,
                                            // but hasSpans is not set by this pass.
                                            if (k == -1) {
                                                count = 0;
                                                break;
                                            }
                                            ++count;
                                            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the
                                            // span does not grow when text is inserted at its
                                            // edges.
                                            s1.setSpan(new LinkSpan(l, TopicDetailActivity.this), k, k + s2.length(), 33);
                                        }
                                    }
                                    if (count > 0) {
                                        hasSpans = true;
                                    }
                                }
                                headerTextView.setAppText(s1);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                                headerTextView.setAppText(new SpannableString(titleSrc));
                            }

                            // Without LinkMovementMethod, taps on the text would never reach
                            // LinkSpan.onClick.
                            headerTextView.setMovementMethod(LinkMovementMethod.getInstance());
                        } else {
                            // An empty title clears hasSpans, hides the header and detaches it
                            // from the list.
                            hasSpans = false;
                            headerView.setVisibility(View.GONE);
                            ((ListView) listView.getRefreshableView()).removeHeaderView(headerView);
                        }
                        // The adapter's empty state changes only when total is 2 and the returned
                        // label equals this topic's name.
                        if ((data.total == 2) && TextUtils.equals(item.name, data.label)) {
                            adapter.emptyState = isHot ? 0 : 1;
                            adapter.notifyDataSetChanged();
                        }
                        // The empty view is only ever made visible here; the handler never hides
                        // it again.
                        boolean isEmpty = adapter.getCount() == 0;
                        if (!destroyed && shareButton != null) {
                            if (isEmpty) {
                                emptyView.setVisibility(View.VISIBLE);
                                emptyTextView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.cciiii
                                        , item.name));
                            }
                        }
                    } else {
                        adapter.emptyState = 2;
                        if (isTracking) {
                            AppLog.logEvent(StringDecoder.decode("", ""));
                        }
                        title = "";
                    }
                    // Builds values from the position, a fixed 0, the highlighted count and a live
                    // count. The live count is countItems(encodedKeyword) minus countHighlighted;
                    // for example, 12 items with 3 highlighted gives 9. It then adds the name, a
                    // title flag (2 when the title is empty, else 1) and a span flag (1 when
                    // hasSpans).
                    if (isTracking) {
                        StringDecoder.decode("", "");
                        ContentValues values = new ContentValues();
                        values.put(StringDecoder.decode("", ""), Integer.valueOf(position));
                        values.put(StringDecoder.decode("", ""), Integer.valueOf(0));
                        values.put(StringDecoder.decode("", ""), Integer.valueOf(adapter.countHighlighted()));
                        String liveCountKey = StringDecoder.decode("", "");
                        HomePageDataMgr dataMgr = adapter.dataMgr;
                        HomePageDataMgr.DataType type = HomePageDataMgr.DataType.LIVE_ROOM;
                        values.put(liveCountKey,
                                Integer.valueOf(dataMgr.countItems(adapter.encodedKeyword) - adapter.countHighlighted()));
                        String nameKey = StringDecoder.decode("", "");
                        String name = item.name;
                        if (name == null) {
                            name = "";
                        }
                        // A non-empty name has one decoded substring replaced by another; an empty
                        // name goes in unchanged.
                        values.put(nameKey,
                                !TextUtils.isEmpty(name)
                                        ? name.replace(StringCodec.decode("", ""), StringCodec.decode("", ""))
                                        : name);
                        values.put(StringDecoder.decode("", ""), Integer.valueOf("".equals(title) ? 2 : 1));
                        values.put(StringDecoder.decode("", ""), Integer.valueOf(hasSpans ? 1 : 2));
                    }
                    break;
                }
            }
        }
    };
    /**
     * Set true by a handled link click and reset at the end of LinkSpan.onClick; case 6 sets it
     * again later, in its async callback.
     */
    public boolean isClicked = false;
    /**
     * Dims while pressed and opens the live room for this topic on release, through onTouch.
     */
    public BitmapSafeImageView shareButton = null;
    public View emptyView;
    /**
     * Selects 1 or 2 in the click values built by LinkSpan.
     */
    public boolean isSubscribed = false;
    public boolean isHot = false;
    public LMTextView headerTextView;
    public View headerView;
    /**
     * Set only when a title's linking pass places at least one span, and cleared when the title is
     * empty.
     */
    public boolean hasSpans = false;
    
    /**
     * Detaches the adapter from the data manager under encodedName before the activity goes away.
     * When getListeners returns null for that key, the shared processing state is cleared and the
     * adapter is refreshed.
     */
    @Override
    public void onDestroy() {
        HomePageApi manager = this.dataManager;
        if (manager != null) {
            manager.removeListener(encodedName, adapter);
            if (HomePageApi.getListeners(encodedName) == null) {
                HomePageDataMgr.Companion.instance.clearProcessingOnly(encodedName);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                VcallUtils.logThreeKeys("", "", "", "", "", "");
            }
        }
        super.onDestroy();
    }
    
    /**
     * Returns without starting anything for a null context or an empty topic name; item itself
     * must not be null. The manager is handed over as an id from registerInstance, which onCreate
     * passes to takeInstance.
     */
    public static void start(Context context, TopicItem item, int position, HomePageApi manager) {
        if (context == null || TextUtils.isEmpty(item.name)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, TopicDetailActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_ITEM, item);
        if (manager != null) {
            intent.putExtra(EXTRA_SOURCE, manager.registerInstance());
        }
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bbuu);
        dataManager = new HomePageLoader();
        // With no EXTRA_SOURCE, id 0 is passed; when takeInstance returns null, the local
        // HomePageLoader is kept.
        HomePageApi dmMgr = HomePageApi.takeInstance(getIntent().getIntExtra(EXTRA_SOURCE, 0));
        if (dmMgr != null) {
            dataManager = dmMgr;
        }
        Intent intent = getIntent();
        if (intent != null) {
            item = intent.getParcelableExtra(EXTRA_ITEM);
            position = intent.getIntExtra(EXTRA_POSITION, 0);
        }
        if (item == null) {
            item = new TopicItem();
        }
        // The decoded prefix is added only when the name is missing it, so a name that already has
        // it is not prefixed twice. The displayed title and encodedName both include the prefix.
        if (!TextUtils.isEmpty(item.name) && !item.name.startsWith(
                StringDecoder.decode("", ""))) {
            item.name = StringDecoder.decode("", "") + item.name;
        }
        try {
            // The name is trimmed before encoding, so names differing only in outer spaces share
            // one key.
            encodedName = URLEncoder.encode(item.name.trim(), StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encodedName = "";
        }
        // These two click listeners receive this activity so they can act on it.
        findViewById(R.id.hhzzgg).setOnClickListener(new MessageSender(this));
        findViewById(R.id.eegguu).setOnClickListener(new CacheDatabase(this));
        LMTextView backTextView = (LMTextView) findViewById(R.id.hhzzyy);
        backTextView.setVisibility(View.GONE);
        LMTextView topicTextView = (LMTextView) findViewById(R.id.iiaahh);
        topicTextView.setVisibility(View.VISIBLE);
        topicTextView.setAppText(item.name);
        topicTextView.setTextColor(0xffffffff);
        findViewById(R.id.iiaaee).setVisibility(View.GONE);

        listView = (PullRefreshLayout) findViewById(R.id.hheerr);
        listView.setOnScrollListener(new Cache(this));
        // Pull-to-refresh is disabled; the last-item listener set below is what triggers further
        // loading.
        listView.setMode(PullToRefresh.Mode.DISABLED);

        adapter = new HomeFeedAdapter(this, item.name);
        adapter.listener = adapterListener;
        adapter.listener3 = dataManager;
        // The header is inflated with the application context and no parent. It is added before
        // setAdapter, which older ListView versions require for header views.
        headerView = LayoutInflater.from(AppRuntime.appContext).inflate(R.layout.bbvvee, null);
        headerTextView = (LMTextView) headerView.findViewById(R.id.hhssee);
        ((ListView) listView.getRefreshableView()).addHeaderView(headerView);
        // Registers the adapter under encodedName; onDestroy must remove it under the same key.
        dataManager.addListener(encodedName, adapter);
        listView.setAdapter(adapter);

        listView.setOnLastItemVisibleListener(new Address2(this));
        emptyStateView = findViewById(R.id.hheeii);
        loadingView = findViewById(R.id.gglluu);
        shareButton = (BitmapSafeImageView) findViewById(R.id.yyhh);
        shareButton.setImageResource(R.drawable.vvrr);
        shareButton.setOnTouchListener(this);
        emptyView = findViewById(R.id.yynn);
        emptyTextView = (LMTextView) findViewById(R.id.yymm);

        // item is never null here; data is loaded only when the topic has a name or an id.
        if (item != null) {
            if (!TextUtils.isEmpty(item.name) || !TextUtils.isEmpty(item.id)) {
                loadData();
            }
        }
    }

    /**
     * Returns immediately while a request is pending. Otherwise it reads the page type for
     * encodedName from the shared HomePageDataMgr, derives isTracking, and requests 10 topics
     * whose result arrives on loadHandler.
     */
    public final void loadData() {

        if (isLoading) {
            return;
        }

        isLoading = true;

        int pageType = HomePageDataMgr.Companion.instance.getPageType(encodedName);
        isTracking = (pageType == 1);
        dataManager.requestTopics(loadHandler, isTracking, encodedName, pageType, 10);
    }
    
    /**
     * Finishes the activity only for the back view; other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.hhzzyy) {
            finish();
        }
    }
    
    /**
     * Always returns true, so the share button's touch events are consumed here. ACTION_DOWN dims
     * it to 0.8 alpha; ACTION_UP restores it and opens the live room with this topic's name as the
     * only keyword, mode 1. Both steps run only while the button is visible.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        if (id == R.id.yyhh) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    if (shareButton.getVisibility() == View.VISIBLE) {
                        shareButton.setAlpha(0.8f);
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    if (shareButton.getVisibility() == View.VISIBLE) {
                        shareButton.setAlpha(1f);
                        ArrayList<String> keywords = new ArrayList<>();
                        keywords.add(item.name);
                        live.room.LiveRoomActivity.launchWithPaths(this, keywords, 1);
                    }
                    break;
                }
            }
        }
        return true;
    }
    
    /** The feed adapter's item listener: HomeFeedAdapter opens the clicked room with this page's list. */
    public class TopicCallback implements BaseItemAdapter.ItemClickListener {
        /**
         * Gives the listener's users access to the enclosing activity.
         */
        public TopicDetailActivity getOuter() {
            return TopicDetailActivity.this;
        }
    }

    /**
     * A non-static inner class, so clicks can read and set the activity's isClicked, position,
     * isSubscribed and item. The constructor maps the banner item as follows: link from
     * item.title, title from item.url, actionType from item.id, and targetUrl from item.cover.
     */
    public class LinkSpan extends ClickableSpan {
        
        public String link;
        public String title;
        public String targetUrl;
        public int actionType;
        /**
         * Checked before each use, so a click after the activity finished or was destroyed does
         * nothing.
         */
        public WeakReference<Activity> activityRef;
        
        public LinkSpan(RequestHelper.Item item, Activity activity) {
            this.activityRef = new WeakReference<>(activity);
            this.link = item.title;
            this.title = item.url;
            this.actionType = item.id;
            this.targetUrl = item.cover;
        }
        
        @Override
        public void onClick(View widget) {
            // Action type -1 marks a span that only shows text; the click just clears isClicked.
            if (actionType == -1) {
                isClicked = false;
                return;
            }
            if ((this.activityRef != null) && (this.activityRef.get() != null) &&
                    !this.activityRef.get().isFinishing() &&
                    !this.activityRef.get().isDestroyed()) {
                final Activity activity = this.activityRef.get();
                ContentValues values;
                String nameKey;
                String name;
                CodedText codedText;
                String id = UserManager.instance.getUserId();

                // A type-5 link equal to the current user's id is rewritten to type 2. This change
                // is stored in the field, so later clicks on the span also take case 2.
                if (actionType == 5) {
                    if (id.equals(link)) {
                        actionType = 2;
                    }
                }

                switch (actionType) {
                    case 2:
                        isClicked = true;

                        StringDecoder.decode("", "");
                        values = new ContentValues();
                        values.put(StringDecoder.decode("", ""), Integer.valueOf(position));
                        values.put(StringDecoder.decode("", ""), Integer.valueOf(0));
                        values.put(StringDecoder.decode("", ""), Integer.valueOf(0));
                        values.put(StringDecoder.decode("", ""), Integer.valueOf(isSubscribed ? 1 : 2));
                        nameKey = StringDecoder.decode("", "");
                        name = item.name;
                        if (name == null) {
                            name = "";
                        }
                        values.put(nameKey,
                                !TextUtils.isEmpty(name)
                                        ? name.replace(StringCodec.decode("", ""), StringCodec.decode("", ""))
                                        : name);
                        values.put(StringDecoder.decode("", ""), Integer.valueOf(isClicked ? 1 : 2));

                        // Case 2 routes a code-2 CodedText with empty text and no extra.
                        codedText = new CodedText(2, "");
                        LinkRouter.RouterHolder.instance.route(activity, new SplashGotoTarget(codedText), null);
                        break;
                    case 6:
                        // Case 6 looks the room up asynchronously by title, unless the title is a
                        // single space. Errors are ignored, so a failed lookup opens nothing.
                        if (!" ".equals(title)) {
                            ContributeApi.requestRoom(title, 0, new ContributeApi.LoadListener() {
                                @Override
                                public void onSuccess(ContributeApi.LoadResult result) {
                                    // The activity may be gone by the time the lookup returns, so
                                    // the result is dropped in that case.
                                    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                                        return;
                                    }
                                    TaskSystemBannerItemData bannerData = new TaskSystemBannerItemData();
                                    bannerData.type = StringDecoder.decode("", "");
                                    bannerData.url = StringDecoder.decode("", "");
                                    bannerData.title = LinkSpan.this.title;
                                    // A special room is routed as a banner, and a live room opens
                                    // LiveRoomActivity with playback extras for the title. For any
                                    // other room nothing opens, but the values are still built.
                                    if (result.room.isSpecial()) {
                                        LinkRouter.RouterHolder.instance.route(activity, new BannerTarget
                                                (bannerData), bannerData);
                                    } else if (result.room.isLive()) {
                                        Intent intent = new Intent();
                                        LiveRoomFragment.withPlaybackExtras(intent, bannerData.title, 8,
                                                false);
                                        intent.setClass(activity, LiveRoomActivity.class);
                                        activity.startActivity(intent);
                                    }

                                    // This runs after onClick has already reset isClicked, so here
                                    // the flag stays true.
                                    isClicked = true;

                                    StringDecoder.decode("", "");
                                    ContentValues clickValues = new ContentValues();
                                    clickValues.put(StringDecoder.decode("", ""), Integer.valueOf(position));
                                    clickValues.put(StringDecoder.decode("", ""),
                                            Integer.valueOf(result.room.isSpecial() ? 1 : 2));
                                    clickValues.put(StringDecoder.decode("", ""), Integer.valueOf(0));
                                    clickValues.put(StringDecoder.decode("", ""), Integer.valueOf(isSubscribed ? 1 : 2));
                                    String topicNameKey = StringDecoder.decode("", "");
                                    String topicName = item.name;
                                    if (topicName == null) {
                                        topicName = "";
                                    }
                                    clickValues.put(topicNameKey,
                                            !TextUtils.isEmpty(topicName)
                                                    ? topicName.replace(StringCodec.decode("", ""),
                                                    StringCodec.decode("", "")) : topicName);
                                    clickValues.put(StringDecoder.decode("", ""), Integer.valueOf(isClicked ? 1 : 2));
                                }

                                @Override
                                public void onError(Exception e) {

                                }
                            }, null);

                        }
                        break;
                    case 7:
                        // Case 7 routes targetUrl as a code-0 CodedText, unless it is a single
                        // space.
                        if (!" ".equals(targetUrl)) {
                            isClicked = true;

                            StringDecoder.decode("", "");
                            values = new ContentValues();
                            values.put(StringDecoder.decode("", ""), Integer.valueOf(position));
                            values.put(StringDecoder.decode("", ""), Integer.valueOf(0));
                            values.put(StringDecoder.decode("", ""), Integer.valueOf(0));
                            values.put(StringDecoder.decode("", ""), Integer.valueOf(isSubscribed ? 1 : 2));
                            nameKey = StringDecoder.decode("", "");
                            name = item.name;
                            if (name == null) {
                                name = "";
                            }
                            values.put(nameKey,
                                    !TextUtils.isEmpty(name)
                                            ? name.replace(StringCodec.decode("", ""), StringCodec.decode("", ""))
                                            : name);
                            values.put(StringDecoder.decode("", ""), Integer.valueOf(isClicked ? 1 : 2));

                            codedText = new CodedText(0, targetUrl);
                            LinkRouter.RouterHolder.instance.route(activity, new SplashGotoTarget(codedText), codedText);
                        }
                        break;
                    case 5:
                        // Case 5 routes link as a code-1 CodedText, unless it is a single space.
                        if (!" ".equals(link)) {
                            isClicked = true;

                            StringDecoder.decode("", "");
                            values = new ContentValues();
                            values.put(StringDecoder.decode("", ""), Integer.valueOf(position));
                            values.put(StringDecoder.decode("", ""), Integer.valueOf(0));
                            values.put(StringDecoder.decode("", ""), Integer.valueOf(0));
                            values.put(StringDecoder.decode("", ""), Integer.valueOf(isSubscribed ? 1 : 2));
                            nameKey = StringDecoder.decode("", "");
                            name = item.name;
                            if (name == null) {
                                name = "";
                            }
                            values.put(nameKey,
                                    !TextUtils.isEmpty(name)
                                            ? name.replace(StringCodec.decode("", ""), StringCodec.decode("", ""))
                                            : name);
                            values.put(StringDecoder.decode("", ""), Integer.valueOf(isClicked ? 1 : 2));

                            codedText = new CodedText(1, link);
                            LinkRouter.RouterHolder.instance.route(activity, new SplashGotoTarget(codedText), codedText);
                        }
                        break;
                    case 13:
                        // Case 13 routes targetUrl as a banner target, unless it is a single
                        // space.
                        if (!" ".equals(targetUrl)) {
                            isClicked = true;

                            StringDecoder.decode("", "");
                            values = new ContentValues();
                            values.put(StringDecoder.decode("", ""), Integer.valueOf(position));
                            values.put(StringDecoder.decode("", ""), Integer.valueOf(0));
                            values.put(StringDecoder.decode("", ""), Integer.valueOf(0));
                            values.put(StringDecoder.decode("", ""), Integer.valueOf(isSubscribed ? 1 : 2));
                            nameKey = StringDecoder.decode("", "");
                            name = item.name;
                            if (name == null) {
                                name = "";
                            }
                            values.put(nameKey,
                                    !TextUtils.isEmpty(name)
                                            ? name.replace(StringCodec.decode("", ""), StringCodec.decode("", ""))
                                            : name);
                            values.put(StringDecoder.decode("", ""), Integer.valueOf(isClicked ? 1 : 2));

                            TaskSystemBannerItemData bannerData = new TaskSystemBannerItemData();
                            bannerData.type = StringDecoder.decode("", "");
                            bannerData.url = targetUrl;
                            LinkRouter.RouterHolder.instance.route(activity, new BannerTarget(bannerData), bannerData);
                        }
                        break;
                    default:
                        break;
                }

                // Clears the flag once the synchronous cases finish; case 6 sets it again in its
                // callback.
                isClicked = false;
            }
        }
        
        /**
         * Keeps the default link styling from super, such as the underline, but forces the text
         * color to white.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.WHITE);
        }
    }
}
