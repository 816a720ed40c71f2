/*
 * Declares what a room-level presenter offers: fetching info for a room, reporting a user event, a
 * visibility flag, applying a level-info string, and lifecycle hooks. The @OnLifecycleEvent
 * annotations tie destroy, pause, resume, start and stop to the matching androidx Lifecycle events
 * once the presenter is registered as an observer.
 */
package com.valnelor.video.chat.presenter.roomlevel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.selvitec.model.BoostRoomInfo;
import app.selvitec.model.BoostUser;

import app.listener2.Callback;

import com.valnelor.video.chat.presenter.IViewPresenter;

public interface IRoomLevelPresenter extends IViewPresenter {

    void requestInfo(BoostRoomInfo boostRoomInfo,Callback callback);
    void reportEvent(BoostUser boostUser);
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Override
    public void destroy();

    public void setVisible(boolean visible);
    public boolean getVisible();

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    @Override
    public void pause();

    public void applyLevelInfo(String info);

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @Override
    public void resume();

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    @Override
    public void start();

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @Override
    public void stop();

}
