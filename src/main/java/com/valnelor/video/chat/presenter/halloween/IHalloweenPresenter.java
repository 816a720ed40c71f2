/*
 * Contract for a presenter that reacts to Halloween start and end messages in a room. The
 * lifecycle methods are redeclared with their events, so an implementation registered as a
 * lifecycle observer gets resume, pause, stop, start and destroy calls automatically.
 */
package com.valnelor.video.chat.presenter.halloween;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.app.highhalloween.message.HalloweenEndMsgContent;
import com.app.highhalloween.message.HalloweenStartMsgContent;
import com.valnelor.video.chat.presenter.IViewPresenter;

public interface IHalloweenPresenter extends IViewPresenter {
    /**
     * Called for each start message; implementations decide whether it belongs to this room.
     */
    void onHalloweenStart(HalloweenStartMsgContent content);
    void onHalloweenEnd(HalloweenEndMsgContent content);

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
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy();
}
