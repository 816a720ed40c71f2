/*
 * Declares a presenter that shows first-gift tips. It redeclares the lifecycle methods with
 * androidx annotations so that, once registered as an observer, it follows its owner's resume,
 * start, pause, stop and destroy events.
 */
package com.valnelor.video.chat.presenter.brirera;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.valnelor.video.chat.msgcontent.FirstGiftUserMsgContent;
import com.valnelor.video.chat.presenter.IViewPresenter;

public interface ILiveBrireRaPresenter extends IViewPresenter {

    void showFirstGiftTip(FirstGiftUserMsgContent msgContent);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void resume();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start();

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
