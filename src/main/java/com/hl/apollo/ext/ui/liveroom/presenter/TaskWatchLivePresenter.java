/*
 * Hooks task features into the live-room page. attachView must run first: it stores the page,
 * observes its view lifecycle, finds the badge container, builds four UICallbacks, registers the
 * half-window, chat and award callbacks with TaskManager, and starts the award poll timer. destroy
 * unregisters the callbacks and cancels both timers. Events from TaskManager reach the callbacks,
 * which open the task fragment, post chat messages, update the countdown badge or show the award
 * dialog. They do this by reading and writing the public fields here.
 */
package com.hl.apollo.ext.ui.liveroom.presenter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.assets.ResourceHelper;
import app.strings.StringLookup;
import app.condition.parse.TaskManager;
import app.data.Prompt;
import app.data.Response2;
import app.download2.CallbackDispatcher;
import app.live.room.LiveRoomFragment3;
import app.net.request.SingleValueRequest;
import app.net3.UserManager;
import app.report4.AppUtils;
import app.util2.Analytics;
import app.widget4.CountdownBadgeView;

import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;

import com.highlive.live.R;
import com.hl.apollo.ext.dispacher.UICallback;
import com.hl.apollo.ext.processor.handler.LiveRoomHalfWindowHandlerProcessor;
import com.hl.apollo.ext.processor.handler.LiveRoomPublicChatHandlerProcessor;
import com.hl.apollo.ext.processor.handler.ReceiveAwardDialogHandlerProcessor;
import com.hl.apollo.ext.ui.dialog.ReceiveAwardDialog;
import com.hl.apollo.ext.ui.liveroom.fragment.LiveRoomTaskFragment;
import com.hl.apollo.timer.HeartTimer;
import com.hl.apollo.timer.TimerManager;
import com.hl.common.http.HttpManager;
import com.hl.livesdk.ITaskWatchLivePresenter;
import com.hl.user.fra.BaseFra;

import java.util.Map;

/**
 * 观看直播间
 */
public class TaskWatchLivePresenter implements ITaskWatchLivePresenter {
    /**
     * This is set in attachView. The callbacks and timers all dereference it, so they assume
     * attachView has already run.
     */
    public ChatPageView fragment;
    public ReceiveAwardDialog awardDialog;
    public LiveRoomTaskFragment taskFragment;
    public UICallback halfWindowCallback;
    public UICallback chatCallback;
    public UICallback taskUpdateCallback;
    public UICallback awardCallback;
    /**
     * This is looked up in attachView. When it is null, TaskBadgeCallback never creates the badge.
     */
    public LinearLayout container;

    /**
     * TaskBadgeCallback creates this on its first type 1 event and adds it to the container.
     */
    public CountdownBadgeView taskView;

    /**
     * These lifecycle methods run only because attachView adds this presenter as an observer of
     * the fragment's view lifecycle; each one forwards to PageLifecycleHandlers.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    @Override
    public void pause() {
        PageLifecycleHandlers.onPausePage(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @Override
    public void resume() {
        PageLifecycleHandlers.onResumePage(this);
    }

    @Override
    public boolean onBackPressed(boolean isDestroy) {
        // While the task fragment or award dialog is showing, this returns true so the back press
        // is consumed. The window is dismissed only when isDestroy is set, and the task fragment
        // is checked before the dialog.
        if (taskFragment != null && taskFragment.isShowing()) {
            if (isDestroy) {
                if (taskFragment != null && taskFragment.isShowing()) {
                    taskFragment.dismiss();
                    taskFragment = null;
                }
            }
            return true;
        }

        if (awardDialog != null && awardDialog.isShowing()) {
            if(isDestroy) {
                awardDialog.dismiss();
            }
            return true;
        }

        return false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    @Override
    public void start() {
        PageLifecycleHandlers.onStartPage(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @Override
    public void stop() {
        PageLifecycleHandlers.onStopPage(this);
    }

    @Override
    public boolean attachView(@NonNull View view, ChatPageView fra) {
        this.fragment = fra;

        // The observer is tied to the view lifecycle, so the start, resume, pause and stop events
        // follow the fragment's view rather than the fragment itself.
        fra.getViewLifecycleOwner().getLifecycle().addObserver(this);

        container = view.findViewById(R.id.bbjjww);

        halfWindowCallback = new UICallback() {
            @Override
            public boolean handle(int type, Map<String, Object> data) {
                // A payload without a Response2, or one that arrives while the page is disabled or
                // its activity is gone, is consumed without any UI.
                Object obj = data.get(StringLookup.lookup("", ""));
                if (!(obj instanceof Response2)) {
                    return true;
                }

                if (!fragment.isEnabledFor(false) || !((BaseFra) fragment).isActivityAlive()) {
                    return true;
                }

                // The task fragment opens only while the page is not active. The prompt is read
                // with a direct cast instead of through getTaskInfo, and the new fragment replaces
                // the field that onBackPressed checks.
                if (!fragment.isActive()) {
                    Response2 response = (Response2) obj;
                    Prompt holder;
                    holder = (Prompt) data.get(StringLookup.lookup("", ""));
                    Prompt.reportDismiss(holder);
                    taskFragment = new LiveRoomTaskFragment(response, holder, fragment);
                    taskFragment.show2(fragment.getFragmentManager(), StringLookup.lookup("", ""));
                }
                return true;
            }

            @Override
            public LifecycleOwner getLifecycleOwner() {
                return fragment.getViewLifecycleOwner();
            }
        };

        chatCallback = new PublicChatTaskCallback(this);

        taskUpdateCallback = new TaskBadgeCallback(this);

        awardCallback = new UICallback() {
            @Override
            public boolean handle(int type, Map<String, Object> data) {
                Object obj = data.get(StringLookup.lookup("", ""));
                if (!(obj instanceof Response2)) {
                    return true;
                }
                Response2 response = (Response2) obj;
                if (((BaseFra) fragment).isActivityAlive()) {
                    // When the page is active and the user's apolloLevel is above 0, the award is
                    // consumed without a dialog. Otherwise a dismiss is reported and a
                    // ReceiveAwardDialog opens with AwardDialogCallback as its confirm listener.
                    if (fragment.isActive() && UserManager.instance.getUser().apolloLevel > 0) {
                        return true;
                    }
                    Prompt holder;
                    holder = getTaskInfo(TaskWatchLivePresenter.this, data);
                    Prompt.reportDismiss(holder);
                    AwardDialogCallback awardDialogCallback = new AwardDialogCallback(TaskWatchLivePresenter.this, holder, response);
                    awardDialog = new ReceiveAwardDialog(fragment.getContext(), response);
                    // Each new dialog replaces the field, so onBackPressed only sees the latest
                    // one.
                    awardDialog.confirmListener = awardDialogCallback;
                    awardDialog.show4();
                }
                return true;
            }

            @Override
            public LifecycleOwner getLifecycleOwner() {
                return fragment.getViewLifecycleOwner();
            }
        };

        // Each callback is registered under a looked-up key together with the processor class that
        // feeds it. The callback's getLifecycleOwner exposes the fragment's view lifecycle.
        TaskManager.registerHandlerWithCallback(StringLookup.lookup("", ""), LiveRoomHalfWindowHandlerProcessor.class, halfWindowCallback);
        TaskManager.registerHandlerWithCallback(StringLookup.lookup("", ""), LiveRoomPublicChatHandlerProcessor.class, chatCallback);
        TaskManager.registerHandlerWithCallback(StringLookup.lookup("", ""), ReceiveAwardDialogHandlerProcessor.class, awardCallback);
        AppUtils.logWithArgs(StringLookup.lookup("", ""), StringLookup.lookup("", ""));

        // Only the award poll timer starts here, and destroy cancels it along with hintTimer.
        TimerManager.start(awardPollTimer);

        return false;
    }

    /**
     * Returns the Prompt stored under the prompt key, or null when that value is absent or of
     * another type. The presenter argument is not read.
     */
    public static Prompt getTaskInfo(TaskWatchLivePresenter presenter, Map<String, Object> data) {
        Object info = data.get(StringLookup.lookup("", ""));
        if (info instanceof Prompt) {
            return (Prompt) info;
        }
        return null;
    }


    @Override
    public void destroy() {
        AppUtils.logWithArgs(StringLookup.lookup("", ""), StringLookup.lookup("", ""));

        // Each callback is removed under the key it was registered with.
        TaskManager.unregisterHandler(StringLookup.lookup("", ""), halfWindowCallback);
        TaskManager.unregisterHandler(StringLookup.lookup("", ""), chatCallback);
        TaskManager.unregisterHandler(StringLookup.lookup("", ""), taskUpdateCallback);
        TaskManager.unregisterHandler(StringLookup.lookup("", ""), awardCallback);

        TimerManager.cancel(awardPollTimer);
        TimerManager.cancel(hintTimer);
    }

    @Override
    public void loadData() {
        AppUtils.logWithArgs(StringLookup.lookup("", ""), StringLookup.lookup("", ""));
    }

    /**
     * On each heartbeat while the activity is alive, this sends a SingleValueRequest for the room
     * id. The request carries a CallbackDispatcher tagged 2 that points back at this presenter,
     * and the cast assumes the page is a LiveRoomFragment3.
     */
    public HeartTimer awardPollTimer = new HeartTimer(2 * 60 * 1000 + 30 * 1000, 1) {
        @Override
        public void heart(long l) {
            if (((BaseFra) fragment).isActivityAlive()) {
                SingleValueRequest request = new SingleValueRequest(((LiveRoomFragment3) fragment).roomId, new CallbackDispatcher(TaskWatchLivePresenter.this, 2));
                HttpManager.getInstance().send(request);
            }
        }

        @Override
        public void end(boolean b) {

        }
    };

    /**
     * While the page and its context exist, this passes a string resource to the page's
     * updatePetState and reports analytics event 1746.
     */
    public HeartTimer hintTimer = new HeartTimer(1 * 60 * 1000, 1) {
        @Override
        public void heart(long l) {
            if (fragment != null && ((BaseFra) fragment).isActivityAlive() && fragment.getContext() != null) {
                ((LiveRoomFragment3) fragment).updatePetState(ResourceHelper.getInstance().getString(R.string.iizzbb), false);
                Analytics.reportEvent(1746);
            }
        }

        @Override
        public void end(boolean b) {

        }
    };

    /** Nothing is held beyond what destroy() lets go. */
    @Override
    public void release() {
    }
}
