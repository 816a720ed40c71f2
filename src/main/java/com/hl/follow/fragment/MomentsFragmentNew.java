/*
 * Shows a feed of DynamicBean posts in a RecyclerView with pull-to-refresh, a load-more footer and
 * inline video playback. onCreateView reads the arguments, registers two DynamicBean binders and a
 * LoadMoreBinder footer in the adapter's type registry, then starts the first load. loadDynamics
 * sends a DynamicListRequest, and its callback, posted to uiHandler, rebuilds the shared items
 * list that the adapter renders directly. The refreshing flag links refresh(), the event handler
 * and that callback: while it is set, the next result clears the list and resets paging.
 * Hide/show, the user-visible hint and resume all route through onVisibilityChanged, which starts
 * the visibility timer that reportVisibleDuration later reports.
 */
package com.hl.follow.fragment;

import app.live.ui.PlaceholderHolder;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.follow.dynamic.DynamicDetailActivity;
import app.follow.dynamic.MyDynamicActivity;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.dynamic.view.utils.DynamicRecyclerAdapter;
import com.hl.follow.bean.DynamicBean;
import com.hl.follow.impl.livedata.DynamicViewModel;
import com.hl.kewlplayer.KewlPlayerVideoHolder;
import com.hl.legionmodel.LegionBasicInfo;
import com.hl.user.fra.BaseFra;

import app.util2.Analytics;

import app.media.thumb.ConfirmDialog;

import app.dynamic.listener.DynamicFeedAdapter;
import app.dynamic.listener.DynamicFeedAdapter2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.multitype.ItemViewBinder;
import app.multitype.ItemClickListener2;
import app.multitype.LoadMoreBinder;
import app.multitype.SingleTypeResolver;
import app.multitype.TypeRegistry;
import app.multitype.TypeResolver;

import app.widget5.EmptyView;
import app.widget5.LabelImageView;
import app.widget5.SafeLinearLayoutManager;

import app.lifecycle2.ActionCallback;
import app.lifecycle2.DialogRegistry;

import app.follow3.VideoTypeResolver;

import app.follow.listener2.MomentsActionListener2;
import app.follow.listener2.MomentsDialogListener;
import app.follow.listener2.MomentsDynamicMenuListener;
import app.follow.listener2.MomentsItemListener;
import app.follow.listener2.MomentsNewScrollListener;
import app.follow.listener2.MomentsNewShareListener;
import app.follow.listener2.MomentsPlayerListener2;
import app.follow.listener2.MomentsRefreshListener2;
import app.follow.listener2.MomentsShareListener2;
import app.follow.listener2.MomentsUpdateObserver;

import app.comment.request.DynamicListRequest;
import app.comment.request.UserCountRequest;

import app.listener2.Callback;

import app.stats.FeedReporter;
import app.stats.VolumeMonitor;

import app.legion.LegionManager;

import app.beam.util.BeamTextureHelper;

import app.assets.ResourceHelper;

import app.preview.gl.AppHelper;

import app.prefs.MmkvStore;

import app.lang.KeyCombiner;

import events.EventHub;

/**
 * 动态页面
 */
public class MomentsFragmentNew extends BaseFra implements VolumeMonitor.VolumeListener, ItemClickListener2 {

    /**
     * Bundle keys that onCreateView reads: user id, dynamic type, source channel, feed type and
     * the clickable flag, an int where 1 means true and is also the default.
     */
    public static final String userIdKey = KeyCombiner.combine("", "");
    public static final String typeKey = KeyCombiner.combine("", "");
    public static final String channelKey = KeyCombiner.combine("", "");
    public static final String feedTypeKey = KeyCombiner.combine("", "");
    public static final String clickableKey = KeyCombiner.combine("", "");
    /**
     * 动态列表上报tag
     */
    public static String reportTag = KeyCombiner.combine("", "");
    public static final String TAG = KeyCombiner.combine("", "");

    /**
     * Taken from the arguments and passed unchanged into every DynamicListRequest.
     */
    public String dynamicType;
    @Nullable
    public String sourceChannel;
    /**
     * Switches behaviour across the class: 1 sends the user count request and shows the one-time
     * hint, 3 allows exposure reports while not user-visible, 5 is reported as 6 and gets its own
     * empty text, 7 also drives MyDynamicActivity's comment hint.
     */
    public int feedType = -1;
    /**
     * The footer binder; loads that leave items in the list set its state to 1.
     */
    public LoadMoreBinder footerAdapter;
    /**
     * One player shared by all rows; bindVideo creates it lazily and onStop releases it and sets
     * it to null, so the next bindVideo builds a new one.
     */
    public KewlPlayerVideoHolder videoHolder;
    public VolumeMonitor playbackHelper;
    /**
     * Last visibility given to onVisibilityChanged; it gates exposure reporting and onResume
     * applies it again.
     */
    public boolean userVisible3;
    public DynamicRecyclerAdapter adapter;
    public RecyclerView recyclerView;
    public DynamicFeedAdapter listPresenter;
    public DynamicFeedAdapter2 videoPresenter;
    public SwipeRefreshLayout refreshLayout;
    public EmptyView emptyView;
    /**
     * The same list object as adapter.items, so each change must be followed by
     * notifyDataSetChanged; when the list is not empty, its last element is the
     * LoadMoreBinder.EmptyItem footer placeholder.
     */
    public final LinkedList<Object> items = new LinkedList<>();
    /**
     * Holds only the most recent successful page, not the whole list.
     */
    public List<DynamicBean> dynamicBeans;
    public UserCountRequest requestTask;
    public int clickedPosition = -1;
    public String userId;
    public DynamicViewModel viewModel;
    /**
     * page and nextCursor hold result.code and result.message from the last success and are
     * cleared when a refresh result arrives.
     */
    public int page = 0;
    /**
     * Starts true so the first load from onCreateView is handled as a refresh; it is set to false
     * after every result.
     */
    public boolean refreshing = true;
    public String nextCursor;
    // the user count request is sent only once
    public boolean needsRequest = true;
    /**
     * Sent with each list request and copied into each bean by setVoiceEnabled.
     */
    public boolean voiceOn = false;
    public boolean clickable = true;
    /**
     * Millisecond timestamp from when the fragment became visible; 0 means no span is being timed.
     */
    public long visibleSince;
    /**
     * Set before the request is enqueued and cleared only in its result callback; loadDynamics
     * ignores calls while it is true.
     */
    public boolean loading;

    /**
     * Shows a ConfirmDialog in the child fragment manager, with a MomentsDynamicMenuListener bound
     * to the given fragment and bean.
     */
    public static void showReportDialog(MomentsFragmentNew that, DynamicBean bean) {
        FragmentManager fm = that.getChildFragmentManager();
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.listener = new MomentsDynamicMenuListener(that, bean);
        dialog.show2(fm, ConfirmDialog.class.getName());
    }

    /**
     * Applies the same visibility to the empty view and, for feed type 7 hosted in
     * MyDynamicActivity, to that activity's comment hint, so the two show and hide together.
     */
    public static void setEmptyVisibility(MomentsFragmentNew that, int visibility) {
        that.emptyView.setVisibility(visibility);
        if (that.feedType == 7) {
            Activity activity = that.hostActivity;
            if (activity instanceof MyDynamicActivity) {
                ((MyDynamicActivity) activity).commentHint.setVisibility(visibility);
            }
        }
        if (that.feedType == 5) {
            that.emptyView.setVisibility(visibility);
        }
    }

    /**
     * Prepares the shared player for a row: it hides the thumbnail, shows the progress bar, loads
     * the path paused, sets the volume, attaches the parent view and installs the loading and
     * player callbacks.
     */
    public static void bindVideo(MomentsFragmentNew that, ViewGroup parentView, LabelImageView videoImageView, ProgressBar progressBar, String videoPath, boolean haveVoice) {
        if (that.videoHolder == null) {
            that.videoHolder = new KewlPlayerVideoHolder(that.hostActivity, null, true, true);
        }
        if (videoImageView != null)
            videoImageView.setVisibility(View.GONE);
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        // With an empty path the holder keeps whatever source it had; only the volume, parent and
        // callbacks change.
        if (!TextUtils.isEmpty(videoPath)) {
            that.videoHolder.setVideoPath(videoPath);
            that.videoHolder.pause();
        }
        // Voice on plays at 0.5 on both channels; voice off mutes both.
        if (haveVoice) {
            that.videoHolder.setVolume(0.5f, 0.5f);
        } else {
            that.videoHolder.setVolume(0.0F, 0.0F);
        }
        that.videoHolder.setParentView(parentView);
        that.videoHolder.setLoadingCallback(new BeamTextureHelper(that));
        that.videoHolder.setCallback(new MomentsPlayerListener2(that, progressBar, videoImageView, parentView));
    }

    /**
     * Central visibility handler. On becoming visible it runs the feed type 1 setup, starts the
     * timer and reports exposure of the current page; on becoming hidden it only resets
     * visibleSince to 0.
     */
    public void onVisibilityChanged(boolean visible) {
        user:
        {
            userVisible3 = visible;
            if (visible) {
                if (1 == feedType) {
                    // The request object is built once and reused; needsRequest limits the enqueue
                    // to the first time the fragment is visible.
                    if (requestTask == null) {
                        requestTask = new UserCountRequest(new MomentsDialogListener(this));
                    }
                    if (needsRequest) {
                        needsRequest = false;
                        HttpManager.getInstance().enqueue(requestTask);
                    }
                    if (adapter != null) {
                        // Checks a flag in the default MMKV store; the first time it reads false,
                        // it is stored as true and both presenters are flagged, so the hint is
                        // drawn once as long as the stored flag persists.
                        boolean shown = MmkvStore.createDefault().kv.getBoolean(KeyCombiner.combine("", ""), false);
                        if (!shown) {
                            MmkvStore.createDefault().kv.putBoolean(KeyCombiner.combine("", ""), true);
                            listPresenter.pendingHint = visible;
                            videoPresenter.firstItemPending = visible;
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                visibleSince = System.currentTimeMillis();
                reportExposure(dynamicBeans);
                break user;
            }
            visibleSince = 0;
        }
    }

    /**
     * 请求动态列表，feedId 为空时从头加载
     */
    public final void loadDynamics(String feedId) {
        // If refresh() runs while a request is in flight, this returns early; the pending result
        // then sees refreshing set and replaces the list.
        if (!isActivityAlive() || loading) {
            return;
        }
        loading = true;
        // Uses the current legion's id when one exists, otherwise sends an empty id.
        String legionId = "";
        LegionBasicInfo legion = LegionManager.currentLegion;
        if (legion != null) {
            legionId = legion.legionId;
        }
        DynamicListRequest task = new DynamicListRequest(userId, dynamicType, feedId, sourceChannel //
                , legionId, voiceOn, new Callback() {
            @Override
            public void onResult(final int resultCode, final Object data) {
                // All result handling is posted to uiHandler, because it changes views and the
                // items list the adapter reads.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                        // On a refresh the old list goes before the new page is appended, so the
                        // page replaces the list instead of extending it.
                        if (refreshing) {
                            page = 0;
                            nextCursor = "";
                            items.clear();
                        }
                        refreshLayout.setRefreshing(false);
                        dismissLoading();
                        if (resultCode == 1) {
                            DynamicListRequest.DynamicListResult result = (DynamicListRequest.DynamicListResult) data;
                            dynamicBeans = result.dynamics;
                            if (refreshing) {
                                reportExposure(dynamicBeans);
                            }
                            page = result.code;
                            nextCursor = result.message;
                            // Swaps the footer to the end: for items [A, B, footer] and a page [C,
                            // D], the result is [A, B, C, D, footer]; an empty or null page leaves
                            // items unchanged.
                            if (dynamicBeans != null && dynamicBeans.size() > 0) {
                                if (items.size() > 0) {
                                    items.remove(items.size() - 1);
                                }
                                items.addAll(dynamicBeans);
                                items.add(new LoadMoreBinder.EmptyItem());
                            }
                            recyclerView.setVisibility(View.VISIBLE);
                            setEmptyVisibility(MomentsFragmentNew.this, View.GONE);
                            // The empty view shows whenever items ends up empty, for example when
                            // a refresh returns no beans; otherwise the footer state is set to 1.
                            if (dynamicBeans != null && dynamicBeans.size() == 0 && items == null || items.size() == 0) {
                                setEmptyVisibility(MomentsFragmentNew.this, View.VISIBLE);
                            } else {
                                footerAdapter.setFooterState(1);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // On failure the loaded items stay; the empty view appears only if
                            // nothing was loaded.
                            if (items == null || items.size() == 0) {
                                setEmptyVisibility(MomentsFragmentNew.this, View.VISIBLE);
                            } else {
                                footerAdapter.setFooterState(1);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Once this is cleared, later loads started with a cursor append rather
                        // than replace.
                        refreshing = false;
                    }
                });
            }
        });
        HttpManager.getInstance().enqueue(task);
    }

    /**
     * 用于通知列表刷新
     */
    public final void refresh() {
        // Scrolls to the top only when there are rows to scroll.
        if (adapter != null && adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(0);
        }
        // Set before loading so the result clears and replaces the list.
        refreshing = true;
        refreshLayout.setRefreshing(true);
        loadDynamics("");
    }

    /**
     * Reports which of the given beans are on screen, but only while user-visible or for feed type
     * 3, and only once the list view and beans exist; the report runs after a 50 ms delay and
     * checks recyclerView again.
     */
    public final void reportExposure(final List<DynamicBean> beans) {
        boolean ok = userVisible3 || feedType == 3;
        if (!ok) {
            return;
        }
        if (recyclerView == null || beans == null) {
            return;
        }
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recyclerView == null) {
                    return;
                }
                String TAG = KeyCombiner.combine("", "");
                int feedType = MomentsFragmentNew.this.feedType;
                String msg2 = KeyCombiner.combine("", "");
                int size = beans.size();
                String msg3 = KeyCombiner.combine("", "");
                FeedReporter.reportVisibleFeeds(reportTag, MomentsFragmentNew.this.feedType, recyclerView, beans);
            }
        }, 50);
    }

    /**
     * Reports the span from visibleSince to now, with feed type 5 sent as 6 as in onItemClick,
     * then resets the timestamp so one span is never reported twice.
     */
    public void reportVisibleDuration() {
        if (visibleSince != 0) {
            if (feedType == 5) {
                FeedReporter.reportPlayDuration(visibleSince, System.currentTimeMillis(), 1, 6);
            } else {
                FeedReporter.reportPlayDuration(visibleSince, System.currentTimeMillis(), 1, feedType);
            }
        }
        visibleSince = 0;
    }

    @Override
    public void onItemClick(View un, int p) {
        // Returns unless the clickable check passes and p is a valid index.
        if (!AppHelper.showToastIfFalse(clickable)
                || p >= items.size() || p == -1) {
            return;
        }
        clickedPosition = p;
        Object item = items.get(p);
        if (item instanceof DynamicBean) {
            // Registers a callback that calls refresh(); the returned code is passed as the
            // request code when the detail screen opens.
            int REQUEST_CODE = DialogRegistry.DialogRegistryHolder.instance.register(this, new ActionCallback() {
                @Override
                public void onAction() {
                    refresh();
                }
            });
            DynamicBean bean = (DynamicBean) item;
            // Feed type 5 is reported and launched as type 6; every other type passes through
            // unchanged.
            if (feedType == 5) {
                FeedReporter.reportFeed(bean, 2, 6, 0);
                DynamicDetailActivity.launchWithBeanAndType(hostActivity, bean, 6, false, REQUEST_CODE);
            } else {
                FeedReporter.reportFeed(bean, 2, feedType, 0);
                DynamicDetailActivity.launchWithBeanAndType(hostActivity, bean, feedType, false, REQUEST_CODE);
            }
            Analytics.reportFeedClick(//
                    bean.getFeed_id()//
                    , bean.getUser_id()//
                    , bean.getC()//
                    , bean.getD()//
                    , reportTag//
                    , 15//
                    , true //
                    , false);
        }
    }

    /**
     * Keeps voice in step with the device volume while the activity is alive and the fragment
     * visible: volume 0 turns voice off, and a nonzero volume, such as 3, turns it back on;
     * otherwise nothing changes.
     */
    @Override
    public void onVolumeChanged(int volume) {
        if (!isActivityAlive()) {
            return;
        }
        if (!isVisible()) {
            return;
        }
        if (volume == 0 && voiceOn == true) {
            setVoiceEnabled(!voiceOn);
            return;
        }
        if (voiceOn == false && volume != 0) {
            setVoiceEnabled(!voiceOn);
        }
    }

    /**
     * The ViewModel is fetched only once; the EventHub registration is undone in onDestroy and
     * delivers events to onEventMainThread.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(DynamicViewModel.class);
        }
        EventHub.getInstance().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are read without a null check, so the fragment must be created with a Bundle;
        // a missing feed type reads as 0.
        contentView = inflater.inflate(R.layout.yyjj, container, false);
        Bundle args = getArguments();
        this.userId = args.getString(userIdKey);
        this.feedType = args.getInt(feedTypeKey);
        this.clickable = args.getInt(clickableKey, 1) == 1;
        this.dynamicType = args.getString(typeKey);
        this.sourceChannel = args.getString(channelKey);

        recyclerView = (RecyclerView) contentView.findViewById(R.id.bbeeyy);
        RecyclerView.LayoutManager linearLayoutManager = new SafeLinearLayoutManager(hostActivity);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new DynamicRecyclerAdapter();

        // Three parallel lists, where index i in each forms one registration; both DynamicBean
        // entries get their own VideoTypeResolver, and the footer gets a SingleTypeResolver.
        List<Class> itemClasses = new ArrayList<>();
        List<ItemViewBinder> itemBinders = new ArrayList<>();
        List<TypeResolver> typeResolvers = new ArrayList<>();
        listPresenter = new DynamicFeedAdapter(hostActivity, feedType, this);
        listPresenter.actionListener = new MomentsNewShareListener(MomentsFragmentNew.this);
        videoPresenter = new DynamicFeedAdapter2(hostActivity, feedType, this);
        videoPresenter.listener = new MomentsItemListener(this);
        videoPresenter.userListener = new MomentsActionListener2(MomentsFragmentNew.this);
        VideoTypeResolver resolver2 = new VideoTypeResolver();

        itemClasses.add(DynamicBean.class);
        itemBinders.add(videoPresenter);
        typeResolvers.add(resolver2);

        // Both presenters receive the clickable flag.
        videoPresenter.loggedIn = clickable;

        DynamicFeedAdapter listAdapter = listPresenter;
        VideoTypeResolver listResolver = new VideoTypeResolver();

        itemClasses.add(DynamicBean.class);
        itemBinders.add(listAdapter);
        typeResolvers.add(listResolver);

        this.listPresenter.checkLogin = clickable;

        footerAdapter = new LoadMoreBinder();
        itemClasses.add(LoadMoreBinder.EmptyItem.class);
        itemBinders.add(footerAdapter);
        typeResolvers.add(new SingleTypeResolver());

        // Copies each triple into the adapter's registry in list order and points each binder back
        // at the adapter.
        int size = itemClasses.size();
        for (int i = 0; i < size; i++) {
            Class itemClass = itemClasses.get(i);
            ItemViewBinder binder = itemBinders.get(i);
            TypeResolver resolver = typeResolvers.get(i);
            TypeRegistry registry = adapter.typeRegistry;
            registry.itemClasses.add(itemClass);
            registry.itemBinders.add(binder);
            registry.itemTypeResolvers.add(resolver);
            binder.adapter = adapter;
        }
        // The adapter renders the fragment's own list, which is why items is final and only ever
        // changed in place.
        adapter.items = items;
        recyclerView.setAdapter(adapter);
        emptyView = (EmptyView) contentView.findViewById(R.id.bbeedd);
        // Feed type 5 shows a different empty-list text.
        if (feedType == 5) {
            emptyView.setText(ResourceHelper.getInstance().getString(R.string.eevvaa));
        } else {
            emptyView.setText(ResourceHelper.getInstance().getString(R.string.bbhhzz));
        }
        emptyView.setTryErrorClick(new MomentsShareListener2(this));

        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.bbeezz);
        // The spinner shows at once, and because refreshing starts true, this first load goes
        // through the refresh path.
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(new MomentsRefreshListener2(this));
        loadDynamics("");
        recyclerView.addOnScrollListener(new MomentsNewScrollListener(this, hostActivity));

        if (viewModel != null) {
            // The fragment is the lifecycle owner of this observer.
            viewModel.getLiveData().observe(MomentsFragmentNew.this, new MomentsUpdateObserver(this));
        }
        return contentView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventHub.getInstance().unregister(this);
    }

    /**
     * Handles a PlaceholderHolder event by clearing the list on screen at once and reloading it as
     * a refresh.
     */
    public void onEventMainThread(PlaceholderHolder holder) {
        if (!isActivityAlive()) {
            return;
        }
        items.clear();
        adapter.notifyDataSetChanged();
        refreshing = true;
        refreshLayout.setRefreshing(true);
        loadDynamics("");
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Routes the new state through onVisibilityChanged; the duration report runs only when the
        // fragment is being hidden.
        super.onHiddenChanged(hidden);
        onVisibilityChanged(!hidden);
        if (!hidden) {
            return;
        }
        reportVisibleDuration();
    }

    /**
     * 视频暂停
     */
    @Override
    public void onPause() {
        // Pausing stops the video; unregistering the volume monitor stops volume callbacks until
        // onResume registers it again.
        super.onPause();
        if (videoHolder != null) {
            videoHolder.pause();
        }
        if (playbackHelper != null) {
            playbackHelper.unregister();
        }
    }

    @Override
    public void onResume() {
        // Creates the volume monitor on the first resume and reuses it afterwards; applying
        // userVisible3 again restarts the visibility timer.
        super.onResume();
        if (playbackHelper != null) {
            playbackHelper.listener = this;
            playbackHelper.register();
        } else {
            playbackHelper = new VolumeMonitor(hostActivity);
            playbackHelper.listener = this;
            playbackHelper.register();
        }
        onVisibilityChanged(userVisible3);
    }

    @Override
    public void onStop() {
        // Detaches the callbacks before releasing the player, then drops it; if the fragment is
        // shown and user-visible, the open span is reported, because this path does not reset
        // visibleSince first.
        super.onStop();
        if (videoHolder != null) {
            videoHolder.pause();
            if (videoHolder != null) {
                videoHolder.setLoadingCallback(null);
                videoHolder.setCallback(null);
                videoHolder.release();
                videoHolder = null;
            }
        }
        if (!(isHidden()) && userVisible3) {
            reportVisibleDuration();
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        // Same routing as onHiddenChanged, driven by the user-visible hint.
        super.setUserVisibleHint(visible);
        onVisibilityChanged(visible);
        if (visible) return;
        reportVisibleDuration();
    }

    /**
     * The parameter hides the field, but both hold the same value after the first line. Every bean
     * gets haveVoice, the player volume follows voiceOn, and one redraw follows; with no beans in
     * the list the player volume stays as it was.
     */
    public final void setVoiceEnabled(boolean voiceOn) {
        this.voiceOn = voiceOn;
        int count = items.size();
        for (int i = 0; i < count; i++) {
            Object item = items.get(i);
            if (item instanceof DynamicBean) {
                // 切换静声、有声的逻辑
                if (this.voiceOn && videoHolder != null) {
                    videoHolder.setVolume(0.5f, 0.5f);
                } else if (videoHolder != null) {
                    videoHolder.setVolume(0.0F, 0.0F);
                }
                DynamicBean bean = (DynamicBean) item;
                bean.setHaveVoice(voiceOn);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
