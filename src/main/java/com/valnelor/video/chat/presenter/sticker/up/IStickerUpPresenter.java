/*
 * Declares the host-side sticker presenter: fetching the list, adding or scheduling a sticker,
 * toggling the panel and its editor, and reporting whether the editor is open. The lifecycle
 * methods carry @OnLifecycleEvent, so a presenter added as a Lifecycle observer gets destroy,
 * pause, resume, start and stop on the matching events.
 */
package com.valnelor.video.chat.presenter.sticker.up;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.valnelor.video.chat.presenter.IViewPresenter;

import app.json.model.PayloadModel;

import sticker4.StickerMarker;

/**
 *主播便签贴图view的接口
 */
public interface IStickerUpPresenter extends IViewPresenter {
    void setListener(StickerMarker listener);

    void requestStickers();

    void addSticker(String stickerId, int type, String backgroundUrl, String content);

    void scheduleSticker(PayloadModel model);

    void showPanel();

    void hideStickers();

    void showPendingPanel();

    boolean isShowing();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy();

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

}
