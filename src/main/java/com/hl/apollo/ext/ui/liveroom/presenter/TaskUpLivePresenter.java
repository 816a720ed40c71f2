/*
 * Drives live room task rewards for a ChatPageView that must also be a BaseFra and a
 * LiveRoomFragment3, since several methods cast view to both. attachView stores the view, observes
 * its lifecycle, and registers two UICallbacks with TaskManager: one opens ReceiveAwardDialog and
 * one updates the pet tip. It then posts refreshTask, which requests awards and starts the
 * repeating refreshTimer. onTaskTriggered and refreshTasks also send award requests, and onError
 * counts failures. destroy undoes the registrations, the pending post and the timers.
 */
package com.hl.apollo.ext.ui.liveroom.presenter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.highlive.live.R;
import com.hl.apollo.ext.dispacher.UICallback;
import com.hl.apollo.ext.processor.handler.LiveRoomPetTipsHandlerProcessor;
import com.hl.apollo.ext.processor.handler.ReceiveAwardDialogHandlerProcessor;
import com.hl.apollo.ext.ui.dialog.ReceiveAwardDialog;
import com.hl.apollo.timer.HeartTimer;
import com.hl.apollo.timer.TimerManager;
import com.hl.common.http.HttpManager;
import com.hl.livesdk.ITaskUpLivePresenter;
import com.hl.user.fra.BaseFra;

import app.live.room.LiveRoomFragment3;

import app.download2.CallbackDispatcher;

import app.strings.StringLookup;
import app.condition.parse.TaskManager;

import app.report4.AppUtils;

import logging.LogField;
import app.callback2.LogArgument;

import app.data.Prompt;
import app.data.Response2;

import app.net.request.SingleValueRequest;

import app.task5.MainHandler;

import app.assets.ResourceHelper;

import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;

import java.util.Map;

public class TaskUpLivePresenter implements ITaskUpLivePresenter {

    /**
     * 270000 ms is 4.5 minutes, the wait before the first refresh.
     */
    private static final long REFRESH_DELAY = 270000L;

    public ChatPageView view;
    public ReceiveAwardDialog awardDialog;
    public UICallback awardCallback;
    public UICallback tipsCallback;

    /**
     * Counts the failures reported to onError over this presenter's life; nothing shown resets it.
     */
    public int requestCount;

    @Override
    public boolean attachView(@NonNull View v, ChatPageView callback) {
        this.view = callback;
        // Observing this presenter is what makes the @OnLifecycleEvent methods below receive
        // ON_START, ON_RESUME, ON_PAUSE and ON_STOP.
        callback.getViewLifecycleOwner().getLifecycle().addObserver(this);
        //奖励弹窗回调
        awardCallback = new UICallback() {
            @Override
            public boolean onResult(int processorId, Map<String, Object> input) {
                Object awardObject = input.get(StringLookup.get("", ""));
                if (awardObject instanceof Response2) {
                    // Results that arrive after the activity is gone are dropped, yet onResult
                    // still returns true.
                    if (((BaseFra) view).isActivityAlive()) {
                        Response2 awardInfo = (Response2) awardObject;
                        Object dialogObj = input.get(StringLookup.get("", ""));
                        // The Prompt is optional. When the input lacks one, reportDismiss and the
                        // dialog callback get null.
                        Prompt dialogRepo = null;
                        if (dialogObj instanceof Prompt) {
                            dialogRepo = (Prompt) dialogObj;
                        }
                        Prompt.reportDismiss(dialogRepo);
                        Context context = view.getContext();
                        TaskUpDialogCallback confirmListener = new TaskUpDialogCallback(TaskUpLivePresenter.this, dialogRepo, awardInfo);
                        // Each result replaces awardDialog, so onBackPressed only sees the most
                        // recent dialog.
                        awardDialog = new ReceiveAwardDialog(context, awardInfo);
                        awardDialog.confirmListener = confirmListener;
                        awardDialog.show4();
                    }
                }
                return true;
            }

            @Override
            public LifecycleOwner getLifecycleOwner() {
                return view.getViewLifecycleOwner();
            }
        };
        //宠物提示回调
        tipsCallback = new UICallback() {
            @Override
            public boolean onResult(int processorId, Map<String, Object> input) {
                Object msgObj = input.get(StringLookup.get("", ""));
                if (msgObj instanceof Response2) {
                    if (((BaseFra) view).isActivityAlive()) {
                        Response2 awardTips = (Response2) msgObj;
                        ((LiveRoomFragment3) view).updatePetState(awardTips.description, false);
                    }
                }
                return true;
            }

            @Override
            public LifecycleOwner getLifecycleOwner() {
                return view.getViewLifecycleOwner();
            }
        };
        // Both callbacks stay registered until destroy unregisters them.
        TaskManager.registerHandlerWithCallback(StringLookup.get("", ""), ReceiveAwardDialogHandlerProcessor.class, awardCallback);
        TaskManager.registerHandlerWithCallback(StringLookup.get("", ""), LiveRoomPetTipsHandlerProcessor.class, tipsCallback);
        AppUtils.logWithArgs(StringLookup.get("", ""), StringLookup.get("", ""));
        // refreshTask runs once after REFRESH_DELAY, and from then on refreshTimer repeats the
        // request.
        MainHandler.postDelayed2(refreshTask, REFRESH_DELAY);
        return false;
    }

    public HeartTimer tipsTimer = new HeartTimer((long) 1000 * 60, 1) {
        @Override
        public void heart(long i) {
            // Sets the pet state to a fixed resource string only while the view exists, its
            // activity is alive and it has a context; destroy cancels this timer.
            if (null != view && ((BaseFra) view).isActivityAlive() && null != view.getContext()) {
                ((LiveRoomFragment3) view).updatePetState(ResourceHelper.getInstance().getString(R.string.iioomm), false);
            }
        }

        @Override
        public void end(boolean cancel) {
        }
    };

    /**
     * Built with 15 * 60 * 1000 = 900000 ms, and each tick sends another award request.
     */
    public HeartTimer refreshTimer = new HeartTimer(15 * 60 * 1000L) {
        @Override
        public void heart(long i) {
            requestAward(TaskUpLivePresenter.this);
        }

        @Override
        public void end(boolean cancel) {
        }
    };

    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // Returns early if the post outlives the page, in which case refreshTimer is not
            // started either.
            if (view == null || !((BaseFra) view).isActivityAlive()) {
                return;
            }
            requestAward(TaskUpLivePresenter.this);
            TimerManager.start(refreshTimer);
        }
    };

    public static void requestAward(TaskUpLivePresenter presenter) {
        // Sends a SingleValueRequest for the room's id through HttpManager, with a
        // CallbackDispatcher bound to the presenter for the reply. Nothing is sent once the
        // activity is gone.
        if (((BaseFra) presenter.view).isActivityAlive()) {
            SingleValueRequest awardRequest = new SingleValueRequest(((LiveRoomFragment3) presenter.view).roomId, new CallbackDispatcher(presenter, 1));
            HttpManager.getInstance().execute(awardRequest);
        }
    }

    @Override
    public void onError(int taskTypeId, String errorMessage) {
        // Logs the running failure count together with this failure's message.
        requestCount += 1;
        LogField.Builder countBuilder = new LogField.Builder(-1000);
        countBuilder.putInt(StringLookup.get("", ""), requestCount);
        LogArgument errorCount = new LogArgument(countBuilder);
        LogField.Builder msgBuilder = new LogField.Builder(1);
        msgBuilder.putString(StringLookup.get("", ""), errorMessage);
        LogArgument errorMsg = new LogArgument(msgBuilder);
        AppUtils.logWithArgs(StringLookup.get("", ""), StringLookup.get("", ""), errorCount, errorMsg);
    }

    @Override
    public boolean onBackPressed(boolean dispatch) {
        // 关闭弹窗
        if (null != awardDialog) {
            if (awardDialog.isShowing()) {
                // While the dialog shows, back is consumed and true is returned even when dispatch
                // is false, but the dialog is closed only when dispatch is true. The dialog itself
                // is not cancelable, so this is how back closes it.
                if (dispatch) {
                    awardDialog.dismiss();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRefresh() {
        AppUtils.logWithArgs(StringLookup.get("", ""), StringLookup.get("", ""));
    }

    @Override
    public void onRetry() {
        AppUtils.logWithArgs(StringLookup.get("", ""), StringLookup.get("", ""));
    }

    @Override
    public void onTaskTriggered() {
        requestAward(this);
    }

    @Override
    public void refreshTasks() {
        requestAward(this);
    }

    @Override
    public void onLoadFinished() {
        AppUtils.logWithArgs(StringLookup.get("", ""), StringLookup.get("", ""));
    }

    @Override
    public void destroy() {
        TaskManager.unregisterHandler(StringLookup.get("", ""), awardCallback);
        TaskManager.unregisterHandler(StringLookup.get("", ""), tipsCallback);
        AppUtils.logWithArgs(StringLookup.get("", ""), StringLookup.get("", ""));
        // Removing the pending refreshTask stops it from starting refreshTimer after destroy, and
        // the cancel covers the case where it already ran.
        MainHandler.removeCallbacks2(refreshTask);
        TimerManager.cancel(refreshTimer);
        TimerManager.cancel(tipsTimer);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        // Each lifecycle hook forwards this presenter to PageLifecycleHandlers.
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

    /** Nothing is held beyond what destroy() lets go. */
    @Override
    public void release() {
    }
}
