package com.valnelor.video.chat.presenter.alverel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.valnelor.video.chat.presenter.IViewPresenter;

public interface IObsSceneRankPresenter extends IViewPresenter {

    void setPage(int pageIndex);

    void setRankVisible(boolean visible);

    void onLoaded(boolean tab1, String errmsg);

    void refresh();

    void selectTab(int tabIndex);

    void showRules();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy();
}
