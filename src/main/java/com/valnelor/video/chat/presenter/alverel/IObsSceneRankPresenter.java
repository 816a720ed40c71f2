/*
 * Declares the scene rank presenter as six abstract operations plus default methods that forward
 * to them, along with lifecycle callbacks. Each default passes its arguments unchanged. An
 * implementer supplies the abstract methods and the lifecycle ones, and needs no override for the
 * defaults.
 */
package com.valnelor.video.chat.presenter.alverel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.valnelor.video.chat.presenter.IViewPresenter;

public interface IObsSceneRankPresenter extends IViewPresenter {

    // the presenter's own names for these jobs; the names below hand on to them, paired by their parameters
    // (in order where two share them)
    void applyTopMargin(int top);

    void playSlideAnimation(boolean isOpen);

    void setFollowState(boolean isSuccess, String anchorId);

    void requestRankInfo();

    void switchMode(int mode);

    void observeRankData();

    default void setPage(int pageIndex) {
        applyTopMargin(pageIndex);
    }

    default void setRankVisible(boolean visible) {
        playSlideAnimation(visible);
    }

    /**
     * The two values go across in order, so errmsg arrives as the anchorId parameter of
     * setFollowState.
     */
    default void onLoaded(boolean tab1, String errmsg) {
        setFollowState(tab1, errmsg);
    }

    /**
     * refresh and reload both end in requestRankInfo, so either name triggers the same request.
     */
    default void refresh() {
        requestRankInfo();
    }

    default void reload() {
        requestRankInfo();
    }

    default void selectTab(int tabIndex) {
        switchMode(tabIndex);
    }

    /**
     * Once the presenter is registered as an observer of a Lifecycle, these annotations make
     * androidx call each method when the owner reaches the matching event.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy();
}
