/*
 * The contract a turnplate presenter adds to IViewPresenter: showTurnplate opens the turnplate for
 * a type and a gift target, and isDialogShowing reports whether it is on screen. The lifecycle
 * callbacks are redeclared with the same lifecycle events.
 */
package com.valnelor.video.chat.presenter.GarriTia;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.valnelor.video.chat.gift.SendGiftTargetInfo;
import com.valnelor.video.chat.presenter.IViewPresenter;

public interface IGarriTiaPresenter extends IViewPresenter {
    void showTurnplate(String type, SendGiftTargetInfo targetInfo);

    boolean isDialogShowing();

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
