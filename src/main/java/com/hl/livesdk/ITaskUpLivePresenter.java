package com.hl.livesdk;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.valnelor.video.chat.presenter.IViewPresenter;

public interface ITaskUpLivePresenter extends IViewPresenter {

    void onRetry();

    void onError(int code, String msg);

    void onLoadFinished();

    void onRefresh();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void resume();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void pause();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void stop();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy();
}
