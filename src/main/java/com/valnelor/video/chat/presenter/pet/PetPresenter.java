/*
 * Controls the pet pendant in a live room. attachView requests the room's pet into
 * petListLiveData, observes two view-model streams and registers for room visibility changes.
 * showPendant builds the pendant inside the DraggablePetView the first time and shows or hides it
 * by canShow. refreshVisibility and restoreVisibility apply the same canShow rule later. Each time
 * the pendant actually becomes visible, an analytics event is reported. A five-second
 * CountdownTimer hides the tips text, and canShowTips blocks new text from setContent until the
 * countdown finishes or is cancelled.
 */
package com.valnelor.video.chat.presenter.pet;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import util.strings.StringDecoder;

import app.net3.ApiManager;
import app.net3.RoomInfo;
import app.net3.UserManager;

import context.ConfigManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.user.fra.BaseFra;
import com.valnelor.video.chat.presenter.IViewPresenter;
import com.valnelor.video.chat.presenter.pet.viewmodel.PetViewModel;

import app.pet.ui.PetPendantView;
import app.pet.ui.DraggablePetView;

import app.util2.CountdownTimer;
import app.util2.Analytics;

import app.live.room.LiveRoomFragment3;

import app.core.ActionResult;
import app.dispatch3.CommonUtils;
import app.dispatch3.ObserverDispatcher;
import app.dispatch3.ScreenResultObserver;

import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;

import app.logging.FileLogger;

import app.live.net.TelneVelActionRequest;

import in.DispatchClickListener;
import chat.ui2.ClickDispatcher;
import close.CloseAction;
import app.lordenix.SwitchingListener;

import visibility.VisibilityListener;
import visibility.VisibilityManager;

import java.util.concurrent.atomic.AtomicBoolean;

public class PetPresenter implements IViewPresenter {

    public DraggablePetView pendantView;

    public ChatPageView fragment;

    /**
     * Read once when the presenter is built. Its uid is used for the pet request in attachView.
     */
    public final RoomInfo appConfig = UserManager.instance.getCurrent();

    public PetViewModel viewModel;


    public PetListener listener;

    public boolean isHorizontal;
    public final String sessionId;

    public static final int DEFAULT_CODE = 0;
    public final String roomId;

    public String petTitle;

    public int retryCount;

    public final boolean tipsEnabled;

    // tips 模式
    private static final int PET_STATUS_TIPS = 1;

    /**
     * Starts at 0. setContent accepts text only when this equals PET_STATUS_TIPS.
     */
    public int petStatus;

    public CountdownTimer countdownTimer;
    // 倒计时期间不接收新的 tips 文案
    public boolean canShowTips = true;

    static {
        StringDecoder.decode("", "");
    }

    public PetPresenter(boolean isHorizontal, String roomId, boolean tipsEnabled, String sessionId) {
        this.isHorizontal = isHorizontal;
        this.roomId = roomId;
        this.tipsEnabled = tipsEnabled;
        this.sessionId = sessionId;
    }

    public AtomicBoolean pending = new AtomicBoolean(false);

    /**
     * Skips the refresh once the fragment is detached, is not added, or its activity is gone,
     * because canShow would read a dead fragment.
     */
    public VisibilityListener visibilityListener = new VisibilityListener() {
        @Override
        public void onVisibilityChanged() {
            if (fragment == null || !((BaseFra) fragment).isActivityAlive() || !fragment.isAdded()) {
                return;
            }
            refreshVisibility();
        }
    };

    @Override
    public boolean attachView(@NonNull View view, ChatPageView fragment) {
        this.fragment = fragment;

        viewModel = (PetViewModel) CommonUtils.createViewModel(PetViewModel.class);
        if (viewModel != null) {
            ApiManager.BaseRequest request = new TelneVelActionRequest(appConfig.getUid(), roomId, sessionId);
            request.liveData = viewModel.petListLiveData;
            HttpManager.getInstance().send(request);
        }

        // The observers are bound to the fragment's view lifecycle, so they stop when its view is
        // destroyed.
        viewModel.petListLiveData.observe(this.fragment.getViewLifecycleOwner(), petObserver);
        viewModel.petDetailLiveData.observe(this.fragment.getViewLifecycleOwner(), statusObserver);

        // 监听可见性变化
        VisibilityManager.Holder.INSTANCE.register(roomId, visibilityListener);

        pendantView = view.findViewById(R.id.ggbbbb);

        // Always reports success, even if the pendant view id is not found.
        return true;
    }


    public final Observer<ActionResult> petObserver = new ObserverDispatcher(this, 9);

    public final Observer<ActionResult> statusObserver = new ScreenResultObserver(this, 8);


    public void showPendant(String url, String rankUrl, String tipsText) {
        // Does nothing when tips are disabled or when attachView found no pendant view.
        if (!tipsEnabled) {
            return;
        }
        if (pendantView == null) {
            return;
        }

        if (!canShow()) {
            // Here a hidden pendant uses GONE, while refreshVisibility uses INVISIBLE.
            pendantView.setVisibility(View.GONE);
        } else { // 真的显示了，统计埋点
            pendantView.setVisibility(View.VISIBLE);
            // 埋点：宠物入口展示
            if (isHorizontal) {
                Analytics.report(165406);
            } else {
                Analytics.report(174406);
            }
        }

        // These listeners are built on every call but attached only when the pendant is first
        // created.
        DispatchClickListener pendantClickListener = new DispatchClickListener(this, 6);
        ClickDispatcher tipsClickListener = new ClickDispatcher(this, 10);
        CloseAction closeAction = new CloseAction(this, 10);
        // 挂件尚未添加时创建
        if (pendantView.getChildCount() <= 1) {
            Context context = pendantView.context;
            pendantView.petPendant = new PetPendantView(context, url, rankUrl, tipsText, null);
            pendantView.petPendant.setTag(DraggablePetView.TAG_PET_PENDANT);
            pendantView.petPendant.setOnClickListener(pendantClickListener);
            pendantView.petPendant.setPetPendantCloseListener(new SwitchingListener(closeAction, 9));
            pendantView.addView(pendantView.petPendant);
            View tipsView = pendantView.tipsView;
            // The instanceof test also excludes null, so only a TextView tips view gets the
            // listener and text.
            if (tipsView != null && tipsView instanceof TextView) {
                tipsView.setOnClickListener(tipsClickListener);
                pendantView.tipsView.setAlpha(1.0F);
                ((TextView) pendantView.tipsView).setText(tipsText);
            }
            // Clicking the tips stays off until setContent enables it.
            pendantView.setTipsClickEnable(false);
            // 埋点：宠物入口展示
            Analytics.report(isHorizontal ? 1656 : 1745);
        }
        // 展示五秒，五秒后消失
        startCountdown();
    }


    public interface PetListener {
    }

    @Override
    public void destroy() {
        // Only stops the countdown. The pendant and the visibility registration are left as they
        // are.
        cancelCountdown();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        PageLifecycleHandlers.onPausePage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        PageLifecycleHandlers.onResumePage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        PageLifecycleHandlers.onStartPage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        PageLifecycleHandlers.onStopPage(this);
    }


    /**
     * Can only make the pendant visible, never hide it. Returning early when it is already visible
     * avoids a duplicate analytics report. Unlike refreshVisibility, it does not check tipsEnabled
     * or whether the pendant was built.
     */
    public void restoreVisibility() {
        if (pendantView == null) {
            return;
        }
        if (pendantView.getVisibility() == View.VISIBLE) {
            return;
        }
        if (canShow()) {
            pendantView.setVisibility(View.VISIBLE);
            // 埋点：宠物入口展示
            if (isHorizontal) {
                Analytics.report(165406);
            } else {
                Analytics.report(174406);
            }
        }
    }


    /**
     * Unlike restoreVisibility, it reports again each time canShow holds, even if the pendant was
     * already visible.
     */
    public void refreshVisibility() {
        if (!tipsEnabled) {
            return;
        }

        // 挂件未添加时不处理
        if (pendantView == null || pendantView.getChildCount() == 0) {
            return;
        }

        if (canShow()) {
            pendantView.setVisibility(View.VISIBLE);
            // 埋点：宠物入口展示
            if (isHorizontal) {
                Analytics.report(165406);
            } else {
                Analytics.report(174406);
            }
        } else {
            // INVISIBLE keeps the pendant's layout space, so it can reappear in place.
            pendantView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The checks run in order and the first failure returns false. A viewer (isAnchor false) with
     * pets disabled in config gets false even with no panel, no team PK, and the room visible. The
     * fragment must be a LiveRoomFragment3.
     */
    public final boolean canShow() {

        if (fragment == null) {
            return false;
        }

        LiveRoomFragment3 manage = (LiveRoomFragment3) this.fragment;
        if (manage.isPanelShowing()) {
            return false;
        }


        // pk状态
        if (manage.isTeamPkActive()) {
            return false;
        }

        if (!VisibilityManager.Holder.INSTANCE.isVisible(roomId)) {
            return false;
        }

        if (manage.isAnchor || ConfigManager.getInstance().isPetEnabled()) {
            return true;
        } else {
            return false;
        }
    }

    public void setContent(String str, boolean enable) {
        // 非 tips 模式不接收文案变更
        if (!isTipsMode()) {
            return;
        }
        // While a countdown runs, new text is dropped rather than queued.
        if (!canShowTips) {
            return;
        }
        if (pendantView != null) {
            // The new text and its clickability last only until the countdown started here hides
            // them.
            pendantView.setContent(str);
            pendantView.setTipsClickEnable(enable);
            // 展示五秒，五秒后消失
            startCountdown();
        }
    }

    public boolean isTipsMode() {
        return petStatus == PET_STATUS_TIPS;
    }

    public final void startCountdown() {
        // Runs for 5000 ms with 1000 ms ticks. Only onFinish does any work.
        countdownTimer = new CountdownTimer(5 * 1000L, 1000L);
        countdownTimer.listener = new CountdownTimer.TickListener() {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                // 展示五秒，五秒后消失
                if (pendantView != null) {
                    pendantView.setTipsVisible(false);
                    pendantView.setTipsClickEnable(false);
                }
                // Resetting through cancelCountdown clears the timer reference and sets
                // canShowTips back to true, so the next text can arrive.
                cancelCountdown();
            }
        };
        countdownTimer.start();
        // Set after start(), so new text is blocked from the moment the countdown begins.
        canShowTips = false;
    }

    /**
     * With no timer running, this only sets canShowTips back to true.
     */
    public void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        canShowTips = true;
    }
}
