/*
 * Tracks a daily box on the live page and shows, hides and counts it down. attachView records a
 * first-shown date if none is stored and observes the view model's boxLiveData through
 * statusObserver. fetchBox submits a CofferInfoTask that is given that same live data. bindContent
 * copies a pushed message's status and expiry into dayState and calls refresh. refresh toggles the
 * page's box flag, may schedule a TelneVelRefreshTask and starts at most one countdown timer,
 * which destroy cancels.
 */
package com.valnelor.video.chat.presenter.telnevel;

import app.settings3.PrefsStore;

import app.core.ActionResult;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import app.coffer.CofferInfoTask;

import app.AppRuntime;

import util.strings.StringDecoder;

import app.telnevel.actions.TelneVelCountdownTask;
import app.telnevel.actions.TelneVelRefreshTask;

import com.hl.common.http.HttpManager;
import com.valnelor.video.chat.msgcontent.TelneVelMsgContent;
import com.valnelor.video.chat.presenter.telnevel.viewmodel.TelneVelViewModel;

import app.util2.BaseCountdownTimer;

import app.live.room.LiveRoomFragment3;

import java.text.SimpleDateFormat;

import app.dispatch3.ObserverDispatcher;
import app.dispatch3.CommonUtils;

import app.util6.StringCodec;

import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;

public class TelneVelDayPresenter implements ITelneVelPresenter {

    public View view;

    public ChatPageView fragment;

    /**
     * An ObserverDispatcher built with this presenter; attachView registers it on boxLiveData for
     * the page's view lifecycle.
     */
    public final Observer<ActionResult> statusObserver = new ObserverDispatcher(this, 6);

    /**
     * Created lazily by bindContent. level is read as the remaining box count, and count as the
     * remaining time passed to the timer.
     */
    public CofferInfoTask.CofferAmounts dayState;

    /**
     * At most one countdown runs: refresh starts one only while this is null, and destroy cancels
     * and clears it.
     */
    public BaseCountdownTimer timer;

    public TelneVelViewModel viewModel;

    public TelneVelDayPresenter() {
    }

    @Override
    public void bindContent(TelneVelMsgContent msgContent) {
        if (msgContent == null) {
            return;
        }
        if (dayState == null) {
            dayState = new CofferInfoTask.CofferAmounts();
        }
        dayState.level = msgContent.getStatus();
        dayState.count = msgContent.getExpire();
        refresh();
    }

    @Override
    public boolean attachView(@NonNull View rootView, ChatPageView pageView) {
        this.view = rootView;
        this.fragment = pageView;
        // Passing false writes today's date only when no date is stored yet.
        recordDayShown(false);
        if (fragment != null) {
            viewModel = (TelneVelViewModel) CommonUtils.createViewModel(TelneVelViewModel.class);
            // Observing with the view lifecycle owner stops delivery once the page's view is
            // destroyed.
            viewModel.boxLiveData.observe(fragment.getViewLifecycleOwner(), statusObserver);
        }

        return false;
    }

    public final void setBoxShown(boolean isShow) {
        if (fragment != null) {
            LiveRoomFragment3 liveFragment = (LiveRoomFragment3) fragment;
            // Only a real change updates the flag and refreshes the countdown controller's
            // visibility for the three ids, so repeated calls with the same value do nothing.
            if (liveFragment.telneVelShown != isShow) {
                liveFragment.telneVelShown = isShow;
                if (liveFragment.countdownController != null) {
                    liveFragment.countdownController.refreshVisibility(120);
                    liveFragment.countdownController.refreshVisibility(121);
                    liveFragment.countdownController.refreshVisibility(114);
                }
            }
        }
    }


    @Override
    public String getTitle() {
        // The title is null, so the interface's default getChainInfo also returns null.
        return null;
    }

    @Override
    public void destroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void fetchBox(boolean needRequest) {

        if (viewModel == null) {
            return;
        }
        // true submits a CofferInfoTask whose liveData is the observed boxLiveData; false only
        // hides the box.
        if (needRequest) {
            CofferInfoTask task = new CofferInfoTask();
            task.liveData = viewModel.boxLiveData;
            HttpManager.getInstance().submit(task);
        } else {
            setBoxShown(false);
        }
    }

    @SuppressLint("SimpleDateFormat")
    public final void recordDayShown(boolean boxShown) {
        if (fragment == null) {
            return;
        }
        long now = System.currentTimeMillis();
        // Falls back to the application context when the page is detached and getContext returns
        // null.
        Context context = fragment.getContext() != null ? fragment.getContext() : AppRuntime.getContext();
        String lastShowDate = PrefsStore.getInstance(context).getString(StringCodec.encode("", ""), "");
        // Writes when nothing is stored yet or when the box was shown; boxShown true also stores a
        // true boolean flag.
        if (TextUtils.isEmpty(lastShowDate) || boxShown) {
            String today = new SimpleDateFormat(StringDecoder.decode("", "")).format(now);
            PrefsStore prefs = PrefsStore.getInstance(context);
            String dateKey = StringCodec.encode("", "");
            prefs.editor.putString(dateKey, today);
            prefs.put(dateKey, today);
            if (boxShown) {
                PrefsStore shownPrefs = PrefsStore.getInstance(fragment.getContext());
                String shownKey = StringCodec.encode("", "");
                shownPrefs.editor.putBoolean(shownKey, true);
                shownPrefs.put(shownKey, Boolean.TRUE);
            }

        }
    }

    public void refresh() {
        if (dayState == null) {
            return;
        }
        if (view == null) {
            return;
        }

        // Example: level 2 and count 3600 show the box and, with no timer running, start one for
        // 3600 * 1000L = 3600000. Level 0 only hides the box. Count 200000 exceeds 129600, so no
        // timer starts.
        int remainedTime = dayState.count;

        int remainBoxNum = dayState.level;

        if (view != null) {
            if (remainBoxNum <= 0) {
                setBoxShown(false);
            } else {

                setBoxShown(true);

                boolean isClickAnimationPlayed = PrefsStore.getInstance(fragment.getContext()).getBoolean(StringCodec.encode("", ""), false);

                String lastShowDate = PrefsStore.getInstance(fragment.getContext()).getString(StringCodec.encode("", ""), "");
                boolean shownToday = !TextUtils.isEmpty(lastShowDate) && TextUtils.equals(lastShowDate, new SimpleDateFormat(StringDecoder.decode("", "")).format(System.currentTimeMillis()));

                // Skipped only when today's date is recorded and the flag is already set
                if (!shownToday || !isClickAnimationPlayed) {
                    if (fragment != null) {
                        TelneVelRefreshTask task = new TelneVelRefreshTask(this);

                        ((LiveRoomFragment3) fragment).runDelayed(true, task);
                    }
                }

                if (remainedTime <= 129600 && timer == null) {
                    // 1000L makes the product a long, so large counts cannot overflow int.
                    timer = new TelneVelCountdownTask(this, remainedTime * 1000L, 1000L);
                    timer.start();
                }

            }
        }
    }

    @Override
    public void hide() {
        // Only clears the page flag; dayState and any running timer are left as they are.
        setBoxShown(false);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        PageLifecycleHandlers.onPause(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        PageLifecycleHandlers.onResume(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        PageLifecycleHandlers.onStart(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        PageLifecycleHandlers.onStop(this);
    }

}
