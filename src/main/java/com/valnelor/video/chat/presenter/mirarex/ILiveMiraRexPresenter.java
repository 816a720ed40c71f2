/*
 * Declares the presenter that shows a rank message in the live room: showRank takes the message,
 * and the lifecycle methods carry OnLifecycleEvent so that, when observed, each androidx lifecycle
 * event reaches the matching method.
 */
package com.valnelor.video.chat.presenter.mirarex;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.valnelor.video.chat.msgcontent.MiraRexRankMsgContent;
import com.valnelor.video.chat.presenter.IViewPresenter;

public interface ILiveMiraRexPresenter extends IViewPresenter {
    void showRank(MiraRexRankMsgContent content);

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
