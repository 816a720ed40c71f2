/*
 * Declares the viewer-side sticker presenter: showing a sticker list, hiding it and replaying a
 * list that was deferred. The lifecycle methods carry @OnLifecycleEvent so an observer
 * registration delivers them.
 */
package com.valnelor.video.chat.presenter.sticker.watch;

import androidx.annotation.IntRange;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.valnelor.video.chat.presenter.IViewPresenter;

import app.json.model.PayloadModel;

import java.util.List;

/**
 *上墙便签贴图view的接口
 */
public interface IStickerWatchPresenter extends IViewPresenter {

    /**
     * StickerWatchPresenter returns false only when it deferred the list for later.
     */
    boolean showStickerList(List<PayloadModel> stickers,
                            @IntRange(from = 1, to = 2) int type);

    /**
     * 隐藏两种进房间的（推送和主动获取）的便签贴图
     */
    void hideStickers();

    void showPendingStickers();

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
