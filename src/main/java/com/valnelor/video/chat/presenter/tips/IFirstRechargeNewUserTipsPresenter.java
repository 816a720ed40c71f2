/*
 * Declares the gift-entry tip badge presenter: keys are added one at a time or cleared together,
 * and the lifecycle methods carry OnLifecycleEvent so that, when observed, each lifecycle event
 * reaches the matching method.
 */
package com.valnelor.video.chat.presenter.tips;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.valnelor.video.chat.presenter.IPageLifecycle;

public interface IFirstRechargeNewUserTipsPresenter extends IPageLifecycle {
    void clearTips();

    void addTip(String key);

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
