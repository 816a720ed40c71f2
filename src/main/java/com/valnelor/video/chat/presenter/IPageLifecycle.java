package com.valnelor.video.chat.presenter;

import androidx.lifecycle.LifecycleObserver;

/** A presenter that follows its page's lifecycle: the page's lifecycle calls these as it starts, resumes, pauses, stops and ends. */
public interface IPageLifecycle extends LifecycleObserver {
    void start();

    void resume();

    void pause();

    void stop();

    void destroy();
}
