/*
 * Declares a presenter for an official live channel page that joins view attachment and countdown
 * callbacks with dialog, popup, channel-entry and history-loading actions. Its start, resume,
 * pause, stop and destroy methods carry lifecycle annotations, so a registered lifecycle observer
 * calls them on the matching events.
 */
package com.valnelor.video.chat.presenter.official;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.valnelor.video.chat.presenter.IViewPresenter;

import zensaza.CountdownView;

public interface ILiveOfficialPresenter extends IViewPresenter, CountdownView {
    void showDialog();

    void dismissPopup();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy();

    void requestChannelEnter();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void pause();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void resume();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void stop();

    void loadHistory(String vid, boolean newBroadcast, boolean forceReload);
}
