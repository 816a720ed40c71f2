/*
 * Holds the target user's info, id and mute type for one mute request; when the request reports a
 * result, it posts a SendForbidSpeakTask carrying the result code through MainHandler.
 */
package com.valnelor.video.chat.whisper.adapter;

import com.hl.letter.data.UserInfo;
import app.listener2.Callback;
import app.task5.MainHandler;

public class ForbidSpeakCallback implements Callback {
    public final int type;
    public final String userId;
    public final UserInfo info;

    public ForbidSpeakCallback(WhisperChatAdapter adapter, UserInfo info, String userId, int type) {
        this.info = info;
        this.userId = userId;
        this.type = type;
    }

    @Override
    public void onResult(int resultCode, Object t) {
        MainHandler.post(new SendForbidSpeakTask(this, resultCode));
    }
}
