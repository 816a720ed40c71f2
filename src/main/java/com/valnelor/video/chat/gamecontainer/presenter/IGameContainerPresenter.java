/*
 * Defines the presenter for the game container shown over a chat page, extending IViewPresenter
 * with configuration, event delivery to the web page, showing, a bottom margin, an entry image and
 * lifecycle hooks. The default methods getConfig, openGame and isGamePlaying only forward to
 * getConfigBean, show and isShowing.
 */
package com.valnelor.video.chat.gamecontainer.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.valnelor.video.chat.gamecontainer.GameContainerEventMessage;
import com.valnelor.video.chat.gamecontainer.bean.GameContainerConfigBean;
import com.valnelor.video.chat.presenter.IViewPresenter;

public interface IGameContainerPresenter extends IViewPresenter {
    void setConfigBean(GameContainerConfigBean configBean);
    void sendEventToWeb(GameContainerEventMessage message);
    void setListener(GameContainerPresenter.Callback listener);
    void show();
    /**
     * Re-declared with its lifecycle annotation, as are pause, resume, start and stop below, so an
     * implementation observed by a Lifecycle is called on each event.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy();

    /**
     * 设置底边距
     */
    void setBottomMargin(int bottomMargin);

    GameContainerConfigBean getConfigBean();

    default GameContainerConfigBean getConfig() {
        return getConfigBean();
    }

    /** Opens the game: shows its container. */
    default void openGame() {
        show();
    }

    /**
     * Reports only whether the container is shown, not whether a game session is in progress.
     */
    default boolean isGamePlaying() {
        return isShowing();
    }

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

    boolean isShowing();

    void setGameImage(String gameImage);
}
