/*
 * Implements the marquee presenter contract without showing anything. attachView only stores the
 * host, and showMarquee ignores every message. destroy cancels whichever of the two animators is
 * set. The pause, resume, start and stop callbacks hand this presenter to the matching
 * PageLifecycleHandlers methods.
 */
package com.valnelor.video.chat.presenter.marquee;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import util.strings.StringDecoder;

import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;

import com.valnelor.video.chat.msgcontent.LiveMarqueeMsgContent;

@Deprecated
public class LiveMarqueePresenter implements ILiveMarqueePresenter {

    public ChatPageView host;

    /**
     * Nothing shown here assigns these animators; destroy cancels whichever ones are non-null.
     */
    public ValueAnimator startAnimator;
    public ValueAnimator endAnimator;

    static {
        StringDecoder.decode("", "");
    }

    @Override
    public boolean attachView(@NonNull View itemView, ChatPageView host) {
        // The only state kept is the host, and the result is always true.
        this.host = host;
        return true;
    }

    @Override
    public void destroy() {
        if (startAnimator != null) {
            startAnimator.cancel();
        }
        if (endAnimator != null) {
            endAnimator.cancel();
        }
    }

    /**
     * The message is left unused, so nothing is queued, filtered or rendered through this
     * presenter.
     */
    @Override
    public void showMarquee(LiveMarqueeMsgContent msgContent) {
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        PageLifecycleHandlers.onPausePage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        PageLifecycleHandlers.onResumePage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        PageLifecycleHandlers.onStartPage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        PageLifecycleHandlers.onStopPage(this);
    }

}
