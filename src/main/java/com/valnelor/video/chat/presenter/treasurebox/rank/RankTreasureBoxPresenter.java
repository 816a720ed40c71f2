/*
 * Implements the rank treasure box presenter without state: attachView binds nothing and reports
 * false, and each lifecycle hook forwards this presenter to the matching PageLifecycleHandlers
 * method.
 */
package com.valnelor.video.chat.presenter.treasurebox.rank;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;

public class RankTreasureBoxPresenter implements IRankTreasureBoxPresenter {
    /** The rank box holds no view of its own: nothing to bind. */
    @Override
    public boolean attachView(@NonNull View rootView, ChatPageView view) {
        return false;
    }

    /**
     * Each hook only forwards this presenter; what runs per event, and in what order, is left to
     * PageLifecycleHandlers.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        PageLifecycleHandlers.onResumePage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        PageLifecycleHandlers.onPausePage(this);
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

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        PageLifecycleHandlers.onDestroyPage(this);
    }
}
