/*
 * Contract for the host-task chest widget presenter, extending the base view presenter. The
 * lifecycle methods carry OnLifecycleEvent annotations that map destroy, start, stop, resume and
 * pause to the matching lifecycle events.
 */
package com.valnelor.video.chat.presenter.treasurebox.hosttask;

import android.annotation.SuppressLint;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.valnelor.video.chat.msgcontent.BonusTaskMsgContent;
import com.valnelor.video.chat.presenter.IViewPresenter;
import com.tallavik.immsgmodel.GiftMsgContent;

public interface IHostTaskTreasureBoxPresenter extends IViewPresenter {

    // advances gift-count tasks when the task's gift arrives
    void onGiftReceived(GiftMsgContent msg);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void stop();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void resume();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void pause();

    void setVisible(boolean visible);
    // advances tasks of type 1 by one step
    void increaseProgress();

    void showBonusTask(BonusTaskMsgContent msg);

    /**
     * Reloads the task when the widget is visible, or clears it otherwise.
     */
    void refreshTask();

    /**
     * Zero hides the widget; other values may show it.
     */
    void updateVisibility(int visibility);
    void dismissDialogs();
    void onTreasureClick();

    @SuppressLint({"SetTextI18n"})
    public void refreshProgress();
}
