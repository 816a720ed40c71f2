/*
 * Shows a paged feed of posts in a RecyclerView, with an optional pinned header for the first
 * post, shared inline video playback whose sound follows the device volume, and reporting of
 * exposure and time on page. onCreateView reads the arguments written by the static factories,
 * registers item binders on a multi-type adapter that displays the shared dataList, and starts the
 * first load. loadDynamics posts each server response to uiHandler; firstPageLoaded decides
 * whether that response replaces dataList or appends to it, always ahead of a trailing load-more
 * footer item, and isBusy keeps requests from overlapping. onHiddenChanged, setUserVisibleHint and
 * onResume all pass through onVisibilityChanged, which starts the stay timer that reportPageStay
 * reads and clears. The player is created lazily by initVideoPlayer and released in onStop.
 */
package com.hl.follow.fragment;

import app.live.ui.PlaceholderHolder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.follow.dynamic.DynamicDetailActivity;
import app.follow.dynamic.MyDynamicActivity;

import app.net3.UserManager;

import app.dialog3.AvatarView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.dynamic.view.utils.DynamicRecyclerAdapter;
import com.hl.follow.bean.DynamicBean;
import com.hl.follow.bean.DynamicContentBean;
import com.hl.follow.bean.UserInfo;
import com.hl.follow.impl.livedata.DynamicViewModel;
import com.hl.kewlplayer.KewlPlayerVideoHolder;
import com.hl.legionmodel.LegionBasicInfo;
import com.hl.user.fra.BaseFra;

import app.flash.FlashView;

import app.util2.Analytics;
import app.util2.DialogLauncher;

import app.media.thumb.ConfirmDialog;

import app.dynamic.listener.DynamicFeedAdapter2;
import app.dynamic.listener.MomentAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.multitype.LoadMoreBinder;
import app.multitype.ItemClickListener2;
import app.multitype.SingleTypeResolver;
import app.multitype.TypeRegistry;
import app.multitype.ItemViewBinder;
import app.multitype.TypeResolver;

import app.widget5.LabelImageView;
import app.widget5.MentionTextView;
import app.widget5.EmptyView;
import app.widget5.SafeLinearLayoutManager;

import app.lifecycle2.ActionCallback;
import app.lifecycle2.DialogRegistry;

import app.dialog10.NetRequest;

import app.follow.listener2.MomentsClickListener;
import app.follow.listener2.MomentsCallback;
import app.follow.listener2.MomentsScrollListener;
import app.follow.listener2.MomentsDynamicObserver;
import app.follow.listener2.ConfigResponseHandler;
import app.follow.listener2.MomentsPlayerListener;
import app.follow.listener2.MomentsDialogCallback;
import app.follow.listener2.MomentsActionHandler;
import app.follow.listener2.MomentsPageListener;
import app.follow.listener2.MomentsShareListener;
import app.follow.listener2.MomentsActionListener;
import app.follow.listener2.MomentsRefreshListener;
import app.follow.listener2.MomentsScrollListener2;
import app.follow.listener2.DynamicActionListener;

import app.comment.request.DynamicListRequest;
import app.comment.request.UserCountRequest;

import app.net.json.SessionHolder;
import app.net.json.DialogFactoryProvider;

import app.common.util.StringHelper;

import events.EventDispatcher;

import app.stats.FeedReporter;
import app.stats.VolumeMonitor;

import app.lifecycle.FlashStyle;

import app.legion.LegionManager;

import app.follow3.FeedActions;
import app.follow3.VideoTypeResolver;

import app.listener2.Callback;

import app.preview.gl.AppHelper;

import app.assets.ResourceHelper;

import app.prefs.MmkvStore;

/**
 * Receives row taps from the item binders through ItemClickListener2, taps on the header views
 * through View.OnClickListener, and volume changes from the VolumeMonitor registered in onResume.
 */
public class MomentsFragment extends BaseFra implements ItemClickListener2, View.OnClickListener, VolumeMonitor.VolumeListener {
    public static final String ARG_ENABLED = StringHelper.convert("", "");
    public static final String ARG_EXTRA_ID = StringHelper.convert("", "");
    public static final String ARG_PARAM = StringHelper.convert("", "");
    public static final String ARG_SUB_ID = StringHelper.convert("", "");
    public static final String ARG_TYPE = StringHelper.convert("", "");
    public static String currentTag = StringHelper.convert("", "");
    public DynamicFeedAdapter2 adapter;
    public DynamicRecyclerAdapter adapter2;
    public MomentAdapter adapter3;
    public DynamicBean currentItem;
    public int currentTab;
    /**
     * Backs adapter2 by reference (set in onCreateView), so every change here must be followed by
     * a notify call. Once a non-empty page arrives it holds DynamicBean rows followed by one
     * LoadMoreBinder.EmptyItem footer.
     */
    public final LinkedList<Object> dataList = new LinkedList<>();
    /**
     * Stays -1 until onCreateView reads ARG_TYPE. The values 1, 3, 5 and 7 change behaviour: 1
     * enables the header, count request and guide; 3 reports exposure even when not visible; 5 is
     * reported and launched as 6 and has its own empty text; 7 also toggles the host's comment
     * hint.
     */
    public int feedType = -1;
    public LoadMoreBinder footerAdapter;
    public EmptyView loadingView;
    public boolean mGridEnabled = true;
    public VolumeMonitor mVolumeMonitor;
    public KewlPlayerVideoHolder mVideoPlayHelper;
    /**
     * Overwritten with the code field of each successful list result and reset to 0 when a first
     * page is handled.
     */
    public int page = 0;
    public View rootView;
    public RecyclerView recyclerView;
    public ConstraintLayout officialTopLayout;
    public AvatarView avatarView;
    public FrameLayout hotLayout;
    public FlashView nameView;
    public MentionTextView contentView;
    public ImageView followBtn;
    public SwipeRefreshLayout refreshLayout;
    public DynamicViewModel viewModel;
    public boolean isSoundOn = false;
    /**
     * While true, the next response clears dataList before adding rows; it starts true so the
     * first load replaces, and every response sets it back to false.
     */
    public boolean firstPageLoaded = true;
    public int currentPosition = -1;
    /**
     * A value of 0 means no visible period is being timed; see reportPageStay.
     */
    public long pageStartTimestamp;
    public boolean isVisible;
    public UserCountRequest countRequest;
    public boolean isFirstFollow = true;
    /**
     * Holds only the most recent page received, not the whole list; exposure reporting and the
     * header check read it.
     */
    public List<DynamicBean> dataList2;
    public String param;
    public String subId;
    public String extraId;
    public DynamicsListener listener;
    /**
     * Taken from the result's message field and reset to "" when a first page is handled.
     */
    public String nextCursor;
    /**
     * Set when a request starts and cleared first thing in its response, so at most one list
     * request is in flight.
     */
    public boolean isBusy;

    /**
     * str is the paging cursor; fresh loads pass "". A call made while a request is in flight is
     * dropped, but firstPageLoaded is read only when the response arrives. So if refreshData runs
     * during a pending load-more, its own request is ignored, and the pending response still
     * clears and replaces the list.
     */
    public final void loadDynamics(String str) {
        if (isActivityAlive() && !this.isBusy) {
            this.isBusy = true;
            LegionManager legionManager = LegionManager.INSTANCE;
            LegionBasicInfo legionInfo = LegionManager.currentLegion;
            // Falls back to an empty legion id when no legion is current.
            String id = legionInfo != null ? legionInfo.legionId : "";
            DynamicListRequest dynamicListRequest = new DynamicListRequest(this.param, this.subId, str, this.extraId, id, this.isSoundOn, new Callback() {
                @Override
                public void onResult(int code, Object data) {
                    // Moves the work onto uiHandler so that dataList, the adapter and the views
                    // are changed on that handler's thread rather than on the network callback's.
                    MomentsFragment.this.uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Cleared before any other handling so that a failed response still
                            // allows the next load.
                            MomentsFragment.this.isBusy = false;
                            // This reset runs before the result code is checked, so a failed first
                            // page leaves an empty list, and the failure branch then shows the
                            // loading view.
                            if (MomentsFragment.this.firstPageLoaded) {
                                MomentsFragment.this.page = 0;
                                MomentsFragment.this.nextCursor = "";
                                MomentsFragment.this.dataList.clear();
                            }
                            MomentsFragment.this.refreshLayout.setRefreshing(false);
                            MomentsFragment.this.dismissLoading();
                            // Code 1 is treated as success, and data is then cast to
                            // DynamicListResult.
                            if (code == 1) {
                                DynamicListRequest.DynamicListResult dynamicListResult = (DynamicListRequest.DynamicListResult) data;
                                MomentsFragment.this.dataList2 = dynamicListResult.dynamics;
                                if (MomentsFragment.this.firstPageLoaded) {
                                    MomentsFragment momentsFragment = MomentsFragment.this;
                                    momentsFragment.trackExposure(momentsFragment.dataList2);
                                }
                                MomentsFragment.this.page = dynamicListResult.code;
                                MomentsFragment.this.nextCursor = dynamicListResult.message;
                                // An empty or null page adds nothing and leaves the existing rows
                                // and footer in place.
                                if (MomentsFragment.this.dataList2 != null && MomentsFragment.this.dataList2.size() > 0) {
                                    // The last entry is the load-more footer; drop it and re-append after the new page.
                                    if (MomentsFragment.this.dataList.size() > 0) {
                                        MomentsFragment.this.dataList.remove(MomentsFragment.this.dataList.size() - 1);
                                    }
                                    // With [A, B, footer] and a new page [C, D], the list becomes
                                    // [A, B, C, D, footer].
                                    MomentsFragment.this.dataList.addAll(MomentsFragment.this.dataList2);
                                    MomentsFragment.this.dataList.add(new LoadMoreBinder.EmptyItem());
                                }
                                MomentsFragment.this.recyclerView.setVisibility(0);
                                MomentsFragment.setLoadingVisibility(MomentsFragment.this, 8);
                                if (MomentsFragment.this.dataList2.size() == 0 && MomentsFragment.this.dataList == null
                                        || MomentsFragment.this.dataList.size() == 0) {
                                    MomentsFragment.setLoadingVisibility(MomentsFragment.this, 0);
                                } else {
                                    // The header candidate is the first post of the latest page,
                                    // not of the whole list. An appended page whose first post is
                                    // not official-top therefore hides the header again.
                                    DynamicBean dynamicBean = MomentsFragment.this.dataList2.get(0);
                                    if (dynamicBean == null || dynamicBean.getIs_official_top() != 1 || 1 != MomentsFragment.this.feedType) {
                                        MomentsFragment.this.officialTopLayout.setVisibility(8);
                                    } else {
                                        MomentsFragment.this.officialTopLayout.setVisibility(0);
                                        MomentsFragment.bindHeader(MomentsFragment.this, dynamicBean);
                                    }
                                    MomentsFragment.this.footerAdapter.setFooterState(1);
                                    MomentsFragment.this.adapter2.notifyDataSetChanged();
                                }
                            } else if (MomentsFragment.this.dataList != null && MomentsFragment.this.dataList.size() != 0) {
                                MomentsFragment.this.footerAdapter.setFooterState(1);
                            } else {
                                MomentsFragment.setLoadingVisibility(MomentsFragment.this, 0);
                            }
                            MomentsFragment.this.adapter2.notifyDataSetChanged();
                            // From here on, responses append until refreshData or the placeholder
                            // event sets the flag again.
                            MomentsFragment.this.firstPageLoaded = false;
                        }
                    });
                }
            });
            HttpManager.getInstance().execute(dynamicListRequest);
        }
    }

    /**
     * Also used as the action callback registered before opening a detail screen or a live room,
     * so returning can reload from the top.
     */
    public final void refreshData() {
        DynamicRecyclerAdapter dynamicRecyclerAdapter = this.adapter2;
        if (dynamicRecyclerAdapter != null && dynamicRecyclerAdapter.getItemCount() > 0) {
            // Scrolling first keeps the view at the top once the list is replaced with page one.
            this.recyclerView.scrollToPosition(0);
        }
        this.firstPageLoaded = true;
        this.refreshLayout.setRefreshing(true);
        loadDynamics("");
    }

    /**
     * Skipped unless the fragment is visible or feedType is 3, and when the page is null. The 50
     * ms delay lets the posted notifyDataSetChanged take effect before FeedReporter inspects the
     * RecyclerView for visible rows.
     */
    public final void trackExposure(final List<DynamicBean> list) {
        if ((this.isVisible || 3 == this.feedType) && this.recyclerView != null && list != null) {
            this.uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the runnable runs later than it was posted.
                    if (MomentsFragment.this.recyclerView == null) {
                        return;
                    }
                    StringHelper.convert("", "");
                    int unused = MomentsFragment.this.feedType;
                    StringHelper.convert("", "");
                    list.size();
                    StringHelper.convert("", "");
                    MomentsFragment momentsFragment = MomentsFragment.this;
                    FeedReporter.reportVisibleFeeds(MomentsFragment.currentTag, momentsFragment.feedType, momentsFragment.recyclerView, list);
                }
            }, 50L);
        }
    }

    /**
     * Changes sound only when the volume and sound state disagree. With i = 0 and sound on, the
     * first clause is false, so sound is turned off. With i = 5 and sound off, the second clause
     * is false, so sound is turned on. Volume 0 with sound off, or a nonzero volume with sound on,
     * returns at the second check.
     */
    @Override
    public void onVolumeChanged(int i) {
        if (!isActivityAlive() || !isVisible()) {
            return;
        }
        if ((i != 0 || !this.isSoundOn) && (this.isSoundOn || i == 0)) {
            return;
        }
        setVoiceEnabled(!this.isSoundOn);
    }

    @Override
    public void onItemClick(View view, int i) {
        // The position must lie within dataList. The footer row is not a DynamicBean, so tapping
        // it only records currentPosition.
        if (AppHelper.showToastIfFalse(this.mGridEnabled) && i < this.dataList.size() && i != -1) {
            this.currentPosition = i;
            Object obj = this.dataList.get(i);
            if (obj instanceof DynamicBean) {
                openDynamicDetail((DynamicBean) obj);
            }
        }
    }

    /**
     * ARG_ENABLED is not written here, so onCreateView's default of 1 enables the grid; sub and
     * extra ids read back as null.
     */
    public static MomentsFragment createWithType(String str, int i) {
        MomentsFragment newInstance = new MomentsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PARAM, str);
        bundle.putInt(ARG_TYPE, i);
        newInstance.setArguments(bundle);
        return newInstance;
    }

    public static MomentsFragment createWithArgs(String str, String str2, int i, String str3, boolean z) {
        MomentsFragment newInstance = new MomentsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PARAM, str);
        bundle.putString(ARG_SUB_ID, str2);
        bundle.putString(ARG_EXTRA_ID, str3);
        bundle.putInt(ARG_TYPE, i);
        // Stored as an int so onCreateView can default a missing value to 1 and compare it with ==
        // 1.
        bundle.putInt(ARG_ENABLED, z ? 1 : 0);
        newInstance.setArguments(bundle);
        return newInstance;
    }

    /**
     * Sets the shared player volume to 0.5 per channel or mutes it. The player is touched only if
     * dataList contains at least one DynamicBean, and each bean's voice flag is updated so rebound
     * rows show the new state.
     */
    public final void setVoiceEnabled(boolean z) {
        this.isSoundOn = z;
        for(int i = 0; i < this.dataList.size(); i++) {
            Object obj = this.dataList.get(i);
            if(obj instanceof DynamicBean) {
                if(this.isSoundOn && this.mVideoPlayHelper != null) {
                    this.mVideoPlayHelper.setVolume(0.5f, 0.5f);
                } else if(this.mVideoPlayHelper != null) {
                    this.mVideoPlayHelper.setVolume(0.0f, 0.0f);
                }
                ((DynamicBean) obj).setHaveVoice(this.isSoundOn);
            }
        }
        this.adapter2.notifyDataSetChanged();
    }

    /**
     * The registry id is passed to the detail activity together with a callback that calls
     * refreshData. Feed type 5 is both reported and launched as type 6; every other type is passed
     * through unchanged.
     */
    public final void openDynamicDetail(DynamicBean bean) {
        int noId = DialogRegistry.NO_ID;
        int register = DialogRegistry.DialogRegistryHolder.instance.register(this, new ActionCallback() {
            @Override
            public void onAction() {
                MomentsFragment.this.refreshData();
            }
        });
        if (this.feedType == 5) {
            FeedReporter.reportFeed(bean, 2, 6, 0);
            DynamicDetailActivity.launchWithBeanAndType(this.hostActivity, bean, 6, false, register);
        } else {
            FeedReporter.reportFeed(bean, 2, this.feedType, 0);
            DynamicDetailActivity.launchWithBeanAndType(this.hostActivity, bean, this.feedType, false, register);
        }
        Analytics.reportFeedEvent(bean.getFeed_id(), bean.getUser_id(), bean.getC(), bean.getD(), currentTag, 15, true, false);
    }

    /**
     * Stops one short of the end to skip the footer item and casts every other entry to
     * DynamicBean. Every post by the user with that uid gets the new follow state, so duplicates
     * stay consistent.
     */
    public static void updateFollowState(MomentsFragment momentsFragment, String id, int state) {
        for(int i = 0; i < momentsFragment.dataList.size() - 1; i++) {
            UserInfo userInfo = ((DynamicBean) momentsFragment.dataList.get(i)).getUser();
            if(userInfo != null && TextUtils.equals(userInfo.getUid(), id)) {
                userInfo.setIs_follow(state);
            }
        }
        momentsFragment.adapter2.notifyDataSetChanged();
    }

    /**
     * One player instance is shared by all rows; it is created on first use (and again after
     * onStop releases it) and reparented into viewGroup on each call. The cover is hidden and the
     * progress bar shown until the player callback reacts. A non-empty path is loaded and then
     * paused, and z picks half volume or mute. Both callbacks are replaced on every call, so they
     * track the latest row.
     */
    public static void initVideoPlayer(MomentsFragment momentsFragment, ViewGroup viewGroup, LabelImageView imageView, ProgressBar progressBar, String str, boolean z) {
        if(momentsFragment.mVideoPlayHelper == null) {
            momentsFragment.mVideoPlayHelper = new KewlPlayerVideoHolder(momentsFragment.hostActivity, null, true, true);
        }
        if(imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        if(progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(str)) {
            momentsFragment.mVideoPlayHelper.setVideoPath(str);
            momentsFragment.mVideoPlayHelper.pause();
        }
        if(z) {
            momentsFragment.mVideoPlayHelper.setVolume(0.5f, 0.5f);
        } else {
            momentsFragment.mVideoPlayHelper.setVolume(0.0f, 0.0f);
        }
        momentsFragment.mVideoPlayHelper.setParentView(viewGroup);
        momentsFragment.mVideoPlayHelper.setLoadingCallback(new ConfigResponseHandler(momentsFragment));
        momentsFragment.mVideoPlayHelper.setCallback(new MomentsPlayerListener(momentsFragment, progressBar, imageView, viewGroup));
    }

    /**
     * Uses the child fragment manager, so the dialog belongs to this fragment; the listener
     * carries the post the dialog acts on.
     */
    public static void showReportDialog(MomentsFragment momentsFragment, DynamicBean dynamicBean) {
        FragmentManager childFragmentManager = momentsFragment.getChildFragmentManager();
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.listener = new DynamicActionListener(momentsFragment, dynamicBean);
        confirmDialog.showDialog(childFragmentManager, ConfirmDialog.class.getName());
    }

    /**
     * i is a View visibility constant, where 0 is VISIBLE and 8 is GONE. For feed type 7 inside
     * MyDynamicActivity, the host's comment hint follows the loading view.
     */
    public static void setLoadingVisibility(MomentsFragment momentsFragment, int i) {
        momentsFragment.loadingView.setVisibility(i);
        if (momentsFragment.feedType == 7 && (momentsFragment.hostActivity instanceof MyDynamicActivity)) {
            ((MyDynamicActivity) momentsFragment.hostActivity).commentHint.setVisibility(i);
        }
        if (momentsFragment.feedType == 5) {
            momentsFragment.loadingView.setVisibility(i);
        }
    }

    /**
     * Stores the post in currentItem before registering this fragment as the click listener of the
     * header views. Any header click reaching onClick therefore finds currentItem set.
     */
    public static void bindHeader(MomentsFragment momentsFragment, DynamicBean dynamicBean) {
        momentsFragment.currentItem = dynamicBean;
        UserInfo user = dynamicBean.getUser();
        if (user != null) {
            ImageView imageView = momentsFragment.followBtn;
            boolean z = true;
            // Requires a logged-in user with a uid. The follow button appears only on another
            // user's post that is not followed (is_follow != 1).
            imageView.setVisibility(!user.getUid().equals(UserManager.instance.getUser().getUid()) && user.getIs_follow() != 1 ? 0 : 8);
            momentsFragment.followBtn.setSelected(user.getIs_follow() != 0);
            // Shown for any nonzero live_status.
            momentsFragment.hotLayout.setVisibility(user.getLive_status() != 0 ? 0 : 8);
            momentsFragment.followBtn.setOnClickListener(momentsFragment);
            momentsFragment.avatarView.setOnClickListener(momentsFragment);
            momentsFragment.nameView.setOnClickListener(momentsFragment);
            momentsFragment.officialTopLayout.setOnClickListener(momentsFragment);
            DynamicContentBean content = dynamicBean.getContent();
            if (content != null && !TextUtils.isEmpty(content.getText())) {
                // Collapses the text to three lines with an expand control, and keeps the full
                // text in the view's tag.
                momentsFragment.contentView.setTextWithExpand(content.getText(), true, 3, new MomentsClickListener(momentsFragment, dynamicBean));
                momentsFragment.contentView.setTag(content.getText());
                momentsFragment.contentView.setVisibility(0);
            } else {
                momentsFragment.contentView.setVisibility(8);
            }
            if (user.getNft_user() != 1) {
                z = false;
            }
            // Uses the alternate avatar and scene only when nft_user is 1 and an alternate avatar
            // URL is present; otherwise it uses the normal face image.
            if (!z || TextUtils.isEmpty(user.getNft_avatar())) {
                momentsFragment.avatarView.loadAvatar(user.getFace(), R.drawable.aawwnn, AvatarView.Scene.DEFAULT);
            } else {
                momentsFragment.avatarView.loadAvatar(user.getNft_avatar(), R.drawable.aawwnn, AvatarView.Scene.HIVE_AVART);
            }
            momentsFragment.nameView.setText(user.getNickname());
            // -16777216 is opaque black as an ARGB int, used as the animated colour paired with
            // the user's marquee style.
            momentsFragment.nameView.applyFlashConfig(FlashStyle.fromFlash(user.getMarquee()), FlashStyle.ofColorAnimated(-16777216, true));
        }
    }

    /**
     * When hidden, it clears the stay timer and does nothing more. When visible, it starts a new
     * timer and reports exposure for the last page.
     */
    public void onVisibilityChanged(boolean z) {
        this.isVisible = z;
        if (!z) {
            this.pageStartTimestamp = 0L;
            return;
        }
        if (1 == this.feedType) {
            // For the follow feed, the count request is created once and sent only on the first
            // visible call of this fragment instance.
            if (this.countRequest == null) {
                this.countRequest = new UserCountRequest(new MomentsDialogCallback(this));
            }
            if (this.isFirstFollow) {
                this.isFirstFollow = false;
                UserCountRequest userCountRequest = this.countRequest;
                HttpManager.getInstance().execute(userCountRequest);
            }
            if (this.adapter2 != null) {
                // A persisted MMKV flag is read and then set, so the adapters' guide flags are
                // raised once per stored flag rather than on every visit.
                if (!MmkvStore.createDefault().kv.getBoolean(StringHelper.convert("", ""), false)) {
                    MmkvStore.createDefault().kv.putBoolean(StringHelper.convert("", ""), true);
                    this.adapter3.pendingGuide = z;
                    this.adapter.firstItemPending = z;
                    this.adapter2.notifyDataSetChanged();
                }
            }
        }
        this.pageStartTimestamp = System.currentTimeMillis();
        trackExposure(this.dataList2);
    }

    /**
     * Reports the interval from pageStartTimestamp to now, with type 5 mapped to 6, only when a
     * timer is running; the timer is cleared either way.
     */
    public void reportPageStay() {
        long j = this.pageStartTimestamp;
        if (j != 0) {
            if (this.feedType == 5) {
                FeedReporter.reportPlayDuration(j, System.currentTimeMillis(), 1, 6);
            } else {
                FeedReporter.reportPlayDuration(j, System.currentTimeMillis(), 1, this.feedType);
            }
        }
        this.pageStartTimestamp = 0L;
    }

    /**
     * z is true when hidden; visibility is updated first, then the stay is reported.
     */
    @Override
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        onVisibilityChanged(!z);
        if (!z) {
            return;
        }
        reportPageStay();
    }

    /**
     * Views are matched by id to the header fields found in onCreateView: follow button, header
     * layout, avatar and name. When currentTab is not 0, each of these taps only scrolls to the
     * top.
     */
    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.bbeegg) {
            if (this.currentTab == 0) {
                DynamicBean dynamicBean = this.currentItem;
                // The follow request works on the header post; MomentsCallback receives its
                // result.
                FeedActions.follow(dynamicBean, NetRequest.requestCodeSecond, new MomentsCallback(this, dynamicBean));
            } else {
                this.recyclerView.smoothScrollToPosition(0);
            }
        } else if (id == R.id.eeaacc) {
            if (this.currentTab != 0) {
                this.recyclerView.smoothScrollToPosition(0);
            } else {
                openDynamicDetail(this.currentItem);
            }
        } else if (id == R.id.bbdduu || id == R.id.bbeerr) {
            if (this.currentTab == 0) {
                int noId = DialogRegistry.NO_ID;
                // Registers refreshData as the callback, so the feed reloads from the top after
                // returning from the author's live room.
                int register = DialogRegistry.DialogRegistryHolder.instance.register(this, new ActionCallback() {
                    @Override
                    public void onAction() {
                        MomentsFragment.this.refreshData();
                    }
                });
                UserInfo user = this.currentItem.getUser();
                DialogFactoryProvider provider = SessionHolder.getInstance().session;
                Context context = getContext();
                String uid = user.getUid();
                ((DialogLauncher) provider).enterLiveRoomAt(context, uid, null, 0, true, -1, register);
            } else {
                this.recyclerView.smoothScrollToPosition(0);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        KewlPlayerVideoHolder kewlPlayerVideoHolder = this.mVideoPlayHelper;
        if (kewlPlayerVideoHolder != null) {
            // Pausing here stops playback while the fragment is not in the foreground.
            kewlPlayerVideoHolder.pause();
        }
        VolumeMonitor volumeMonitor = this.mVolumeMonitor;
        if (volumeMonitor != null) {
            // Unregistered so volume changes are ignored until onResume registers the monitor
            // again.
            volumeMonitor.unregister();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The monitor is created once and re-registered on each resume, with this fragment as its
        // listener.
        if (this.mVolumeMonitor != null) {
            VolumeMonitor volumeMonitor = mVolumeMonitor;
            volumeMonitor.listener = this;
            volumeMonitor.register();
        } else {
            mVolumeMonitor = new VolumeMonitor(this.hostActivity);
            mVolumeMonitor.listener = this;
            mVolumeMonitor.register();
        }
        // Replays the last known visibility, which restarts the stay timer and exposure reporting
        // after a pause.
        onVisibilityChanged(this.isVisible);
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // Visibility is updated before the stay is reported, in the same order as onHiddenChanged.
        onVisibilityChanged(z);
        if (!z) {
            reportPageStay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        KewlPlayerVideoHolder kewlPlayerVideoHolder = this.mVideoPlayHelper;
        if (kewlPlayerVideoHolder != null) {
            // Callbacks are detached before release so the player cannot call back into this
            // fragment. The field is then nulled, and initVideoPlayer builds a new player next
            // time.
            kewlPlayerVideoHolder.pause();
            if (mVideoPlayHelper != null) {
                mVideoPlayHelper.setLoadingCallback(null);
                mVideoPlayHelper.setCallback(null);
                mVideoPlayHelper.release();
                mVideoPlayHelper = null;
            }
        }
        // The stay is reported only if the fragment was shown and visible when it stopped.
        if (!isHidden() && isVisible) {
            reportPageStay();
        }
    }

    /**
     * Delivered through EventDispatcher, registered in onCreate. The list is cleared and the
     * adapter notified before reloading, so old rows disappear at once rather than when the
     * response arrives.
     */
    public void onEventMainThread(PlaceholderHolder placeholderHolder) {
        if (!isActivityAlive()) {
            return;
        }
        this.dataList.clear();
        this.adapter2.notifyDataSetChanged();
        this.firstPageLoaded = true;
        this.refreshLayout.setRefreshing(true);
        loadDynamics("");
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        boolean z = false;
        this.rootView = layoutInflater.inflate(R.layout.yyii, viewGroup, false);
        Bundle arguments = getArguments();
        // getArguments must be non-null, so instances must come from createWithType or
        // createWithArgs.
        this.param = arguments.getString(ARG_PARAM);
        this.feedType = arguments.getInt(ARG_TYPE);
        this.mGridEnabled = arguments.getInt(ARG_ENABLED, 1) == 1 ? true : z;
        this.subId = arguments.getString(ARG_SUB_ID);
        this.extraId = arguments.getString(ARG_EXTRA_ID);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.bbeeyy);
        this.officialTopLayout = (ConstraintLayout) this.rootView.findViewById(R.id.eeaacc);
        this.avatarView = (AvatarView) this.rootView.findViewById(R.id.bbdduu);
        this.hotLayout = (FrameLayout) this.rootView.findViewById(R.id.jjnnuu);
        this.nameView = (FlashView) this.rootView.findViewById(R.id.bbeerr);
        this.contentView = (MentionTextView) this.rootView.findViewById(R.id.bbeebb);
        this.followBtn = (ImageView) this.rootView.findViewById(R.id.bbeegg);
        SafeLinearLayoutManager layoutManager = new SafeLinearLayoutManager(this.hostActivity);
        this.recyclerView.setLayoutManager(layoutManager);
        // Three parallel lists line up, by index, an item class, its binder and its type resolver.
        this.adapter2 = new DynamicRecyclerAdapter<>();
        ArrayList arrayList = new ArrayList<>();
        ArrayList arrayList2 = new ArrayList<>();
        ArrayList arrayList3 = new ArrayList<>();
        this.adapter3 = new MomentAdapter(this.hostActivity, this.feedType, this);
        this.adapter3.actionListener = new MomentsActionHandler(this);
        this.adapter = new DynamicFeedAdapter2(this.hostActivity, this.feedType, this);
        this.adapter.listener = new MomentsPageListener(this);
        this.adapter.userListener = new MomentsShareListener(this);
        // DynamicBean is registered twice, once with each feed binder, and each entry gets its own
        // VideoTypeResolver; the footer class gets a single-type resolver.
        arrayList.add(DynamicBean.class);
        arrayList2.add(this.adapter);
        arrayList3.add(new VideoTypeResolver<>());
        this.adapter.loggedIn = this.mGridEnabled;
        arrayList.add(DynamicBean.class);
        arrayList2.add(this.adapter3);
        arrayList3.add(new VideoTypeResolver<>());
        this.adapter3.hasLogin = this.mGridEnabled;
        this.footerAdapter = new LoadMoreBinder();
        arrayList.add(LoadMoreBinder.EmptyItem.class);
        arrayList2.add(this.footerAdapter);
        arrayList3.add(new SingleTypeResolver());
        DynamicRecyclerAdapter dynamicRecyclerAdapter = this.adapter2;
        int size = arrayList.size();
        // Adds each class, binder and resolver to the adapter's registry in list order and points
        // each binder back at the adapter.
        for (int i = 0; i < size; i++) {
            Class itemClass = (Class) arrayList.get(i);
            ItemViewBinder binder = (ItemViewBinder) arrayList2.get(i);
            TypeResolver resolver = (TypeResolver) arrayList3.get(i);
            TypeRegistry registry = dynamicRecyclerAdapter.typeRegistry;
            registry.itemClasses.add(itemClass);
            registry.itemBinders.add(binder);
            registry.itemTypeResolvers.add(resolver);
            binder.adapter = dynamicRecyclerAdapter;
        }
        this.adapter2.items = this.dataList;
        this.recyclerView.setAdapter(this.adapter2);
        this.loadingView = (EmptyView) this.rootView.findViewById(R.id.bbeedd);
        if (this.feedType == 5) {
            this.loadingView.setText(ResourceHelper.getInstance().getString(R.string.eevvaa));
        } else {
            this.loadingView.setText(ResourceHelper.getInstance().getString(R.string.bbhhzz));
        }
        this.loadingView.setTryErrorClick(new MomentsActionListener(this));
        this.refreshLayout = (SwipeRefreshLayout) this.rootView.findViewById(R.id.bbeezz);
        // The spinner is shown before the first load; the response stops it.
        this.refreshLayout.setRefreshing(true);
        this.refreshLayout.setOnRefreshListener(new MomentsRefreshListener(this));
        this.recyclerView.addOnScrollListener(new MomentsScrollListener2(this));
        loadDynamics("");
        this.recyclerView.addOnScrollListener(new MomentsScrollListener(this, this.hostActivity));
        DynamicViewModel dynamicViewModel = this.viewModel;
        // viewModel is normally set by onCreate, which runs before onCreateView. The observer is
        // tied to the fragment's lifecycle.
        if (dynamicViewModel != null) {
            dynamicViewModel.getLiveData().observe(this, new MomentsDynamicObserver(this));
        }
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events stop once the fragment is destroyed.
        EventDispatcher.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, and kept if already assigned.
        if(this.viewModel == null) {
            this.viewModel = new ViewModelProvider(this).get(DynamicViewModel.class);
        }
        EventDispatcher.getDefault().register(this);
    }

    public interface DynamicsListener {

    }
}
