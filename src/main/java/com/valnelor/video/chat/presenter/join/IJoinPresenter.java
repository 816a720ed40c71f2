/*
 * Declares the join-effect presenter's contract: queueing join messages, showing their popup,
 * cutting the slide-in short, and lifecycle callbacks that a registered Lifecycle observer
 * receives for the matching events.
 */
package com.valnelor.video.chat.presenter.join;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.valnelor.video.chat.presenter.IViewPresenter;
import com.tallavik.immsgmodel.JoinChatroomMsgContent;

public interface IJoinPresenter extends IViewPresenter {
    /**
     * 处理入场消息的入队逻辑
     *
     * @param content 入场消息内容
     */
    void enqueueJoin(JoinChatroomMsgContent content);

    /**
     * 显示入场动画弹窗
     *
     * @param content 入场消息内容
     */
    void showJoinPopup(JoinChatroomMsgContent content);
    /**
     * 终止当前滑入动画并启动后续动画
     */
    void skipSlideIn();

    /**
     * Each lifecycle override repeats the parent method so that its ON_* annotation can route the
     * matching Lifecycle event to it.
     */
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
