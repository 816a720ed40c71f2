/*
 * Defines the bulletin banner presenter contract. The five lifecycle methods carry
 * @OnLifecycleEvent, so a registered lifecycle observer receives them on the matching events.
 * showBulletin, media and clear let the live room push, replay and cancel bulletins.
 */
package com.valnelor.video.chat.presenter.bulletin;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.valnelor.video.chat.msgcontent.BulletinMsgContent;
import com.valnelor.video.chat.presenter.IViewPresenter;

public interface ILiveBullenInPresenter extends IViewPresenter {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Override
    void destroy();


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    @Override
    void start();

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @Override
    void stop();


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @Override
    void resume();


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    @Override
    void pause();


    void showBulletin(BulletinMsgContent bulletin);

    void media(String msg, String bgUrl, boolean playSound);

    void clear();
}
