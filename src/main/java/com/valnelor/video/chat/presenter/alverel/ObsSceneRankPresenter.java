/*
 * Shows rank data on a host chat page, as a header in portrait and as a panel from a ViewStub in
 * landscape. attachView must run first: it stores the host, builds the header, inflates the panel
 * once, picks the mode from the device orientation and requests rank data, whose results go to
 * infoObserver. refreshViews copies configInfo and infoList into both views and shows the one for
 * the current mode. switchMode later toggles between them, and observeRankData sends a config
 * request whose result feeds dataObserver. The annotated lifecycle methods pass this presenter to
 * PageLifecycleHandlers.
 */
package com.valnelor.video.chat.presenter.alverel;

import app.core.ActionResult;
import app.dispatch3.CommonUtils;
import app.dispatch3.ScreenResultObserver;
import app.legion.TaggedObserver;
import app.download2.CallbackDispatcher;
import app.live.room.LiveRoomFragment3;
import app.net3.ApiManager;
import app.alverel.AlveRelConfigRequest;
import app.rank.view.AlveRelView;
import app.rank.view.AlveRelViewBase;
import app.util8.DisplayUtils;
import app.AppRuntime;
import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;
import obs.rank.AlveRelDataCallback;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.user.fra.BaseFra;
import com.valnelor.video.chat.presenter.club.ClubLiveGuideDialog;
import com.valnelor.video.chat.presenter.alverel.bean.AlveRelConfigInfo;
import com.valnelor.video.chat.presenter.alverel.bean.AlveRelInfoData;
import com.valnelor.video.chat.presenter.alverel.viewmodel.AlveRelViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 榜单场景Presenter
 */
public class ObsSceneRankPresenter implements IObsSceneRankPresenter {
    public ChatPageView hostFragment;
    public AlveRelViewModel viewModel;
    public AlveRelViewBase headerView;
    public FrameLayout headerContainer;
    public AlveRelViewBase panelView;
    public View stubView;
    public AlveRelConfigInfo configInfo;
    /**
     * One list is given to both header and panel, and switchMode shows a view only when it is
     * non-empty.
     */
    public final List<AlveRelInfoData> infoList = new ArrayList<>();
    public ClubLiveGuideDialog guideDialog;
    /**
     * Measured in dp and used by applyTopMargin whenever the given top is zero or negative.
     */
    public int defaultTopMargin = 302;
    /**
     * attachView sets this to 0 in landscape and to DEFAULT_ORIENTATION otherwise; switchMode
     * overwrites it.
     */
    public int currentMode = LiveRoomFragment3.DEFAULT_ORIENTATION; // 当前模式：横屏或竖屏
    /**
     * Checked and set by requestRankInfo, so a call made while it is true sends nothing.
     */
    public final AtomicBoolean requesting = new AtomicBoolean(false);

    @Override
    public void requestRankInfo() {
        // The host must be a BaseFra, or this cast throws ClassCastException.
        if (hostFragment == null || !((BaseFra) hostFragment).isActivityAlive() || viewModel == null) {
            return;
        }
        if (requesting.get()) { // 正在请求
            return;
        }
        requesting.set(true);
        // The host page title is passed as the rank tag, as in attachView.
        viewModel.requestRank(hostFragment.getTitle(), StringDecoder.decode("", ""));
    }

    @Override
    public void applyTopMargin(int top) {
        if (headerView != null) {
            // The header sits in a FrameLayout, whose layout params extend MarginLayoutParams, so
            // this cast holds after attachView.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) headerView.getLayoutParams();
            if (lp != null) {
                // A positive top is used as is in pixels; for example 0 or -1 becomes dpToPx(302).
                if (top > 0) {
                    lp.topMargin = top;
                } else {
                    lp.topMargin = DisplayUtils.dpToPx(defaultTopMargin);
                }
                headerView.setLayoutParams(lp);
            }
        }
    }

    @Override
    public void playSlideAnimation(boolean isOpen) {
        // In portrait the panel is not used, so no slide animation runs.
        if (currentMode == LiveRoomFragment3.DEFAULT_ORIENTATION) {
            return;
        }
        if (hostFragment == null
                || !((BaseFra) hostFragment).isActivityAlive()
                || stubView == null
                || hostFragment.getContext().getResources() == null) {
            return;
        }
        // Opening plays fly_back and closing plays fly_out; setFillAfter keeps the panel at the
        // animation's end position instead of snapping back.
        if (isOpen) {
            Animation animFlyBack = AnimationUtils.loadAnimation(hostFragment.getContext(), R.anim.obs_rank_fly_back);
            animFlyBack.setFillAfter(true);
            stubView.startAnimation(animFlyBack);
        } else {
            Animation animFlyOut = AnimationUtils.loadAnimation(hostFragment.getContext(), R.anim.obs_rank_fly_out);
            animFlyOut.setFillAfter(true);
            stubView.startAnimation(animFlyOut);
        }
    }

    @Override
    public boolean attachView(@NonNull View root, ChatPageView hostFragment) {
        this.hostFragment = hostFragment;
        headerContainer = root.findViewById(R.id.fl_obs_rank_header);
        // The header stays hidden until refreshViews or switchMode shows it.
        headerContainer.setVisibility(View.GONE);
        headerView = new AlveRelView(this.hostFragment.getContext());
        // Header and panel get separate AlveRelDataCallback instances with ids 1 and 0.
        headerView.setHeadClickListener(new AlveRelDataCallback(this, 1));
        headerContainer.addView(headerView);
        // A ViewStub can be inflated only once, so the stubView check also stops a second inflate
        // on a repeat attach.
        if (root != null && stubView == null && this.hostFragment != null) {
            ViewStub stub = root.findViewById(R.id.vs_obs_rank_panel);
            if (stub != null) {
                stubView = stub.inflate();
                // The panel stays hidden until refreshViews or switchMode shows it in landscape.
                stubView.setVisibility(View.GONE);
                panelView = stubView.findViewById(R.id.obs_rank_panel);
                panelView.setFollowClickListener(new CallbackDispatcher(this, 27));
                panelView.setHeadClickListener(new AlveRelDataCallback(this, 0));
            }
        }
        // The orientation is read from the application context's configuration, not from the
        // host's.
        Configuration configuration = AppRuntime.getContext().getResources().getConfiguration();
        if (configuration != null) {
            int orientation = configuration.orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                String tag = LiveRoomFragment3.LOG_TAG;
                currentMode = 0;
            } else {
                currentMode = LiveRoomFragment3.DEFAULT_ORIENTATION;
            }
        }
        if (this.hostFragment != null) {
            viewModel = (AlveRelViewModel) CommonUtils.createViewModel(AlveRelViewModel.class);
            // Observing with the host's view lifecycle owner stops delivery once the host view is
            // destroyed.
            viewModel.rankResult.observe(this.hostFragment.getViewLifecycleOwner(), infoObserver);
            viewModel.requestRank(this.hostFragment.getTitle(), StringDecoder.decode("", "")); // 请求排行榜数据
        }
        // Always returns false.
        return false;
    }

    public final void refreshViews() {
        // Does nothing until attachView has created the header, the panel and the stub view.
        if (headerView == null
                || panelView == null
                || stubView == null) {
            return;
        }
        // Only the view for the current mode is shown here; hiding the other is left to
        // switchMode.
        if (currentMode == LiveRoomFragment3.DEFAULT_ORIENTATION) { // 竖屏
            headerContainer.setVisibility(View.VISIBLE);
        } else {
            stubView.setVisibility(View.VISIBLE);
        }
        // Both views get the data whatever the mode, so a later mode switch shows current content
        // at once.
        headerView.setAlveRelConfigInfo(configInfo);
        panelView.setAlveRelConfigInfo(configInfo);
        headerView.setAlveRelInfoData(infoList);
        panelView.setAlveRelInfoData(infoList);
    }

    @Override
    public void switchMode(int mode) {
        currentMode = mode;
        if (mode == LiveRoomFragment3.DEFAULT_ORIENTATION) { // 竖屏
            // A view is shown only once data exists; for example, switching to landscape with an
            // empty list hides the header and leaves the panel unchanged.
            if (infoList.size() > 0) {
                headerContainer.setVisibility(View.VISIBLE);
            }
            if (stubView != null) {
                stubView.setVisibility(View.GONE);
            }
        } else {
            if (infoList.size() > 0) {
                if (stubView != null) {
                    stubView.setVisibility(View.VISIBLE);
                }
            }
            // headerContainer is not null-checked, so attachView must have run before this.
            headerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Both observers are built at construction, before attachView or observeRankData registers
     * them.
     */
    public final androidx.lifecycle.Observer<ActionResult> infoObserver =
            new ScreenResultObserver(this, 7);
    public final androidx.lifecycle.Observer<ActionResult> dataObserver =
            new TaggedObserver(this, 7);

    @Override
    public void observeRankData() {
        if (hostFragment != null
                && ((BaseFra) hostFragment).isActivityAlive()) {
            if (viewModel != null) {
                viewModel.secondRankResult.observe(hostFragment.getViewLifecycleOwner(),
                        dataObserver);
                // The host must be a LiveRoomFragment3, and its chat state supplies the rank type
                // for the config request.
                if (((LiveRoomFragment3) hostFragment).syncChatState() != null) {
                    int rankType = ((LiveRoomFragment3) hostFragment).syncChatState().rankType;
                    ApiManager.BaseRequest request = new AlveRelConfigRequest(rankType);
                    // Binding the request to secondRankResult makes the response arrive where
                    // dataObserver was just registered.
                    request.liveData = viewModel.secondRankResult;
                    HttpManager.getInstance().send(request);
                }
            }
        }
    }

    @Override
    public void setFollowState(boolean isSuccess, String anchorId) {
        if (hostFragment == null
                || !((BaseFra) hostFragment).isActivityAlive()) {
            return;
        }
        if (panelView != null) {
            // Updates with an empty anchor id are dropped, since the panel has no anchor to match.
            if (!TextUtils.isEmpty(anchorId)) {
                panelView.onStateChanged(isSuccess, anchorId);
            }
        }
    }

    /**
     * These run on the matching Lifecycle event once the presenter is added as an observer, and
     * each one just passes this presenter to PageLifecycleHandlers.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    @Override
    public void start() {
        PageLifecycleHandlers.onStartPage(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @Override
    public void resume() {
        PageLifecycleHandlers.onResumePage(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    @Override
    public void pause() {
        PageLifecycleHandlers.onPausePage(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @Override
    public void stop() {
        PageLifecycleHandlers.onStopPage(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Override
    public void destroy() {
        // Page teardown is left entirely to PageLifecycleHandlers; this presenter keeps its views
        // and its observers.
        PageLifecycleHandlers.onDestroyPage(this);
    }
}
