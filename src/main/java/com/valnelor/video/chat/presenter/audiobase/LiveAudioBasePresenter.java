/*
 * Inflates a title stub inside the host view and keeps the text view it produces, which setTitle
 * then writes into. Each lifecycle event is passed to the shared page handlers, with this
 * presenter as the argument. setTitle does nothing until attachView has found the stub.
 */
package com.valnelor.video.chat.presenter.audiobase;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;

public class LiveAudioBasePresenter implements ILiveAudioBasePresenter {

    public LMTextView titleView;

    @Override
    public boolean attachView(@NonNull View hostView, ChatPageView host) {
        ViewStub titleContainer = (ViewStub) hostView.findViewById(R.id.title_stub);
        // The lookup is null when the host layout has no such stub; titleView then stays null and
        // setTitle becomes a no-op.
        if (titleContainer != null) {
            View inflated = titleContainer.inflate();
            titleView = (LMTextView) inflated.findViewById(R.id.title_text);
        }
        // Returns false in every case.
        return false;
    }

    @Override
    public void setTitle(String title) {
        // A null or empty title is ignored, so the previous text stays on screen.
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setAppText(title);
        }
    }

    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        PageLifecycleHandlers.onDestroyPage(this);
    }

    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    public void pause() {
        PageLifecycleHandlers.onPausePage(this);
    }

    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public void resume() {
        PageLifecycleHandlers.onResumePage(this);
    }

    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    public void start() {
        PageLifecycleHandlers.onStartPage(this);
    }

    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    public void stop() {
        PageLifecycleHandlers.onStopPage(this);
    }
}
