/*
 * Declares the presenter contract for mask-game reward messages on a live chat page. showReward
 * hands one reward in, while adjustLayout and resetBottomMargin move the reward area above the
 * keyboard and back again. The lifecycle methods carry OnLifecycleEvent annotations, so once the
 * implementation is registered as a lifecycle observer, the page's start, resume, pause, stop and
 * destroy events reach it without manual calls.
 */
package com.valnelor.video.chat.presenter.maskgamereward;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.valnelor.video.chat.msgcontent.MaskGameRewardMsgContent;
import com.valnelor.video.chat.presenter.IViewPresenter;

public interface ILiveMaskGameRewardPresenter extends IViewPresenter {
    /**
     * 显示奖励消息
     * @param content 奖励
     */
    void showReward(MaskGameRewardMsgContent content);

    /**
     * 键盘弹出时调整奖励消息的底部边距
     * @param height 键盘高度
     */
    void adjustLayout(int height);
    /**
     * 恢复默认边距
     */
    void resetBottomMargin();

    /**
     * {@link androidx.lifecycle.Lifecycle.Event#ON_START}
     */
    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    void start();

    /**
     * {@link androidx.lifecycle.Lifecycle.Event#ON_RESUME}
     */
    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    void resume();

    /**
     * {@link androidx.lifecycle.Lifecycle.Event#ON_PAUSE}
     */
    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    void pause();

    /**
     * {@link androidx.lifecycle.Lifecycle.Event#ON_STOP}
     */
    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    void stop();

    /**
     * {@link androidx.lifecycle.Lifecycle.Event#ON_DESTROY}
     */
    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    void destroy();
}
