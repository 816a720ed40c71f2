/*
 * Declares the lucky treasure box presenter contract: show a box by type, open one with a stat,
 * dismiss it, and five lifecycle hooks annotated so a Lifecycle observer calls each on its
 * matching event.
 */
package com.valnelor.video.chat.presenter.treasurebox.lucky;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.valnelor.video.chat.presenter.IViewPresenter;

public interface ILuckyTreasureBoxPresenter extends IViewPresenter {
    public void showBox(int boxType);

    public void openBoxWithStat(int boxType);

    /**
     * 关闭宝匣Box
     */
    public void dismissBox();

    /**
     * Default alias, so callers that hide this presenter close the box the same way dismissBox
     * does.
     */
    default void hide() {
        dismissBox();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void resume();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void pause();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void stop();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy();
}
