/*
 * Presenter contract for the activity dialog. It adds handleMessage to IViewPresenter and
 * re-declares each lifecycle method with the Lifecycle event that triggers it.
 */
package com.app.activedialog;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.app.activedialog.message.ActiveDialogMsgContent;
import com.valnelor.video.chat.presenter.IViewPresenter;

/**
 * 活动弹窗 Presenter 接口
 * */
public interface IActiveDialogPresenter extends IViewPresenter {

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy();

    /**
     * Receives one parsed activity message. The implementation decides whether that message leads
     * to a shown dialog.
     */
    void handleMessage(ActiveDialogMsgContent msg);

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
