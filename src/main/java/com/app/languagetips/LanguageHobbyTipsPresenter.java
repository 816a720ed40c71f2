package com.app.languagetips;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.highlive.live.R;
import com.valnelor.video.chat.msgcontent.NormalStyleOneMsgContent;

import app.live.room.LiveChatFragment;
import language.LanguageConfig;

/**
 * Puts the language-hobby tip (a NormalStyleOneMsgContent of type VIEW_LANGUAGE_HOBBY_TIPS) into the room's chat
 * once, unless the hobby strategy is NONE_SHOW. It observes the chat fragment's lifecycle and lets go of it when
 * the fragment is destroyed.
 */
public class LanguageHobbyTipsPresenter implements LifecycleObserver {
    public LiveChatFragment host;
    public boolean shown;

    public void start() {
        if (shown || host == null || !host.isAdded()) {
            return;
        }
        if (LanguageConfig.getHobbyStrategy() == LanguageHobbyStrategy.NONE_SHOW) {
            return;
        }
        shown = true;
        host.addMessage(new NormalStyleOneMsgContent(host.getString(R.string.language_hobby_tips),
                host.getString(R.string.language_hobby_tips_action), NormalStyleOneMsgContent.VIEW_LANGUAGE_HOBBY_TIPS));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        host = null;
    }
}
