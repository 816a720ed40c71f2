/*
 * Declares the official host card presenter: callers toggle the tip view and the whole card, and
 * the five lifecycle callbacks are bound through OnLifecycleEvent to the matching Lifecycle
 * events, so a lifecycle this presenter observes calls them itself.
 */
package com.valnelor.video.chat.presenter.officialhost;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.valnelor.video.chat.presenter.IViewPresenter;

public interface ILiveOfficialHostPresenter extends IViewPresenter {

    /**
     * 设置提示视图是否展示
     *
     * @param show 是否展示
     */
    void setTipVisible(boolean show);

    /**
     * 设置主播卡片的显隐
     *
     * @param visible 是否可见
     */
    void setVisible(boolean visible);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy();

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

}
