package com.valnelor.video.chat.presenter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import chatpage.ChatPageView;

public interface IViewPresenter extends IPageLifecycle {
    boolean attachView(@NonNull View rootView, ChatPageView view);

    /** Whether the presenter took the back press; one that shows nothing to close leaves it to the page. */
    default boolean onBackPressed(boolean consume) {
        return false;
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start();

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
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy();

    /** Frees what the presenter holds beyond destroy(); a presenter that holds nothing more has nothing to do. */
    default void release() {
    }

    /** Whether the presenter shows a dialog now; one that shows none answers no (the chat page's touch listeners ask it). */
    default boolean isDialogShowing() {
        return false;
    }
}
