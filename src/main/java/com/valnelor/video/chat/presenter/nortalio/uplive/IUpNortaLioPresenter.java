/*
 * Defines the PK presenter contract: preloading images, updating scores, starting the countdown,
 * querying and resetting state, and showing the entry. Each lifecycle method carries an
 * OnLifecycleEvent annotation. When the presenter is registered as a lifecycle observer,
 * ON_DESTROY, ON_PAUSE, ON_RESUME, ON_START and ON_STOP each call the matching
 * PageLifecycleHandlers method with this presenter. isInNortaLio is defined in terms of
 * isPkRunning, so subclasses only implement the latter.
 */
package com.valnelor.video.chat.presenter.nortalio.uplive;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.nortalio.presenter.PkProvider;
import chatpage.PageLifecycleHandlers;
import com.valnelor.video.chat.presenter.IViewPresenter;

import java.util.List;

public abstract class IUpNortaLioPresenter implements IViewPresenter {
    public abstract void showPkEntry();

    /**
     * 重置 恢复成初始状态
     */
    public abstract void resetPk();

    public interface PkViewCallback {
    }

    public abstract void preloadImages(String url, String bottomImg, String pk_union, String select_bg, List<String> streakBadges);


    public abstract void updateScore(int value, int competitorValue, int pkInfo);

    public abstract void startCountDown(boolean hold, boolean isFlagFour, long startTime, long endTime);

    public abstract boolean isPkRunning();

    /**
     * Delegates directly, so overriding isPkRunning also changes what this returns.
     */
    public boolean isInNortaLio() {
        return isPkRunning();
    }

    public abstract PkProvider getPkCountDown();

    public abstract int getPkState();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        // A subclass that overrides this without the annotation and without calling super skips
        // this handler call.
        PageLifecycleHandlers.onDestroyPage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        PageLifecycleHandlers.onPausePage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        PageLifecycleHandlers.onResumePage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        PageLifecycleHandlers.onStartPage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        PageLifecycleHandlers.onStopPage(this);
    }
}
