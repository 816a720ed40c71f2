/*
 * Shows one topic's videos in a two-column grid with pull-to-refresh and paging on scroll, and
 * reads its settings from the arguments that newInstance builds. loadData asks dataManager for a
 * page, keyed by cacheKey and the stored page index. The result comes back on handler as message
 * 111, which clears the loading flag, stops the spinner, sets the adapter's selectedTab, toggles
 * the empty view and passes any cached Item to the hosting activity's ResultListener. The adapter
 * is registered with dataManager under cacheKey and collects per-position VideoStat entries.
 * reportItems uploads those entries, and reset clears them.
 */
package com.hl.user.topic.fragment;

import android.app.Activity;
import android.content.res.Configuration;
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

import app.net3.ImprovedSwipeLayout;

import util.strings.StringDecoder;

import app.live.room.BasePollFragment;

import app.ui7.HomePageApi;
import app.ui7.HomePageLoader;

import app.util2.Analytics;

import app.util8.DisplayUtils;

import app.report.ReportUtil;

import app.topic.video.FragmentRefreshListener;
import app.topic.video.LoadMoreScrollListener;
import app.topic.video.ReloadRunnable;
import app.topic.video.VideoItemBinder;

import callback2.ResultListener;

import live.room.GridOffsetDecoration;

import topicmodel.Item;
import topicmodel.VideoStat;

import topicdetail.TopicDetailActivity;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.user.topic.adapter.TopicDetailVideoListAdapter;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 这是一个Fragment  用于显示话题详情中的 热门话题与最新话题
 * */
public class TopicDetailVideoListFragment extends BasePollFragment {
    /**
     * Tag that setupContent assigns to pageTag; onPoll also passes it with every scroll and page
     * report.
     */
    public static final String PAGE_SCENE = StringDecoder.decode("", "");

    /**
     * Bundle keys that newInstance writes and onCreate reads back, so both sides must use these
     * same constants.
     */
    public static final String KEY_TYPE = StringDecoder.decode("", "");
    public static final String KEY_TOPIC_ID = StringDecoder.decode("", "");
    public static final String KEY_EXTRA = StringDecoder.decode("", "");
    public static final String KEY_SOURCE_TYPE = StringDecoder.decode("", "");

    /**
     * cacheKey joins topicId with this instance's hashCode. Two fragments for the same topic
     * therefore get separate page indexes and listener slots in the shared data managers.
     */
    public String topicId;
    public String extra;
    public String cacheKey;

    /**
     * isLoading makes loadData skip new requests until message 111 clears it. hasMore changes only
     * on a result with status 1. initialized is set in onCreate, and setUserVisibleHint ignores
     * calls before then.
     */
    public boolean isLoading;
    public boolean hasMore;
    public boolean initialized;

    /**
     * sourceType comes from the arguments and is passed to every upload. hostType is read from the
     * TopicDetailActivity intent, and stays 0 under any other host.
     */
    public byte sourceType;
    public byte hostType;

    public HomePageApi dataManager = new HomePageLoader();
    /** Reports the shown and clicked videos of this page (VideoItemBinder). */
    public Analytics reporter = pageTracker;
    /**
     * The code checks for type 1 and type 2. Only type 1 reports refresh results and item
     * exposures. Only type 2 reports on becoming visible. onPoll maps type 1 to scene 14 and any
     * other type to scene 15.
     */
    public int type;
    public TopicDetailVideoListAdapter adapter;

    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public LMTextView emptyView;
    public ResultListener listener;

    /**
     * Puts the values into arguments rather than fields, so they survive when the fragment is
     * recreated; onCreate restores them.
     */
    public static TopicDetailVideoListFragment newInstance(int type, String topicId, String extra, byte sourceType) {
        TopicDetailVideoListFragment fragment = new TopicDetailVideoListFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        args.putString(KEY_TOPIC_ID, topicId);
        args.putString(KEY_EXTRA, extra);
        args.putByte(KEY_SOURCE_TYPE, sourceType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the fragment;
     * loadData passes it to requestCodePage to receive results.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops results that arrive after the activity has gone, so no view is touched after
            // teardown.
            if (msg == null || !isActivityAlive()) {
                return;
            }
            // 刷新数据完成
            switch (msg.what) {
                // 111 is the only message handled, and its obj is cast to HomePageApi.Result2. Any
                // other what value is ignored.
                case 111: {
                    isLoading = false;
                    refreshLayout.setRefreshing(false);
                    HomePageApi.Result2 res = (HomePageApi.Result2) msg.obj;
                    // Status 1 gives selectedTab 1 and copies hasRemoteUpdate into hasMore. Any
                    // other status, such as 0, gives selectedTab 2 and leaves hasMore as it was.
                    if (res.status == 1) {
                        adapter.selectedTab = 1;
                        hasMore = res.hasRemoteUpdate;
                    } else {
                        adapter.selectedTab = 2;
                    }
                    adapter.notifyDataSetChanged();

                    // The listener is called only when res.hasCache is true. It gets the Item when
                    // data is one, and null otherwise, so the activity still hears about a cached
                    // result that carries no header.
                    if (res.data != null && (res.data instanceof Item)) {
                        if (listener != null && res.hasCache) {
                            listener.onResult((Item) res.data);
                        }
                    } else {
                        if (listener != null && res.hasCache) {
                            listener.onResult(null);
                        }
                    }
                    // Decided after notifyDataSetChanged, so the count reflects the data just
                    // loaded.
                    if (adapter.getItemCount() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                    if (type == 1)
                        ReportUtil.reportUploadDetail(102, topicId, StringDecoder.decode("", ""), 0, 0, StringDecoder.decode("", ""), sourceType);
                    break;
                }
            }
        }
    };

    /**
     * Reloads page 1, uploads the exposures gathered so far, then clears them so the new list
     * starts counting afresh. Reporting must come before clearing. If a load is already running,
     * loadData returns early, but the report and clear still happen.
     */
    public static void reset(TopicDetailVideoListFragment fragment) {
        fragment.loadData(true);
        fragment.reportItems();
        if (fragment.adapter != null) {
            LinkedHashMap<Integer, VideoStat> tmp = fragment.adapter.videoStats;
            // Locks the same map object that reportItems synchronizes on.
            synchronized (tmp) {
                tmp.clear();
            }
        }
    }

    /**
     * With refresh, the stored index for cacheKey is first set to 1 and so page 1 is requested.
     * Otherwise it uses whatever index HomePageDataMgr holds for the key.
     */
    public final void loadData(boolean refresh) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        if (refresh) {
            HomePageDataMgr.Holder.INSTANCE.setPageIndex(cacheKey, 1);
        }
        int pageIndex = HomePageDataMgr.Holder.INSTANCE.getPageIndex(cacheKey);
        dataManager.requestCodePage(handler, refresh, topicId, pageIndex, type, cacheKey);
    }

    /**
     * Each VideoStat entry becomes event 104, with the map key as position, count as rank and
     * reportTag as recommendation type. Entries go in insertion order, since the map is a
     * LinkedHashMap. Entries without a video id are skipped, as is every entry for type 2.
     */
    public final void reportItems() {
        if (adapter != null) {
            LinkedHashMap<Integer, VideoStat> map = null;
            synchronized (adapter.videoStats) {
                map = adapter.videoStats;
            }
            for (Map.Entry<Integer, VideoStat> entry : map.entrySet()) {
                Integer pos = entry.getKey();
                VideoStat stat = entry.getValue();
                String id = stat.videoId;
                String recomType = stat.reportTag;
                int rank = stat.count;
                if (type == 1 && !TextUtils.isEmpty(id))
                    ReportUtil.reportUploadDetail(104, topicId, id, pos, rank, recomType, sourceType);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host does not implement ResultListener, listener stays null and the handler skips
        // its callbacks.
        if (activity instanceof ResultListener) {
            listener = (ResultListener) activity;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebinds the grid cells so they are drawn again under the new configuration.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialized = true;
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt(KEY_TYPE);
            topicId = bundle.getString(KEY_TOPIC_ID);
            extra = bundle.getString(KEY_EXTRA);
            sourceType = bundle.getByte(KEY_SOURCE_TYPE);
            // Without arguments, cacheKey, topicId and extra stay null and type stays 0.
            cacheKey = topicId + StringDecoder.decode("", "") + hashCode();
        }
        Activity activity = getActivity();
        if (activity != null && (activity instanceof TopicDetailActivity)) {
            hostType = activity.getIntent().getByteExtra(StringDecoder.decode("", ""), (byte) 0);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are built only once and contentView is reused, so the adapter, listeners and
        // decoration are never added a second time.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.aaffww, container, false);
            recyclerView = contentView.findViewById(R.id.iiddmm);
            Activity activity = this.hostActivity;
            adapter = new TopicDetailVideoListAdapter(activity, cacheKey);
            adapter.imageListener = new VideoItemBinder(this);
            // This registration key must match the one that onDestroy passes to removeListener.
            dataManager.addListener(cacheKey + "", adapter);

            // 设置RecyclerView
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
            recyclerView.setItemAnimator(null);
            // Puts a 6dp offset between cells of the 2-column grid.
            recyclerView.addItemDecoration(new GridOffsetDecoration(2, DisplayUtils.dpToPx(6.0F)));
            recyclerView.setAdapter(adapter);
            refreshLayout = contentView.findViewById(R.id.ggttii);
            // Refresh is enabled explicitly only when the layout is an ImprovedSwipeLayout.
            if (refreshLayout instanceof ImprovedSwipeLayout) {
                ((ImprovedSwipeLayout) refreshLayout).setRefreshEnable(true);
                refreshLayout.setEnabled(true);
            }
            refreshLayout.setOnRefreshListener(new FragmentRefreshListener(this));
            // Posted rather than run directly, so the first load happens once the layout has been
            // through its current pass.
            refreshLayout.post(new ReloadRunnable(this));

            recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));

            emptyView = contentView.findViewById(R.id.jjrrzz);
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uploads the remaining exposures before the adapter is detached.
        reportItems();
        if (dataManager != null) {
            dataManager.removeListener(cacheKey, adapter);
            // Shared cached data for the topic is cleared only when no listener remains under
            // cacheKey after this removal.
            if (HomePageApi.getListeners(cacheKey) == null) {
                if (adapter != null) {
                    HomePageDataMgr.Holder.INSTANCE.clearData(adapter.topicId);
                    adapter.notifyDataSetChanged();
                }
            }
        }

        if (handler != null) {
            // Drops pending messages, including an undelivered 111 result, so nothing reaches
            // destroyed views.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!initialized) {
            return;
        }
        if (isVisibleToUser) {
            // Type 2 reports event 103 each time the page becomes visible.
            if (type == 2) {
                ReportUtil.reportUploadDetail(103, topicId, StringDecoder.decode("", ""), 0, 0, StringDecoder.decode("", ""), sourceType);
            }
        }
    }

    @Override
    public void setupContent() {
        pageTag = PAGE_SCENE;
    }

    @Override
    public void onPoll(Analytics a) {
        if (recyclerView != null && adapter != null) {
            // Both reports use the current scroll state and the adapter's current items.
            int scene = type == 1 ? 14 : 15;
            a.reportScroll(recyclerView.getScrollState(), recyclerView, adapter.getItems(), PAGE_SCENE);
            a.reportPage((byte) 1, HomePageDataMgr.DataType.HOME_PAGE, cacheKey + "", recyclerView.getScrollState(), recyclerView, adapter.getItems(), scene, (byte) 0, PAGE_SCENE);
        }
    }
}
