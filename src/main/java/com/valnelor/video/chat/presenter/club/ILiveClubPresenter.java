/*
 * A contract for a presenter that shows a two-person clip panel: showGuide takes each person's
 * uid, cover and name plus a video URL, a display time in seconds and a video id. It ties the
 * lifecycle methods to Lifecycle events.
 */
package com.valnelor.video.chat.presenter.club;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.valnelor.video.chat.presenter.IViewPresenter;

public interface ILiveClubPresenter extends IViewPresenter {
    void showGuide(String firstUid, String firstCover, String firstName,
                   String secondUid, String secondCover, String secondName, String videoUrl, long durationSeconds, String videoId);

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

    /**
     * Hides the panel only for the clip with this video id.
     */
    void hideForRoom(String videoId);
}
