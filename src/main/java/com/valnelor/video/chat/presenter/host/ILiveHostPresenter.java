/*
 * Contract for the presenter behind a room host's name, avatar, state and info panel. The refresh
 * and getHostView defaults delegate to refreshHostView and getContentView, so an implementer
 * covers those two. The lifecycle methods are bound to their events for use as a lifecycle
 * observer.
 */
package com.valnelor.video.chat.presenter.host;

import android.app.Dialog;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.group.GroupInfo;

import com.valnelor.video.chat.msgcontent.LMUserFaceResetMsgContent;
import com.valnelor.video.chat.presenter.IViewPresenter;

public interface ILiveHostPresenter extends IViewPresenter{
    void setHostName(String hostName);

    void showHostInfo(String userId, int gender);

    void setHostAvatar(String avatarUrl);

    void updateHostState(boolean isMute, boolean isMultiUse);

    void refreshHostView();

    /**
     * A generic refresh redraws only the host view.
     */
    default void refresh() {
        refreshHostView();
    }

    View getContentView();

    /**
     * Returns the same view as getContentView, with no separate host view kept.
     */
    default View getHostView() {
        return getContentView();
    }

    Dialog getHostDialog();

    void showHostPanel();

    void hideHostPanel();

    boolean isHostShowing();

    /**
     * Receives group info for a host-related event.
     */
    void onHostEvent(GroupInfo extra);

    void onUserFaceReset(LMUserFaceResetMsgContent content);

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
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy();
}
