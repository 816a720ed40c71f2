/*
 * Declares the diamond-count presenter: display calls for count, tip, badge and visibility, plus
 * lifecycle callbacks that the annotations tie to the matching events of an observing lifecycle
 * owner.
 */
package com.valnelor.video.chat.presenter.diamond;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.valnelor.video.chat.presenter.IViewPresenter;

public interface ILiveDiamondPresenter extends IViewPresenter {

    void showDiamondCount(long diamondCount, boolean isAnchor);
    void setTip(String tip);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy();

    void showBadge(String badgeUrl, String badgeName);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void pause();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void resume();

    void setVisible(boolean visible);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void stop();
}
