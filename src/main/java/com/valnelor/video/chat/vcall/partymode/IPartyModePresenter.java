/*
 * Declares the party-mode presenter's contract: attaching and detaching views, filling the panel
 * from party data and task-price messages, showing or dismissing the party dialog, and driving the
 * music player. The destroy, stop, pause, resume and start methods carry lifecycle-event
 * annotations, so a lifecycle owner this object observes calls them on the matching events. Three
 * default methods route to showDialog or pausePlayer, leaving implementers to supply those.
 */
package com.valnelor.video.chat.vcall.partymode;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.valnelor.video.chat.presenter.IViewPresenter;
import com.valnelor.video.chat.vcall.partymode.message.PartyTaskPriceMsgContent;

import media.audio.AudioItem;
import app.room.model.ContainerInfo;
import app.room.model.ProfileInfo;

/**
 * Party模式功能逻辑接口
 */
public interface IPartyModePresenter extends IViewPresenter {

    void detachViews();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy();

    void updatePartyInfo(ProfileInfo partyInfo);

    void dismissDialog();

    void showDialog();

    /** The room menu's party-mode item: shows the party panel. */
    default void onPartyModeClicked() {
        showDialog();
    }

    default void showPartyPanel() {
        showDialog();
    }

    /** Another player takes over the room's music: the party's music pauses. */
    default void stopMusic(AudioItem item) {
        pausePlayer();
    }

    /**
     * Declares no methods; PartyModePresenter casts the callback it is given to
     * PartyModeListenerHolder, so only that type works there.
     */
    interface PartyModeCallback {
    }

    void setCallback(PartyModeCallback callback);
    void pausePlayer();

    void updateControl(AudioItem item);

    void requestAccept(final AudioItem item);

    void setPartyData(ContainerInfo partyInfo);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void stop();

    void selectBackground(String id);

    void stopPlayer();

    void showTaskPrice(PartyTaskPriceMsgContent content);

    void syncPlayer(AudioItem item);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void pause();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void resume();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start();
}
