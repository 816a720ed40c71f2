package com.valnelor.video.chat.presenter.telnevel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.valnelor.video.chat.msgcontent.TelneVelMsgContent;
import com.valnelor.video.chat.presenter.IViewPresenter;

public interface ITelneVelPresenter extends IViewPresenter {
    String getTitle();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy();


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    @Override
    void start();

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @Override
    void stop();


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @Override
    void resume();


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    @Override
    void pause();

    void bindContent(TelneVelMsgContent msgContent);

    void fetchBox(boolean needRequest);

    void hide();

    /** Shows the day's box state again (the live page's bridge asks it when the page refreshes it). */
    void refresh();

    /** What the page's bridge reads as the presenter's info: its title. */
    default String getChainInfo() {
        return getTitle();
    }

}
