/*
 * Declares the treasure-box presenter: it fetches the details, shows or dismisses the dialog and
 * returns the cached details, with OnLifecycleEvent on the lifecycle methods.
 */
package com.valnelor.video.chat.presenter.treasurebox;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.bonuschest.DetailRequest;

import com.valnelor.video.chat.presenter.IViewPresenter;

public interface ICommonTreasureBoxPresenter extends IViewPresenter {
    void requestTreasureBox();

    void showDialog();

    void dismissDialog();

    /**
     * openTreasureBox maps to showDialog, while closeTreasureBox and hide both map to
     * dismissDialog, so implementations supply only the two dialog methods.
     */
    default void openTreasureBox() {
        showDialog();
    }

    default void closeTreasureBox() {
        dismissDialog();
    }

    default void hide() {
        dismissDialog();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy();

    DetailRequest.DetailInfo getTreasureInfo();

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
