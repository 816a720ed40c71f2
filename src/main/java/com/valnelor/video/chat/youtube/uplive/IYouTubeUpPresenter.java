/*
 * Base presenter for the in-room video feature. Subclasses supply the readiness and playability
 * checks and the actions that show and dismiss the video list. The panel and streaming methods
 * here only forward to those. Lifecycle annotations route destroy, pause, resume, start and stop
 * to PageLifecycleHandlers with this presenter.
 */
package com.valnelor.video.chat.youtube.uplive;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import chatpage.PageLifecycleHandlers;

import com.valnelor.video.chat.presenter.IViewPresenter;

public abstract class IYouTubeUpPresenter implements IViewPresenter {

    public abstract boolean isPlayable();

    public abstract boolean hasVideos();

    public abstract boolean isReady();

    public abstract void fetchPlayArgs();

    public abstract void showVideoList();

    public abstract void dismissVideoList();

    /** True while a video is on in the room (the room's menu then keeps its layout). */
    public boolean isStreaming() {
        return isPlayable();
    }

    public void showYouTubePanel() {
        showVideoList();
    }

    public void dismissPanel() {
        dismissVideoList();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        // A subclass that overrides destroy without calling super skips this handler.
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
